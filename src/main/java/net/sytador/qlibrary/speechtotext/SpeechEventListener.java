/*
 * Single-method interface, so it can be given as a Java or Kotlin lambda.
 */
package net.sytador.qlibrary.speechtotext;

/**
 * Gets the end of a voice session: its state (SUCCESS with the recognised text, or READY/FAIL, or
 * null when no session ran) and the text. Declared in Java so Kotlin implementations may take the
 * state as nullable or not.
 */
public interface SpeechEventListener {
    void onResult(SpeechConstant.STATE state, String result);
}
