/*
 * Shows a guide screen in which a finger image moves across four switches to demonstrate turning
 * settings on, next to this app's own name and icon. onCreate fills two tip texts, colours part of
 * each with a colour picked from the RomPermissionManager config code, sets the switches to their
 * start state with only the first one checked, and starts the animation. startGuideAnimation
 * builds one AnimatorSet for the entry motion, and its end listener chains the remaining
 * ObjectAnimators through startAnimator, flipping one switch after each step. The shared handler,
 * animatorSet and animators list are all cleaned up in onDestroy.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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

import unnamed.DimensionHelper;
import unnamed.GuideToastHelper;
import unnamed.PackageHelper;
import unnamed.ResourceMapper;
import unnamed.RomPermissionManager;
import unnamed.StringDecoder;

/**
 * 权限设置引导页面
 */
public class PermissionHwGuideActivity extends AppCompatActivity {

    /**
     * Created on the first startGuideAnimation call and reused afterwards; it holds only the two
     * entry animators, which play together.
     */
    public AnimatorSet animatorSet;

    public TextView tipsText1;
    public TextView tipsText2;

    public ImageView fingerImage;

    public Switch firstSwitch;
    public Switch secondSwitch;
    public Switch thirdSwitch;
    public Switch fourthSwitch;

    /**
     * Every ObjectAnimator built in startGuideAnimation is added here so cancelAnimations can
     * remove their listeners and cancel them, including the ones started outside the set.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Runs the delayed animator starts and the reset and replay posts; onDestroy removes
     * everything still pending on it.
     */
    public Handler handler = new Handler();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
     * this screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Schedules the guide toast before the normal finish, so it is queued on every close that goes
     * through finish, including onClick.
     */
    @Override
    public void finish() {
        GuideToastHelper.scheduleToast(StringDecoder.decode(""));
        super.finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        // 获取应用信息
        String appName = PackageHelper.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = PackageHelper.getAppIcon(getApplicationContext(), getPackageName());

        tipsText1 = findViewById(R.id.tips_tv1);
        // The first tip is decoded text around appName; start and end are the positions of two
        // decoded markers, and the span runs from start + 1 up to end exclusive, so the marker at
        // start stays uncoloured. For markers at 3 and 9, characters 4 to 8 are coloured.
        String temp = StringDecoder.decode("");
        temp += appName + StringDecoder.decode("");
        int start = temp.indexOf(StringDecoder.decode(""));
        int end = temp.indexOf(StringDecoder.decode(""));
        // If either marker is absent, indexOf gives -1 and the plain text is shown instead of
        // building a span with a negative index.
        if (start >= 0 && end >= 0) {
            SpannableString spannableString = new SpannableString(temp);
            // The highlight colour comes from ResourceMapper, keyed by the config code of the
            // RomPermissionManager singleton.
            spannableString.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())),
                    start + 1,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText1.setText(spannableString);
        } else {
            tipsText1.setText(temp);
        }

        temp = StringDecoder.decode("");
        tipsText2 = findViewById(R.id.tips_tv2);
        SpannableString spannableString = new SpannableString(temp);
        // The second tip's span is fixed to the single character at index 8 (end 9 is exclusive);
        // there is no length check, so the decoded text must be at least 9 characters or setSpan
        // throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())),
                8,
                9,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText2.setText(spannableString);


        // app信息
        TextView appNameTv = findViewById(R.id.tv_app_name);
        ImageView appIconIv = findViewById(R.id.iv_app_icon);
        appNameTv.setText(appName);
        appIconIv.setImageDrawable(appIcon);

        // 手指图像
        fingerImage = findViewById(R.id.guide_finger);

        // 初始化状态
        firstSwitch = findViewById(R.id.switch_btn_1);
        // Only the first switch starts on, which matches the first frame of the demonstration;
        // each switch gets four colours parsed from decoded strings, and Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        firstSwitch.setChecked(true);
        firstSwitch.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        secondSwitch = findViewById(R.id.switch_btn_2);
        secondSwitch.setChecked(false);
        secondSwitch.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        thirdSwitch = findViewById(R.id.switch_btn_3);
        thirdSwitch.setChecked(false);
        thirdSwitch.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));
        fourthSwitch = findViewById(R.id.switch_btn_4);
        fourthSwitch.setChecked(false);
        fourthSwitch.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        // 启动引导动画
        startGuideAnimation();
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed first, so no delayed animator start or reset runs on a
        // destroyed activity; then the animators themselves are cancelled.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();

        super.onDestroy();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Closes the guide through finish, which also schedules the toast, then reports the click
        // to the Sensors Data auto-track helper that the annotation pairs with.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void startAnimator(final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        // Each step waits 200 ms on the handler before its listener is attached and it starts,
        // which leaves a short pause between steps; listeners are added, not replaced.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.addListener(listener);
                animator.start();
            }
        }, 200L);
    }

    /**
     * 启动引导动画
     */
    public final void startGuideAnimation() {
        // Returns early once the activity is finishing or destroyed, because the animation changes
        // its views.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // 重置视图状态
        fingerImage.setTranslationX(0);
        fingerImage.setTranslationY(0);

        // The set and its listener chain are built only once; later calls just start the existing
        // set again.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // 进入
            final ObjectAnimator slide0 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), DimensionHelper.toPx(10), 0f);
            slide0.setDuration(600);
            animators.add(slide0);

            final ObjectAnimator slide1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), -DimensionHelper.toPx(100), 0f);
            slide1.setDuration(600);
            animators.add(slide1);


            // 依次移动，每段结束后打开下一个开关
            final ObjectAnimator slide2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0f, DimensionHelper.toPx(142));
            slide2.setDuration(1000);
            animators.add(slide2);

            final ObjectAnimator moveAnimator1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    DimensionHelper.toPx(138), DimensionHelper.toPx(182));
            moveAnimator1.setDuration(500);
            animators.add(moveAnimator1);

            final ObjectAnimator moveAnimator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    DimensionHelper.toPx(182), DimensionHelper.toPx(227));
            moveAnimator2.setDuration(500);
            animators.add(moveAnimator2);

            final ObjectAnimator moveAnimator3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""),
                    DimensionHelper.toPx(227), DimensionHelper.toPx(274));
            moveAnimator3.setDuration(500);
            animators.add(moveAnimator3);


            // 退出动画
            final ObjectAnimator slide3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0f, -DimensionHelper.toPx(100));
            slide3.setDuration(500);
            animators.add(slide3);

            // Only the entry pair belongs to the set; every later step is started from its end
            // listener.
            animatorSet.play(slide0).with(slide1);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The finger is shown when the set starts and is hidden again by the reset
                    // that follows the exit.
                    fingerImage.setVisibility(View.VISIBLE);
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // After the entry the first switch goes off, then each chained step turns on
                    // the next switch when it ends: second after slide2, third after
                    // moveAnimator1, fourth after moveAnimator2.
                    firstSwitch.setChecked(false);

                    startAnimator(slide2, new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            secondSwitch.setChecked(true);

                            startAnimator(moveAnimator1, new AnimatorListenerAdapter(){
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    thirdSwitch.setChecked(true);

                                    startAnimator(moveAnimator2, new AnimatorListenerAdapter(){
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            fourthSwitch.setChecked(true);

                                            // moveAnimator3 and slide3 are posted with the same
                                            // 200 ms delay, so they run at the same time; only
                                            // slide3's listener continues the sequence.
                                            startAnimator(moveAnimator3, new AnimatorListenerAdapter(){});

                                            startAnimator(slide3, new AnimatorListenerAdapter(){
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // One second after the exit ends, the switches go
                                                    // back to their start state and the finger is
                                                    // hidden.
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            firstSwitch.setChecked(true);
                                                            secondSwitch.setChecked(false);
                                                            thirdSwitch.setChecked(false);
                                                            fourthSwitch.setChecked(false);
                                                            fingerImage.setVisibility(View.GONE);
                                                        }
                                                    }, 1000);
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Three seconds after the exit this records the
                                                            // entry pair in the set's play order again; the call
                                                            // does not start the set.
                                                            animatorSet.play(slide0).with(slide1);
                                                        }
                                                    }, 3000);
                                                }
                                            });
                                        }
                                    });
                                }}
                            );
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        animatorSet.start();
    }

    public final void cancelAnimations() {
        if (animatorSet != null) {
            // AnimatorSet.cancel also calls onAnimationEnd on its listeners, so the listeners are
            // removed first; otherwise cancelling would start the chained steps again.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // Chained animators run outside the set, so each one is stripped and cancelled separately,
        // and the list is cleared so that a second call does nothing more.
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



}
