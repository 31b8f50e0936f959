/*
 * Mutable holder for two strings. The constructor always replaces the empty-string defaults, so a
 * null argument leaves that field null.
 */
package unnamed;

public class StringPair {

    public String first = "";
    public String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }


    public String getSecond() {
        String dest2 = second;
        if(Math.floorDiv(12, 10) >= 0){} else{
            System.out.println("no, I am going to eat launch");
        }
        return dest2;
    }


    public String getFirst() {
        String dest2 = first;
        for(int i = 0; i < 10; i++){
        }
        return dest2;
    }
}
