/*
 * A custom RelativeLayout that inflates a category icon layout into itself and exposes its icon,
 * title and selection line. Both constructors run init, so every other method can dereference
 * those child views with !!. Icons come either from resource ids directly or from local files
 * loaded through LocalImageTask, whose callback sets the drawable later. Background colour and
 * padding changes go to the inner root layout, not to this view.
 */
package net.sytador.common.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.LocalImageTask

class IconView : RelativeLayout {

    private var mIcon: ImageView? = null
    private var mSelectedLine: View? = null
    private var mTitle: TextView? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // search inside it.
        inflater.inflate(R.layout.shopping_home_group_category_icon, this, true)

        mIcon = findViewById(R.id.shopping_home_group_icon)
        mTitle = findViewById(R.id.shopping_home_group_title)
        mSelectedLine = findViewById(R.id.shopping_home_group_line)
    }

    fun getmIcon(): ImageView? {
        return mIcon
    }

    fun getmTitle(): TextView? {
        return mTitle
    }

    fun getmSelectedLine(): View? {
        return mSelectedLine
    }

    /**
     * The text comes from LanguageDataHelper's lookup by contents name and index, with orgTitle
     * also passed to it.
     */
    fun setMultiTitle(contentsName: String?, multiIndex: String?, orgTitle: String?) {
        val str = LanguageDataHelper.getInstance().getContentsMultiLangRes(contentsName, multiIndex, orgTitle)
        mTitle!!.text = str
    }

    fun setTitle(title: String?) {
        mTitle!!.text = title
    }

    val multiTitle: String
        get() = mTitle!!.text.toString()

    /**
     * Paths are plain concatenations: base "/icons/" and "a.png" give "/icons/a.png", so the base
     * needs its own trailing separator.
     */
    fun setIconImage(localFilePath: String, normalState: String, highlightState: String) {
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                super.onResultDelivery(bitmaps)
                // Index 0 is used as the normal image and index 1 as the highlighted one, so the
                // array needs at least two entries.
                val bd = BitmapDrawable(resources, bitmaps[0])
                val bdh = BitmapDrawable(resources, bitmaps[1])
                mIcon!!.setImageDrawable(AppUtils.getDrawableSelecter(bd, bdh))
            }
        }.getBitmaps(localFilePath + normalState, localFilePath + highlightState)
    }

    fun setIconImage(localFilePath: String, normalState: String, highlightState: String, overtState: String) {
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap>) {
                val bd = BitmapDrawable(resources, bitmaps[0])
                val bdh = BitmapDrawable(resources, bitmaps[1])
                val bdo = BitmapDrawable(resources, bitmaps[2])
                // Unlike the two-state variant, this result becomes the icon's background, not its
                // image.
                mIcon!!.setBackgroundDrawable(AppUtils.getDrawableSelecter(bd, bdh, bdo))
            }
        }.getBitmaps(localFilePath + normalState, localFilePath + highlightState, localFilePath + overtState)
    }

    fun setIconImage(drawableNormal: Int, drawableHigh: Int, drawableOver: Int) {
        mIcon!!.setImageDrawable(AppUtils.getDrawableSelecter(
                resources.getDrawable(drawableNormal),
                resources.getDrawable(drawableHigh),
                resources.getDrawable(drawableOver)))
    }

    /**
     * Colours the inflated root layout instead of this view itself.
     */
    override fun setBackgroundColor(color: Int) {
        findViewById<View>(R.id.root_layout).setBackgroundColor(color)
    }

    fun setRootPadding() {
        val layout = findViewById<RelativeLayout>(R.id.root_layout)
        // Only the top padding is kept; left, right and bottom become zero.
        layout.setPadding(0, layout.paddingTop, 0, 0)
    }
}
