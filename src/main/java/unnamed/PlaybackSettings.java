/*
 * Mutable holder of playback-related settings. isEnabled decides between an optional override and
 * the shuffle flag.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public class PlaybackSettings {
    public List<String> tags;
    public Flags mode;
    public String name;
    public Boolean enabledOverride;    
    public int volume;
    public String label;
    public int speed = 1;
    public boolean muted;
    public int repeatCount;
    public boolean looping;
    public long durationMillis;
    public boolean shuffle =true;

    /**
     * A non-null override wins. Otherwise shuffle decides, and it defaults to true, so a fresh
     * instance reports enabled while enabledOverride = false disables it regardless of shuffle.
     */
    public boolean isEnabled(){
        if ( enabledOverride != null){
            boolean enabled = enabledOverride;
            if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");}
            return enabled;
        }
        boolean enabled = shuffle;
        if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");}
        return enabled;
    }



}
