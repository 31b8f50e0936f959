package unnamed;

/** A node of a view layout tree, under its parent (null for a root). */
public class LayoutNode {
    public final LayoutNode parent;

    protected LayoutNode(LayoutNode parent) {
        this.parent = parent;
    }
}
