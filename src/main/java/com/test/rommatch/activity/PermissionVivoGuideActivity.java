/*
 * Walks the user through a permission settings screen: it shows this app's name and icon and the
 * permission name from the launching intent, then loops a tap animation over the on-screen steps
 * while a ten-second countdown runs. onCreate calls initViews and then handleIntent. initViews
 * posts startCountDown one second later, and that call starts the timer and the first
 * playStepAnimation. Each step's guideAnimatorSet end leads into startFadeOut, the fade's end
 * calls playStepAnimation again, and animationStep counts these calls until it passes 3. Either
 * button calls finish, which schedules a guide toast with the shown permission name before
 * closing.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import unnamed.RomDetector2;
import unnamed.GuideToastHelper;
import unnamed.PackageHelper;
import unnamed.StringDecoder;

/**
 * vivo权限设置引导页
 */
public class PermissionVivoGuideActivity extends AppCompatActivity {

    public static final String TAG = PermissionVivoGuideActivity.class.getSimpleName();

    public TextView step3Text;
    public TextView permissionNameText;
    public TextView step4Text;
    public TextView appNameText;
    public ImageView appIconView;
    public Switch switchBtn;
    public TextView setButton;
    public TextView countDownText;

    public View dashStep1;
    public View dashStep2;
    public View dashStep3;
    public View dashStep4;

    public View animationView;
    public View guideFinger;
    public View clickView;

    public CountDownTimer countDownTimer;
    public AnimatorSet guideAnimatorSet;
    public ObjectAnimator fadeAnimator;
    /**
     * Holds the three click animators made in playStepAnimation so releaseAnimators can cancel
     * them and drop their listeners; 10 is only the initial capacity.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);
    /**
     * Created during construction, so its callbacks run on the thread that builds the activity;
     * onDestroy clears every pending one.
     */
    public Handler handler = new Handler();
    /**
     * Counts playStepAnimation calls: 0 before the first, 4 after the fourth, at which point the
     * next call stops the loop.
     */
    public int animationStep = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_vivo_guide);
        // When RomDetector2.isFlyme() is true, the task is brought to the front half a second
        // after creation. The task id is read now so the delayed callback uses this activity's
        // task, and any failure of the system call is swallowed.
        if (RomDetector2.isFlyme()) {
            final int taskId = getTaskId();
            handler.postDelayed(() -> {
                try {
                    ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
                    activityManager.moveTaskToFront(taskId, 0);

                } catch (Exception ignored) {

                }
            }, 500);
        }

        // initViews must run before handleIntent, because handleIntent writes into step3Text and
        // permissionNameText, which are only looked up there.
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        // 清除 Handler 中的所有消息和回调
        handler.removeCallbacksAndMessages(null);
        // Clearing the handler first also drops the delayed startCountDown if the activity is
        // destroyed within its first second.
        releaseAnimators();
        super.onDestroy();
    }

    public final void initViews() {
        step3Text = findViewById(R.id.tv_step_3);
        permissionNameText = findViewById(R.id.tv_permission_name);
        step4Text = findViewById(R.id.tv_step_4);
        String appName = PackageHelper.getAppName(PermissionVivoGuideActivity.this,getPackageName());
        // step4Text is a format string filled with the app name looked up for this package.
        step4Text.setText(String.format(StringDecoder.decode(""), appName));
        appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appName);
        appIconView = findViewById(R.id.iv_app_icon);
        Drawable icon = PackageHelper.getAppIcon(PermissionVivoGuideActivity.this,getPackageName());
        appIconView.setImageDrawable(icon);
        switchBtn = findViewById(R.id.switch_btn);
        switchBtn.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        switchBtn.setChecked(true);
        setButton = findViewById(R.id.btn_set);
        setButton.setOnClickListener(this::onClick);
        countDownText = findViewById(R.id.tv_count_down);
        // The countdown label starts disabled, so tapping it does nothing until the timer's
        // onFinish enables it; setButton can close the page at any time.
        countDownText.setEnabled(false);
        countDownText.setOnClickListener(this::onClick);

        dashStep1 = findViewById(R.id.dash_step_1);
        dashStep2 = findViewById(R.id.dash_step_2);
        dashStep3 = findViewById(R.id.dash_step_3);
        dashStep4 = findViewById(R.id.dash_step_4);

        animationView = findViewById(R.id.animation_view);
        guideFinger = findViewById(R.id.guide_finger);
        clickView = findViewById(R.id.click_view);

        // Starts the countdown and the first step animation one second after the views exist;
        // onDestroy removes this callback if it has not run yet.
        handler.postDelayed(this::postStartCountDown,1000);

    }



    /**
     * Moves animationView down to the row for step 1, 2 or 3 (130, 250 or 360 passed through
     * DensityHelper.toPx) and shows only that step's dash marker. Any other value, including the 0
     * passed on the first playStepAnimation call, changes nothing, and dashStep1 is never made
     * visible here.
     */
    public final void showStep(int step) {
        switch (step) {
            case 1:
                animationView.setTranslationY(DensityHelper.toPx(130));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.VISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                animationView.setTranslationY(DensityHelper.toPx(250));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.VISIBLE);
                dashStep4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                animationView.setTranslationY(DensityHelper.toPx(360));
                dashStep1.setVisibility(View.INVISIBLE);
                dashStep2.setVisibility(View.INVISIBLE);
                dashStep3.setVisibility(View.INVISIBLE);
                dashStep4.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void postStartCountDown() {
        startCountDown();
    }

    public final void startCountDown() {
        // The timer is built once; a repeated call restarts the same 10 second timer ticking every
        // 500 ms.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000, 500) {
                public void onTick(long millisUntilFinished) {
                    // Half-second units are halved to whole seconds, rounding down: 7400 ms left
                    // gives 14, then 7.
                    int num = (int) (millisUntilFinished / 500);
                    int remainingSecond = num / 2;
                    countDownText.setText(String.valueOf(remainingSecond));
                }

                @Override
                public void onFinish() {
                    // Only from this point does a tap on the countdown label reach onClick and
                    // close the page.
                    countDownText.setEnabled(true);
                    countDownText.setText(StringDecoder.decode(""));
                }
            };
        }

        countDownTimer.start();
        // The step animation starts in the same call as the timer, so the two run side by side and
        // neither waits on the other.
        playStepAnimation();
    }

    /**
     * Fades animationView from 1 to 0 over 500 ms on a property named by a decoded string. It is
     * built once and reused each step, and its end calls playStepAnimation, which leads from one
     * step to the next.
     */
    public final void startFadeOut() {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(animationView, StringDecoder.decode(""), 1.0f, 0.0f);
            fadeAnimator.setInterpolator(new LinearInterpolator());
            fadeAnimator.setDuration(500);
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    playStepAnimation();
                }


                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        fadeAnimator.start();
    }

    /**
     * 播放点击动画，点击动画播放2次后，动画动手指消失动画，消失页结束后播放下一步
     */
    public final void playStepAnimation() {
        // After four steps the loop stops: both animators are cancelled and the views are left
        // fully visible at normal scale instead of mid-fade.
        if (animationStep > 3) {
            // 停止所有动画效果并将视图恢复到初始状态
            if (guideAnimatorSet != null) guideAnimatorSet.cancel();
            if (fadeAnimator != null) fadeAnimator.cancel();
            clickView.setAlpha(1f);
            clickView.setScaleX(1f);
            clickView.setScaleY(1f);
            animationView.setAlpha(1f);
            return;
        }
        animationStep++;
        // The step shown lags the counter by one: calls 1 to 4 pass 0, 1, 2 and 3 to showStep, so
        // the first pass keeps the layout's starting position.
        showStep(animationStep - 1);
        // 初始化视图状态
        clickView.setAlpha(1f);
        clickView.setScaleX(1f);
        clickView.setScaleY(1f);
        animationView.setAlpha(1f);
        // The set and its listener are built only on the first call; later steps restart the same
        // set, so the listener is never added twice.
        if (guideAnimatorSet == null) {
            // 初始化动画集合
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new AccelerateInterpolator());
            // setDuration on the set gives each child 1000 ms; with one repeat each plays twice,
            // so a step's tap runs about two seconds before onAnimationEnd.
            guideAnimatorSet.setDuration(1000);

            // 创建点击动画
            ObjectAnimator clickAnim1 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0f, 3.0f);
            clickAnim1.setRepeatMode(ObjectAnimator.RESTART);
            clickAnim1.setRepeatCount(1);
            animators.add(clickAnim1);

            ObjectAnimator clickAnim2 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0f, 3.0f);
            clickAnim2.setRepeatMode(ObjectAnimator.RESTART);
            clickAnim2.setRepeatCount(1);
            animators.add(clickAnim2);

            ObjectAnimator clickAnim3 = ObjectAnimator.ofFloat(clickView, StringDecoder.decode(""), 1.0f, 0.0f);
            clickAnim3.setRepeatMode(ObjectAnimator.RESTART);
            clickAnim3.setRepeatCount(1);
            animators.add(clickAnim3);

            // 将三个点击动画同时执行
            guideAnimatorSet.play(clickAnim1).with(clickAnim2).with(clickAnim3);

            // 设置动画集合的侦听器，以在动画结束时执行操作
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 动画开始时不用执行任何操作
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Leads into startFadeOut, whose end calls playStepAnimation for the next
                    // step.
                    onStepAnimationEnd(PermissionVivoGuideActivity.this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // 动画取消时不用执行任何操作
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // 动画重复时不用执行任何操作
                }
            });
        }

        // 开始播放动画
        guideAnimatorSet.start();

    }

    /**
     * Cancels each animator, removes its listeners and drops the reference so nothing calls back
     * into a destroyed activity; a null field makes the next playStepAnimation or startFadeOut
     * build a new one.
     */
    public final void releaseAnimators() {
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
            guideAnimatorSet = null;
        }


        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }

        // The click animators are children of guideAnimatorSet but are also held in the list, so
        // each is stopped on its own and the list is emptied.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }

            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public final void handleIntent(Intent intent) {
        // A null intent or an empty permission name leaves the layout's own text in step3Text and
        // permissionNameText.
        if (intent == null) {
            return;
        }

        String permissionName = intent.getStringExtra(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(permissionName)) {
            step3Text.setText(String.format(StringDecoder.decode(""), permissionName));
            permissionNameText.setText(permissionName);
        }
    }
    @Override
    public void finish() {
        // Uses whatever permissionNameText shows, so finish relies on initViews having found that
        // view.
        GuideToastHelper.scheduleGuideToast(permissionNameText.getText(), true);
        super.finish();
    }

    /**
     * Maps request codes 1, 3, 32 and 100 to decoded permission names; any other code sends an
     * empty name, which handleIntent ignores. The request code itself is put in the intent as
     * well.
     */
    public static void launch(int requestCode, Context context) {
        String permissionName = "";
        switch (requestCode) {
            case 1:
                permissionName = StringDecoder.decode("");
                break;
            case 3:
                permissionName = StringDecoder.decode("");
                break;
            case 32:
                permissionName = StringDecoder.decode("");
                break;
            case 100:
                permissionName = StringDecoder.decode("");
                break;
            default:
                break;
        }

        Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the page be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""),requestCode);
        intent.putExtra(StringDecoder.decode(""),permissionName);
        context.startActivity(intent);
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both setButton and the countdown label come here, so any enabled tap closes the page
        // before the click is passed to the tracking helper.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Static method to handle animation end for step completion
    public static void onStepAnimationEnd(PermissionVivoGuideActivity activity) {
        // Called by guideAnimatorSet's end listener to start the fade for the current step.
        activity.startFadeOut();
    }

    // Static method to handle fade out animation end
    public static void onFadeOutEnd(PermissionVivoGuideActivity activity) {
        // Runs the next step the same way the fade listener does.
        activity.playStepAnimation();
    }

    // Returns the countdown text view
    public static TextView getCountDownText(PermissionVivoGuideActivity activity) {
        return activity.countDownText;
    }
}
