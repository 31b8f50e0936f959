package unnamed;

/** One entry of the permission pages a config hands the ROM guide (BidList): the permission id and the page's intent. */
public class BidItem implements Cloneable {
    private int type;
    private IntentBuilder target;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IntentBuilder getTarget() {
        return target;
    }

    public void setTarget(IntentBuilder target) {
        this.target = target;
    }

    @Override
    public Object clone() {
        try {
            BidItem item = (BidItem) super.clone();
            if (target != null) {
                item.target = (IntentBuilder) target.clone();
            }
            return item;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
