package com.sensetime.liveness.motion.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Sound cue when the next motion of the liveness check is asked for (a short tone; the motion is
 * also written on screen).
 */
public class MediaController {

    private static MediaController sInstance;

    private ToneGenerator mToneGenerator;

    public static synchronized MediaController getInstance() {
        if (sInstance == null) {
            sInstance = new MediaController();
        }
        return sInstance;
    }

    /**
     * @param motion identifier of the motion asked for (0 blink, 1 mouth, 2 nod, 3 shake)
     */
    public void playNotice(Context context, int motion) {
        release();
        try {
            mToneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            mToneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150 + 50 * motion);
        } catch (RuntimeException e) {
            mToneGenerator = null;
        }
    }

    public void release() {
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
    }
}
