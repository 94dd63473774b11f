/*
 * Wraps a VideoView and a loading ProgressBar. startPlay first requests the URL on an AsyncTask
 * and sets the URI and starts playback only when the status is 200; other statuses and exceptions
 * go to OnPlayBackListener.onError. Once the video is prepared, the MediaPlayer is kept to apply
 * the volume, the progress bar follows buffering, and a runnable reports the position through
 * onPlaying every timeSpeed ms while the video plays. A default listener logs most events until
 * setOnPlayBackListener replaces it.
 */
package com.peldanor.media.tools;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.telmero.peldanor.fileconfig.DevelopmentTools;
import com.telmero.afinoslib.util.ServerGet;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;

public class PeldanorVideoView {
    private VideoView videoView = null;
    private ProgressBar progressBar = null;
    /**
     * Stored so a volume set before preparation can be applied in onPrepared.
     */
    private float volume = 0.6f;
    /**
     * Interval in milliseconds between position reports.
     */
    private int timeSpeed = 100;
    /**
     * Stays null until the first onPrepared.
     */
    private MediaPlayer mediaPlayer = null;

    public PeldanorVideoView(VideoView videoView, ProgressBar progressBar) {
        this.videoView = videoView;
        this.progressBar = progressBar;
        // Listeners are attached to the view passed here; setVideoView does not attach them to a
        // new view.
        setListener();
    }

    private void setListener() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // onError hides the view, so it is shown again here.
                if (videoView.getVisibility() != View.VISIBLE) {
                    videoView.setVisibility(View.VISIBLE);
                }
                mediaPlayer = mp;
                // Shows the progress bar while the player buffers and hides it when buffering
                // ends. Returning false marks the info as not handled.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                progressBar.setVisibility(View.VISIBLE);
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                progressBar.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

                // Applies the stored volume now that mediaPlayer exists.
                setVolume(volume);
                progressBar.setVisibility(View.GONE);
                // Starts the position polling loop.
                videoView.postDelayed(OnPlaying, timeSpeed);
                playBackListener.onStarted(PeldanorVideoView.this);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener is told before stopPlayback. Polling ends on its own because
                // isPlaying is then false.
                playBackListener.onStoped(PeldanorVideoView.this);
                videoView.stopPlayback();
            }
        });
        videoView.cancelLongPress();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                playBackListener.onError(PeldanorVideoView.this, new VideoErrorException());
                // Returning false leaves the error unhandled, so VideoView applies its own default
                // error handling after this.
                return false;
            }
        });
    }

    public void setOnPlayBackListener(OnPlayBackListener playBackListener) {
        this.playBackListener = null;
        // Callbacks then go only to the new listener.
        this.playBackListener = playBackListener;

    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getBufferDuration() {
        // Buffered position in milliseconds: 40 percent of 90000 ms gives 36000. Multiplying
        // before dividing keeps integer precision, since 33 / 100 would already be 0.
        return videoView.getBufferPercentage() * videoView.getDuration() / 100;
    }

    public int getOnDuration() {
        return videoView.getCurrentPosition();

    }

    /**
     * The progress bar appears at once and is hidden in onPrepared. The URL is requested once by
     * TestUrl before VideoView fetches the stream itself, and the result arrives on the UI thread
     * through onPostExecute.
     */
    public void startPlay(final String urlStr) {
        if (videoView.getVisibility() != View.VISIBLE) {
            videoView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        new TestUrl(new OnTestUrlListener() {

            @Override
            public void onResult(int statusCode, StatusLine statusLine) {
                switch (statusCode) {
                    // Only an exact 200 starts playback; any other code, such as a redirect or
                    // 206, is reported as an error.
                    case 200:
                        videoView.setVideoURI(Uri.parse(urlStr));
                        videoView.start();
                        DevelopmentTools.showDebug("startPlay", urlStr);
                        break;

                    default:
                        VideoErrorException videoError = new VideoErrorException();
                        // The StatusLine is attached so the listener can read the code and reason
                        // phrase.
                        videoError.setStatusLine(statusLine);
                        playBackListener.onError(PeldanorVideoView.this, videoError);
                        break;
                }
            }

            @Override
            public void onError(Exception e) {
                playBackListener.onError(PeldanorVideoView.this, e);

            }
        }).execute(urlStr);
    }

    /**
     * No listener callback here, unlike pause and seekTo. The polling loop stops on its own once
     * the video is not playing.
     */
    public void stop() {
        videoView.stopPlayback();
        videoView.clearFocus();
        videoView.postInvalidate();

    }

    public void resume() {
        // Polling must be restarted because OnPlaying stops rescheduling once the video is not
        // playing.
        videoView.postDelayed(OnPlaying, timeSpeed);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
        playBackListener.onPaused(this);
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
        playBackListener.onSeekTo(this, msec);
    }

    /**
     * The value is stored even before preparation, when mediaPlayer is null and the call throws.
     * The exception is ignored, and onPrepared applies the stored value later. Both channels get
     * the same value on MediaPlayer's 0.0 to 1.0 scale, and onSoundModeChang is not called.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        try {
            this.mediaPlayer.setVolume(this.volume, this.volume);
        } catch (Exception e) {
        }

    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPressed() {
        return videoView.isPressed();
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public interface OnPlayBackListener {
        public void onPlaying(PeldanorVideoView peldanorVideoView, int onDuration);

        public void onStoped(PeldanorVideoView peldanorVideoView);

        public void onStarted(PeldanorVideoView peldanorVideoView);

        public void onPaused(PeldanorVideoView peldanorVideoView);

        public void onLoading(PeldanorVideoView peldanorVideoView);

        public void onSeekTo(PeldanorVideoView peldanorVideoView, int progrss);

        public void onSoundModeChang(PeldanorVideoView peldanorVideoView, float volume);

        public void onError(PeldanorVideoView peldanorVideoView, Exception exception);

    }

    /**
     * Default listener that logs through DevelopmentTools; its onError does nothing.
     */
    private OnPlayBackListener playBackListener = new OnPlayBackListener() {

        @Override
        public void onStoped(PeldanorVideoView peldanorVideoView) {
            DevelopmentTools.showDebug("onStoped", "yes");
        }

        @Override
        public void onSeekTo(PeldanorVideoView peldanorVideoView, int progrss) {
            DevelopmentTools.showDebug("onSeekTo", "Yes" + progrss);
        }

        @Override
        public void onPlaying(PeldanorVideoView peldanorVideoView, int onDuration) {
            DevelopmentTools.showDebug("onPlaying", "yes " + onDuration);
        }

        @Override
        public void onPaused(PeldanorVideoView peldanorVideoView) {
            DevelopmentTools.showDebug("onPaused", "yes");
        }

        @Override
        public void onLoading(PeldanorVideoView peldanorVideoView) {
            DevelopmentTools.showDebug("onLoading", "no");
        }

        @Override
        public void onStarted(PeldanorVideoView peldanorVideoView) {
            DevelopmentTools.showDebug("onStarted", "yes");
        }

        @Override
        public void onSoundModeChang(PeldanorVideoView peldanorVideoView, float volume) {
            DevelopmentTools.showDebug("onSoundModeChang", "yes : " + volume);
        }

        @Override
        public void onError(PeldanorVideoView peldanorVideoView, Exception exception) {
        }
    };
    /**
     * Reports the position and reschedules itself only while the video is playing, so a pause or
     * stop ends the loop until resume or onPrepared posts it again.
     */
    private Runnable OnPlaying = new Runnable() {

        @Override
        public void run() {
            if (videoView.isPlaying()) {
                playBackListener.onPlaying(PeldanorVideoView.this, getOnDuration());
                videoView.postDelayed(OnPlaying, timeSpeed);
            }
        }
    };

    /**
     * doInBackground runs off the UI thread and stores any exception in a field, and onPostExecute
     * reads it back on the UI thread.
     */
    private class TestUrl extends AsyncTask<String, Void, StatusLine> {
        private OnTestUrlListener listener = null;
        private Exception exception = null;

        public TestUrl(OnTestUrlListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onPostExecute(StatusLine statusLine) {
            super.onPostExecute(statusLine);
            // When an exception was stored, statusLine is null and onResult is not called.
            if (this.exception != null) {
                this.listener.onError(exception);
            } else {
                this.listener.onResult(statusLine.getStatusCode(), statusLine);
            }

        }

        @Override
        protected StatusLine doInBackground(String... params) {
            // ServerGet is built from the URL, and executeReturnHttpResponse supplies the response
            // whose status line is checked.
            ServerGet server = new ServerGet(params[0]);
            StatusLine statusLine = null;
            try {
                HttpResponse respoonse = server.executeReturnHttpResponse();
                statusLine = respoonse.getStatusLine();
            } catch (ClientProtocolException e) {
                this.exception = e;
            } catch (IOException e) {
                this.exception = e;
            }
            return statusLine;
        }

    }

    /**
     * Per TestUrl run, only one of the two methods is called.
     */
    public interface OnTestUrlListener {
        public void onResult(int statusCode, StatusLine statusLine);

        public void onError(Exception e);
    }
}
