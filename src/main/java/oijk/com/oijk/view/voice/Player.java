package oijk.com.oijk.view.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays one audio url with MediaPlayer and moves a SeekBar while playing. Once a second, while the
 * player is playing and the bar is not held, the bar is set to position * max / duration and the
 * listener gets that bar value; on completion or error the bar goes back to 0 and the listener gets
 * -1.
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String TAG = "Player";

    public MediaPlayer mediaPlayer;
    /**
     * Set by the screen when the user pauses; playUrl then prepares without starting.
     */
    public boolean isPause = false;

    private SeekBar skbProgress;
    private OnProgressListen onProgressListen;
    /**
     * A daemon timer, so it does not keep the process alive; its ticks run on the timer's own
     * thread, hence the post to the handler.
     */
    private Timer mTimer = new Timer(true);
    // Bar and listener updates always run on the UI thread.
    private Handler handleProgress = new Handler(Looper.getMainLooper());

    public interface OnProgressListen {
        void onProgree(int progress);
    }

    public Player(SeekBar skbProgress, OnProgressListen onProgressListen) {
        this.skbProgress = skbProgress;
        this.onProgressListen = onProgressListen;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // Ticks at once and then every 1000 ms for as long as this player exists.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // isPressed keeps a drag on the bar from being overwritten by playback
                    // position.
                    if (mediaPlayer.isPlaying() && !Player.this.skbProgress.isPressed()) {
                        handleProgress.post(updateProgress);
                    }
                } catch (IllegalStateException e) {
                    // the player is in a state where isPlaying is not allowed; skip this tick
                }
            }
        }, 0, 1000);
    }

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // Duration is not positive when the length is unknown; the bar then stays where it is.
            if (duration > 0) {
                // Widened to long before multiplying so max * position cannot overflow; e.g. max
                // 100, position 30000 ms, duration 120000 ms gives 25.
                int progress = (int) ((long) skbProgress.getMax() * position / duration);
                skbProgress.setProgress(progress);
                onProgressListen.onProgree(progress);
            }
        }
    };

    /**
     * Prepares the url synchronously (so call it off the UI thread) and starts playing unless the
     * user has paused.
     */
    public void playUrl(String url) {
        try {
            // reset lets the same player take a new url after an earlier one or after an error.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // When paused the player is left prepared, so start can be called on it later.
            mediaPlayer.prepare();
            if (!isPause) {
                mediaPlayer.start();
                // Moves the bar at once instead of waiting up to a second for the next tick.
                handleProgress.post(updateProgress);
            }
        } catch (Exception e) {
            Log.e(TAG, "playUrl " + url + ": " + e);
            // Any failure (bad url, network, state) reaches the listener as -1, the same as an end
            // of playback.
            handleProgress.post(() -> onProgressListen.onProgree(-1));
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handleProgress.post(() -> {
            skbProgress.setProgress(0);
            onProgressListen.onProgree(-1);
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent is how much of the media is buffered; e.g. 40 with max 100 sets the secondary
        // bar to 40.
        skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "onError what=" + what + " extra=" + extra);
        handleProgress.post(() -> {
            skbProgress.setProgress(0);
            onProgressListen.onProgree(-1);
        });
        // true: handled, so onCompletion is not called as well
        return true;
    }
}
