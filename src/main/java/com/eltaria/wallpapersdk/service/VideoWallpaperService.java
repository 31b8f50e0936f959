package com.eltaria.wallpapersdk.service;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import unnamed.IjkVideoPlayer;
import unnamed.WallpaperPrefs;

/** The live wallpaper: plays the chosen video (WallpaperPrefs) in a loop on the home screen; start() switches it. */
public class VideoWallpaperService extends WallpaperService {

    public static final String ACTION_RELOAD = "com.eltaria.wallpapersdk.action.RELOAD_VIDEO_WALLPAPER";

    /** Opens the system's live-wallpaper preview for this service. */
    public static void setAsWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, VideoWallpaperService.class));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Tells the running wallpaper to play the video chosen now. */
    public static void start(Context context) {
        context.sendBroadcast(new Intent(ACTION_RELOAD).setPackage(context.getPackageName()));
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private IjkVideoPlayer player;

        /** Plays the video chosen now (start()'s broadcast). */
        private final BroadcastReceiver reload = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (player != null) {
                    player.reset();
                    load();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            IntentFilter filter = new IntentFilter(ACTION_RELOAD);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(reload, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(reload, filter);
            }
        }

        @Override
        public void onDestroy() {
            unregisterReceiver(reload);
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new IjkVideoPlayer(VideoWallpaperService.this);
            player.setDisplay(holder);
            load();
        }

        private void load() {
            player.setDataSource(WallpaperPrefs.getWallpaper(VideoWallpaperService.this));
            boolean mute = WallpaperPrefs.isMute(VideoWallpaperService.this);
            player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
            player.prepare();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
