/*
 * Inflates a curation post row into itself, fills it from one search-post record and turns taps
 * into navigation or recommend requests. init runs from each constructor and looks up the child
 * views once. bindData can then be called many times to reuse the same row for different posts,
 * replacing its text, images and listeners each time. Concrete subclasses decide what a URL tap
 * and a recommend toggle do, through next and requestAPIForRecommend.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.curation.data.QstyleSearchPostInfo
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.managers.PreferenceLoginManager

/**
 * The base class only renders and dispatches; subclasses must supply next and
 * requestAPIForRecommend.
 */
abstract class PostItemView : LinearLayout {

    private var textView: TextView? = null
    private var imageView: ImageView? = null
    private var likeCount: TextView? = null
    private var replyCount: TextView? = null
    private var iconHeart: ImageView? = null
    private var nameText: TextView? = null
    private var profileImage: ImageView? = null

    private var profileLayout: RelativeLayout? = null
    private var mContentsLayout: LinearLayout? = null
    private var likeyLayout: LinearLayout? = null

    /**
     * Recommended state of the post last passed to bindData; a heart tap sends the negation of
     * this value.
     */
    private var isRecommended: Boolean = false
    /**
     * Position last passed to bindData, kept so the row can be identified later.
     */
    var pos: Int = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, set: AttributeSet?) : super(context, set) {
        init()
    }

    private fun init() {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById lookups below search this view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_item_curation_post, this)
        mContentsLayout = view.findViewById(R.id.contentsLayout)
        imageView = findViewById<View>(R.id.popular_image) as ImageView?
        textView = findViewById<View>(R.id.popular_text) as TextView?
        likeCount = findViewById<View>(R.id.like_text) as TextView?
        replyCount = findViewById<View>(R.id.reply_text) as TextView?
        nameText = findViewById<View>(R.id.curator_id_text) as TextView?
        profileLayout = findViewById<View>(R.id.post_profile_layout) as RelativeLayout?
        likeyLayout = findViewById<View>(R.id.like_reply_layout) as LinearLayout?
        profileImage = findViewById<View>(R.id.post_profile_image) as ImageView?
        iconHeart = findViewById<View>(R.id.iconHeart) as ImageView?
    }

    fun bindData(pos: Int, item: QstyleSearchPostInfo.QstyleSearchPost) {
        this.pos = pos

        val title = item.title
        val nonTagComment = item.nonTagComment

        // Title and tag-free comment are joined with one space into the single text view.
        if (textView != null)
            textView!!.text = "$title $nonTagComment"

        isRecommended = item.isRecomm

        if (isRecommended) {
            iconHeart!!.setImageResource(R.drawable.icon_heart_on)
        } else {
            iconHeart!!.setImageResource(R.drawable.icon_heart_off)
        }

        // Grouping separators follow the default locale, e.g. 12345 becomes "12,345" in an English
        // locale.
        likeCount!!.text = String.format("%,d", item.recommentCnt)
        replyCount!!.text = String.format("%,d", item.replyCount)

        nameText!!.text = item.penName
        Qoo10GlideImageLoader.displayImageCircleCrop(context, item.profileImg, profileImage!!,
                CommApplication.getGlideDisplayImageOptions(R.drawable.img_postprofile_d))
        Qoo10GlideImageLoader.displayImageWithCrossFade(context, item.imgUrl, imageView!!, ImageView.ScaleType.FIT_CENTER,
                CommApplication.getGlideDisplayImageOptions(R.drawable.shopping_bg_page_loading))

        // One listener is shared by both layouts and chooses its target by identity; a missing URL
        // is passed to next as an empty string.
        val clicklistener = View.OnClickListener { v ->
            if (v === profileLayout) {
                startWebActivity(item.profileUrl ?: "")
            } else if (v === mContentsLayout) {
                startWebActivity(item.postUrl ?: "")
            }
        }

        // Logged-in users trigger the recommend request with the flipped state, the post's regId
        // and postNo; anyone else is sent to the login URL through next.
        iconHeart!!.setOnClickListener {
            val isLogin = PreferenceLoginManager.getInstance(context).isLogin
            if (isLogin) {
                requestAPIForRecommend(pos, !isRecommended, item.regId, item.postNo)
            } else {
                startWebActivity(AppInitializer.sApplicationInfo.loginUrl)
            }
        }

        // Listeners are set again on every bind so they capture the current item rather than one
        // from an earlier bind.
        profileLayout!!.setOnClickListener(clicklistener)
        mContentsLayout!!.setOnClickListener(clicklistener)

    }

    /**
     * All URL navigation in this class goes through here to the subclass's next.
     */
    private fun startWebActivity(url: String) {
        next(url)
    }

    abstract fun next(url: String)


    abstract fun requestAPIForRecommend(pos: Int, isRecommended: Boolean, id: String?, postNo: String?)

}
