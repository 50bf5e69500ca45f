/*
 * Shows one QstyleData entry as a theme card with a title, a banner, a subtitle of visit, like and
 * share counts, a profile image and optional bazaar and forum counts. The constructor runs init,
 * which inflates the layout and fills the lateinit view fields that bindData then writes to. Taps
 * on the title, banner or profile image go to nextPage, which subclasses implement. The same view
 * can be bound again with new data, because each bind sets the visibility of the bottom row again
 * and replaces the listeners.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.curation.data.QstyleData
import net.sytador.common.utils.Qoo10GlideImageLoader

abstract class ThemeItemView : FrameLayout {

    private lateinit var mThemeTitleTextView: TextView
    private lateinit var mThemeSubTitleTextView: TextView
    private lateinit var mBannerImageView: ImageView
    private lateinit var mProfileImageView: ImageView
    private lateinit var bazaarTextView: TextView
    private lateinit var liveForumTextView: TextView
    private lateinit var bottomLayout: LinearLayout
    private lateinit var dividerView: TextView

    /**
     * Assigned at the start of bindData and read later in the same call for the three subtitle
     * counts.
     */
    private lateinit var itemData: QstyleData

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {

        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.view_item_theme, this, true)

        mThemeTitleTextView = findViewById(R.id.titleText)
        mThemeSubTitleTextView = findViewById(R.id.subTitleText)
        mBannerImageView = findViewById(R.id.all_list_banner)
        mProfileImageView = findViewById(R.id.icon)
        bazaarTextView = findViewById(R.id.bazaarCntText)
        liveForumTextView = findViewById(R.id.liveForumCntText)
        bottomLayout = findViewById(R.id.bottomLayout)
        dividerView = findViewById(R.id.divider)
    }

    fun bindData(item: QstyleData) {
        itemData = item

        setTitle(item.title)

        // imageBanner2 is used first, and imageBanner1 is used whenever imageBanner2 is null or
        // empty, since TextUtils.isEmpty is true in both cases.
        val imageUrl = if (!TextUtils.isEmpty(item.imageBanner2)) item.imageBanner2 else item.imageBanner1
        Qoo10GlideImageLoader.displayImage(context, imageUrl,
                mBannerImageView, ImageView.ScaleType.FIT_XY, CommApplication.getGlideDisplayImageOptions(R.drawable.qstyle_icon_special_curator))

        // Each count is wrapped in <b> tags, so once String.format puts it into its string
        // resource, Html.fromHtml renders the number in bold.
        val visitCnt = "<b>" + itemData.getTotalPageView() + "</b>"
        val likeCnt = "<b>" + itemData.getLikeCount() + "</b>"
        val shareCnt = "<b>" + itemData.getShareCount() + "</b>"


        var subTitleViewingStr = String.format(context.getString(R.string.theme_sub_visit), visitCnt)
        // The three parts are joined with six &nbsp; entities each, because HTML parsing collapses
        // runs of ordinary spaces into one.
        subTitleViewingStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + String.format(context.getString(R.string.theme_sub_like), likeCnt)
        subTitleViewingStr += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + String.format(context.getString(R.string.theme_sub_share), shareCnt)

        mThemeSubTitleTextView.text = Html.fromHtml(subTitleViewingStr)

        Qoo10GlideImageLoader.displayImage(context, item.profileImg, mProfileImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.qstyle_icon_special_curator))

        // Replaced on every bind, so the lambda captures the current item; a null or empty
        // profileUrl makes the tap do nothing.
        mProfileImageView.setOnClickListener {
            if (!TextUtils.isEmpty(item.profileUrl))
                nextPage(item.profileUrl)
        }

        // The divider is hidden when either count is hidden, so it only shows between two visible
        // counts. These views are set back to VISIBLE first, so a reused view drops earlier
        // GONE states.
        if (item.isBazaarDisplay() || item.isForumDisplay()) {
            bottomLayout.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            bazaarTextView.visibility = View.VISIBLE
            liveForumTextView.visibility = View.VISIBLE
            if (!item.isBazaarDisplay()) {
                dividerView.visibility = View.GONE
                bazaarTextView.visibility = View.GONE
            }

            if (!item.isForumDisplay()) {
                dividerView.visibility = View.GONE
                liveForumTextView.visibility = View.GONE
            }

        } else {
            bottomLayout.visibility = View.GONE
        }

        // The count texts are set even when the views above were hidden, so a later bind that
        // shows them must set the text again.
        val bazaarCnt = String.format(context.getString(R.string.theme_bazaar_items), item.getBazaarItemCount())
        val forumCnt = String.format(context.getString(R.string.theme_forum_count), item.getLiveForumCount())
        bazaarTextView.text = bazaarCnt
        liveForumTextView.text = forumCnt

        // One listener serves both the title and the banner; unlike the profile tap, it passes
        // directUrl to nextPage without checking it, so nextPage may get null.
        val clickListener = ClickListener(item)
        mThemeTitleTextView.setOnClickListener(clickListener)
        mBannerImageView.setOnClickListener(clickListener)

    }

    fun setTitle(mainTitle: String?) {
        mThemeTitleTextView.text = mainTitle
    }

    /**
     * Receives either profileUrl from the profile image or directUrl from the title and banner.
     */
    abstract fun nextPage(url: String?)

    private inner class ClickListener(private val item: QstyleData) : View.OnClickListener {
        override fun onClick(v: View) {
            nextPage(item.directUrl)
        }
    }
}
