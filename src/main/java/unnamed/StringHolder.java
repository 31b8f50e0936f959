/*
 * Holds one public static String field that any code can reassign.
 */
package unnamed;

public class StringHolder {


    public static  String value = "";
}
