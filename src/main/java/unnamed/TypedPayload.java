/*
 * Pairs an integer kind with an untyped payload. The one-argument constructor leaves the payload
 * null, and the no-argument one leaves kind at 0 and the payload null.
 */
package unnamed;

public class TypedPayload {
    public int kind;
    public Object payload;

    public Object getPayload(){
        return payload;
    }

    public int getKind(){
        return kind;
    }

    public TypedPayload(int kind){
        this(kind, null);
    }
    public TypedPayload(int k, Object p){
        this.kind = k;
        this.payload = p;
    }
    public TypedPayload(){}
}
