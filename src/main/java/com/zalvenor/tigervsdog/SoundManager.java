/*
 * Keeps one shared SoundPool and four sound ids in static fields, filled by the constructor. The
 * static play methods use them, so an instance must be built before any play call. Building
 * another instance replaces the pool and ids.
 */
package com.zalvenor.tigervsdog;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundManager {
    private static SoundPool soundPool;

    static int soundButton;
    static int soundPlayer1;
    static int soundPlayer2;
    static int soundWon;

    SoundManager(Context context) {
        // Up to 10 streams at once, on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load works asynchronously, so a play right after construction may be silent.
        soundButton = soundPool.load(context, R.raw.button, 1);
        soundPlayer1 = soundPool.load(context, R.raw.player_1, 1);
        soundPlayer2 = soundPool.load(context, R.raw.player_2, 1);
        soundWon = soundPool.load(context, R.raw.won, 1);
    }

    public static void playButton() {
        // When PreferenceManager reports mute, nothing plays. Otherwise the sound plays at
        // priority 1, with no loop (0) and normal rate 1.0.
        if (!PreferenceManager.isMuted())
            soundPool.play(soundButton, 100f, 100f, 1, 0, 1.0f);
    }

    public static void playPlayer1() {
        if (!PreferenceManager.isMuted())
            soundPool.play(soundPlayer1, 100f, 100f, 1, 0, 1.0f);
    }

    public static void playPlayer2() {
        if (!PreferenceManager.isMuted())
            soundPool.play(soundPlayer2, 100f, 100f, 1, 0, 1.0f);
    }

    public static void playWon() {
        if (!PreferenceManager.isMuted())
            soundPool.play(soundWon, 100f, 100f, 1, 0, 1.0f);
    }
}
