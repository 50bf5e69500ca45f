/*
 * Wraps the system Vibrator. Each call does nothing when there is no vibrator; on Android O and
 * later it builds a VibrationEffect, and below that it falls back to the older duration and
 * pattern methods. vibrate(int) turns a pulse count into a waveform.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibratorManager {
    private static final int MAX_COUNT = 10;
    private static final long DEFAULT_PAUSE_DELAY = 300;
    private static final long DEFAULT_VIBRATE_DELAY = 500;

    private Vibrator vibrator;

    public VibratorManager(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(int count) {
        if (count <= 0) return;

        // The count is capped at MAX_COUNT pulses. For count 3 the pattern is [0, 500, 300, 500,
        // 300, 500]: the first entry is the initial wait, then on and off durations alternate,
        // giving three 500 ms pulses with 300 ms gaps. Repeat -1 plays it once.
        int maxCount = (count > MAX_COUNT ? MAX_COUNT : count);
        long[] pattern = new long[maxCount * 2];
        for (int i = 0; i < pattern.length; i++) {
            if (i == 0) {
                pattern[i] = 0;
            } else if (i % 2 == 0) {
                pattern[i] = DEFAULT_PAUSE_DELAY;
            } else {
                pattern[i] = DEFAULT_VIBRATE_DELAY;
            }
        }
        vibrate(pattern, -1);
    }

    public void vibrate(long milliseconds) {
        vibrate(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public void vibrate(long milliseconds, int amplitude) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect oneShot = VibrationEffect.createOneShot(milliseconds, amplitude);
                vibrator.vibrate(oneShot);

            } else {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    public void vibrate(long[] pattern, int repeat) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createWaveform(pattern, repeat);
                vibrator.vibrate(effect);

            } else {
                vibrator.vibrate(pattern, repeat);
            }
        }
    }

    /**
     * The int array is passed as the per-segment amplitudes of createWaveform. Before Android O it
     * is ignored and only the pattern plays.
     */
    public void vibrate(long[] pattern, int[] timings, int repeat) {
        if (vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createWaveform(pattern, timings, repeat);
                vibrator.vibrate(effect);

            } else {
                vibrator.vibrate(pattern, repeat);
            }
        }
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

}
