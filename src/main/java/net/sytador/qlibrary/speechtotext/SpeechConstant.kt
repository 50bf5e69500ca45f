/*
 * Shared constants with no behaviour of their own.
 */
package net.sytador.qlibrary.speechtotext

/**
 * States of a voice recognition session and the Handler message codes that drive it in
 * SpeechToTextView and SpeechToTextDialog.
 */
object SpeechConstant {

    /** READY while listening, SUCCESS once text was recognised, FAIL after an error or timeout. */
    enum class STATE {
        READY,
        SUCCESS,
        FAIL
    }

    /** Handler messages: start listening, give up after the timeout, finish after a result. */
    enum class CALL_BACK(val number: Int) {
        /**
         * Distinct numbers starting at 1, fit to be used as Message.what codes.
         */
        SPEECH(1),
        SPEECH_FAIL(2),
        SPEECH_SUCCESS(3)
    }
}
