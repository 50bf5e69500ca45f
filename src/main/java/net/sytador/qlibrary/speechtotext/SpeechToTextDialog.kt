/*
 * Shows a full-screen dialog that listens for one spoken phrase through the platform
 * SpeechRecognizer and hands the recognized text to a SpeechEventListener. Setup inflates the
 * layout, picks a recognizer, styles the views by the host package name, starts three looping bar
 * animations and then calls onSpeech, which schedules listening on the callback Handler. The
 * Handler is the shared timeline: a SPEECH message starts listening, a SPEECH_FAIL message ends
 * the attempt after a timeout, and a SPEECH_SUCCESS message posted by onResults closes the dialog.
 * currentState follows the attempt as null, READY, FAIL or SUCCESS, and it decides when a retry is
 * allowed and when labels may change.
 */
package net.sytador.qlibrary.speechtotext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.speech.RecognitionListener
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.ConfigurationCompat

import net.sytador.qlibrary.R

/**
 * The dialog is its own RecognitionListener, so the recognizer callbacks below drive the same
 * state and views that the Handler updates.
 */
class SpeechToTextDialog : Dialog, RecognitionListener {
    /**
     * Label for the prompt, the failure message and finally the recognized text; onBackPressed
     * reads its current text as the result.
     */
    var listener: TextView? = null
    var speechBtn: ImageButton? = null
    var indicator: View? = null
    var indicator2: View? = null
    var indicator3: View? = null
    /**
     * Holds the application context when the one-argument constructor is used and the given
     * context otherwise; it supplies strings, the package name check and recognizer creation.
     */
    lateinit var mContext: Context
    /**
     * Bounds for the bar heights, set once in setDialogView before the animations are built.
     */
    private var indMaxHeight = 0f
    private var indMinHeight = 0f
    private var indMidHeight = 0f
    var mRecognizer: SpeechRecognizer? = null
    var loadingView: LinearLayout? = null
    var circleY = 0f
    var maxY = 0f
    var animSetY: AnimatorSet? = null
    var indi2SetY: AnimatorSet? = null
    var indi3SetY: AnimatorSet? = null
    /**
     * null means no attempt is scheduled; onSpeech only starts a new attempt from null or FAIL, so
     * taps while READY or SUCCESS do nothing.
     */
    var currentState: SpeechConstant.STATE? = null
    var speechEventListener: SpeechEventListener? = null
    /**
     * Sent as EXTRA_LANGUAGE; if it is empty, setDialogView fills it from the system locale.
     */
    var mLocale: String? = null

    constructor(context: Context) : super(context, R.style.FullDialogTheme) {
        mContext = context.applicationContext
        setDialogView()
    }

    constructor(context: Context, locale: String?) : super(context, R.style.FullDialogTheme) {
        mContext = context
        mLocale = locale
        setDialogView()
    }

    private fun changeStatusBarColor() {
        val window = window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The light status bar flag needs API 23, so only there can a white bar keep dark,
        // readable icons; older versions get a black bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.parseColor("#ffffff")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.statusBarColor = Color.parseColor("#000000")
        }
    }

    private fun setDialogView() {
        setContentView(layoutInflater.inflate(R.layout.view_speech_to_text, null))
        changeStatusBarColor()
        listener = findViewById(R.id.listener)
        speechBtn = findViewById(R.id.btn_speech)
        indicator = findViewById(R.id.indicator1)
        indicator2 = findViewById(R.id.indicator2)
        indicator3 = findViewById(R.id.indicator3)
        loadingView = findViewById(R.id.loading_viwe)
        val layout: RelativeLayout = findViewById(R.id.background)
        val closeBtn: ImageButton = findViewById(R.id.close_btn)
        closeBtn.setOnClickListener {
            onCloseClick()
        }
        speechBtn!!.setOnClickListener { view -> onSpeech(view) }
        // Uses the component named by GOOGLE_RECOGNITION when such a service is installed, and the
        // device default recognizer otherwise.
        if (hasGoogleRecognitionService()) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(
                mContext, ComponentName.unflattenFromString(
                    "com.google.android.googlequicksearchbox/com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
                )
            )
        } else {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)
        }
        // The listener is set before onSpeech, so the recognizer callbacks reach this dialog from
        // the first attempt.
        mRecognizer!!.setRecognitionListener(this)
        // currentState is still null here, so this schedules the first listening attempt as soon
        // as the dialog is built.
        onSpeech(listener)
        // Resources are chosen by the host app's package name; every other package gets the second
        // set.
        if (mContext.packageName.equals("xyz.quube.mobile", true)) {
            layout.setBackgroundResource(R.drawable.quube_voicesearch_layer_bg)
            indicator!!.setBackgroundResource(R.drawable.quube_indicator_voice_loading)
            indicator2!!.setBackgroundResource(R.drawable.quube_indicator_voice_loading)
            indicator3!!.setBackgroundResource(R.drawable.quube_indicator_voice_loading)
            speechBtn!!.setImageResource(R.drawable.quube_voicesearch_img)
        } else {
            layout.setBackgroundResource(R.drawable.qoo10_voicesearch_layer_bg)
            indicator!!.setBackgroundResource(R.drawable.qoo10_indicator_voice_loading)
            indicator2!!.setBackgroundResource(R.drawable.qoo10_indicator_voice_loading)
            indicator3!!.setBackgroundResource(R.drawable.qoo10_indicator_voice_loading)
            speechBtn!!.setImageResource(R.drawable.qoo10_voicesearch_img)
        }
        // Bar heights come from indicator1's layout height: for 100 px, the minimum is 30 px and
        // the midpoint is 30 + 35 = 65 px.
        indMaxHeight = indicator!!.layoutParams.height.toFloat()
        indMinHeight = indMaxHeight * 0.3f
        indMidHeight = indMinHeight + (indMaxHeight - indMinHeight) * 0.5f
        // Each call builds and starts one cycle; each cycle restarts itself while the dialog is
        // showing.
        anim()
        anim2()
        anim3()
        // 8 dp converted to pixels for the display density; at density 2.0 this gives 16 px, and
        // maxY below gives 100 px.
        circleY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f, mContext.resources.displayMetrics
        )
        maxY = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, mContext.resources.displayMetrics
        )
        if (TextUtils.isEmpty(mLocale)) {
            // When no locale was passed, this takes the first entry of the system locale list. If
            // that entry is missing, it falls back to "" and no language preference is applied.
            mLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                .get(0)?.language ?: ""
        }
    }

    /**
     * Asks the package manager for every service that implements the RecognitionService interface
     * and returns true as soon as one class name contains GOOGLE_RECOGNITION; with no matches, or
     * no services, it returns false.
     */
    private fun hasGoogleRecognitionService(): Boolean {
        val pm = context.packageManager
        val intent = Intent(RecognitionService.SERVICE_INTERFACE)
        val resInfos = pm.queryIntentServices(intent, 0)
        if (resInfos.size > 0) {
            for (resInfo in resInfos) {
                if (resInfo.serviceInfo != null) {
                    if (!TextUtils.isEmpty(resInfo.serviceInfo.name)) {
                        val name = resInfo.serviceInfo.name
                        if (name.contains(GOOGLE_RECOGNITION)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Rebuilds the recognizer if onStop released it; this path uses the device default recognizer
     * rather than the named component.
     */
    override fun onStart() {
        super.onStart()
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext)
            mRecognizer!!.setRecognitionListener(this)
            // READY means an attempt was scheduled but onStop dropped its messages, so the state
            // is reset and onSpeech schedules it again.
            if (currentState === SpeechConstant.STATE.READY) {
                currentState = null
                onSpeech(listener)
            }
        }
        // The `!= true` test also covers a set that was never built, so each bar loop is started
        // only if it is not already running.
        if (animSetY?.isStarted != true) anim()
        if (indi2SetY?.isStarted != true) anim2()
        if (indi3SetY?.isStarted != true) anim3()
    }

    /**
     * Releases the recognizer in the order stop, cancel, destroy; any exception from these calls
     * is ignored.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (mRecognizer != null) {
                mRecognizer?.stopListening()
                mRecognizer?.cancel()
                mRecognizer?.destroy()
            }
        } catch (e: Exception) {
        }
        // Clearing the field lets onStart know it must create a new recognizer.
        mRecognizer = null
        // Drops pending SPEECH and SPEECH_FAIL messages so nothing fires while the dialog is
        // stopped.
        callback!!.removeCallbacksAndMessages(null)
    }

    /**
     * Same release as onStop, done before the window goes away so no pending message or recognizer
     * callback runs afterwards.
     */
    override fun dismiss() {
        try {
            if (mRecognizer != null) {
                mRecognizer?.stopListening()
                mRecognizer?.cancel()
                mRecognizer?.destroy()
            }
        } catch (e: Exception) {
        }
        mRecognizer = null
        callback!!.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    /**
     * Starts an attempt only from a fresh or failed state: it resets the prompt and image,
     * schedules the messages and moves to READY.
     */
    fun onSpeech(view: View?) {
        if (currentState == null || currentState === SpeechConstant.STATE.FAIL) {
            listener!!.text = mContext.getString(R.string.speech_please_tell)
            if (mContext.packageName.equals("xyz.quube.mobile", true)) {
                speechBtn!!.setImageResource(R.drawable.quube_voicesearch_img)
            } else {
                speechBtn!!.setImageResource(R.drawable.qoo10_voicesearch_img)
            }
            // Start listening shortly, and fall back to the failure state if nothing arrives in time
            if (callback != null) {
                // Listening begins after 500 ms; the failure fires 10500 ms after this call, so
                // about 10 s of listening is allowed unless onResults removes it.
                callback?.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH.number, 500)
                callback?.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH_FAIL.number, 10500)
            }
            currentState = SpeechConstant.STATE.READY
        }
    }

    /**
     * Runs each step of an attempt on the thread that created the dialog, so recognizer calls and
     * view updates stay on that thread.
     */
    var callback: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SpeechConstant.CALL_BACK.SPEECH.number) {
                // Only SPEECH and SPEECH_SUCCESS are removed, so the SPEECH_FAIL timeout still
                // counts down across restarts from onError.
                removeMessages(SpeechConstant.CALL_BACK.SPEECH.number)
                removeMessages(SpeechConstant.CALL_BACK.SPEECH_SUCCESS.number)
                try {
                    Log.i("Speech", "Locale : $mLocale")
                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.packageName)
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mLocale)
                    mRecognizer?.startListening(intent)
                    loadingView!!.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            } else if (msg.what == SpeechConstant.CALL_BACK.SPEECH_SUCCESS.number) {
                // Success closes the dialog through onBackPressed, which reports the result to the
                // listener.
                removeCallbacksAndMessages(null)
                onBackPressed()
            } else {
                // Every other message code is treated as failure: pending messages are dropped,
                // the retry prompt and image are shown, the recognizer is stopped but kept so a
                // retry tap can reuse it, and FAIL lets onSpeech accept the next tap.
                removeCallbacksAndMessages(null)
                Log.i("Speech", "실패 : " + msg.what)
                listener!!.text = mContext.getString(R.string.speech_do_not_understand_please_retry_speech)
                if (mContext.packageName.equals("xyz.quube.mobile", true)) {
                    speechBtn!!.setImageResource(R.drawable.quube_voicesearch_retry_selector)
                } else {
                    speechBtn!!.setImageResource(R.drawable.qoo10_voicesearch_retry_selector)
                }
                if (mRecognizer != null) {
                    mRecognizer?.stopListening()
                    mRecognizer?.cancel()
                }
                currentState = SpeechConstant.STATE.FAIL
                loadingView!!.visibility = View.GONE
            }
        }
    }

    fun onCloseClick() {
        onBackPressed()
    }

    /**
     * The result is reported before the dialog closes, and then the recognizer and pending
     * messages are released in the same way as in dismiss.
     */
    override fun onBackPressed() {
        if (speechEventListener != null) {
            // The text is whatever the label shows, so after a failure it is the retry prompt; a
            // receiver tells outcomes apart by the state.
            speechEventListener!!.onResult(currentState, listener!!.text.toString())
        }
        super.onBackPressed()
        try {
            if (mRecognizer != null) {
                mRecognizer?.stopListening()
                mRecognizer?.cancel()
                mRecognizer?.destroy()
            }
            callback?.removeCallbacksAndMessages(null)
            dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onReadyForSpeech(params: Bundle) {
        // A late ready callback after the timeout must not replace the failure message with the
        // listening prompt.
        if (currentState !== SpeechConstant.STATE.FAIL) {
            listener!!.text = mContext.getString(R.string.speech_listening)
            if (mContext.packageName.equals("xyz.quube.mobile", true)) {
                speechBtn!!.setImageResource(R.drawable.quube_voicesearch_img)
            } else {
                speechBtn!!.setImageResource(R.drawable.qoo10_voicesearch_img)
            }
        }
    }

    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray) {}
    override fun onEndOfSpeech() {}
    /**
     * Cancels the current session and, unless the attempt already failed, restarts listening at
     * once, so errors keep retrying until the SPEECH_FAIL timeout.
     */
    override fun onError(error: Int) {
        mRecognizer?.stopListening()
        mRecognizer?.cancel()
        if (currentState !== SpeechConstant.STATE.FAIL) {
            callback?.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH.number, 0)
        }
    }

    /**
     * Shows the best match, marks success and releases the recognizer; the dialog closes later
     * when SPEECH_SUCCESS is handled.
     */
    override fun onResults(results: Bundle) {
        val list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
        val texts = arrayOfNulls<String>(list.size)
        list.toArray(texts)

        // The recognizer lists its candidates from most to least likely, so index 0 is the best
        // match.
        val recognized = texts[0]
        listener!!.text = recognized.toString()
        if (mContext.packageName.equals("xyz.quube.mobile", true)) {
            speechBtn!!.setImageResource(R.drawable.quube_voicesearch_img_check)
        } else {
            speechBtn!!.setImageResource(R.drawable.qoo10_voicesearch_img_check)
        }
        loadingView!!.visibility = View.GONE
        if (mRecognizer != null) {
            mRecognizer?.stopListening()
            mRecognizer?.cancel()
            mRecognizer?.destroy()
        }
        // The timeout is removed, and the close is delayed by 1000 ms so the text and check image
        // stay visible for a moment.
        callback?.removeMessages(SpeechConstant.CALL_BACK.SPEECH_FAIL.number)
        callback?.sendEmptyMessageDelayed(SpeechConstant.CALL_BACK.SPEECH_SUCCESS.number, 1000)
        // This is set before SPEECH_SUCCESS runs, so onBackPressed reports SUCCESS.
        currentState = SpeechConstant.STATE.SUCCESS
    }

    override fun onPartialResults(partialResults: Bundle) {}
    override fun onEvent(eventType: Int, params: Bundle) {}
    /**
     * Over one 1000 ms cycle, indicator1 grows from min to max in the first 500 ms and shrinks
     * back in the next 500 ms, using the start delay on va3.
     */
    private fun anim() {
        val va3 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500)
        val va4 = ValueAnimator.ofFloat(indMinHeight, indMaxHeight).setDuration(500)
        va3.startDelay = 500
        va3.addUpdateListener { valueAnimator ->
            val params = indicator!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator!!.requestLayout()
        }
        va4.addUpdateListener { valueAnimator ->
            val params = indicator!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator!!.requestLayout()
        }
        animSetY = AnimatorSet()
        animSetY?.interpolator = LinearInterpolator()
        animSetY?.playTogether(va4, va3)
        animSetY?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Restarts the cycle only while the dialog is showing, so the loop ends after
                // dismissal.
                if (isShowing) anim()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animSetY?.start()
    }

    /**
     * Offsets indicator2 by a quarter cycle: mid to max over 0 to 250 ms, max to min over 250 to
     * 750 ms, then min to mid over 750 to 1000 ms, ending where it started.
     */
    private fun anim2() {
        val va3 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500)
        val va4 = ValueAnimator.ofFloat(indMidHeight, indMaxHeight).setDuration(250)
        val va5 = ValueAnimator.ofFloat(indMinHeight, indMidHeight).setDuration(250)
        va3.startDelay = 250
        va5.startDelay = 750
        va3.addUpdateListener { valueAnimator ->
            val params = indicator2!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator2!!.requestLayout()
        }
        va4.addUpdateListener { valueAnimator ->
            val params = indicator2!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator2!!.requestLayout()
        }
        va5.addUpdateListener { valueAnimator ->
            val params = indicator2!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator2!!.requestLayout()
        }
        indi2SetY = AnimatorSet()
        indi2SetY?.interpolator = LinearInterpolator()
        indi2SetY?.playTogether(va4, va3, va5)
        indi2SetY?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (isShowing) anim2()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        indi2SetY?.start()
    }

    /**
     * Runs opposite to indicator1: it shrinks from max to min in the first 500 ms and grows back
     * in the next 500 ms.
     */
    private fun anim3() {
        val va3 = ValueAnimator.ofFloat(indMaxHeight, indMinHeight).setDuration(500)
        val va4 = ValueAnimator.ofFloat(indMinHeight, indMaxHeight).setDuration(500)
        va4.startDelay = 500
        va3.addUpdateListener { valueAnimator ->
            val params = indicator3!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator3!!.requestLayout()
        }
        va4.addUpdateListener { valueAnimator ->
            val params = indicator3!!.layoutParams
            params.height = (valueAnimator.animatedValue as Number).toInt()
            indicator3!!.requestLayout()
        }
        indi3SetY = AnimatorSet()
        indi3SetY?.interpolator = LinearInterpolator()
        indi3SetY?.playTogether(va3, va4)
        indi3SetY?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (isShowing) anim3()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        indi3SetY?.start()
    }

    companion object {
        /**
         * Matched as a substring of each service class name in hasGoogleRecognitionService and
         * also used as the component class when that service is chosen.
         */
        const val GOOGLE_RECOGNITION = "com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
    }
}
