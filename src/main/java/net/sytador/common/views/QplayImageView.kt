/*
 * Shows a product image with a row of small tag badges over its top-left corner. The constructor
 * adds the SquareImageView first and the horizontal icon row second. Neither has a positioning
 * rule, so both sit at the top-left and the row draws over the image. Callers load the picture
 * with setImage and then rebuild the badges with initTag or initSearchTag. Each of these empties
 * the row before adding anything, so calling them again never stacks duplicate badges.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader

class QplayImageView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private lateinit var mMainImageView: SquareImageView
    private lateinit var mIconLayout: LinearLayout

    init {
        init()
    }

    private fun init() {
        mMainImageView = SquareImageView(context)
        mMainImageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(mMainImageView)

        mIconLayout = LinearLayout(context)
        mIconLayout.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mIconLayout.orientation = LinearLayout.HORIZONTAL
        addView(mIconLayout)
    }

    fun changeImageViewRatio() {
        mMainImageView.changeHeightRatio(1.1f)
    }

    fun setImage(path: String?) {
        // Loads path into the main image with FIT_CENTER scaling and display options built from
        // the loading_l drawable; a null path is handed to the loader as is.
        Qoo10GlideImageLoader.displayImage(context, path, mMainImageView, ImageView.ScaleType.FIT_CENTER, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_l))
    }

    fun initTag(isGlobal: Boolean) {
        (mMainImageView.layoutParams as RelativeLayout.LayoutParams).apply {
            leftMargin = DisplayUtils.dpToPixel(2f)
            topMargin = DisplayUtils.dpToPixel(2f)
        }.run {
            mMainImageView.layoutParams = this
        }

        // Because the row is cleared first, a false isGlobal leaves it empty even if an earlier
        // call showed the global badge.
        mIconLayout.removeAllViews()
        if (isGlobal) {
            addTagIcon(R.drawable.qstyle_tag_global)
        }
    }

    fun initSearchTag(isCoupon: Boolean) {
        (mMainImageView.layoutParams as RelativeLayout.LayoutParams).run {
            mMainImageView.layoutParams = this
        }

        mIconLayout.removeAllViews()
        if (isCoupon) {
            addSearchTagIcon()
        }
    }

    /**
     * Any drawable resource can be passed; successive calls place icons side by side in the
     * horizontal row, each 2dp from the top.
     */
    fun addTagIcon(iconDrawable: Int) {
        ImageView(context).apply {
            setImageResource(iconDrawable)
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.rightMargin = 6
            params.leftMargin = DisplayUtils.dpToPixel(2f)
            params.topMargin = DisplayUtils.dpToPixel(2f)
            layoutParams = params
        }.run {
            mIconLayout.addView(this)
        }
    }

    fun addSearchTagIcon() {
        TextView(context).apply {
            setBackgroundColor(Color.parseColor("#ff656b"))
            text = Html.fromHtml("<b>" + resources.getString(R.string.item_coupon) + "</b>")
            setTextColor(Color.parseColor("#ffffff"))
            // The 13dp size is converted to pixels and applied as COMPLEX_UNIT_PX, so the label
            // ignores the user's font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPixel(13f).toFloat())

            val padding_lr = DisplayUtils.dpToPixel(7.3f)
            val padding_tb = DisplayUtils.dpToPixel(3.1f)
            val padding_right = DisplayUtils.dpToPixel(9.3f)
            setPadding(padding_lr, padding_tb, padding_right, padding_tb)
        }.run {
            mIconLayout.addView(this)
        }
    }
}
