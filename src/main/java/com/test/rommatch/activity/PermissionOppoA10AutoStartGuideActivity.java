/*
 * Shows a looping demo of switches being turned on. A finger image slides in and the first switch
 * checks, the finger moves again and the second switch checks, then everything resets and the
 * cycle replays. onCreate fills the tip texts, colours part of the first tip and the switches, and
 * picks the finger image from the manager's config code. It also asks the system, 500 ms later, to
 * bring this activity's task to the front. One AnimatorSet and one Handler carry the whole loop,
 * so onDestroy clears both to stop it.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimensionHelper;
import unnamed.RomPermissionManager;
import unnamed.NullableBox;
import unnamed.StringDecoder;
import unnamed.ResourceMapper;

public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    public ImageView guideFinger;
    public Switch step2Switch;
    public Switch step3Switch;
    public TextView tipsText1;
    public AnimatorSet animatorSet;
    /**
     * Holds all three ObjectAnimators so cancelAnimations can reach animator3, which runs outside
     * the set.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Every delayed step of the loop is posted here, so removing its callbacks stops pending
     * resets and replays.
     */
    public Handler handler = new Handler();

    private void fillTipText(TextView tipsText) {
        tipsText.setText(HtmlCompat.fromHtml(getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
     * Activity.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * moveTaskToFront needs the REORDER_TASKS permission; a SecurityException, or a null manager,
     * ends in the empty catch and leaves the task where it is.
     */
    private void moveTaskToFront2(int taskId) {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_open_oppo_a11_autostart_guide);

        // Captured now so the delayed call moves the task this activity belongs to.
        int taskId = getTaskId();

        handler.postDelayed(()->moveTaskToFront2(taskId), 500);

        NullableBox.ofNullable((TextView) findViewById(R.id.tips_tv2))
                .ifPresent(t -> fillTipText(t));

        tipsText1 = findViewById(R.id.tips_tv1);
        String text = StringDecoder.decode("");
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode()));
        // Colours characters 4 to 7; the decoded text must be at least 8 characters long or
        // setSpan throws.
        spannableString.setSpan(colorSpan, 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText1.setText(spannableString);
        guideFinger = findViewById(R.id.guide_finger);
        guideFinger.setImageResource(ResourceMapper.getDrawableId(RomPermissionManager.getInstance().getConfigCode()));
        step2Switch = findViewById(R.id.switch_btn_2);
        step2Switch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        step3Switch = findViewById(R.id.switch_btn_3);
        step3Switch.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
        // Starts the loop at once; the finger and both switches must already be bound, since the
        // listener uses them.
        playEntryAnimation();

    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        // The click is recorded with Sensors Data after finish has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // Pending posts are removed first so a queued replay cannot restart the animations that
        // are cancelled next.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    public final void playEntryAnimation() {
        // Position is reset on each call, so replays start from rest before the animators apply
        // their start values.
        guideFinger.setTranslationX(0f);
        guideFinger.setTranslationY(0f);

        // The set and its listener are built once; later calls only restart the set, so listeners
        // never stack on it.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    DimensionHelper.toPx(10),
                    0
            );
            animator1.setDuration(600);
            animators.add(animator1);

            ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    -DimensionHelper.toPx(100),
                    0
            );
            animator2.setDuration(600);
            animators.add(animator2);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                    guideFinger,
                    StringDecoder.decode(""),
                    0,
                    DimensionHelper.toPx(50)
            );
            animator3.setDuration(500);
            animators.add(animator3);

            // 步骤动画（两个同时执行）
            animatorSet.play(animator1).with(animator2);

            // 链接下一段
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 头部动画开始之前，showGuideImage
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // One cycle runs 600 ms of the set, a 200 ms wait and 500 ms of animator3,
                    // then resets at +1000 ms and replays at +2000 ms, about 3.3 s in all.
                    step2Switch.setChecked(true);
                    startAfterDelay(animator3, new AnimatorListenerAdapter() {

                        private void resetViews() {
                            guideFinger.setVisibility(View.GONE);
                            step2Switch.setChecked(false);
                            step3Switch.setChecked(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            step3Switch.setChecked(true);

                            // Both posts are queued at the same moment, so the views sit reset for
                            // about 1000 ms before onAnimationStart shows the finger again.
                            handler.postDelayed(()->resetViews(), 1000);

                            handler.postDelayed(()->playEntryAnimation(), 2000);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }

        animatorSet.start();
    }

    public final void cancelAnimations() {
        if (animatorSet != null) {
            // Listeners come off before cancel because cancel also delivers onAnimationEnd, which
            // would check a switch and chain the next step.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            String tag = StringDecoder.decode("");
            String msg1 = StringDecoder.decode("");
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
            String tag = StringDecoder.decode("");
            String msg = StringDecoder.decode("");
        }
    }

    /**
     * Drops whatever listener the previous cycle attached before adding this one, so animator3
     * holds exactly one listener each run, started 200 ms after the first switch turns on.
     */
    public final void startAfterDelay(ObjectAnimator animator, Animator.AnimatorListener listener) {
        // 延迟200毫秒再添加监听并开始动画
        handler.postDelayed(()->{
            animator.removeAllListeners();
            animator.addListener(listener);
            animator.start();
        }, 200);
    }
}
