/* Stand-in for the JieCaoVideoPlayer library, which no registry serves: a frame holding a
   SurfaceView that plays a URL through the platform MediaPlayer; at most one player plays at a
   time, and releaseAllVideos() stops it. */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {

    private static final String TAG = "JCVideoPlayer";

    /** The player that is playing or preparing, if any. */
    private static JCVideoPlayer current;

    private String url;
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Sets the video to play and stops what this player was playing. This stand-in shows every
     * screen type the same way, in place; objects are extras for the UI (the standard player
     * takes objects[0] as the title).
     */
    public void setUp(String url, int screen, Object... objects) {
        release();
        this.url = url;
    }

    /** Stops and releases the playing video, if any. */
    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
        }
    }

    /**
     * Handles the Back key for the players: true when it closed something. This stand-in never
     * opens a full-screen or floating window, so there is nothing to close and Back is left to the caller.
     */
    public static boolean backPress() {
        return false;
    }

    /** Stops and releases this player's video. */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release failed", e);
            }
            mediaPlayer = null;
        }
        prepared = false;
        if (current == this) {
            current = null;
        }
        onStateChanged(false, false);
    }

    /** Starts the video from the start, or resumes or pauses it when it is already loaded. */
    protected void togglePlay() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                onStateChanged(true, false);
            } else {
                mediaPlayer.start();
                onStateChanged(true, true);
            }
            return;
        }
        if (mediaPlayer != null || url == null || url.isEmpty()) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        mediaPlayer = new MediaPlayer();
        onStateChanged(true, true);
        try {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.w(TAG, "cannot play " + url + " (" + what + ", " + extra + ")");
                    release();
                    return true;
                }
            });
            mediaPlayer.setDataSource(url);
            SurfaceHolder holder = surfaceView.getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                mediaPlayer.setDisplay(holder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            release();
        }
    }

    /**
     * Called to update the controls: loaded is false once the video is stopped and released,
     * playing is true while it plays or prepares to play.
     */
    protected void onStateChanged(boolean loaded, boolean playing) {
    }
}
