/*
 * Shows an incoming or outgoing call screen: contact name, number and area, a video or a wallpaper
 * behind them, and accept and reject buttons around an animated centre handle. The saved accept
 * mode and button images are read from an ObjectBox store once the view's first queued task runs.
 * Defaults are used when nothing is stored. Callers must set type, video source, number and
 * listener before the view is attached, because onAttachedToWindow reads them. Mode 1 works by
 * tapping the buttons, and modes 2 and 3 work by dragging the handle to a button. Either way ends
 * in onAccept or onReject.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.StringUtils;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.model.CustomCallEntity;
import com.eltaria.callmodule.data.model.PhoneNumberInfo;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;
import com.calvevan.major.base.utils.CommonApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.objectbox.Box;

import unnamed.IjkVideoPlayer;
import unnamed.DimensionHelper;
import unnamed.ClickHandlers;
import unnamed.VideoPlayer;
import unnamed.AnalyticsTracker;
import unnamed.RandomColorDrawable;
import unnamed.AdManagerProvider;
import unnamed.StringDecoder;
import unnamed.BoxStoreHolder;

/**
 * 呼入呼出的View布局
 */
public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
   public static final String TAG = CallView.class.getSimpleName();
   public TextView contactNameView;
   public TextView phoneNumberView;
   public TextView areaView;
   public ImageView wallpaperView;
   public CallSurfaceView surfaceView;
   public ImageView rejectButton;
   public ImageView acceptButton;
   public LottieAnimationView centerButton;
   public LottieAnimationView centerAnimView;
   public View buttonLayout;
   /**
    * Receives accept and reject. While it is null, every action is silently dropped.
    */
   public OnUserActionListener userActionListener;
   /**
    * Built only by initVideoController, which runs on attach when callType is 0. For other types
    * it stays null.
    */
   public VideoPlayer videoController;

   /**
    * 0 means the handle moves horizontally and 1 means vertically. Only updateAcceptRejectLayout
    * sets it, and handleCenterTouch reads it to pick the axis.
    */
   public int swipeDirection = 0;
   /**
    * Screen coordinates as [x, y], filled by posted record* calls. They stay zero until those
    * tasks run.
    */
   public int[] rejectLocation = new int[2];
   public int[] acceptLocation = new int[2];
   public int[] centerLocation = new int[2];
   public int callType = 0; // 0 播放视频，其他显示壁纸
   public int acceptWay = 1;   // 默认1 界面按钮形式  2 竖向滑动  3 横向滑动
   /**
    * A 24dp tolerance in pixels. It limits how far the handle can travel and widens the button hit
    * zones on release.
    */
   public int buttonRadius = DimensionHelper.toPx(24);
   /**
    * The raw X or raw Y at ACTION_DOWN, depending on swipeDirection.
    */
   public float touchDownPos = 0;
   /**
    * Handed to the player as a data source for type 0, or loaded as an image for other types. When
    * empty, the wallpaper falls back to the default background.
    */
   public String videoSource;
   /**
    * Shared across all instances and opened lazily on first use by getSavedCustomCall.
    */
   public static Box<CustomCallEntity> entityBox;

   public CallView(@NonNull Context context) {
      this(context, null);
   }

   public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Both shorter constructors chain here, so initView runs exactly once per instance.
    */
   public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView();
   }

   /**
    * Returns the first stored entity, or an unsaved default with accept mode 1 (tap buttons), type
    * 0, way 0, the launcher icon and the default accept and reject images. BoxStoreHolder.boxStore
    * must be ready before the first call.
    */
   public static CustomCallEntity getSavedCustomCall() {
      if (entityBox == null) {
         initEntityBox();
      }
      CustomCallEntity customCallEntity = entityBox.query().build().findFirst();
      if (customCallEntity == null) {
         customCallEntity = new CustomCallEntity();
         customCallEntity.setWayId(0);
         customCallEntity.setAcceptWay(1);
         customCallEntity.setType(0);
         customCallEntity.setCenterRes(R.mipmap.ic_launcher);
         customCallEntity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
         customCallEntity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
      }
      return customCallEntity;
   }

   public final void initView() {
      // With a null root the inflated view loses its XML layout params, so addView gives it
      // FrameLayout's default of MATCH_PARENT in both directions.
      addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));
      surfaceView = findViewById(R.id.surface_view);
      // Registers this view for surface callbacks, so video playback only starts once
      // surfaceChanged reports a size.
      surfaceView.getHolder().addCallback(this);
      wallpaperView = findViewById(R.id.iv_wallpaper);
      contactNameView = findViewById(R.id.tv_contact_name);
      phoneNumberView = findViewById(R.id.tv_phone_number);
      areaView = findViewById(R.id.tv_phone_area);
      rejectButton = findViewById(R.id.btn_reject);
      acceptButton = findViewById(R.id.btn_accept);
      centerButton = findViewById(R.id.btn_center_view);
      centerAnimView = findViewById(R.id.btn_center_anim);
      buttonLayout = findViewById(R.id.button_layout);
      // Both Lottie views loop forever once started, but only setAcceptAndRejectWay starts or
      // cancels them.
      centerButton.setRepeatCount(LottieDrawable.INFINITE);
      centerButton.setAnimation(StringDecoder.decode(""));
      centerButton.setImageAssetsFolder(StringDecoder.decode(""));
      centerAnimView.setRepeatCount(LottieDrawable.INFINITE);
      centerAnimView.setAnimation(StringDecoder.decode(""));
      centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));
      rejectButton.setOnClickListener(this);
      acceptButton.setOnClickListener(this);
      centerButton.setOnTouchListener(this);
      // Queued rather than run inline, so the saved mode, and the button-location recording it
      // triggers, happen after the constructor returns.
      rejectButton.post(new Runnable() {
         @Override
         public void run() {
            CustomCallEntity savedCustomCall = getSavedCustomCall();
            setAcceptAndRejectWay(savedCustomCall.getAcceptWay());
            setButtonImages(savedCustomCall.getAcceptRes(), savedCustomCall.getRejectRes());
         }
      });
   }

   public static void initEntityBox() {
      entityBox = BoxStoreHolder.boxStore.boxFor(CustomCallEntity.class);
   }

   /**
    * Picks video or wallpaper from callType at attach time. Calling setType or setVideoSource
    * after this has no effect on what is shown.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      StringDecoder.decode("");
      AnalyticsTracker.trackPair(StringDecoder.decode(""), "");
      if (callType == 0) {
         surfaceView.setVisibility(VISIBLE);
         // Only the player is built here. Playback itself begins in surfaceChanged.
         initVideoController();
      } else {
         wallpaperView.setVisibility(VISIBLE);
         // Loads videoSource as an image, or R.drawable.call_show_bg_default when it is empty. The
         // image is centre-cropped, with a random-colour placeholder shown while loading.
         AdManagerProvider.getInstance(getContext())
             .asDrawable()
             .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
             .centerCrop()
             .placeholder(RandomColorDrawable.createDrawable())
             .listener(ClickHandlers.INSTANCE)
             .into(wallpaperView);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      // Releases the player, if one exists, when the view leaves the window.
      super.onDetachedFromWindow();
      StringDecoder.decode("");
      releaseVideo();
   }

   @SensorsDataInstrumented
   @Override
   public void onClick(View v) {
      // Taps only act in mode 1. In modes 2 and 3 the tap is reported to the click tracker and
      // then ignored.
      if (acceptWay != 1) {
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
         return;
      }
      final int id = v.getId();
      if (id == R.id.btn_reject) {
         StringDecoder.decode("");
         StringDecoder.decode("");
         if (userActionListener != null) {
            userActionListener.onReject();
         }
         AnalyticsTracker.trackTriple(StringDecoder.decode(""), StringDecoder.decode(""), "");
      } else if (id == R.id.btn_accept) {
         StringDecoder.decode("");
         StringDecoder.decode("");
         if (userActionListener != null) {
            userActionListener.onAccept();
         }
         AnalyticsTracker.trackTriple(StringDecoder.decode(""), StringDecoder.decode(""), "");
      }
      // Reached after the reject branch, the accept branch, or a tap on any other view. The tap is
      // reported to the tracker either way.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // In this class the touch listener is set only on centerButton, so the centre branch is the
      // one that normally runs.
      final int id = v.getId();
      if (id == R.id.btn_reject) {
         StringDecoder.decode("");
         StringDecoder.decode("");
         if (userActionListener != null) {
            userActionListener.onReject();
         }
         AnalyticsTracker.trackTriple(StringDecoder.decode(""), StringDecoder.decode(""), "");
      } else if (id == R.id.btn_accept) {
         StringDecoder.decode("");
         StringDecoder.decode("");
         if (userActionListener != null) {
            userActionListener.onAccept();
         }
         AnalyticsTracker.trackTriple(StringDecoder.decode(""), StringDecoder.decode(""), "");
      } else if (id == R.id.btn_center_view) {
         handleCenterTouch(event);
         // Returning true consumes the gesture, which is required for the later MOVE and UP events
         // to arrive.
         return true;
      }
      return false;
   }

   /**
    * Mode 2 gives a vertical layout (direction 1). Mode 3 and every other value give a horizontal
    * layout (direction 0). Modes 2 and 3 show and animate the handle, and all other modes hide it.
    * For example, 1 hides the handle and places the buttons left and right.
    */
   public void setAcceptAndRejectWay(int way) {
      acceptWay = way;
      if (acceptWay == 2) {
         if (centerButton != null) {
            centerButton.setVisibility(VISIBLE);
            centerButton.playAnimation();
            centerAnimView.setVisibility(VISIBLE);
            centerAnimView.playAnimation();
         }
         updateAcceptRejectLayout(1);
      } else if (acceptWay == 3) {
         if (centerButton != null) {
            centerButton.setVisibility(VISIBLE);
            centerButton.playAnimation();
            centerAnimView.setVisibility(VISIBLE);
            centerAnimView.playAnimation();
         }
         updateAcceptRejectLayout(0);
      } else {
         if (centerButton != null) {
            centerButton.setVisibility(INVISIBLE);
            centerButton.cancelAnimation();
            centerAnimView.setVisibility(INVISIBLE);
            centerAnimView.cancelAnimation();
         }
         updateAcceptRejectLayout(0);
      }
   }

   public void setButtonImages(int acceptResId, int rejectResId) {
      // Does nothing if either button is unbound, so neither image changes.
      if (rejectButton != null && acceptButton != null) {
         acceptButton.setImageResource(acceptResId);
         rejectButton.setImageResource(rejectResId);
      }
   }

   /**
    * Screen position, read when a posted task runs. It feeds the limits and hit zones in
    * handleCenterTouch.
    */
   private void recordRejectLocation() {
      rejectButton.getLocationOnScreen(rejectLocation);
   }

   private void recordAcceptLocation() {
      acceptButton.getLocationOnScreen(acceptLocation);
   }

   private void recordCenterLocation() {
      centerButton.getLocationOnScreen(centerLocation);
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      StringDecoder.decode("");
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      StringDecoder.decode("");
      if (callType == 0) {
         videoController.reset();
         videoController.setDisplay(holder);
         playVideo();
      }
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      StringDecoder.decode("");
      if (callType == 0) {
         // Stops the player without releasing it. A later surfaceChanged resets and prepares it
         // again.
         pauseVideo();
      }
   }

   /**
    * 设置号码，并在有通讯录权限时查询与号码匹配的联系人姓名
    */
   @SuppressLint("")
   public void setPhoneNumber(String number) {
      // Null or empty input becomes "", which is what the text view and the contact comparison
      // then see.
      if (StringUtils.isEmpty(number)) {
         number = "";
      }
      phoneNumberView.setText(number);
      // Passes showPhoneArea as the callback that receives the number's area information.
      SystemUtil.queryPhoneInfo(getContext(), number, this::showPhoneArea);
      // The name shown when permission is denied or no contact matches.
      String name = StringDecoder.decode("");
      int result = ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode(""));
      if (result == PackageManager.PERMISSION_GRANTED) {
         String[] contactsPhoto = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};
         ContentResolver contentResolver = getContext().getContentResolver();
         if (contentResolver != null) {
            // Reads every phone row with the two projected columns and scans them in order.
            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactsPhoto, null, null, null);
            if (phoneCursor != null) {
               while (phoneCursor.moveToNext()) {
                  String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")));
                  // Spaces are stripped from the stored number before an exact match, and the
                  // first match wins. For example, a stored "555 0100" matches the input
                  // "5550100", but "555-0100" does not.
                  if (!TextUtils.isEmpty(phoneNumber)
                      && TextUtils.equals(number, phoneNumber.replace(" ", ""))) {
                     name = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")));
                     break;
                  }
               }
            }
            // The cursor is closed whether or not a match was found.
            if (phoneCursor != null && !phoneCursor.isClosed()) {
               phoneCursor.close();
            }
         }
      }
      // The name is shown even when it is the default.
      contactNameView.setText(name);
   }

   public void setType(int type) {
      // Read only in onAttachedToWindow and the surface callbacks. 0 plays video, and any other
      // value shows a wallpaper.
      callType = type;
   }

   public void setOnUserActionListener(OnUserActionListener listener) {
      userActionListener = listener;
   }

   public View getButtonLayout() {
      return this.buttonLayout;
   }

   public void setVideoSource(String videoSource) {
      this.videoSource = videoSource;
   }

   public final void initVideoController() {
      // Built on the application context, at full volume on both channels. Video size reports
      // rescale the surface.
      videoController = new IjkVideoPlayer(CommonApp.getInstance().getContext());
      videoController.setVolume(1.0f, 1.0f);
      videoController.setVideoSizeListener(this::onVideoSizeChanged);
   }

   public void playVideo() {
      if (videoController != null) {
         // Re-reads videoSource on every call, so changing the source takes effect the next time
         // the surface changes.
         videoController.setDataSource(videoSource);
         videoController.prepare();
      }
   }

   public void pauseVideo() {
      if (videoController != null) {
         videoController.stop();
      }
   }

   public void releaseVideo() {
      if (videoController != null) {
         videoController.release();
      }
   }

   private void showPhoneArea(PhoneNumberInfo phoneNumberInfo) {
      // The area view keeps its layout visibility when there is no info, or when both province and
      // city are empty.
      if (phoneNumberInfo == null) {
         return;
      }
      if (TextUtils.isEmpty(phoneNumberInfo.getProvince()) && TextUtils.isEmpty(phoneNumberInfo.getCity())) {
         return;
      }
      areaView.setVisibility(VISIBLE);
      // Joined with a single space. A province "X" with an empty city shows as "X ".
      areaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
   }

   /**
    * 1 时接听/拒绝按钮排在中间按钮上下，0 时排在左右
    */
   public final void updateAcceptRejectLayout(int way) {
      // Skipped while the buttons are unbound, so swipeDirection also keeps its old value.
      if (acceptButton == null || rejectButton == null) {
         return;
      }
      // Queued to run after this method returns, so the coordinates are read after the new layout
      // params below have been set.
      acceptButton.post(this::recordAcceptLocation);
      rejectButton.post(this::recordRejectLocation);
      centerButton.post(this::recordCenterLocation);
      swipeDirection = way;
      // Direction 1 places accept under the handle with a 10dp gap and reject above it. Reject is
      // also tied to the parent top with a 20dp margin. The animation view turns 90 degrees to
      // point along the vertical track.
      if (way == 1) {
         ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
             ConstraintLayout.LayoutParams.WRAP_CONTENT,
             ConstraintLayout.LayoutParams.WRAP_CONTENT
         );
         layoutParams.startToStart = R.id.btn_center_view;
         layoutParams.topToBottom = R.id.btn_center_view;
         layoutParams.topMargin = DimensionHelper.toPx(10);
         layoutParams.endToEnd = R.id.btn_center_view;
         acceptButton.setLayoutParams(layoutParams);
         acceptButton.requestLayout();

         layoutParams = new ConstraintLayout.LayoutParams(
             ConstraintLayout.LayoutParams.WRAP_CONTENT,
             ConstraintLayout.LayoutParams.WRAP_CONTENT
         );
         layoutParams.startToStart = R.id.btn_center_view;
         layoutParams.bottomToTop = R.id.btn_center_view;
         layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
         layoutParams.bottomMargin = DimensionHelper.toPx(10);
         layoutParams.topMargin = DimensionHelper.toPx(20);
         layoutParams.endToEnd = R.id.btn_center_view;
         rejectButton.setLayoutParams(layoutParams);
         rejectButton.requestLayout();

         centerAnimView.setRotation(90);
      } else if (way == 0) {
         ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
             ConstraintLayout.LayoutParams.WRAP_CONTENT,
             ConstraintLayout.LayoutParams.WRAP_CONTENT
         );
         layoutParams.topToTop = R.id.btn_center_view;
         layoutParams.bottomToBottom = R.id.btn_center_view;
         layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
         layoutParams.rightMargin = DimensionHelper.toPx(60);
         acceptButton.setLayoutParams(layoutParams);
         acceptButton.requestLayout();

         layoutParams = new ConstraintLayout.LayoutParams(
             ConstraintLayout.LayoutParams.WRAP_CONTENT,
             ConstraintLayout.LayoutParams.WRAP_CONTENT
         );
         layoutParams.topToTop = R.id.btn_center_view;
         layoutParams.bottomToBottom = R.id.btn_center_view;
         layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
         layoutParams.leftMargin = DimensionHelper.toPx(60);
         rejectButton.setLayoutParams(layoutParams);
         rejectButton.requestLayout();

         centerAnimView.setRotation(0);
      }
   }

   private void onVideoSizeChanged(int width, int height) {
      // Scales the surface to cover the reported video size.
      surfaceView.scaleToCover(width, height);
   }

   /**
    * 拖动中间按钮，松手时到达拒绝或接听按钮一侧即触发对应动作
    */
   public final void handleCenterTouch(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            centerButton.setAlpha(0.5f);
            // Only the coordinate on the active axis is kept, so a diagonal drag moves the handle
            // on that axis alone.
            touchDownPos = swipeDirection == 0 ? event.getRawX() : event.getRawY();
            break;
         case MotionEvent.ACTION_MOVE:
            if (swipeDirection == 0) {
               // The handle follows the finger while its recorded position plus the delta stays
               // between rejectLocation minus the radius and acceptLocation minus the radius.
               // Otherwise it snaps to a limit. With a centre x of 300, reject 60, accept 540 and
               // radius 72, it follows for a delta from -311 to 167. A delta of 200 snaps to 168,
               // and a delta of -400 snaps to -168, mirroring the accept distance.
               float deltaX = event.getRawX() - touchDownPos;
               if (centerLocation[0] + deltaX > rejectLocation[0] - buttonRadius
                   && centerLocation[0] + deltaX < acceptLocation[0] - buttonRadius) {
                  centerButton.setTranslationX(deltaX);
               } else {
                  if (deltaX > 0) {
                     centerButton.setTranslationX(acceptLocation[0] - centerLocation[0] - buttonRadius);
                  } else {
                     centerButton.setTranslationX(-(acceptLocation[0] - centerLocation[0]) + buttonRadius);
                  }
               }
            } else {
               // The same range test and snapping as the horizontal case, applied to the Y
               // coordinates of the vertical layout.
               float deltaY = event.getRawY() - touchDownPos;
               if (centerLocation[1] + deltaY > rejectLocation[1] - buttonRadius
                   && centerLocation[1] + deltaY < acceptLocation[1] - buttonRadius) {
                  centerButton.setTranslationY(deltaY);
               } else {
                  if (deltaY > 0) {
                     centerButton.setTranslationY(acceptLocation[1] - centerLocation[1] - buttonRadius);
                  } else {
                     centerButton.setTranslationY(-(acceptLocation[1] - centerLocation[1]) + buttonRadius);
                  }
               }
            }
            break;
         case MotionEvent.ACTION_UP:
            centerButton.setAlpha(1.f);
            // The handle returns to its start, and the decision uses the finger's raw release
            // point, not the handle. With reject 60, accept 540 and radius 72, releasing at x ≤
            // 132 rejects and at x ≥ 612 accepts. Anything in between does nothing.
            if (swipeDirection == 0) {
               float touchX = event.getRawX();
               centerButton.setTranslationX(0);
               if (touchX <= (rejectLocation[0] + buttonRadius)) {
                  if (userActionListener != null) {
                     userActionListener.onReject();
                  }
               } else if (touchX >= (acceptLocation[0] + buttonRadius)) {
                  if (userActionListener != null) {
                     userActionListener.onAccept();
                  }
               }
            } else {
               // The vertical check works the same way on Y. Reject sits above the handle, so a
               // release near the top rejects.
               float touchY = event.getRawY();
               centerButton.setTranslationY(0);
               if (touchY <= (rejectLocation[1] + buttonRadius)) {
                  if (userActionListener != null) {
                     userActionListener.onReject();
                  }
               } else if (touchY >= (acceptLocation[1] + buttonRadius)) {
                  if (userActionListener != null) {
                     userActionListener.onAccept();
                  }
               }
            }
            break;
      }
   }

   /**
    * 用户动作监听，接听或者拒绝
    */
   public interface OnUserActionListener {
      void onAccept();

      void onReject();
   }
}
