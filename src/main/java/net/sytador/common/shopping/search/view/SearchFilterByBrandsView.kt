/*
 * Shows a search filter bar whose seller-nation cell appears as a flag from a URL, a flag from a
 * local icon file, or code text; beside it are a ship-to location button and near-by and
 * prime-shop toggles. Taps go to the SearchFilter set by setSearchFilter, and until it is set the
 * taps do nothing. The toggles flip their own state and image first, then report the new value.
 * The outside state comes back through refreshViewState, which redraws the nation cell, both
 * toggles and the location button from a FilterViewStateData.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.request.RequestOptions

import java.util.Locale

import net.sytador.common.R
import net.sytador.common.databinding.ViewByBrandsFilterBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.search.FilterViewStateData
import net.sytador.common.shopping.search.SearchFilter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LocalImageTask
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.Qoo10GlideImageLoader

class SearchFilterByBrandsView : RelativeLayout {

    private val mBinding: ViewByBrandsFilterBinding
    private val mNationMap: NationHashMap

    private var mSearchFilter: SearchFilter? = null
    /**
     * Starts as an "ALL" placeholder with an empty code; setIconImage reads it later to choose the
     * text it falls back to.
     */
    private var selectedSellerNation: CategorySearchResult? = null
    private var hasLocation: Boolean = false
    private var isLocation: Boolean = false
    private var isNearby: Boolean = false
    private var isPrime: Boolean = false
    private val mContext: Context

    /**
     * Country code of the system locale, upper-cased, shown on the location button when the
     * ship-to value is empty.
     */
    private val localNation: String
    private var shipTo: String? = null

    /**
     * Both constructors do the same setup: inflate the binding into this layout, set the defaults
     * and attach the click listeners.
     */
    constructor(context: Context) : super(context) {
        mBinding = ViewByBrandsFilterBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = mBinding.root.context

        selectedSellerNation = CategorySearchResult("ALL", "")
        localNation = AppUtils.getSystemLocale().country.toUpperCase(Locale.ENGLISH)
        shipTo = ""

        mBinding.holder = this
        mBinding.sellerCountryLayout.setOnClickListener {
            mSearchFilter?.showSellerCountryDialog()
        }

        mBinding.btnLocation.setOnClickListener {
            mSearchFilter?.showSimpleLocationDialog()
        }

        // The near-by button is only disabled here; its click listener below is still attached.
        if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            mBinding.btnNearBy.isEnabled = false
        }

        // Flips the state and image before notifying, so the listener receives the value that is
        // now shown.
        mBinding.btnNearBy.setOnClickListener {
            changeNearBy(!isNearby)
            mSearchFilter?.onChangeNearBy(isNearby)
        }
        mBinding.btnPrimeShop.setOnClickListener {
            changePrimeShop(!isPrime)
            mSearchFilter?.onChangePrimeShop(isPrime)
        }
        mNationMap = NationHashMap.getInstance()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = ViewByBrandsFilterBinding.inflate(LayoutInflater.from(context), this, true)
        mContext = mBinding.root.context

        selectedSellerNation = CategorySearchResult("ALL", "")
        localNation = AppUtils.getSystemLocale().country.toUpperCase(Locale.ENGLISH)
        shipTo = ""

        mBinding.holder = this
        mBinding.sellerCountryLayout.setOnClickListener {
            mSearchFilter?.showSellerCountryDialog()
        }

        mBinding.btnLocation.setOnClickListener {
            mSearchFilter?.showSimpleLocationDialog()
        }

        if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            mBinding.btnNearBy.isEnabled = false
        }

        mBinding.btnNearBy.setOnClickListener {
            changeNearBy(!isNearby)
            mSearchFilter?.onChangeNearBy(isNearby)
        }
        mBinding.btnPrimeShop.setOnClickListener {
            changePrimeShop(!isPrime)
            mSearchFilter?.onChangePrimeShop(isPrime)
        }
        mNationMap = NationHashMap.getInstance()
    }

    fun setSearchFilter(listener: SearchFilter) {
        mSearchFilter = listener
    }

    /**
     * The order of checks is: a flag URL, then a local icon file path, then the upper-cased code
     * as text. For example, code "jp" with neither a URL nor a file shows "JP". An empty code, or
     * a name equal to "ALL" in any case, shows the localized "all" string.
     */
    fun changeSellerNation(nation: CategorySearchResult) {
        selectedSellerNation = nation
        if (!TextUtils.isEmpty(nation.categoryCode)
                && !"ALL".equals(nation.categoryName, true)) {
            var nationFlagImageUrl: String? = null
            // The also block stores the looked-up URL, so the non-null assertion on the next line
            // only runs after the emptiness check has passed.
            if (!TextUtils.isEmpty(
                            mNationMap.getNationFlagImageUrl(nation.categoryCode).also { nationFlagImageUrl = it })) {
                setNationFlagWithUrl(nationFlagImageUrl!!)
            } else if (mNationMap.getIconFilePath(nation.categoryCode) != null) {
                setNationFlagWithFilePath(mNationMap.getIconFilePath(nation.categoryCode))
            } else {
                setText(nation.categoryCode.toUpperCase(Locale.ENGLISH))
            }
        } else {
            setText(mContext.getString(R.string.search_shipping_all))
        }
    }

    private fun changeNearBy(on: Boolean) {
        if (on) {
            mBinding.btnNearBy.setImageResource(R.drawable.btn_nearby_on)
        } else {
            mBinding.btnNearBy.setImageResource(R.drawable.btn_filter_nearby)
        }
        isNearby = on
    }

    private fun changePrimeShop(on: Boolean) {
        if (on) {
            mBinding.btnPrimeShop.setImageResource(R.drawable.search_qprime_h)
        } else {
            mBinding.btnPrimeShop.setImageResource(R.drawable.btn_filter_qx)
        }
        isPrime = on
    }

    /**
     * Visibility is decided by hasLocation, so callers must set that field first. A null shipTo
     * leaves the button text as it was. The on flag picks the theme colour or a grey.
     */
    private fun setSimpleLocationState(shipTo: String?, on: Boolean) {
        if (hasLocation) {
            mBinding.btnLocation.visibility = View.VISIBLE
            if (shipTo != null) {
                // The second test always holds when the first does, so any empty shipTo shows
                // localNation, while any other value, including "ALL", is shown upper-cased.
                if (TextUtils.isEmpty(shipTo) && !"ALL".equals(shipTo, true)) {
                    mBinding.btnLocation.text = localNation
                } else {
                    mBinding.btnLocation.text = shipTo.toUpperCase(Locale.ENGLISH)
                }
            }
            if (on) {
                mBinding.btnLocation.setTextColor(mContext.resources.getColor(R.color.theme_color_q10_qb))
            } else {
                mBinding.btnLocation.setTextColor(Color.parseColor("#c5c5c5"))
            }
            isLocation = on
        } else {
            mBinding.btnLocation.visibility = View.GONE
            isLocation = false
        }
    }

    /**
     * A null binder changes nothing. The binder's sellerNation must be non-null, or the assertion
     * throws. hasLocation is assigned before setSimpleLocationState runs because that method reads
     * it to decide whether the button shows.
     */
    fun refreshViewState(binder: FilterViewStateData?, hasLocationData: Boolean) {
        binder?.run {
            changeSellerNation(this.sellerNation!!)
            hasLocation = hasLocationData
            changeNearBy(this.isNearby)
            changePrimeShop(this.isPrime)

            shipTo = this.shipToForLocation
            setSimpleLocationState(this.shipToForLocation, this.isLocation)
        }
    }

    private fun setText(text: String) {
        mBinding.contentsTextView.visibility = View.VISIBLE
        mBinding.contentsImage.visibility = View.GONE
        mBinding.contentsTextView.text = text
    }

    private fun setNationFlagWithUrl(url: String) {
        mBinding.contentsTextView.visibility = View.GONE
        mBinding.contentsImage.visibility = View.VISIBLE
        Qoo10GlideImageLoader.displayImage(mContext, url, mBinding.contentsImage, RequestOptions())
    }

    private fun setNationFlagWithFilePath(path: String?) {
        mBinding.contentsTextView.visibility = View.GONE
        mBinding.contentsImage.visibility = View.VISIBLE
        setIconImage(mBinding.contentsImage, path)
    }

    /**
     * LocalImageTask loads the file and delivers the result to the callback. The first bitmap is
     * scaled by the app's scale factor. If no bitmap is delivered, the view falls back to the code
     * text of whichever nation is selected at delivery time.
     */
    private fun setIconImage(icon: ImageView, filePath: String?) {
        object : LocalImageTask() {
            override fun onResultDelivery(bitmaps: Array<Bitmap?>?) {
                super.onResultDelivery(bitmaps)
                if (bitmaps != null && bitmaps.isNotEmpty() && bitmaps[0] != null) {
                    val iconDrawable = AppUtils.getScaledDrawable(
                            mContext, bitmaps[0], AppUtils.getScaleFactor(mContext)
                    )
                    icon.setImageDrawable(iconDrawable)
                } else {
                    setText(selectedSellerNation?.categoryCode?.toUpperCase(Locale.ENGLISH) ?: "")
                }
            }
        }.getBitmaps(filePath)
    }

}
