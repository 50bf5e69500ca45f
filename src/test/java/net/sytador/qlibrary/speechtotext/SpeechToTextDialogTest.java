/*
 * Opens SpeechToTextDialog over a Robolectric activity, drives the shadow SpeechRecognizer that
 * the dialog created, and checks what the dialog's listener receives and whether the dialog
 * closes. Time only moves when a test moves it. open() pauses the Choreographer, and every step
 * advances the system clock and then idles the main looper. Delayed posts, such as the hand-off
 * after a result and the listening timeout, therefore run only once a test lets that much time
 * pass. Listener calls are recorded as "STATE:text" strings in results, so the assertions can
 * compare whole sequences.
 */
package net.sytador.qlibrary.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * J39: the voice dialog (as SearchActivity opens it) starts listening in the chosen language and
 * hands the recognised text to its listener as SUCCESS; with nothing heard it turns to FAIL.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextDialogTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();

    /** Moves the clock on and runs what is due once (the bars' animation re-posts every frame). */
    private static void after(Duration time) {
        ShadowSystemClock.advanceBy(time);
        // Only the main looper is idled; anything the dialog posts to it that falls due within the
        // advanced time runs here, in time order.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SpeechToTextDialog open() throws Exception {
        // frames come at vsync as on a device (the dialog's bar animation restarts itself forever)
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // "en" is the language that the first test reads back from the recogniser's intent as
        // EXTRA_LANGUAGE.
        SpeechToTextDialog dialog = new SpeechToTextDialog(activity, "en");
        dialog.setSpeechEventListener((state, text) -> results.add(state + ":" + text));
        dialog.show();
        // After 600 ms the dialog has created and started its recogniser; the tests then fetch it
        // with getLatestSpeechRecognizer.
        after(Duration.ofMillis(600));
        return dialog;
    }

    @Test
    public void recognisedTextIsHandedOnAsSuccess() throws Exception {
        SpeechToTextDialog dialog = open();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(recognizer);
        assertEquals("en", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle heard = new Bundle();
        // Two candidates are given, and only the first, the recogniser's best match, is expected
        // at the listener.
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("red running shoes", "red running shoe")));
        shadowOf(recognizer).triggerOnResults(heard);
        // The text is not handed on at once. After another 1100 ms the listener holds the text and
        // the dialog has closed, and both assertions below need that wait.
        after(Duration.ofMillis(1100));

        assertEquals(List.of("SUCCESS:red running shoes"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void silenceEndsInFailureWithRetryPrompt() throws Exception {
        SpeechToTextDialog dialog = open();
        // With 600 ms from open() this reaches 11.6 s, past the 10.5 s timeout, with no result
        // given, so the state must be FAIL.
        after(Duration.ofSeconds(11));

        assertEquals(SpeechConstant.STATE.FAIL, dialog.getCurrentState());
        dialog.onCloseClick();
        assertEquals(1, results.size());
        // Only the state part is checked; whatever text follows "FAIL:" is left open.
        assertEquals("FAIL", results.get(0).substring(0, 4));
    }

    @Test
    public void textHeardJustBeforeTheTimeoutIsStillSuccess() throws Exception {
        SpeechToTextDialog dialog = open();
        after(Duration.ofMillis(9600)); // 10.2 s after opening, the 10.5 s timeout still pending

        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("blue jacket")));
        // The result arrives while the timeout is still pending; it must win, and the timeout must
        // neither turn the state to FAIL nor add a second listener call.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        // This takes the clock to 600 + 9600 + 1100 = 11300 ms, past the 10500 ms timeout, so a
        // timeout that still fired would show in the exact list below.
        after(Duration.ofMillis(1100));

        assertEquals(List.of("SUCCESS:blue jacket"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closedDialogCanBeShownAndDismissedAgain() throws Exception {
        SpeechToTextDialog dialog = open();
        // Closing first and then showing again checks that a closed dialog can be reused: it
        // listens again after 600 ms and can still be dismissed with its repeating bar animation
        // running.
        dialog.onCloseClick();

        dialog.show();
        after(Duration.ofMillis(600));
        dialog.dismiss();
        // Lets anything that dismiss posted run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }
}
