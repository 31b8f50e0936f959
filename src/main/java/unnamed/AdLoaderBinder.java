/*
 * Gives a group of ad loaders one shared source tag and one request id. The id is drawn at random
 * once per instance. The tag is copied from the first loader passed to bindLoader whose ad source
 * type matches a decoded constant. bindLoader stamps each matching loader as it arrives, and
 * updateLoaders walks an existing chain from its head loader through getNext and stamps the
 * matching ones. If updateLoaders runs before any match, it writes a null tag.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderBinder {
    /**
     * Stays null until bindLoader meets its first matching loader, then keeps that loader's tag
     * for this instance.
     */
    public String sourceTag = null;
    /**
     * Drawn once at construction, so every loader this instance stamps carries the same id.
     */
    public int requestId = IdGenerator.nextRandomInt();

    public AdLoaderBinder(String adTag) {
        String message = StringCodec.decode("") + adTag
                + StringCodec.decode("")
                + requestId;
    }

    public void updateLoaders(AdChainManager adChain, String adTag) {
        String message = StringCodec.decode("") + adTag
                + StringCodec.decode("")
                + requestId + StringCodec.decode("") + sourceTag;
        // A null chain leaves the loop unentered, so nothing is changed.
        AdLoader headAdLoader = adChain != null ? adChain.headLoader : null;
        while (headAdLoader != null) {
            // A loader with no ad source gets a null type, which the equals check below rejects,
            // so it is skipped.
            String sourceType = headAdLoader.getAdSource() != null ? headAdLoader.getAdSource().getSourceType() : null;
            if (StringCodec.decode("").equals(sourceType)) {
                headAdLoader.sourceTag = sourceTag;
                headAdLoader.requestId = requestId;
            }
            headAdLoader = headAdLoader.getNext();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void bindLoader(AdLoader adLoader) {
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (StringCodec.decode("").equals(adLoader.getAdSource().getSourceType())) {
            // The first matching loader sets the tag, and later matches take that tag instead of
            // their own.
            if (sourceTag == null) {
                sourceTag = adLoader.getTag();
                String message = StringCodec.decode("") + adLoader.getAdUnitId()
                        + StringCodec.decode("")
                        + requestId
                        + StringCodec.decode("") + sourceTag;
            }
            adLoader.sourceTag = sourceTag;
            adLoader.requestId = requestId;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
