/*
 * Keeps one static MediaPlayer for the whole app; stop() halts it, frees it and clears the field,
 * so a second call does nothing.
 */
package com.dalnevo.peiren.util;

import android.media.MediaPlayer;

/**
 * Holds the player of the audio being played, so a closing screen can stop it.
 */
public class AudioPlayProgressUtil {

    private static MediaPlayer mediaPlayer;

    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
