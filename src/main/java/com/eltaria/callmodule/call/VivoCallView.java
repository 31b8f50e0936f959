/*
 * Shows a call screen as either a video drawn on a SurfaceView or a static wallpaper image,
 * together with the caller's number, contact name and region. setType and setVideoSource must be
 * called before the view is attached, because onAttachedToWindow reads them to choose the mode and
 * to build either the player or the image load. In video mode the player is created on attach and
 * then driven by the surface callbacks: surfaceChanged resets it, binds the surface and prepares
 * the source, and surfaceDestroyed or detaching shuts it down. setPhoneNumber fills the text
 * fields from the contacts provider and from a region lookup that reports back through updateArea.
 */
package com.eltaria.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.eltaria.callmodule.R;
import com.eltaria.callmodule.data.model.PhoneNumberInfo;
import com.eltaria.callmodule.ui.view.CallSurfaceView;
import com.eltaria.callmodule.util.SystemUtil;

import unnamed.CrossFadeFactory;
import unnamed.IjkVideoPlayer;
import unnamed.ImageLoader;
import unnamed.ClickHandlers;
import unnamed.LogUtils;
import unnamed.RandomColorDrawable;
import unnamed.StringDecoder;
import unnamed.VideoPlayer;

public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {
    public static final String TAG = VivoCallView.class.getSimpleName();

    public VideoPlayer videoView;
    public CallSurfaceView surfaceView;
    public TextView contactNameText;
    public TextView phoneNumberText;
    public ImageView wallpaperView;
    public TextView areaText;

    public String videoSource;

    // 0：播放视频，其他类型：显示静态壁纸
    public int callType = 0;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        LogUtils.log(StringDecoder.decode(""), "");
        // The player is created in the same call that shows the surface, before any later surface
        // callback needs it.
        if (callType == 0) {
            surfaceView.setVisibility(VISIBLE);
            createVideoView();
        } else {
            wallpaperView.setVisibility(VISIBLE);
            // An empty videoSource falls back to the bundled default background. A random-color
            // placeholder shows until the image arrives and cross-fades in.
            ImageLoader.with(getContext())
                    .asDrawable()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : R.drawable.call_show_bg_default)
                    .centerCrop()
                    .placeholder(RandomColorDrawable.createDrawable())
                    .listener(ClickHandlers.INSTANCE)
                    .transition(CrossFadeFactory.withCrossFade())
                    .into(wallpaperView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        pauseVideo();
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String number) {

        // Null or empty input becomes an empty string, so the text, the lookup and the comparison
        // below never receive null.
        number = StringUtils.isEmpty(number) ? "" : number;

        phoneNumberText.setText(number);

        //归属地
        SystemUtil.queryPhoneInfo(getContext(), number, this::updateArea);

        String[] projections = {StringDecoder.decode(""), StringDecoder.decode("")};
        // No selection is passed, so every phone row in the contacts provider is returned and
        // scanned in order.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projections, null, null, null);

        // This default stays as the shown name when no row matches or the query returns null.
        String contactName = StringDecoder.decode("");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String temp = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                // Spaces are removed from stored values before an exact match, so a stored "123
                // 456" matches "123456". The first matching row supplies the name.
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(number, temp.replace(" ", ""))) {
                    contactName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    break;
                }
            }
            cursor.close();
        }

        contactNameText.setText(contactName);
    }

    public void setType(int type) {
        this.callType = type;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        // Each size change resets the player and rebinds it to the holder before preparing the
        // source again.
        if (callType == 0) {
            videoView.reset();
            videoView.setDisplay(holder);
            playVideo();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (callType == 0) {
            releaseVideoView();
        }
    }

    @SuppressLint("InflateParams")
    public final void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.vivo_call_view, null));

        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameText = findViewById(R.id.tv_contact_name);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        areaText = findViewById(R.id.tv_phone_area);
    }

    public void releaseVideoView() {
        if (null != videoView) {
            videoView.stop();
        }
    }

    public void pauseVideo() {
        if (null != videoView) {
            videoView.release();
        }
    }

    public void playVideo() {
        if (null != videoView) {
            videoView.setDataSource(videoSource);
            videoView.prepare();
        }
    }

    public final void createVideoView() {
        videoView = new IjkVideoPlayer(getContext());
        videoView.setVolume(1f, 1f);
        videoView.setVideoSizeListener(this::updateSurfaceSize);
    }

    private void updateArea(PhoneNumberInfo result) {
        // The region shows only if province or city is non-empty; for example, province "A" with
        // an empty city gives "A ". Otherwise areaText keeps its layout visibility.
        if (!TextUtils.isEmpty(result.getProvince()) || !TextUtils.isEmpty(result.getCity())) {
            areaText.setVisibility(VISIBLE);
            areaText.setText(result.getProvince() + " " + result.getCity());
        }
    }

    private void updateSurfaceSize(int videoWidth, int videoHeight) {
        // The player calls this with the video's dimensions so the surface can be scaled to cover
        // the view.
        surfaceView.scaleToCover(videoWidth, videoHeight);
    }
}
