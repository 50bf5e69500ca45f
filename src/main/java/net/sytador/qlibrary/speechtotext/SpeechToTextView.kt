/*
 * Wraps Android's SpeechRecognizer in an inflated button view that runs a timed listen-and-report
 * cycle. onSpeech posts two delayed messages to an internal Handler: SPEECH starts listening, and
 * SPEECH_FAIL ends the attempt after its delay. Recognizer errors re-post SPEECH, so listening
 * restarts until that timeout. onResults stores the first match, removes the timeout and posts
 * SPEECH_SUCCESS, whose handling calls onCloseClick to pass currentState and the text to the
 * SpeechEventListener. currentState decides whether onSpeech may begin a new cycle, and onStart
 * must recreate the recognizer after onResults or onDestroy has nulled it.
 */
package net.sytador.qlibrary.speechtotext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.os.ConfigurationCompat
import net.sytador.common.views.RoundImageView
import net.sytador.qlibrary.R
import net.sytador.qlibrary.utils.DisplayUtils

/**
 * The view registers itself as the RecognitionListener of every recognizer it creates, so the
 * callback overrides below receive that recognizer's events.
 */
public class SpeechToTextView : RelativeLayout, RecognitionListener {

    private var mSpeechBtn: RoundImageView? = null
    private var mSpeechShadow: ImageView? = null
    private var mImageLayout: FrameLayout? = null
    private var mRecognizer: SpeechRecognizer? = null
    private var mContext: Context? = null
    private var mLocale: String? = null
    /**
     * Null means idle. onSpeech sets READY, the timeout message sets FAIL and onResults sets
     * SUCCESS. onSpeech only starts a cycle from null or FAIL.
     */
    public var currentState: SpeechConstant.STATE? = null
        private set

    private var callback: Handler? = null
    private val scaleDown = 0.8f
    /**
     * Records whether the button is currently scaled down, so a repeated scale call in the same
     * direction starts no new animation.
     */
    private var scaleSync = SpeechPopup.ScaleSync.UP
    private var speechEventListener: SpeechEventListener? = null
    private var speechTextListener: SpeechTextListener? = null
    /**
     * Starts empty and changes only in onResults, so onCloseClick reports the last recognized
     * text, or the empty string if nothing was ever recognized.
     */
    private var resultStr: String? = ""

    companion object {
        /**
         * These are dp values, converted with DisplayUtils.dpToPixel wherever they are applied.
         */
        const val btnWidthMax = 60
        const val btnWidthMin = 48
        const val shadowWidthMax = 65
    }

    interface SpeechTextListener {
        fun setSpeechInfo(state: SpeechConstant.STATE?, result: String?)
    }

    constructor(context: Context, locale: String, listener: OnClickListener,
                speechListener: SpeechEventListener?, speechTextListener: SpeechTextListener) : super(context) {
        mLocale = locale
        speechEventListener = speechListener
        this.speechTextListener = speechTextListener
        // Both constructors store the locale before setDialogView runs, so setDialogView can
        // replace an empty locale.
        setDialogView(context, listener)
    }

    constructor(context: Context, locale: String, listener: OnClickListener, speechListener: SpeechEventListener?,
                speechTextListener: SpeechTextListener, attrs: AttributeSet?) : super(context, attrs) {
        mLocale = locale
        speechEventListener = speechListener
        this.speechTextListener = speechTextListener
        setDialogView(context, listener)
    }

    private fun setDialogView(context: Context, listener: OnClickListener) {
        mContext = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With attachToRoot set to true, the layout's children are added inside this
        // RelativeLayout, which is why findViewById below can find them.
        inflater.inflate(R.layout.view_speech, this, true)
        initCallBack()

        mSpeechBtn = findViewById(R.id.btn_speech)
        mImageLayout = findViewById(R.id.speech_image_layout)
        mSpeechBtn!!.setOnClickListener(listener)
        mSpeechShadow = findViewById(R.id.speech_shadow)
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)
        mRecognizer!!.setRecognitionListener(this@SpeechToTextView)
        // An empty or null locale falls back to the language of the first system locale, for
        // example "en", or to the empty string if there is no such locale.
        if (TextUtils.isEmpty(mLocale)) {
            mLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]?.language ?: ""
        }
    }

    /**
     * Compact mode shows a 48 dp button without its shadow. closeInfo restores the 60 dp button
     * and the shadow, and sets the image layout to 65 dp tall.
     */
    fun openInfo() {
        mSpeechShadow!!.visibility = GONE
        val speechImageParams = mSpeechBtn!!.layoutParams
        speechImageParams.width = DisplayUtils.dpToPixel(btnWidthMin)
        speechImageParams.height = DisplayUtils.dpToPixel(btnWidthMin)
        mSpeechBtn!!.layoutParams = speechImageParams
        mSpeechBtn!!.setImageResource(R.drawable.voice_icon_ready)
    }

    fun closeInfo() {
        mSpeechShadow!!.visibility = VISIBLE
        val speechBtnParams = mSpeechBtn!!.layoutParams
        speechBtnParams.width = DisplayUtils.dpToPixel(btnWidthMax)
        speechBtnParams.height = DisplayUtils.dpToPixel(btnWidthMax)
        mSpeechBtn!!.layoutParams = speechBtnParams

        val speechImageParams = mImageLayout!!.layoutParams
        speechImageParams.height = DisplayUtils.dpToPixel(shadowWidthMax)
        mImageLayout!!.layoutParams = speechImageParams
    }

    public fun onCloseClick() {
        if (speechEventListener != null) {
            // The listener is notified before anything is stopped. After a timeout it receives
            // FAIL together with whatever resultStr last held.
            speechEventListener?.onResult(currentState, resultStr)
        }
        try {
            if (mRecognizer != null) {
                mRecognizer!!.stopListening()
                mRecognizer!!.cancel()
            }
            // Clears every pending SPEECH, SPEECH_FAIL and SPEECH_SUCCESS message so that none of
            // them fires after the close. The empty catch also absorbs the exception thrown when
            // callback is null after onDestroy.
            callback!!.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
        }
    }

    fun initCallBack() {
        if (callback == null) {
            // The no-argument Handler binds to the Looper of the thread that calls initCallBack,
            // so messages are handled on that thread.
            callback = @SuppressLint("HandlerLeak")
            object : Handler() {
                override fun handleMessage(msg: Message) {
                    // SPEECH resets the UI to the ready state and starts listening with the stored
                    // locale as EXTRA_LANGUAGE. If the recognizer is null, no listening starts.
                    if (msg.what == SpeechConstant.CALL_BACK.SPEECH.number) {
                        try {
                            this@SpeechToTextView.speechTextListener?.setSpeechInfo(SpeechConstant.STATE.READY, "")
                            mSpeechBtn!!.setImageResource(R.drawable.voice_icon_ready)
                            Log.i("Speech", "Locale : $mLocale")
                            val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext!!.packageName)

                            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale)

                            if (mRecognizer != null) {
                                mRecognizer!!.startListening(speechIntent)
                            }
                        } catch (e: Exception) {
                        }
                    } else if (msg.what == SpeechConstant.CALL_BACK.SPEECH_FAIL.number) {
                        // This message arrives 10500 ms after onSpeech unless onResults removed
                        // it. Setting FAIL stops onError from restarting listening and lets
                        // onSpeech run again.
                        this@SpeechToTextView.speechTextListener?.setSpeechInfo(SpeechConstant.STATE.FAIL, "")
                        mSpeechBtn!!.setImageResource(R.drawable.voice_icon_research)
                        if (mRecognizer != null) {
                            mRecognizer!!.stopListening()
                            mRecognizer!!.cancel()
                        }
                        currentState = SpeechConstant.STATE.FAIL
                    } else if (msg.what == SpeechConstant.CALL_BACK.SPEECH_SUCCESS.number) {
                        // Posted by onResults 1000 ms earlier, this message reports the result
                        // through onCloseClick.
                        this@SpeechToTextView.onCloseClick()
                    }
                }
            }
        }
    }

    fun onSpeech() {
        // A second call while the state is READY or SUCCESS does nothing, so a repeated tap cannot
        // queue a duplicate cycle.
        if (currentState == null || currentState == SpeechConstant.STATE.FAIL) {
            speechTextListener?.setSpeechInfo(SpeechConstant.STATE.READY, "")
            mSpeechBtn!!.setImageResource(R.drawable.voice_icon_ready)
            if (callback == null) {
                initCallBack()
            }
            // Listening starts after 500 ms, and the timeout at 10500 ms therefore leaves 10000 ms
            // for recognition.
            callback!!.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH.number, 500)
            callback!!.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH_FAIL.number, 10500) //음성인식 최대 10초
            currentState = SpeechConstant.STATE.READY
        }
    }

    /**
     * Creates a recognizer only when none exists. This is needed after onResults or onDestroy,
     * because otherwise the SPEECH handler skips startListening.
     */
    fun onStart() {
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)
            mRecognizer!!.setRecognitionListener(this@SpeechToTextView)
        }
    }

    fun onStop() {
        try {
            if (mRecognizer != null) {
                mRecognizer!!.stopListening()
                mRecognizer!!.cancel()
            }
        } catch (e: Exception) {
        }

        // Resetting the state to null lets the next onSpeech call start a cycle.
        currentState = null
        callback!!.removeCallbacksAndMessages(null)
        mSpeechBtn!!.setImageResource(R.drawable.voice_icon_ready)
    }

    /**
     * Order matters here: the recognizer is cancelled, messages are cleared and the state is
     * nulled before onStart and onSpeech. Without the reset, the guard in onSpeech would block the
     * restart.
     */
    fun onReSpeech() {
        try {
            if (mRecognizer != null) {
                mRecognizer!!.stopListening()
                mRecognizer!!.cancel()
            }
        } catch (e: Exception) {
        }

        callback!!.removeCallbacksAndMessages(null)
        currentState = null
        onStart()
        onSpeech()
    }

    fun onDestroy() {
        try {
            if (mRecognizer != null) {
                mRecognizer!!.stopListening()
                mRecognizer!!.cancel()
                mRecognizer!!.destroy()
            }
        } catch (e: Exception) {
        }
        // After this call, onSpeech builds a new Handler through initCallBack and onStart builds a
        // new recognizer.
        mRecognizer = null
        callback = null
    }

    override fun onReadyForSpeech(params: Bundle) {}
    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray) {}
    override fun onEndOfSpeech() {}
    /**
     * After cancelling, an error restarts listening at once by posting SPEECH with no delay. These
     * retries repeat on every error until SPEECH_FAIL sets FAIL or callback becomes null.
     */
    override fun onError(error: Int) {
        mRecognizer?.cancel()
        if (currentState != SpeechConstant.STATE.FAIL && callback != null) {
            callback!!.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH.number, 0)
        }
    }

    override fun onResults(results: Bundle) {
        val str: String

        val matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        val data = arrayOfNulls<String>(matches!!.size)
        matches.toArray(data)
        // Only the first entry of the match list is used as the result.
        str = data[0].toString()
        resultStr = str
        speechTextListener?.setSpeechInfo(SpeechConstant.STATE.SUCCESS, resultStr!!)
        mSpeechBtn!!.setImageResource(R.drawable.voice_icon_done)
        if (mRecognizer != null) {
            // The recognizer is destroyed and nulled at this point, so onStart has to run before
            // the next round of listening.
            mRecognizer!!.destroy()
            mRecognizer = null
        }
        // The pending timeout is removed first. The 1 s delay leaves the "done" icon visible
        // before onCloseClick reports the result.
        callback?.removeMessages(SpeechConstant.CALL_BACK.SPEECH_FAIL.number)
        callback?.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH_SUCCESS.number, 1000)
        // SUCCESS blocks onSpeech until onStop or onReSpeech returns the state to null.
        currentState = SpeechConstant.STATE.SUCCESS
    }

    override fun onPartialResults(partialResults: Bundle) {}
    override fun onEvent(eventType: Int, params: Bundle) {}

    fun setTouchListener(listener: OnTouchListener) {
        mSpeechBtn!!.setOnTouchListener(listener)
    }

    /**
     * A press scales the button and shadow to 0.8 over 50 ms. The matching scale-up restores 1.0,
     * and each direction runs only once per change of scaleSync.
     */
    fun startScaleDownAnimation() {
        if (scaleSync == SpeechPopup.ScaleSync.UP) {
            scaleSync = SpeechPopup.ScaleSync.DOWN

            mSpeechBtn!!.animate().scaleX(scaleDown).scaleY(scaleDown).setDuration(50)
            mSpeechShadow!!.animate().scaleX(scaleDown).scaleY(scaleDown).setDuration(50)
        }
    }

    fun startScaleUpAnimation() {
        if (scaleSync == SpeechPopup.ScaleSync.DOWN) {
            scaleSync = SpeechPopup.ScaleSync.UP

            mSpeechBtn!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50)
            mSpeechShadow!!.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50)
        }
    }

    /**
     * Returns the pixel width that openInfo (48 dp) or closeInfo (60 dp) applies to the button.
     */
    fun getSpeechWidth(max: Boolean): Int{
        return if (max) DisplayUtils.dpToPixel(btnWidthMax) else DisplayUtils.dpToPixel(btnWidthMin)
    }
}
