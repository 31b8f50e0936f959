package unnamed;

import java.util.List;

/**
 * The user's launch profile from the app's server (attribution): the answer's status, the slot it names, and the
 * settings and page fields JsonParser reads into it.
 */
public class Profile extends PlaybackSettings {
    public int statusCode;
    public String id;
    public String key;
    public String value;
    public boolean visible;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public boolean locked;
    public boolean pinned;
    public long expireTime;
    public boolean hidden;
    public String category;
    public String source;
    public List<String> keywords;
    /** When the user was attributed, where the server says. */
    public Attribution attribution;
    /** How the app was launched (the attribution's source). */
    public String launchType;
    /** The ad codes that may still report (all when empty). */
    public List<String> blockedCodes;
    /** The channel the attribution names. */
    public String callbacks;

    public static class Attribution {
        public long secondAttributionTime;
    }
}
