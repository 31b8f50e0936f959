/*
 * Shows a guide screen in which a finger image animates over two switch views, turning them on one
 * after the other, then hides and repeats. onCreate builds the tinted tip text, icon and switch
 * colours and starts the loop. The shared Handler carries every delayed step: the task move, the
 * 200 ms pause before the second animator, the hide and the restart. onDestroy clears that Handler
 * and cancels all animators so no step runs after the screen is gone.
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
import unnamed.RomPermissionManager;
import unnamed.GuideToastHelper;
import unnamed.StringDecoder;
import unnamed.ResourceMapper;

public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {

  public TextView tipsTv;
  public Switch switchBtn2;
  public Switch switchBtn3;
  public ImageView fingerView;
  public AnimatorSet animatorSet;
  /**
   * Holds the three animators built on the first loop so cancelAnimations can stop them, including
   * the one started only through the Handler.
   */
  public List<ObjectAnimator> animators = new ArrayList<>(10);
  /**
   * Created with the no-argument constructor, so it posts to the thread that creates the activity.
   */
  public Handler handler = new Handler();

  public static void start(Context context) {
    Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private void moveTaskToFront(int taskId) {
    try {
      // Any failure, such as a missing service or a refused move, is swallowed, and the task
      // simply stays where it is.
      ActivityManager manager = (ActivityManager) getSystemService(StringDecoder.decode(""));
      manager.moveTaskToFront(taskId, 0);
    } catch (Exception e) {
      //ignore
    }
  }

  @Override
  public void finish() {
    // Passes the current tip text on before closing, so the hint can still be shown after this
    // screen is gone.
    GuideToastHelper.scheduleToast(tipsTv.getText());
    super.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_oppo_autostart_guide);
    int taskId = getTaskId();
    // The task id is read now and captured, so the move 500 ms later targets this activity's task.
    handler.postDelayed(() -> moveTaskToFront(taskId), 500);
    tipsTv = findViewById(R.id.tips_tv1);
    SpannableString string = new SpannableString(StringDecoder.decode(""));
    // Colours characters at indices 2 to 5. The decoded text must be at least 6 characters long,
    // or setSpan throws.
    string.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tipsTv.setText(string);
    fingerView = findViewById(R.id.guide_finger);
    fingerView.setImageResource(ResourceMapper.getDrawableId(RomPermissionManager.getInstance().getConfigCode()));

    switchBtn2 = findViewById(R.id.switch_btn_2);
    switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
    switchBtn3 = findViewById(R.id.switch_btn_3);
    switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));
    startGuideAnimation();
  }

  @Override
  public void onDestroy() {
    // Pending steps are dropped first, so a queued restart or delayed start cannot run on a
    // destroyed screen.
    handler.removeCallbacksAndMessages(null);
    cancelAnimations();
    super.onDestroy();
  }

  public final void cancelAnimations() {
    if (animatorSet != null) {
      // Listeners are removed before cancel because cancelling also delivers onAnimationEnd, which
      // would otherwise check a switch and queue the next step.
      animatorSet.removeAllListeners();
      animatorSet.cancel();
      StringDecoder.decode("");
      StringDecoder.decode("");
    }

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

  @SensorsDataInstrumented
  public void onClick(View v) {
    finish();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public final void startGuideAnimation() {
    // Resets the finger on every loop, because the second animator leaves it offset from its
    // start.
    fingerView.setTranslationX(0);
    fingerView.setTranslationY(0);
    // The set and its listener are built only once. Later loops just restart the same set, so
    // listeners do not pile up.
    if (animatorSet == null) {
      animatorSet = new AnimatorSet();
      animatorSet.setInterpolator(new LinearInterpolator());
      ObjectAnimator translateDown = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), DimensionHelper.toPx(10), 0);
      translateDown.setDuration(600);
      animators.add(translateDown);
      ObjectAnimator leftUp = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), -DimensionHelper.toPx(100), 0);
      leftUp.setDuration(600);
      animators.add(leftUp);
      ObjectAnimator drop = ObjectAnimator.ofFloat(fingerView, StringDecoder.decode(""), 0, DimensionHelper.toPx(50));
      drop.setDuration(500);
      animators.add(drop);
      // The first two animators run together for 600 ms. The third runs only after this set ends.
      animatorSet.play(translateDown).with(leftUp);
      animatorSet.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
          fingerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
          switchBtn2.setChecked(true);
          startAnimationDelayed(drop, new AnimatorListenerAdapter() {
            private void hideGuideViews() {
              fingerView.setVisibility(View.GONE);
              switchBtn2.setChecked(false);
              switchBtn3.setChecked(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              switchBtn3.setChecked(true);
              // Timeline from loop start: the set ends at 600 ms, the third animator starts at 800
              // ms and ends at 1300 ms, the views are hidden at 2300 ms and the loop restarts at
              // 3300 ms.
              handler.postDelayed(() -> hideGuideViews(), 1000);
              // Loop the guide from the beginning
              handler.postDelayed(() -> startGuideAnimation(), 2000);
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

  public final void startAnimationDelayed(ObjectAnimator animator, Animator.AnimatorListener animatorListener) {
    handler.postDelayed(() -> {
      // Old listeners are removed because each loop passes a new adapter. Without this, the switch
      // step and the restart would be queued once more each time round.
      animator.removeAllListeners();
      animator.addListener(animatorListener);
      animator.start();
    }, 200);
  }
}
