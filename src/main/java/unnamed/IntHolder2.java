/*
 * Mutable int box; setValue just assigns the public field.
 */
package unnamed;

public class IntHolder2 {
public int value;
    public void setValue(int value) {
        this.value = value;
    }
}
