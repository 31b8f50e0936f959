/*
 * Full-screen preview of a video wallpaper that lets the user apply it or go back. onCreate reads
 * the wallpaper path and mute flag, builds the player, then wires the views; once the
 * TextureView's surface exists the player is prepared and paused, and its lifecycle then follows
 * onPause, onResume and onDestroy. Apply either hands off to a callback stored statically by
 * startForResult or sets the wallpaper through VideoWallpaperService itself and returns RESULT_OK.
 */
package com.eltaria.wallpapersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eltaria.wallpapersdk.R;
import com.eltaria.wallpapersdk.media.FullTextureView;
import com.eltaria.wallpapersdk.service.VideoWallpaperService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.VideoPlayerFactory;
import unnamed.ActivityStyleHelper;
import unnamed.AbstractVideoPlayer;
import unnamed.WallpaperHelper;

public class DynamicWallpaperPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    public final static String TAG = DynamicWallpaperPreviewActivity.class.getSimpleName();
    /**
     * Static so startForResult can pass a callback to an instance it cannot reach; nothing here
     * clears it, so it stays in effect for later launches until startForResult stores another
     * value.
     */
    public static WallpaperHelper.WallpaperCallback sPendingCallback;

    public AbstractVideoPlayer player;
    public TextView applyButton;
    public ImageView backButton;
    public FullTextureView textureView;
    public String wallpaperPath;
    public boolean muted;

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The player is prepared, bound to a Surface over the new texture and then paused; the
            // Surface is not kept in a field.
            if (player != null) {
                player.prepare();
                player.setSurface(new Surface(surface));
                player.pause();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public static void startForResult(Fragment fragment, int requestCode, WallpaperHelper.WallpaperCallback callback) {
        sPendingCallback = callback;
        Intent intent = new Intent(fragment.getActivity(), DynamicWallpaperPreviewActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_apply) {
            // With a callback present, the callback owns the outcome: this branch neither sets a
            // result nor finishes the activity.
            if (sPendingCallback != null){
                sPendingCallback.onWallpaperSet(this);
            } else {
                VideoWallpaperService.setAsWallpaper(this);
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (v.getId() == R.id.btn_back) {
            // Back finishes without setResult, so the caller receives the default RESULT_CANCELED.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dynamic_wallpaper_preview);
        ActivityStyleHelper.apply(this, true);
        wallpaperPath = WallpaperHelper.getWallpaperId(this);
        // muted takes the value of WallpaperHelper.isSupported and later sets the player volume to
        // 0 or 1 on both channels.
        muted = WallpaperHelper.isSupported(this);
        // initPlayer must run first because it assigns textureView, which initViews uses.
        initPlayer();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops only when the player reports looping; onResume resets only when it does not.
        if (player != null && player.isLooping()) {
            player.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && !player.isLooping()) {
            player.reset();
        }
    }

    public final void initPlayer() {
        textureView = findViewById(R.id.full_textureview);
        player = VideoPlayerFactory.create(2, this);
        player.setDataSource(wallpaperPath);
        player.setVolume(muted ? 0 : 1, muted ? 0 : 1);
        player.setSizeListener(new AbstractVideoPlayer.VideoSizeListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // Posting runs setVideoSize on the view's UI thread, whatever thread reports the
                // size.
                textureView.post(new Runnable() {
                    @Override
                    public void run() {
                        textureView.setVideoSize(width, height);
                    }
                });
            }
        });
    }

    public final void initViews() {
        applyButton = findViewById(R.id.btn_apply);
        backButton = findViewById(R.id.btn_back);
        textureView.setSurfaceTextureListener(surfaceListener);
        applyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

}
