/*
 * Coordinate holder: a LayoutNode carrying public latitude and longitude fields.
 */
package unnamed;

public class GeoPoint extends LayoutNode {
    public double latitude;

    public double longitude;

    protected GeoPoint() {
        super(null);
    }
}
