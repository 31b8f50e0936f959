/*
 * Shows a full-screen guide that tells the user which permission to grant. The guide shows the
 * app's name and icon and a looping finger animation that scrolls a mock settings list and then
 * flips a switch or radio icon. The static launch methods pick the tip text by permission type and
 * ROM checks, then either start this activity with the text as an extra or hand off to a
 * ROM-specific guide activity. Two static flags, set before launch, carry the mode into onCreate,
 * applyIntentText and finish. The animation loop runs from onCreate through resetAnimation and the
 * handler until onDestroy cancels it, and finish shows a follow-up tip.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrandList;
import unnamed.DeviceInfo3;
import unnamed.DimensionHelper;
import unnamed.GuideToastHelper;
import unnamed.NullableBox;
import unnamed.PackageHelper;
import unnamed.PermissionHelper4;
import unnamed.ResourceMapper;
import unnamed.RomDetector2;
import unnamed.RomPermissionManager;
import unnamed.StringDecoder;

public class PermissionGuideActivity extends AppCompatActivity {
    /**
     * Process-wide flag read in onCreate, so it must be set before the activity is created; only
     * launchByType sets it true, for type 2 when RomDetector2.isFlyme() is true, and then the
     * radio row replaces the switch.
     */
    public static boolean isRadioMode = false;
    /**
     * When true, onCreate shows contentGroup, finish calls showHtmlTip instead of scheduling a
     * toast, and applyIntentText skips the extra MIUI span; a later launch overwrites it for any
     * instance still on screen.
     */
    public static boolean isFromRequest = false;

    public Group contentGroup;
    public ImageView fingerImage;
    public NestedScrollView scrollView;
    public Switch switchButton;
    public TextView radioButtonText;
    public TextView tipsText;
    public TextView name1Text;
    public TextView name2Text;
    public TextView name3Text;
    public TextView name4Text;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; it carries the delayed task-to-front call and each animation restart,
     * and onDestroy clears both.
     */
    public Handler handler = new Handler();

    public ValueAnimator scrollAnimator;
    public AnimatorSet guideAnimatorSet;

    /**
     * Holds the three finger animators inside guideAnimatorSet so onDestroy can strip their
     * listeners and cancel each one.
     */
    public List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * NEW_TASK lets a non-activity context start the guide; the text travels as an extra that
     * applyIntentText reads back with the same decoded key.
     */
    public static void startGuide(Context context, String text) {
        isFromRequest = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), text);
        context.startActivity(intent);
    }

    public static void startVivoGuide(Context context, int type) {
        isFromRequest = false;
        PermissionVivoGuideActivity.launch(type, context);
    }

    /**
     * The flag is set after the launch request, and onCreate reads it only when the new activity
     * is created.
     */
    public static void startWithFlag(Context context, String text) {
        PermissionGuideActivity.startGuide(context, text);
        isFromRequest = true;
    }

    /**
     * Chooses tip text from type plus ROM checks, then routes to a guide screen; for example type
     * 2 on Flyme sets isRadioMode and formats the text with the app label.
     */
    public static void launchByType(int type, Context context) {
        String content = "";
        isRadioMode = false;
        switch (type) {
            case 1:
                if (RomDetector2.isFlyme()) {
                    content = String.format(StringDecoder.decode(""), PackageHelper.getAppLabel(RomPermissionManager.getInstance().getAppContext(),
                        RomPermissionManager.getInstance().getAppContext().getPackageName()));
                } else if (RomDetector2.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    if (RomDetector2.isEmui()) {
                        content = StringDecoder.decode("");
                    } else {
                        content = StringDecoder.decode("");
                    }
                }
                break;
            case 2:
                if (RomDetector2.isFlyme()) {
                    isRadioMode = true;
                    content = String.format(StringDecoder.decode(""), PackageHelper.getAppLabel(RomPermissionManager.getInstance().getAppContext(),
                        RomPermissionManager.getInstance().getAppContext().getPackageName()));
                } else {
                    content = String.format(StringDecoder.decode(""), PackageHelper.getAppLabel(RomPermissionManager.getInstance().getAppContext(),
                        RomPermissionManager.getInstance().getAppContext().getPackageName()));
                }
                break;
            case 3:
                content = String.format(StringDecoder.decode(""), PackageHelper.getAppLabel(RomPermissionManager.getInstance().getAppContext(),
                    RomPermissionManager.getInstance().getAppContext().getPackageName()));
                break;
            case 31:
                if (RomDetector2.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector2.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
                break;
            case 100: {
                if (RomDetector2.isMiui()) {
                    content = StringDecoder.decode("");
                } else {
                    content = StringDecoder.decode("");
                }
            }
            break;
        }
        // Any type outside the listed cases leaves content as the initial empty string, and an
        // empty content also ends here, so nothing is launched.
        if (TextUtils.isEmpty(content)) return;
        // PermissionHelper4.isLegacyRequired(type) takes precedence over every ROM branch below;
        // the vivo guide receives the type, not the text.
        if (PermissionHelper4.isLegacyRequired(type)) {
            startVivoGuide(context, type);
        } else {
            // Type 3 on EMUI uses this guide at API 25 or lower; above that, a match in BrandList
            // picks HosAutoStartGuideActivity, and otherwise PermissionHwGuideActivity is launched
            // without the text.
            if (type == 3 && RomDetector2.isEmui()) {
                if (RomDetector2.isEmui( ) && Build.VERSION.SDK_INT<= Build.VERSION_CODES.N_MR1) {
                    PermissionGuideActivity.startGuide(context, content);
                } else if (BrandList.getBrands().contains(StringDecoder.decode(""))) {
                    HosAutoStartGuideActivity.start(context, 1);
                } else {
                    com.test.rommatch.activity.PermissionHwGuideActivity.launch(context);
                }
            } else if (RomDetector2.isFlyme() && type == 3) {
                // The app version code from DeviceInfo3 selects the activity: 354 and 356 share
                // one screen, 351 another, and any other value falls to the default.
                switch (DeviceInfo3.getVersionCode(RomPermissionManager.getInstance().getAppContext())) {
                    case 356:
                    case 354:
                        com.test.rommatch.activity.PermissionOppoA10AutoStartGuideActivity.launch(context);
                        break;
                    case 351:
                        com.test.rommatch.activity.PermissionOppoA10MoreAutoStartGuideActivity.launch(context, 1);
                        break;
                    default:
                        com.test.rommatch.activity.PermissionOppoAutoStartGuideActivity.start(context);
                        break;
                }
            } else {
                PermissionGuideActivity.startGuide(context, content);
            }
        }
    }


    @Override
    public void finish() {
        // Runs for every finish, including the one from onClick; the toast variant reuses whatever
        // tipsText shows at that moment, so the view must already be bound.
        if (isFromRequest) {
            GuideToastHelper.showHtmlTip(true);
        } else {
            GuideToastHelper.scheduleToast(tipsText.getText());
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by config code, so every id looked up below must exist in each
        // layout ResourceMapper can return.
        setContentView(ResourceMapper.getLayout(RomPermissionManager.getInstance().getConfigCode()));
        // taskId is captured now; 500 ms later the task is moved to the front, unless onDestroy
        // has already removed the callback.
        if (RomDetector2.isFlyme()) {
            final int taskId = getTaskId();
            this.handler.postDelayed(() -> bringTaskToFront(taskId), 500L);

        }
        String appName = PackageHelper.getAppLabel(getApplicationContext(), getPackageName());
        Drawable appIcon = PackageHelper.getAppIcon(getApplicationContext(), getPackageName());

        radioButtonText = findViewById(R.id.radio_btn);
        contentGroup = findViewById(R.id.group);
        tipsText = findViewById(R.id.tips_tv1);
        TextView nameText = findViewById(R.id.app_name_tv);
        ImageView iconImage = findViewById(R.id.app_icon_iv);
        name1Text = findViewById(R.id.name1);
        name2Text = findViewById(R.id.name2);
        name3Text = findViewById(R.id.name3);
        name4Text = findViewById(R.id.name4);
        // Default tip built around the app name; applyIntentText replaces it whenever the intent
        // carries non-empty text.
        tipsText.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        nameText.setText(appName);
        iconImage.setImageDrawable(appIcon);

        scrollView = findViewById(R.id.scroll_view);
        fingerImage = findViewById(R.id.guide_finger);
        this.switchButton = findViewById(R.id.switch_btn);
        this.switchButton.setStateStyle(
                ResourceMapper.getSwitchDrawable(RomPermissionManager.getInstance().getConfigCode(), false),
                ResourceMapper.getSwitchDrawable(RomPermissionManager.getInstance().getConfigCode(), true),
                android.graphics.Color.parseColor(StringDecoder.decode("")),
                android.graphics.Color.parseColor(StringDecoder.decode("")));

        // Must run after the views are bound, since both calls write to tipsText, the switch, the
        // scroll view and the finger image; resetAnimation starts the first animation cycle.
        applyIntentText(getIntent());
        resetAnimation();
        if (isFromRequest) {
            contentGroup.setVisibility(View.VISIBLE);
        } else {
            contentGroup.setVisibility(View.GONE);
        }
        if (isRadioMode) {
            switchButton.setVisibility(View.GONE);
            radioButtonText.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButtonText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        // Removing callbacks first stops a pending restart or task-to-front call from running
        // after teardown.
        this.handler.removeCallbacksAndMessages(null);
        RomPermissionManager.getInstance().stopTimer();
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
        }
        // The Lottie view may be absent from the chosen layout, so NullableBox skips it when
        // findViewById returns null.
        NullableBox.ofNullable((LottieAnimationView) findViewById(R.id.lottie_anime)).ifPresent(obj->{
            obj.cancelAnimation();
            obj.removeAllUpdateListeners();
        });
        if (scrollAnimator != null){
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // The list is cleared after cancelling, so the child animators are no longer referenced
        // from it.
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }

        super.onDestroy();
    }

    /**
     * 切换到界面前台
     */
    private void bringTaskToFront(int taskId) {

        // Any failure, such as a missing service or a rejected move, is swallowed and the guide
        // simply stays where it is.
        try {
            ActivityManager am = (ActivityManager) getSystemService(StringDecoder.decode(""));
            am.moveTaskToFront(taskId, 0);
        } catch (Exception ignore) {
        }
    }



    @SensorsDataInstrumented
    public void onClick(View view) {
        // finish runs before the click is reported to SensorsDataAutoTrackHelper, so the follow-up
        // tip is scheduled first.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("")
    public final void applyIntentText(Intent intent) {
        if (null != intent) {
            String text = intent.getStringExtra(StringDecoder.decode(""));
            if (TextUtils.equals(text, StringDecoder.decode(""))) {
                NullableBox.ofNullable((ViewGroup) findViewById(R.id.cl_toast_container)).ifPresent(view -> {view.setVisibility(View.GONE); });
                NullableBox.ofNullable((LottieAnimationView)findViewById(R.id.lottie_anime)).ifPresent(obj->{showGuideAnimation(obj);});
            } else {
                if (!TextUtils.isEmpty(text)) {
                    // The span starts one character after the first marker and ends before the
                    // second; for example, markers at 3 and 8 color characters 4 to 7. The second
                    // marker must come after the first, or setSpan rejects the range.
                    int st = text.indexOf(StringDecoder.decode(""));
                    int ed = text.indexOf(StringDecoder.decode(""));
                    if (st >= 0 && ed >= 0) {
                        SpannableString spanStr = new SpannableString(text);
                        spanStr.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())),
                                st + 1, ed, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Outside request mode on MIUI, the last two characters of the text get
                        // the same highlight color.
                        if (!isFromRequest && RomDetector2.isMiui()) {
                            spanStr.setSpan(new ForegroundColorSpan(ResourceMapper.getColor(RomPermissionManager.getInstance().getConfigCode())),
                                    text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        tipsText.setText(spanStr);
                    } else {
                        tipsText.setText(text);
                    }
                }
            }
        }
    }

    /**
     * When the layout has the MIUI guide block, its four labels are filled with the ROM name
     * around decoded text. The animation asset is then loaded by name and played.
     */
    private void showGuideAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        ViewGroup guidLayout = findViewById(R.id.miui_permission_guide_layout);
        if (null != guidLayout){
            guidLayout.setVisibility(View.VISIBLE);
            this.name1Text.setText(RomPermissionManager.getRomName());
            this.name2Text.setText(StringDecoder.decode("")
                    + RomPermissionManager.getRomName() + StringDecoder.decode(""));
            this.name3Text.setText(StringDecoder.decode("")
                    + RomPermissionManager.getRomName() + StringDecoder.decode(""));
            this.name4Text.setText(StringDecoder.decode("") + RomPermissionManager.getRomName() + StringDecoder.decode(""));
        }
        lottieAnimationView.setAnimation(StringDecoder.decode(""));
        lottieAnimationView.playAnimation();
    }

    public final void resetAnimation() {
        // Stops the loop once the activity is finishing or destroyed, because each cycle's end
        // re-posts this method through the handler.
        if (isDestroyed() || isFinishing()) return;
        // Returns the finger, the scroll position, the switch and the radio icon to their start
        // state before each cycle, so the end-of-cycle "checked" look is undone.
        this.fingerImage.setTranslationX(0);
        this.fingerImage.setTranslationY(0);

        this.scrollView.scrollTo(0, 0);
        this.switchButton.setChecked(false);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButtonText.setCompoundDrawables(null, null, drawable, null);
        // Built only once and reused each cycle: over 700 ms it steps linearly from 0 to
        // DimensionHelper.toPx(54), and each frame smooth-scrolls the list to that y.
        if (null == this.scrollAnimator){
            this.scrollAnimator = ValueAnimator.ofInt(0, DimensionHelper.toPx(54));
            this.scrollAnimator.setInterpolator(new LinearInterpolator());
            this.scrollAnimator.setDuration(700L);
            this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int y = (int) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, y);
                }
            });
        }
        // Built only once, so the three animators and the listener are not duplicated on later
        // cycles, which only call start again.
        if (null == guideAnimatorSet) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0f, -DimensionHelper.toPx(54));
            objectAnimator.setDuration(500L);
            animators.add(objectAnimator);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0f, DimensionHelper.toPx(100));
            animators.add(objectAnimator2);
            objectAnimator2.setDuration(500L);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), -DimensionHelper.toPx(54), DimensionHelper.toPx(27));
            objectAnimator3.setDuration(800L);
            animators.add(objectAnimator3);

            // The first animator runs 0 to 500 ms; the second and third start together at 500 ms,
            // ending at 1000 ms and 1300 ms, so the set ends at 1300 ms while the scroll animator
            // runs alongside for 700 ms.
            guideAnimatorSet.play(objectAnimator2).with(objectAnimator3).after(objectAnimator);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Called from the runnable posted in onAnimationEnd; it re-enters resetAnimation,
                // which performs the finishing check.
                private void restart(){
                    resetAnimation();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Marks the switch and the radio icon as checked at the end of each cycle,
                    // then waits 1000 ms before resetAnimation unchecks them and replays.
                    switchButton.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButtonText.setCompoundDrawables(null, null, drawable, null);
                    handler.postDelayed(()->restart(), 1000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        guideAnimatorSet.start();
        this.scrollAnimator.start();
    }
}
