package unnamed;

import android.content.Context;

/** Makes the app's video player; every kind is the ijkplayer-backed one. */
public final class VideoPlayerFactory {
    public static final int TYPE_IJK = 2;

    private VideoPlayerFactory() {
    }

    public static AbstractVideoPlayer create(int type, Context context) {
        return new IjkVideoPlayer(context);
    }
}
