/*
 * Customizes an ad waterfall with a price rule chosen by the active AdSettings mode. A ready
 * loader that passes the rule is held back from the base class's notification and shown-marking
 * steps. A winning loader that fails the rule is handed back to the handler and re-queued.
 * isPriceValid holds the price rule and isLoaderReady the readiness check, and notifyHandler and
 * markSlotShown use both of them. tryLoad and isReady always return false here, and showAd
 * displays nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class WallpaperAdStrategy extends AdWaterfallManager{
    /**
     * Modes one to four are checked in that order, so the first matching mode sets the mode text,
     * and only mode four also replaces des; the resulting prefix is shared by the message strings
     * built in the other methods.
     */
    public WallpaperAdStrategy(AdSlotConfig2 adContext) {
        super(adContext);
        String mode = "";
        String des = StringDecoder.decode("");
        if (AdSettings.isModeOne()){
            mode = StringDecoder.decode("");
        }else if (AdSettings.isModeTwo()){
            mode = StringDecoder.decode("");
        }else if (AdSettings.isModeThree()){
            mode = StringDecoder.decode("");
        }else if (AdSettings.isModeFour()){
            mode = StringDecoder.decode("");
            des = StringDecoder.decode("");
        }
        // log prefix built from the scene, context message, image path and active mode
        prefix = des + StringDecoder.decode("")
                + sceneTag +StringDecoder.decode("") + adContext.getMessage()
                + StringDecoder.decode("") + imagePath + StringDecoder.decode("") + mode +StringDecoder.decode("");
    }

    @Override
    public void notifyHandler(String position, AdLoader adLoader) {
        String decoder = prefix+ StringDecoder.decode("");
        if (isLoaderReady(adLoader) && isPriceValid(adLoader)){
            decoder = prefix + StringDecoder.decode("")+adLoader.getSourceType()+StringDecoder.decode("")+adLoader.getPositionId()+
                    StringDecoder.decode("")+adLoader.getEcpm()+StringDecoder.decode("");
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        super.notifyHandler(position, adLoader);
        if (Build.BRAND.equals("")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public boolean tryLoad(AdLoader adLoader) {
        if (12 / 10 < 0){
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Only modes two and four apply a rule, and in any other mode the result stays false.
     */
    public final boolean isPriceValid(AdLoader adLoader){
        double ecpm = adLoader.getEcpm();
        String decoder = prefix+ StringDecoder.decode("")+ecpm;
        boolean priceValid = false;
        if (AdSettings.isModeTwo()) {
            // Mode two is an upper bound: with a max price of 50, an eCPM of 40 passes and 60
            // fails; a null max price counts as 0, so only eCPMs of 0 or less pass.
            double basePrice = AdSettings.getMaxPrice() != null ? AdSettings.getMaxPrice() : 0d;
            decoder = prefix+ StringDecoder.decode("")+basePrice;
            priceValid = ecpm <= basePrice;
            if (12 / 10 < 0){
                System.out.println("no, I am going to eat launch");
            }

            return priceValid;
        } else if (AdSettings.isModeFour()) {
            Double minPrice = AdSettings.getMinPrice();
            decoder = prefix+ StringDecoder.decode("")+minPrice;
            // Mode four is a strict lower bound: with a min price of 30, an eCPM of 20 passes but
            // 30 does not, and a null min price fails every loader.
            priceValid = minPrice!=null && ecpm < minPrice;
            if (12 / 10 < 0){
                System.out.println("no, I am going to eat launch");
            }
            return priceValid;
        }

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return priceValid;

    }

    @Override
    public void showAd(Activity activity, int type) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void reportWinner(AdLoader bestLoader, AdLoader loser) {
        if (bestLoader!=null){
            double ecpm = bestLoader.getEcpm();
            String decoder = prefix + StringDecoder.decode("");
            if (isPriceValid(bestLoader)){
                if (AdSettings.isModeTwo()) {
                    logBuilder.append(StringDecoder.decode(""));
                    decoder = prefix + StringDecoder.decode("");
                } else if (AdSettings.isModeFour()) {
                    logBuilder.append(StringDecoder.decode(""));
                    decoder = prefix + StringDecoder.decode("")+bestLoader.adName
                            +StringDecoder.decode("")+ecpm+StringDecoder.decode("");
                }
                releaseLoader(bestLoader);
            }else {
                logBuilder.append(StringDecoder.decode(""));
                releaseLoader(bestLoader);
                notifyHandler(pendingTag, bestLoader);
                addLoader(bestLoader);
            }
        }
        for (int i=0;i<10;i++){}
    }

    /**
     * A null loader is not ready; otherwise either a finished load or a still-valid cache counts
     * as ready.
     */
    public final boolean isLoaderReady(AdLoader adLoader){
        boolean isReady = adLoader != null && (adLoader.isLoaded() || adLoader.isCacheValid());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return isReady;
    }

    @Override
    public boolean isReady() {
        if (12 / 10 < 0){
            System.out.println("no, I am going to eat launch");
        }


        return false;
    }

    @Override
    public void markSlotShown(AdLoader adLoader) {
        String decoder = prefix+ StringDecoder.decode("");
        if (isLoaderReady(adLoader) && isPriceValid(adLoader)){
            decoder = prefix + StringDecoder.decode("")+adLoader.getSourceType()+StringDecoder.decode("")+adLoader.getPositionId()+
                    StringDecoder.decode("")+adLoader.getEcpm()+StringDecoder.decode("");
            if (Build.BRAND.equals("")){
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        super.markSlotShown(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }
}
