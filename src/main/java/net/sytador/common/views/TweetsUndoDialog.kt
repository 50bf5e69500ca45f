package net.sytador.common.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.volley.VolleyError
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.jsonentity.TweetUnfollowResult
import net.sytador.common.utils.EventBusUtils.EventBusPostHelper
import net.sytador.common.utils.network.CommJsonObject
import net.sytador.common.utils.network.CommNetWorkErrorListener
import net.sytador.common.utils.network.GsonResponseListener
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.common.utils.network.api.API
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Dialog which shows the tweets seller unfollow undo message
 *
 * @constructor
 * @param context Context
 * @param theme Style
 * @param tweetsData Unfollow data
 * @param position Position of the unfollowed item
 */
class TweetsUndoDialog(context: Context, theme: Int, val tweetsData: ShoppingNewsData, val position: Int)
    : Dialog(context, theme) {

    /**
     * The unfollow request is deferred until the dialog closes, so the user can still cancel it by
     * tapping the undo layout.
     */
    init {
        window?.setGravity(Gravity.BOTTOM)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setContentView(R.layout.view_tweet_undo_dialog)

        setCanceledOnTouchOutside(true)

        findViewById<RelativeLayout>(R.id.undo_layout).setOnClickListener {
            // Clearing this before dismiss() makes dismiss() post the undo event with the position
            // instead of sending the unfollow request.
            enableUnfollow = false
            dismiss()
        }

        val title = findViewById<TextView>(R.id.undo_layout_title)
        title.text = String.format(context.resources.getString(R.string.shopping_tweets_undo_title), tweetsData.shop_title)
    }

    /**
     * True means closing the dialog commits the unfollow; only the undo tap sets it to false.
     */
    private var enableUnfollow = true

    override fun show() {
        super.show()
        // Auto-closes after 5 seconds; if the user already closed it, isShowing is false and
        // nothing more happens.
        val observable = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * While enableUnfollow is true, the dialog stays open until the request succeeds or fails with a
     * network error; either callback closes it.
     */
    override fun dismiss() {
        if (enableUnfollow) {
            requestAPI(tweetsData.enc_sell_cust_no) {
                EventBusPostHelper.postEvent("tweets_data_changed")
                super.dismiss()
            }
        } else {
            EventBusPostHelper.postEvent("tweets_data_undo", position)
            super.dismiss()
        }
    }

    /**
     * The listener runs only when a result is parsed. On a network error this clears enableUnfollow
     * and calls dismiss(), which posts the undo event and closes the dialog.
     */
    fun requestAPI(sell_cust_no: String, listener: API.OnCompleteListener?) {
        val url = VolleyRequestHelper.getOpenAPIFullUrl("SetUnfollowTweetSeller")
        val nameValuePairs = CommJsonObject().apply {
            insert("encrypt_sell_cust_no", sell_cust_no)
        }

        val request = VolleyRequestHelper.getInstance().createGsonRequest(TweetUnfollowResult::class.java,
                url, nameValuePairs, object : GsonResponseListener<TweetUnfollowResult>(context) {
            override fun onResult(data: TweetUnfollowResult) {
                listener?.onComplete()
            }
            }, object : CommNetWorkErrorListener() {
                override fun onNetworkError(error: VolleyError) {
                    enableUnfollow = false
                    dismiss()
                }
            })
        // Tagging with the dialog lets pending requests be looked up or cancelled by this tag.
        request.setTag(this)
        VolleyRequestHelper.getVolleyRequestQueue().add(request)
    }
}
