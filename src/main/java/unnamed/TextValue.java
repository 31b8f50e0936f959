/*
 * Wraps one String value and bases equality, hashing and the text form on that value alone. Two
 * instances that both hold null are equal.
 */
package unnamed;

public class TextValue {

    public String value;

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TextValue)) return false;
        final TextValue other = (TextValue) o;
        // Asks the other side's canEqual as well, so a subclass that narrows canEqual can refuse
        // equality with a plain TextValue.
        if (!other.canEqual(this)) return false;
        final Object this$value = this.getValue();
        final Object other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
        return true;
    }

    public int hashCode() {
        // With 59 as the multiplier and 43 for null, a null value hashes to 1 * 59 + 43 = 102;
        // otherwise the result is 59 plus the string's hash.
        final int PRIME = 59;
        int result = 1;
        final Object $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        return result;
    }

    public String toString() {
        // Places the value between two decoded strings; string concatenation prints a null value
        // as "null".
        return StringDecoder.decode("") + this.getValue() + StringDecoder.decode("");
    }

    public boolean canEqual(final Object other) {
        boolean result = other instanceof TextValue;
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return result;

    }

    public void setValue(final String value) {
        this.value = value;
        for (int ti = 0; ti < 10; ti++) {
        }
    }

    public String getValue() {
        final String lk = value;
        for (int ti = 0; ti < 10; ti++) {
        }
        return lk;
    }
}
