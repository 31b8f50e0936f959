package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public
class GdtNativeAdView extends NativeAdItem<NativeUnifiedADData> {
    public final static int clickViewSize = DimenUtils.dp(15.0F);

    public MediaView mediaView;
    public final String title,desc,subtitle;
    public VideoOption videoOption;

    public GdtNativeAdView(NativeUnifiedADData gdtNativeAdView,VideoOption videoOption,String title,String desc,String subtitle,AdCallback2 callback) {
        super(gdtNativeAdView,callback);
        this.title = title;
        this.desc = desc;
        this.subtitle = subtitle;
        this.videoOption = videoOption;
    }

    final public static
    String getTitleFrom(GdtNativeAdView nativeAdView) {
        String title = nativeAdView.title;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    final public static
    String getSubtitleFrom(GdtNativeAdView nativeAdView) {
        String subtitle = nativeAdView.subtitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return subtitle;
    }

    final public static
    String getDescFrom(GdtNativeAdView nativeAdView) {
        String desc = nativeAdView.desc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return desc;
    }

    @Override
    public
    void bindView() {
        if (data != null) {
            try {data.destroy();
            } catch (Exception ignore) {}
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public
    void prepareView(@NonNull ViewGroup viewGroup,@NonNull View clickView) {
        // Binds the click view directly only when the base class does not declare the looked-up method
        boolean isPresent = false;
        try {
            NativeAdItem.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isPresent = true;
        } catch (NoSuchMethodException e) {e.printStackTrace();}

        if (!isPresent) {
            StringDecoder.decode("");
            List<View> clickAbleViews = new ArrayList<>();
            clickAbleViews.add(clickView);
            onExposure(viewGroup,clickAbleViews);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public
    String getTitle() {
        String desc = data.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public
    int getLogoResId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 0;
    }

    public final NativeAdContainer findAdContainer(ViewGroup viewGroup) {
        ViewParent parent = viewGroup.getParent();
        for (int count = 0; count <= 5; count++) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer container = ( NativeAdContainer ) parent;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return container;
            }
            if (parent == null) {
                break;
            }
            parent = parent.getParent();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public
    List<String> getImageUrls() {
        if (urls == null) {
            urls = new ArrayList<>();
            List<String> imgList = data.getImgList();
            if (imgList == null || imgList.isEmpty()) {
                urls.add(data.getImgUrl());
            } else {
                urls.addAll(imgList);
            }
        }
        List<String> list = urls;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    @Override
    public
    String getBrandName() {
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String appName = data.getAppMiitInfo().getAppName();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return appName;
        }
        String title = data.getTitle();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    @Override
    public
    boolean isVideo() {
        boolean appAd = data.isAppAd();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appAd;
    }

    @Override
    public
    String getDescription() {
        String iconUrl = data.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public
    String getIconUrl() {
        String iconUrl = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iconUrl;
    }

    @Override
    public
    String getAppName() {
        String title = data.getTitle();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    @Override
    public
    View getAdView() {
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(SdkInitializer.getAppContext());
            }
            MediaView view = mediaView;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return view;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    @Override
    public
    void onExposure(@NonNull ViewGroup viewGroup,@NonNull List<View> clickViews) {
        if (viewGroup == null && clickViews !=null && clickViews.size()>0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        List<View> clickAbleViews;
        final Context context = viewGroup.getContext();
        NativeAdContainer adContainer = findAdContainer(viewGroup);
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            viewGroup.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final View fakeClick = new View(context);
            clickAbleViews = new ArrayList<>();
            clickAbleViews.add(fakeClick);
            adContainer.addView(fakeClick,clickViewSize,clickViewSize);
            clickViews.get(0).setOnClickListener(v -> {
                fakeClick.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } else {
            clickAbleViews = clickViews;
        }
        String tag = StringDecoder.decode("") + clickViews.size();

        data.bindAdToView(context,adContainer,null, clickAbleViews);

        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override public void onADClicked() {
                performClick();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override public void onADError(AdError adError) {
                String msg = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                AdReporter.getInstance(SdkInitializer.getAppContext()).reportAdExposure(1, getTitleFrom(GdtNativeAdView.this), getDescFrom(GdtNativeAdView.this), getSubtitleFrom(GdtNativeAdView.this), msg);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override public void onADExposed() {
                reportExposure();
                for (int i = 0; i < 10; i++) {}
            }

            @Override public void onADStatusChanged() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (mediaView != null) {
            if (videoOption == null) {
                videoOption = new VideoOption.Builder().build();
            }
            data.bindMediaView(mediaView, videoOption ,new NativeADMediaListener() {
                @Override public void onVideoInit() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                @Override public void onVideoLoading() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
                @Override public void onVideoReady() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                @Override public void onVideoLoaded(int videoDuration) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                @Override public void onVideoStart() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                @Override public void onVideoPause() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                @Override public void onVideoResume() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                @Override public void onVideoCompleted() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
                @Override public void onVideoError(AdError error) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                @Override public void onVideoStop() {
                    for (int i = 0; i < 10; i++) {}
                }
                @Override public void onVideoClicked() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public GdtNativeAdView(NativeUnifiedADData gdtNativeAdView,String title,String desc,String subtitle,AdCallback2 callback) {
        this(gdtNativeAdView,null,title,desc,subtitle,callback);
    }
}
