/*
 * Single-method callback that receives a PosterMarker whenever onEvent is invoked.
 */
package unnamed;

public interface EventListener2 {

    void onEvent(PosterMarker marker);
}
