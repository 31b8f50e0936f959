/*
 * Supplies the 52 ASCII letters, lower case first, and the ten digits as fixed strings.
 */
package unnamed;

/**
 * Characters set.
 */
public class CharSets {
    public static String getLetters() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    public static String getDigits(){
        return "0123456789";
    }
}
