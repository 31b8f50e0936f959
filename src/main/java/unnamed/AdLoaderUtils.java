/*
 * Finds where a chain of ad loaders, followed through getNextLoader, loops back on itself. It
 * walks the chain with one pointer moving one step and another moving two. When the two meet it
 * returns the two loaders at the meeting point as an array.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderUtils {
    // Walks the loader chain with a slow and a fast pointer; returns a pair of loaders where they meet, or null if the chain ends
    public static AdLoader[] getLoaderPair(AdLoader adLoader) {
        // A null head or a head with no successor is treated as a chain that cannot loop, and null
        // is returned at once.
        if (adLoader == null || adLoader.getNextLoader() == null) {
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return null;
        }
        // prev stays one node behind slow, so in the equal-pointer case the node before slow can
        // be returned.
        AdLoader prev = adLoader;
        AdLoader slow = adLoader.getNextLoader();
        AdLoader fast = adLoader.getNextLoader().getNextLoader();
        while (fast != null && fast.getNextLoader() != null) {
            // Example: A→B→C→B starts with slow=B and fast=C. Since C.getNextLoader() is B, the
            // first check matches and {C, B} is returned.
            if (fast.getNextLoader() == slow || fast == slow) {
                if (fast.getNextLoader() == slow) {//fast-slow-slow.n
                    AdLoader[] pair = new AdLoader[]{fast, slow};
                    if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    return pair;
                }else {//prev-slow-slow.n
                    AdLoader[] pair = new AdLoader[]{prev, slow};
                    if(Math.floorDiv(12, 10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return pair;
                }
            }
            prev = slow;
            slow = slow.getNextLoader();
            // A chain without a loop makes fast or its successor null, which ends the loop and
            // gives null.
            fast = fast.getNextLoader().getNextLoader();
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
}
