/*
 * Shows a three-step guide screen whose layout and Lottie animations follow the static guideStep,
 * which start writes and which onCreate and setupAnimation read. initViews sets up the animation,
 * makes the root view and the open button close the screen, and starts a timer that ticks about
 * ten times a second. Each tick checks for running activities to advance or rewind the step.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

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

public class HosGuideActivity extends AppCompatActivity {
    /**
     * Shared by every instance; 1 and any unknown value fall back to the first layout and
     * animation.
     */
    public static int guideStep = 1;
    /**
     * Set only by the instance whose tick launched step 3; a later tick of that same instance at
     * step 3 clears it and resets the step.
     */
    public boolean pendingReturn = false;
    public boolean tipShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (HosGuideActivity.guideStep) {
            case 1:
            default:
                this.setContentView(R.layout.activity_hos_guide);
                break;

            case 2:
                this.setContentView(R.layout.activity_hos_guide_2);
                break;

            case 3:
                this.setContentView(R.layout.activity_hos_guide_3);
                break;
        }
        this.initViews();
    }

    public static void start(Context context, int step) {
        Intent intent = new Intent(context, HosGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Assigned after startActivity returns; the launched instance reads it when its onCreate
        // runs.
        HosGuideActivity.guideStep = step;
    }

    @SuppressLint("")
    public final void initViews() {

        NullableBox
                .ofNullable((LottieAnimationView) this.findViewById(R.id.lv_tip))
                .ifPresent(this::setupAnimation);

        NullableBox
                .ofNullable((ViewGroup) this.findViewById(R.id.cl_root))
                .ifPresent(this::bindRootClick);

        NullableBox
                .ofNullable((View) this.findViewById(R.id.tv_open))
                .ifPresent(this::bindOpenClick);

        // The first tick comes at once, then one every 99 ms; the subscription joins the shared
        // RomPermissionManager.disposables and is not disposed when this activity finishes.
        RomPermissionManager.disposables.add(Observable.interval(0, 99, TimeUnit.MILLISECONDS)
                .subscribe(this::onTimerTick));
    }

    private void setupAnimation(LottieAnimationView view) {

        // Default asset folder; step 3 replaces it before setting its own animation.
        view.setImageAssetsFolder(StringDecoder.decode(""));
        final String appName = PackageHelper.getAppName(this.getApplicationContext(), this.getPackageName());

        switch (HosGuideActivity.guideStep) {

            case 1:
            default:
                view.setAnimation(StringDecoder.decode(""));
                break;

            case 2:
                view.setAnimation(StringDecoder.decode(""));
                final Drawable appIcon = PackageHelper.getAppIcon(this.getApplicationContext(), this.getPackageName());

                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_name))
                        .ifPresent(name -> {
                            // The label is the app name wrapped between two decoded fragments.
                            name.setText(StringDecoder.decode(
                                    "") + appName + StringDecoder.decode(""));
                            name.setVisibility(View.VISIBLE);
                        });

                NullableBox
                        .ofNullable((TextView) this.findViewById(R.id.tv_name1))
                        .ifPresent(name1 -> {
                            name1.setText(StringDecoder.decode(
                                    "") + appName + StringDecoder.decode(""));
                            name1.setVisibility(View.VISIBLE);
                        });

                NullableBox
                        .ofNullable((ImageView) this.findViewById(R.id.iv_icon))
                        .ifPresent(icon -> {
                            icon.setImageDrawable(appIcon);
                            icon.setVisibility(View.VISIBLE);
                        });
                break;

            case 3:

                // These are looked up directly rather than through NullableBox, so the step-3
                // layout must contain all five views or the calls below throw
                // NullPointerException.
                final LottieAnimationView lv_tip2 = this.findViewById(R.id.lv_tip2);
                final TextView tvName1 = this.findViewById(R.id.tv_name1);
                final TextView tvName2 = this.findViewById(R.id.tv_name2);
                final TextView tvName3 = this.findViewById(R.id.tv_name3);
                final TextView tvName4 = this.findViewById(R.id.tv_name4);

                view.setImageAssetsFolder(StringDecoder.decode(""));
                view.setAnimation(StringDecoder.decode(""));
                tvName1.setText(StringDecoder.decode(
                        "") + appName + StringDecoder.decode(""));
                tvName1.setVisibility(View.VISIBLE);
                tvName2.setText(StringDecoder.decode(
                        "") + appName + StringDecoder.decode(""));
                tvName2.setVisibility(View.VISIBLE);
                // tvName3 and tvName4 get text but no visibility here; the update listener on
                // lv_tip2 shows and hides them as that animation plays.
                tvName3.setText(StringDecoder.decode(
                        "") + appName + StringDecoder.decode(""));
                tvName4.setText(StringDecoder.decode(
                        "") + appName + StringDecoder.decode(""));
                lv_tip2.setImageAssetsFolder(StringDecoder.decode(""));
                lv_tip2.setAnimation(StringDecoder.decode(""));
                lv_tip2.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Reads the animated value as text and parses its third character as a
                        // digit. For a value whose text is "0.35", the digit 3 falls in 2..9 and
                        // both names show. For "0.15" or "1.0", the digit is 1 or 0 and they
                        // become invisible while keeping their layout space.
                        final String ret = animation.getAnimatedValue().toString();

                        if (!TextUtils.isEmpty(ret)) {
                            Integer num = Integer.parseInt(ret.substring(2, 3));

                            if (num >= 2 && num <= 9) {
                                tvName3.setVisibility(View.VISIBLE);
                                tvName4.setVisibility(View.VISIBLE);
                            } else {
                                tvName3.setVisibility(View.INVISIBLE);
                                tvName4.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
                // lv_tip2 starts before the main view, whose playAnimation runs after the switch.
                lv_tip2.playAnimation();

                break;
        }

        // Plays for every step once its animation has been chosen.
        view.playAnimation();
    }

    private void bindRootClick(ViewGroup root) {
        root.setOnClickListener(this::onRootClick);
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        // A root tap and the open button both just finish; tracking runs after finish because the
        // activity is only torn down later.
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
     * Runs every 99 ms on RxJava's computation scheduler. Trace: at step 1 with its activity
     * running, start sets guideStep to 2. A later tick at step 2 launches step 3 and sets this
     * instance's pendingReturn. At step 3, that instance clears the flag and puts guideStep back
     * to 2 without launching, so the next screen built uses the step-2 layout.
     */
    private void onTimerTick(Long aLong) throws Exception {

        if (ActivityTaskUtils.isActivityRunning(this, StringDecoder.decode(""))
                && HosGuideActivity.guideStep == 1) {
            HosGuideActivity.start(this, 2);
        } else if (ActivityTaskUtils.isActivityRunning(this, StringDecoder.decode(""))
                && HosGuideActivity.guideStep == 2) {
            HosGuideActivity.start(this, 3);
            this.pendingReturn = true;
        } else if (ActivityTaskUtils.isActivityRunning(this, StringDecoder.decode(""))
                && HosGuideActivity.guideStep == 3 && this.pendingReturn) {
            this.pendingReturn = false;
            HosGuideActivity.guideStep = 2;
        }

        // Logs on every tick, whichever branch ran.
        ImLogger.debug(StringDecoder.decode(""));
    }

}
