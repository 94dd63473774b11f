/*
 * Builds a media controller bar from an inflated layout with play/pause, sound and full-screen
 * buttons, a position seek bar, a volume seek bar and two time labels, and reports user actions
 * through PlayerControllerListener, leaving playback itself to the caller. The caller pushes
 * player state in through setDuration, setOnDuration, setBufferPercentage and the icon setters
 * such as setPlay and setPause. Showing the bar starts a self-reposting runnable that counts ticks
 * in time and hides the bar with an animation once time reaches duration. Clicks and user seeks
 * reset time to zero, which keeps the bar open. Tapping the current-time label toggles a
 * count-down mode that shows remaining time with a leading minus.
 */
package com.peldanor.media.tools;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldanor.afinosmediaapi.R;

public class PeldanorPlayerController {
    private LayoutInflater inflater;
    private View controllerView;
    private ImageButton playPauseIbtn, soundIbtn, fullScreenIbtn;
    private SeekBar seekBar, seekBarVolume;
    private TextView curentDuration, fullDuration;
    private Activity activity;
    private Animation animHide, animShow;
    /**
     * isControllerShow starts true, so the first showController(true) only restarts the auto-hide
     * countdown and plays no show animation.
     */
    private boolean isControllerShow = true, isCountDown = false;
    /**
     * Tick length in milliseconds for the auto-hide runnable.
     */
    private long timeSpeed = 1000;
    /**
     * time counts ticks since the last reset. With duration 3 the runnable increments on the first
     * three ticks and hides on the fourth, so the bar closes about four seconds after the last
     * touch. volumeMax becomes the volume bar's maximum in initalize.
     */
    private int time = 0, duration = 3, volumePro = 60, volumeMax = 100;
    // =========Themes===============
    private int Pause_Draw = R.drawable.ic_action_av_pause;
    private int Play_Draw = R.drawable.ic_action_av_play;
    private int OnFullScreen_Draw = R.drawable.ic_action_av_full_screen;
    private int OffFullScreen_Draw = R.drawable.ic_action_av_return_from_full_screen;
    private int Sound_Mute_Draw = R.drawable.ic_action_device_access_volume_muted;
    private int Sound_unMute_Draw = R.drawable.ic_action_device_access_volume_on;

    /**
     * The default listener ignores every event, so events can be dispatched without a null check
     * before setControllerListener is called.
     */
    public PlayerControllerListener controllerListener = new PlayerControllerListener() {
        @Override
        public void onSoundChange(PeldanorPlayerController playerController, int pro) {
        }

        @Override
        public void onSeekTo(PeldanorPlayerController playerController, int progres) {
        }

        @Override
        public void onPlayPause(PeldanorPlayerController playerController) {

        }

        @Override
        public void onFullScreen(PeldanorPlayerController playerController) {

        }

        @Override
        public void onSeekDone(PeldanorPlayerController playerController, int progres) {
        }
    };

    public interface PlayerControllerListener {
        public void onSeekTo(PeldanorPlayerController playerController, int progres);

        public void onSeekDone(PeldanorPlayerController playerController, int progres);

        public void onSoundChange(PeldanorPlayerController playerController, int pro);

        public void onPlayPause(PeldanorPlayerController playerController);

        public void onFullScreen(PeldanorPlayerController playerController);
    }

    /**
     * Views must be inflated before listeners are attached and before reset sets icons and labels.
     * Play/pause, full screen and the position bar start disabled until setEnable(true); the sound
     * button and volume bar stay enabled.
     */
    public PeldanorPlayerController(Activity activity) {
        this.activity = activity;
        initalize();
        initalizeListener();
        reset();
        setEnable(false);

    }

    /**
     * Restores the play, unmuted and full-screen icons and sets length, buffer and position to
     * zero.
     */
    public void reset() {
        setPlay();
        setUnMute();
        setOnFullScreen();
        setDuration(0);
        setBufferPercentage(0);
        // In count-down mode setOnDuration(0, 0) would show "-00:00", so the flag is cleared
        // around the call and then restored, keeping the user's choice.
        if (isCountDown) {
            isCountDown = false;
            setOnDuration(0, 0);
            isCountDown = true;
        } else {
            setOnDuration(0, 0);
        }

    }

    public boolean isShow() {
        return isControllerShow;
    }

    private void initalize() {
        // initalize must run before anything else touches the views or animations, since every
        // field used later is assigned here.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflater.inflate(R.layout.peldanor_media_controller_layout_v2, null);
        playPauseIbtn = (ImageButton) controllerView.findViewById(R.id.media_playpause_ibtn);
        soundIbtn = (ImageButton) controllerView.findViewById(R.id.media_sound_ibtn);
        fullScreenIbtn = (ImageButton) controllerView.findViewById(R.id.media_fullscreen_ibtn);
        seekBar = (SeekBar) controllerView.findViewById(R.id.media_seekbar);
        seekBarVolume = (SeekBar) controllerView.findViewById(R.id.media_volume_seek);
        // The volume bar's maximum is set once here; later calls to setVolumeMax do not reach the
        // bar.
        seekBarVolume.setMax(volumeMax);
        curentDuration = (TextView) controllerView.findViewById(R.id.media_current_duration);
        fullDuration = (TextView) controllerView.findViewById(R.id.media_fullduration);
        setVolume(volumePro);
        // Both animations share animationListener, which switches the bar's visibility.
        animHide = AnimationUtils.loadAnimation(activity, R.anim.move_down);
        animShow = AnimationUtils.loadAnimation(activity, R.anim.move_up);


    }

    public void setVisibility(int visibility) {
        controllerView.setVisibility(visibility);
    }

    public void showController(boolean status) {

        // Asking to show an already shown bar only restarts the countdown, posting the runnable
        // unless a loop is already ticking.
        if (status == isControllerShow && isControllerShow) {
            time = 0;
            if (!isrunning)
                controllerView.postDelayed(OnTouching, timeSpeed);
        } else {
            if (status) {
                // The extra views from addMoreHideShowViews get the same animation as the bar.
                controllerView.startAnimation(animShow);
                if (thisViews != null)
                    for (View tmp : thisViews)
                        tmp.startAnimation(animShow);
                time = 0;
                if (!isrunning)
                    controllerView.postDelayed(OnTouching, timeSpeed);
            } else {
                controllerView.startAnimation(animHide);
                if (thisViews != null)
                    for (View tmp : thisViews)
                        tmp.startAnimation(animHide);
                // Hiding also collapses the volume bar, so it is closed when the bar comes back.
                seekBarVolume.setVisibility(View.GONE);
            }
            // The bar's visibility itself changes in animationListener when the animation starts.
            isControllerShow = status;
        }
    }

    private View[] thisViews;

    /**
     * Replaces any views given earlier. These views are animated with the bar, but their
     * visibility is never changed.
     */
    public void addMoreHideShowViews(View... views) {
        thisViews = views;
    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any click on a registered view restarts the auto-hide countdown, including clicks on
            // the position bar, which match no branch below.
            time = 0;
            if (v.equals(playPauseIbtn)) {

                controllerListener.onPlayPause(PeldanorPlayerController.this);
            } else if (v.equals(soundIbtn)) {
                // The sound button only opens or closes the volume bar; mute icons are set by the
                // caller through setMute and setUnMute.
                if (seekBarVolume.getVisibility() == View.GONE) {
                    seekBarVolume.setVisibility(View.VISIBLE);
                } else {
                    seekBarVolume.setVisibility(View.GONE);
                }
            } else if (v.equals(fullScreenIbtn)) {
                controllerListener.onFullScreen(PeldanorPlayerController.this);
            } else if (!v.equals(seekBar) && v.equals(curentDuration)) {
                // Toggling the mode changes no text here; the label changes on the next
                // setOnDuration call.
                if (isCountDown) {
                    isCountDown = false;
                } else {
                    isCountDown = true;
                }
            }

        }
    };

    private void initalizeListener() {
        playPauseIbtn.setOnClickListener(onClick);
        soundIbtn.setOnClickListener(onClick);
        fullScreenIbtn.setOnClickListener(onClick);
        seekBar.setOnSeekBarChangeListener(onSeek);
        seekBar.setOnClickListener(onClick);
        seekBarVolume.setOnSeekBarChangeListener(onSeek);
        curentDuration.setOnClickListener(onClick);
        animShow.setAnimationListener(animationListener);
        animHide.setAnimationListener(animationListener);

    }

    private SeekBar.OnSeekBarChangeListener onSeek = new SeekBar.OnSeekBarChangeListener() {

        // Last position the user dragged to, kept so onSeekDone can report it when the finger
        // lifts.
        private int progres = 0;

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            // onSeekTo fires on each drag step and onSeekDone once at release with the last of
            // those positions.
            if (arg0.equals(seekBar)) {
                controllerListener.onSeekDone(PeldanorPlayerController.this, progres);
            } else if (arg0.equals(seekBarVolume)) {

                // Lifting the finger off the volume bar closes it.
                seekBarVolume.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onProgressChanged(SeekBar arg, int progres, boolean fromUser) {
            // A user change of progress restarts the auto-hide countdown; programmatic updates do
            // not.
            if (fromUser)
                time = 0;
            if (arg.equals(seekBar) && fromUser) {
                this.progres = progres;
                controllerListener.onSeekTo(PeldanorPlayerController.this, progres);
            } else if (arg.equals(seekBarVolume) && fromUser) {
                // volumePro follows user drags here; changes from code go through setVolume, which
                // does not call the listener.
                volumePro = progres;
                controllerListener.onSoundChange(PeldanorPlayerController.this, volumePro);
            }

        }
    };
    /**
     * Visibility is switched when each animation starts, not when it ends.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(animHide)) {
                controllerView.setVisibility(View.GONE);
            } else if (animation.equals(animShow)) {
                controllerView
                        .setVisibility(View.VISIBLE);
            }
        }


        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };

    /**
     * The progress is read back, so volumePro holds the value after the SeekBar clamps it: with a
     * max of 100, setVolume(150) stores 100. The listener is not called because the change does
     * not come from the user.
     */
    public void setVolume(int pro) {
        seekBarVolume.setProgress(pro);
        volumePro = seekBarVolume.getProgress();
    }

    public int getCurrentVolume() {
        return volumePro;
    }

    public int getVolumeMax() {
        return volumeMax;
    }

    public void setVolumeMax(int volumeMax) {
        this.volumeMax = volumeMax;
    }

    private boolean isrunning = false;
    /**
     * Reposts itself every timeSpeed ms while time is below duration. Once it reaches duration it
     * hides the bar if it is shown, then clears time and isrunning so a later showController posts
     * a fresh loop. If the bar was hidden meanwhile, the loop just ends.
     */
    private final Runnable OnTouching = new Runnable() {

        @Override
        public void run() {

            isrunning = true;
            if (time < duration) {
                time++;
                controllerView.postDelayed(this, timeSpeed);
            } else {
                if (isControllerShow) {
                    showController(false);
                }
                time = 0;
                isrunning = false;
            }

        }
    };

    /**
     * Each resource setter stores the id for later state changes and also applies it to the button
     * at once, whatever state the button showed.
     */
    public void setPlayResource(int resid) {
        Play_Draw = resid;
        playPauseIbtn.setImageResource(resid);
    }

    public void setPauseResource(int resid) {
        Pause_Draw = resid;
        playPauseIbtn.setImageResource(resid);
    }

    public void setSoundMuteResource(int resid) {
        Sound_Mute_Draw = resid;
        soundIbtn.setImageResource(resid);
    }

    public void setSoundUnMuteResource(int resid) {
        Sound_unMute_Draw = resid;
        soundIbtn.setImageResource(resid);
    }

    public void setOnFullScreenIbtnResource(int resid) {
        OnFullScreen_Draw = resid;
        fullScreenIbtn.setImageResource(resid);
    }

    public void setOffFullScreenIbtnResource(int resid) {
        OffFullScreen_Draw = resid;
        fullScreenIbtn.setImageResource(resid);
    }

    /**
     * Both values are in milliseconds, the same scale as the max given to setDuration. For 30000
     * of 90000 the label shows "00:30", or "-01:00" in count-down mode from formatDuration(60000).
     */
    public void setOnDuration(int curentDuration, int fullDuration) {
        if (isCountDown) {
            this.curentDuration.setText(formatDuration(fullDuration - curentDuration));
        } else {
            this.curentDuration.setText(formatDuration(curentDuration));
        }
        seekBar.setProgress(curentDuration);
    }

    public void setDuration(int fullDuration) {
        seekBar.setMax(fullDuration);
        // formatDuration adds a minus in count-down mode, and it is stripped here so the total
        // never shows one.
        this.fullDuration.setText(formatDuration(fullDuration).replaceAll("-", ""));
    }

    public void setBufferPercentage(int bufferPercentage) {
        // The value goes straight into secondary progress, on the same scale as the bar's max set
        // by setDuration.
        seekBar.setSecondaryProgress(bufferPercentage);
    }

    public void setPlay() {
        playPauseIbtn.setImageResource(Play_Draw);
    }

    public void setPause() {
        playPauseIbtn.setImageResource(Pause_Draw);
    }

    public void setUnMute() {
        soundIbtn.setImageResource(Sound_unMute_Draw);
    }

    public void setMute() {
        soundIbtn.setImageResource(Sound_Mute_Draw);
    }

    public void setOnFullScreen() {
        fullScreenIbtn.setImageResource(OnFullScreen_Draw);
    }

    public void setOffFullScreen() {
        fullScreenIbtn.setImageResource(OffFullScreen_Draw);
    }

    /**
     * The sound button and volume bar are left as they are.
     */
    public void setEnable(boolean status) {
        playPauseIbtn.setEnabled(status);
        fullScreenIbtn.setEnabled(status);
        seekBar.setEnabled(status);
    }

    public View getView() {
        return controllerView;
    }

    public void setControllerListener(PlayerControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    private String formatDuration(int videoDuration) {

        // Milliseconds are rounded up to whole seconds, so 61001 ms becomes 62 s and prints
        // "01:02".
        int sec = (int) Math.ceil(videoDuration / 1000.0);

        int min = sec / 60;
        int hour = min / 60;
        min %= 60;
        sec %= 60;
        String returnTo = "";
        // Hours appear only when non-zero: 3723000 ms is 3723 s, 62 min, so 1 hour, 2 min and 3 s,
        // giving "01:02:03".
        if (hour > 0) {
            returnTo = formatToTwoDigits(hour) + ":" + formatToTwoDigits(min) + ":"
                    + formatToTwoDigits(sec);
        } else {
            returnTo = formatToTwoDigits(min) + ":" + formatToTwoDigits(sec);
        }
        // The minus is added whenever count-down mode is on, so callers that need bare text strip
        // it (setDuration) or clear the flag (reset).
        if (isCountDown) {
            returnTo = "-" + returnTo;
        }


        return returnTo;
    }

    private String formatToTwoDigits(int number) {
        // Pads 0 to 9 to two digits; larger values print in full, so hours above 99 keep all their
        // digits.
        if (number < 10 && number > -10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }
}
