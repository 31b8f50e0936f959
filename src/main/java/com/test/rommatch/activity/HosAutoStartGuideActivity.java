/*
 * Shows a one- or two-step guide screen with Lottie animations and tip text. The step lives in the
 * static guideStep field, which start writes and which onCreate and setupLottieView read to pick
 * the layout and content. initViews sets up the animation and makes the root view and the open
 * button close the screen. It also starts a timer whose ticks watch for a running activity and
 * move guideStep between 1 and 2.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import unnamed.ActivityTaskUtils;
import unnamed.ImLogger;
import unnamed.NullableBox;
import unnamed.PackageHelper;
import unnamed.RomPermissionManager;
import unnamed.StringDecoder;

public class HosAutoStartGuideActivity extends AppCompatActivity {
    /**
     * Per instance, so only the instance whose tick launched step 2 carries true; the new step-2
     * instance starts with false, and its own ticks skip the reset branch.
     */
    public boolean pendingReturn = false;
    /**
     * Shared by every instance; any value other than 2 picks the first layout, and only 1 and 2
     * get animation content.
     */
    public static int guideStep = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HosAutoStartGuideActivity.guideStep != 2) {
            this.setContentView(R.layout.activity_hos_start_guide_1);
        } else {
            this.setContentView(R.layout.activity_hos_start_guide_2);
        }
        this.initViews();
    }

    public static void start(Context context, int step) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Assigned after startActivity returns; the launched instance reads the value when its
        // onCreate runs.
        HosAutoStartGuideActivity.guideStep = step;
    }

    public final void initViews() {

        NullableBox
                .ofNullable((LottieAnimationView) this.findViewById(R.id.lv_tip))
                .ifPresent(this::setupLottieView);

        NullableBox
                .ofNullable((ViewGroup) this.findViewById(R.id.cl_root))
                .ifPresent(this::setupRootClick);

        NullableBox
                .ofNullable((View) this.findViewById(R.id.tv_open))
                .ifPresent(this::bindOpenClick);

        // With zero initial delay it ticks at once and then every second; the subscription goes
        // into the shared RomPermissionManager.disposables, and this activity never disposes it,
        // so ticking is not tied to finish.
        RomPermissionManager.disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(this::onTimerTick));
    }

    private void setupLottieView(LottieAnimationView view) {

        // Read before the switch so step 2 can put the app's name into tip1 and tv_name.
        String appName = PackageHelper.getAppName(this.getApplicationContext(), this.getPackageName());

        switch (HosAutoStartGuideActivity.guideStep) {

            case 1:
                view.setImageAssetsFolder(StringDecoder.decode(""));
                view.setAnimation(StringDecoder.decode(""));

                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_tip))
                        .ifPresent(this::setTipText);
                break;

            case 2:
                view.setImageAssetsFolder(StringDecoder.decode(""));
                view.setAnimation(StringDecoder.decode(""));

                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_tip1))
                        .ifPresent(tip1 -> this.setTip1Text(appName, tip1));
                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_tip2))
                        .ifPresent(this::setTip2Text);

                Drawable appIcon = PackageHelper.getAppIcon(this.getApplicationContext(), this.getPackageName());

                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_name))
                        .ifPresent(name -> {
                            name.setText(appName);
                            name.setVisibility(View.VISIBLE);
                        });

                NullableBox
                        .ofNullable((ImageView) this.findViewById(R.id.iv_icon))
                        .ifPresent(icon -> {
                            icon.setImageDrawable(appIcon);
                            icon.setVisibility(View.VISIBLE);
                        });

                view.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });

                NullableBox
                        .ofNullable((LottieAnimationView) this.findViewById(R.id.lv_tip2))
                        .ifPresent(this::playAndHide);

                break;

            default:
                break;
        }


        // Runs for every step, including the default case where no animation was set here.
        view.playAnimation();
    }

    private void setTipText(TextView tip) {
        tip.setText(HtmlCompat.fromHtml(this.getString(R.string.hos_start_1),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        tip.setVisibility(View.VISIBLE);
    }

    private void setTip1Text(String appName, TextView tip) {
        // appName fills the format argument of hos_start_2_1 before legacy HTML parsing, so markup
        // in the string resource renders as styled text.
        tip.setText(HtmlCompat.fromHtml(this.getString(R.string.hos_start_2_1, appName),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        tip.setVisibility(View.VISIBLE);
    }

    private void setTip2Text(TextView tip) {
        tip.setText(HtmlCompat.fromHtml(this.getString(R.string.hos_start_2_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        tip.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the second animation over the first, and when it ends, cancels it and sets it GONE so
     * it no longer covers the screen or takes layout space.
     */
    private void playAndHide(final LottieAnimationView view) {
        view.setVisibility(View.VISIBLE);
        view.setImageAssetsFolder(StringDecoder.decode(""));
        view.setAnimation(StringDecoder.decode(""));
        view.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.cancelAnimation();
                view.setVisibility(View.GONE);
            }
        });
        view.playAnimation();
    }

    private void setupRootClick(ViewGroup root) {
        root.setOnClickListener(this::onRootClick);
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        // A tap anywhere on the root closes the guide, the same as the open button; tracking still
        // runs after finish because the activity is torn down later.
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindOpenClick(View top) {
        top.setOnClickListener(this::onOpenClick);
    }

    @SensorsDataInstrumented
    private void onOpenClick(View view) {
        this.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on RxJava's computation scheduler, the interval default. Trace: at step 1 with the
     * watched activity running, this instance sets pendingReturn and launches step 2; when a later
     * tick of the same instance sees step 2 and its activity running, guideStep returns to 1, so
     * the next launch shows the first layout.
     */
    private void onTimerTick(Long aLong) throws Exception {

        if (ActivityTaskUtils.isActivityRunning(this, StringDecoder.decode(""))
                && HosAutoStartGuideActivity.guideStep == 1) {
            this.pendingReturn = true;
            HosAutoStartGuideActivity.start(this, 2);
        } else if (ActivityTaskUtils.isActivityRunning(this, StringDecoder.decode(""))
                && HosAutoStartGuideActivity.guideStep == 2 && this.pendingReturn) {
            HosAutoStartGuideActivity.guideStep = 1;
            this.pendingReturn = false;
        }

        // Logs on every tick, whichever branch ran.
        ImLogger.debug(StringDecoder.decode(""));
    }
}
