/*
 * A filter row that shows the selected shipping nation and forwards taps on the row to
 * FilterShippingListener. bindData picks the display. In the ID/MY services it shows a mapped
 * nation name in the theme colour. Elsewhere it tries a remote flag URL, then a local icon file,
 * then the upper-cased code as text. Both constructors inflate the same layout and look up the
 * views, so they exist before bindData or setTitle is called.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

class FilterShippingView : ConstraintLayout {
    private var mListener: FilterShippingListener? = null
    /**
     * Kept so the asynchronous icon callback can fall back to the code text.
     */
    private var shippingData: CategorySearchResult? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.search_filter_shipping_view, this, true)

        mTitle = findViewById(R.id.title_text)
        mRootLayout = findViewById(R.id.shipping_root_layout)
        mFlageIcon = findViewById(R.id.contents_image)
        mSelectTextView = findViewById(R.id.contents_text_view)
        // A tap is forwarded only when a listener has been set.
        mRootLayout.setOnClickListener { v: View? ->
            if (mListener != null) mListener!!.selectShippingNation()
        }
        mNationMap = NationHashMap.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.search_filter_shipping_view, this, true)

        mTitle = findViewById(R.id.title_text)
        mRootLayout = findViewById(R.id.shipping_root_layout)
        mFlageIcon = findViewById(R.id.contents_image)
        mSelectTextView = findViewById(R.id.contents_text_view)
        mRootLayout.setOnClickListener { v: View? ->
            if (mListener != null) mListener!!.selectShippingNation()
        }
        mNationMap = NationHashMap.getInstance()
    }

    fun bindData(shipData: CategorySearchResult?) {
        shippingData = shipData
        shipData?.let {
            // An empty code or the name "ALL" in any case means no nation is chosen. Code "JP"
            // with name "Japan" takes the nation branch, and name "all" shows the all-nations
            // string.
            if (!TextUtils.isEmpty(it.categoryCode) && !"ALL".equals(it.categoryName, ignoreCase = true)) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY)) {
                    setText(getNationName(it))
                    mSelectTextView.setTextColor(context.resources.getColor(R.color.theme_color))
                } else {
                    val imgUrl = mNationMap.getNationFlagImageUrl(it.categoryCode)
                    if (!TextUtils.isEmpty(imgUrl)) {
                        setNationFlagWithUrl(imgUrl)
                    } else if (mNationMap.getIconFilePath(it.categoryCode) != null) {
                        setNationFlagWithFilePath(mNationMap.getIconFilePath(it.categoryCode))
                    } else {
                        setText(it.categoryCode.toUpperCase(Locale.ROOT))
                    }
                }
            } else {
                setText(context.getString(R.string.search_shipping_all))
                if (ServiceNationType.containsTargetNation(ServiceNationType.ID, ServiceNationType.MY)) {
                    // Grey is applied only in ID/MY; other services keep the layout's colour.
                    mSelectTextView.setTextColor(Color.parseColor("#9e9e9e"))
                }
            }
        } ?: let {
            setText(context.getString(R.string.search_shipping_all))
        }
    }

    fun setTitle(title: String) {
        mTitle.text = title
    }

    /**
     * Text and flag are exclusive: this hides the flag, and both flag setters hide the text.
     */
    private fun setText(text: String) {
        mSelectTextView.visibility = View.VISIBLE
        mFlageIcon.visibility = View.GONE
        mSelectTextView.text = text
    }

    private fun setNationFlagWithUrl(url: String?) {
        mSelectTextView.visibility = View.GONE
        mFlageIcon.visibility = View.VISIBLE
        Qoo10GlideImageLoader.displayImage(context
                , url, mFlageIcon, RequestOptions())
    }

    private fun setNationFlagWithFilePath(filePath: String?) {
        mSelectTextView.visibility = View.GONE
        mFlageIcon.visibility = View.VISIBLE
        setIconImage(mFlageIcon, filePath)
    }

    /**
     * When the bitmaps arrive, the first one is scaled by AppUtils's factor and set on the icon.
     * If there is none, the code text is shown, read from shippingData at delivery time, so a
     * newer bindData wins.
     */
    private fun setIconImage(icon: ImageView, filePath: String?) {
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap?>?) {
                super.onResultDelivery(bitmaps)
                bitmaps?.firstOrNull()?.let {
                    val drawable: Drawable? = AppUtils
                            .getScaledDrawable(context, it, AppUtils.getScaleFactor(context))
                    icon.setImageDrawable(drawable)
                } ?: let {
                    val text = shippingData?.categoryCode?.toUpperCase(Locale.ENGLISH) ?: ""
                    setText(text)
                }
            }
        }.getBitmaps(filePath)
    }

    /**
     * Looks up the nation map under "all" for an empty code, otherwise under the code. It falls
     * back to categoryName when the map value is empty, and the !! throws if both are null.
     */
    private fun getNationName(item: CategorySearchResult): String {
        val key: String = if (TextUtils.isEmpty(item.categoryCode)) {
            "all"
        } else {
            item.categoryCode;
        };

        val categoryName: String? = NationHashMap.getInstance()[key];
        return (if (TextUtils.isEmpty(categoryName)) item.categoryName else categoryName)!!
    }

    fun setListener(listener: FilterShippingListener?) {
        this.mListener = listener
    }

    interface FilterShippingListener {
        fun selectShippingNation()
    }

    /**
     * Declared without initializers and assigned in each constructor.
     */
    private val mRootLayout: ConstraintLayout
    private val mTitle: TextView
    private val mFlageIcon: ImageView
    private val mSelectTextView: TextView
    private val mNationMap: NationHashMap
}
