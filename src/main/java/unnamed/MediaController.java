package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays a web page's sounds, one player per address. A common sound loops until stopped; a prepared sound waits to be
 * resumed.
 */
public final class MediaController {
    private static final Map<String, MediaPlayer> PLAYERS = new HashMap<>();

    private MediaController() {
    }

    public static synchronized void play(String url, boolean common) {
        MediaPlayer player = open(url, common);
        if (player != null) {
            player.setOnPreparedListener(MediaPlayer::start);
        }
    }

    public static synchronized void prepare(String url, boolean looping) {
        open(url, looping);
    }

    public static synchronized void pause(String url) {
        MediaPlayer player = PLAYERS.get(url);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public static synchronized void resume(String url) {
        MediaPlayer player = PLAYERS.get(url);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public static synchronized void stop(String url) {
        MediaPlayer player = PLAYERS.remove(url);
        if (player != null) {
            player.release();
        }
    }

    private static MediaPlayer open(String url, boolean looping) {
        stop(url);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            player.release();
            return null;
        }
        player.setLooping(looping);
        player.prepareAsync();
        PLAYERS.put(url, player);
        return player;
    }
}
