/*
 * Shows a server message in a single text bubble and fades it in or out. The isShowAble flag gates
 * the animated show: update sets it to true, while a click on the bubble or dismiss(false) clears
 * it. Both animated paths skip the call while an animation is still attached to the bubble, and
 * each end listener clears that animation so later calls can run again. A click hides the bubble
 * and opens a message page; when a login key exists, a stored URL replaces the default one.
 */
package net.sytador.common.shopping.main.qmessageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.AnimationEndListener
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.managers.PreferenceLoginManager

class QMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var loungeViewPosition = 0
    private var isShowAble = false
    private var messageUrl: String = ""
    private val qpostMessage: TextView

    fun setLoungeViewPosition(position: Int) {
        loungeViewPosition = position
    }

    /**
     * Sets the text and link, then makes the bubble visible at once with no fade. Because it is
     * now visible, showWithAnimation does nothing until the bubble is dismissed again.
     */
    fun update(data: QMessageViewData, show: Boolean) {
        qpostMessage.text = data.message
        messageUrl = data.messageLinkUrl
        isShowAble = true
        qpostMessage.visibility = TextView.VISIBLE
        qpostMessage.invalidate()
    }

    private fun startShowAnimation(listener: Animation.AnimationListener) {
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.interpolator = DecelerateInterpolator()
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(listener)
        qpostMessage.startAnimation(alphaAnimation)
    }

    private fun startDismissAnimation(listener: Animation.AnimationListener) {
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.interpolator = AccelerateInterpolator()
        alphaAnimation.duration = 200
        alphaAnimation.setAnimationListener(listener)
        qpostMessage.startAnimation(alphaAnimation)
    }

    private fun isViewVisible(): Boolean {
        return qpostMessage.visibility == TextView.VISIBLE
    }

    fun setShowAble(showAble: Boolean) {
        isShowAble = showAble
    }

    fun showWithAnimation() {
        // The fade runs only when all three hold: the bubble may be shown, it is currently hidden,
        // and no earlier animation is still attached.
        if (isShowAble && !isViewVisible() && qpostMessage.animation == null) {
            // Visibility is switched on before the fade starts so the 0-to-1 alpha is actually
            // seen.
            qpostMessage.visibility = TextView.VISIBLE
            startShowAnimation(object : AnimationEndListener() {
                override fun onAnimEnd(animation: Animation?) {
                    // Clearing the animation makes qpostMessage.animation null again, which the
                    // guards in both showWithAnimation and dismissWithAnimation require.
                    qpostMessage.clearAnimation()
                }
            })
        }
    }

    /**
     * This path does not check isShowAble. GONE is applied only in the end listener, so the view
     * stays laid out until the fade reaches zero.
     */
    fun dismissWithAnimation() {
        if (isViewVisible() && qpostMessage.animation == null) {
            dismissWithAnimation(object : AnimationEndListener() {
                override fun onAnimEnd(animation: Animation?) {
                    qpostMessage.visibility = TextView.GONE
                    qpostMessage.clearAnimation()
                }
            })
        }
    }

    /**
     * This overload has no guard and leaves visibility unchanged, so the caller's listener must
     * hide the view and clear the animation.
     */
    fun dismissWithAnimation(listener: Animation.AnimationListener) {
        startDismissAnimation(listener)
    }

    fun dismiss() {
        qpostMessage.visibility = TextView.GONE
    }

    /**
     * Hides the bubble at once. Passing false keeps showWithAnimation blocked until
     * setShowAble(true) or update is called.
     */
    fun dismiss(showAble: Boolean) {
        isShowAble = showAble
        qpostMessage.visibility = TextView.GONE
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_main_qmessage, this, true)
        qpostMessage = findViewById(R.id.qpost_message)
        // The bubble background depends on whether the QB nation is among the target nations.
        if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
            qpostMessage.setBackgroundResource(R.drawable.img_qpost_bubble_s_qb)
        } else {
            qpostMessage.setBackgroundResource(R.drawable.img_qpost_bubble_s_q10)
        }
        qpostMessage.setOnClickListener {
            // Clearing the flag first stops a later showWithAnimation from bringing the bubble
            // back after the user has tapped it.
            isShowAble = false
            dismiss()
            var url: String? = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost"

            //QPost 로그인 여부확인
            if (!PreferenceLoginManager.getInstance(CommApplication.sAppContext).loginKeyValue.isNullOrEmpty()) {
                // The stored URL replaces the default only when the login key and the stored URL
                // are both non-empty.
                val qpostUrlTemp = PreferenceManager.getInstance(CommApplication.sAppContext).qpostUrl
                if (!qpostUrlTemp.isNullOrEmpty()) {
                    url = qpostUrlTemp
                }
            }

            // messageUrl is the link from the last update, or the empty initial value if update
            // was never called.
            AppUtils.goQPostMessage(context, url, messageUrl)
        }
    }
}
