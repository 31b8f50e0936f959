package unnamed;

/**
 * The user's launch profile from the app's server (attribution): the answer's status and the slot it names.
 * Only the members the ad engine reads are here.
 */
public class Profile {
    public int statusCode;
    public String id;
    public String name;
    public String key;
    public String value;
}
