/*
 * Shows a list of brand filter tiles in a search filter view holder, with an optional toggle to
 * show only official brands. bindData builds a merged brand list, selected brands first and then
 * the other candidates, clears the container and inflates one tile per brand, optionally ending
 * with a "see more" tile. Tapping a tile flips that brand's selected flag, calls changeItemState
 * and repaints its border. Tapping the toggle flips isCheckOfficialBrand and calls checkOfficial.
 * Subclasses handle these events through the three abstract callbacks.
 */
package net.sytador.common.shopping.search.filterholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.sytador.common.R
import net.sytador.common.jsonentity.SearchResultData
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

abstract class BrandViewHolder(itemView: View) : FilterViewHolder(itemView) {

    // 공식브랜드만 보여주기 체크
    private val mOfficialCheckLayout: LinearLayout = itemView.findViewById(R.id.officical_brand_check_layout)
    /**
     * Icon that shows the toggle state; it changes only through setOfficialCheckIcon.
     */
    private val mOfficialCheckBtn: ImageView = itemView.findViewById(R.id.officical_brand_check_image)
    /**
     * Container for the brand tiles, the spacer views between them and the optional see-more tile;
     * bindData empties it before each rebuild.
     */
    private val mListView: LinearLayout = itemView.findViewById(R.id.brand_list_view)

    /**
     * The merged brands for the current bind. bindData replaces it with a new list each time, so a
     * null or empty input leaves it empty.
     */
    private var brandList: MutableList<SearchResultData.SearchBrand>? = ArrayList()

    /**
     * Flipped by toggle taps, and overwritten with the caller's value on each bindData.
     */
    private var isCheckOfficialBrand: Boolean = false

    init {
        // The official-brand toggle is shown only when SG is among the target nations; otherwise
        // it is GONE and never receives taps.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG)) {
            mOfficialCheckLayout.visibility = View.VISIBLE
        } else {
            mOfficialCheckLayout.visibility = View.GONE
        }

        // Order on tap: flip the flag, repaint the icon, then tell the subclass, so checkOfficial
        // sees the new value.
        mOfficialCheckLayout.setOnClickListener {
            isCheckOfficialBrand = !isCheckOfficialBrand
            setOfficialCheckIcon(isCheckOfficialBrand)
            checkOfficial(isCheckOfficialBrand)
        }
    }

    /**
     * Rebuilds the whole tile list. If list is null or empty it returns after resetting brandList,
     * before the views or toggle icon are touched.
     */
    fun bindData(list: List<SearchResultData.SearchBrand>?,
                 selectedList: List<SearchResultData.SearchBrand>?,
                 showMore: Boolean, isCheckOfficialBrand: Boolean) {
        brandList = ArrayList()
        if (list == null || list.isEmpty()) {
            return
        }

        // Selected brands go in first, and this loop stops once the merged list holds
        // BRAND_IN_CATEGORY_MAX_COUNT entries.
        selectedList?.run {
            for (brand in this) {
                brandList?.add(brand)

                if (brandList?.size == BRAND_IN_CATEGORY_MAX_COUNT) break
            }
        }

        // At this point brandList holds only entries from selectedList, so contains (an equals
        // check) marks each of them selected.
        selectedList?.run {
            for (brand in brandList!!) {
                if (contains(brand)) {
                    brand.setIsSelected(true)
                } else {
                    brand.setIsSelected(false)
                }
            }
        }

        // Fills the rest from list and skips brands already added. Example: 3 selected brands and
        // a list of 12 that repeats one of them gives 3 + 7 = 10 entries, then the loop stops.
        // Brands added here keep whatever isSelected value they arrived with.
        for (brand in list) {
            if (brandList?.contains(brand) == true) {
                continue
            }

            brandList?.add(brand)

            if (brandList?.size == BRAND_IN_CATEGORY_MAX_COUNT) break
        }

        this.isCheckOfficialBrand = isCheckOfficialBrand
        setOfficialCheckIcon(isCheckOfficialBrand)

        // Clears the tiles from the previous bind so a rebind does not stack them.
        mListView.removeAllViews()

        for (brand in brandList!!) {
            addBrandInfo(brand)
        }

        if (showMore) {
            addSeeMoreView()
        }
    }

    /**
     * Inflates a 102x98 dp tile and a 3 dp spacer after it. Brands with a non-empty logoImage use
     * the logo layout, and null or empty ones use the no-logo layout.
     */
    private fun addBrandInfo(brand: SearchResultData.SearchBrand) {
        if (brand.logoImage != null && brand.logoImage!!.isNotEmpty()) {
            val brandItem = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_recent_brand, null, false)
            brandItem.layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPixel(102f).toInt(),
                    DisplayUtils.dpToPixel(98f).toInt())

            // A local holder that only groups the view lookups; the click listener below captures
            // it.
            val viewHolder = ViewHolder()
            viewHolder.rootLayout = brandItem.findViewById(R.id.recent_brand_root_layout)
            viewHolder.brandLogoImage = brandItem.findViewById(R.id.recent_brand_logo)
            viewHolder.brandName = brandItem.findViewById(R.id.recent_brand_text)
            viewHolder.brandFollow = brandItem.findViewById(R.id.recent_brand_follow)
            viewHolder.brandOfficial = brandItem.findViewById(R.id.recent_brand_official)
            viewHolder.recentBrandLayout = brandItem.findViewById(R.id.recent_brand_layout)
            viewHolder.brandGoodsCount = brandItem.findViewById(R.id.recent_brand_goods_count)

            Qoo10GlideImageLoader.displayImage(itemView.context, brand.logoImage, viewHolder.brandLogoImage!!)

            viewHolder.brandName!!.text = brand.brandName
            viewHolder.brandGoodsCount!!.text = "(" + brand.goodsCount + ")"

            // Toggles the flag on the brand object held in brandList, notifies the subclass, then
            // repaints this tile's border to match.
            viewHolder.rootLayout!!.setOnClickListener {
                brand.changeSelected()
                changeItemState(brand)
                changeState(viewHolder.rootLayout!!, brand.isSelected)
            }

            // Sets the starting border from the selected state the brand was bound with.
            changeState(viewHolder.rootLayout!!, brand.isSelected)

            // The follow icon is only set for non-official brands. For official brands it keeps
            // whatever visibility the layout gives it.
            if (brand.isOfficialBrand) {
                viewHolder.brandOfficial!!.visibility = View.VISIBLE
            } else {
                viewHolder.brandOfficial!!.visibility = View.GONE

                if (brand.isFollowingBrand) {
                    viewHolder.brandFollow!!.visibility = View.VISIBLE
                } else {
                    viewHolder.brandFollow!!.visibility = View.GONE
                }
            }

            // A zero goods count hides the "(n)" label.
            if (brand.goodsCount == 0) {
                viewHolder.brandGoodsCount!!.visibility = View.GONE
            } else {
                viewHolder.brandGoodsCount!!.visibility = View.VISIBLE
            }

            mListView.addView(brandItem)

            val divider = View(itemView.context)
            divider.layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPixel(3f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            mListView.addView(divider)
        } else {
            // Same rules as the logo branch, but this layout has no logo or recent-brand views to
            // look up.
            val brandItem = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_recent_brand_no_logo, null, false)
            brandItem.layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPixel(102f).toInt(),
                    DisplayUtils.dpToPixel(98f).toInt())

            val viewHolder = ViewHolder()
            viewHolder.rootLayout = brandItem.findViewById(R.id.recent_brand_root_layout)
            viewHolder.brandName = brandItem.findViewById(R.id.recent_brand_text)
            viewHolder.brandGoodsCount = brandItem.findViewById(R.id.recent_brand_goods_count)
            viewHolder.brandOfficial = brandItem.findViewById(R.id.recent_brand_official)
            viewHolder.brandFollow = brandItem.findViewById(R.id.recent_brand_follow)

            viewHolder.brandName!!.text = brand.brandName
            viewHolder.brandGoodsCount!!.text = "(" + brand.goodsCount + ")"

            viewHolder.rootLayout!!.setOnClickListener {
                brand.changeSelected()
                changeItemState(brand)
                changeState(viewHolder.rootLayout!!, brand.isSelected)
            }

            changeState(viewHolder.rootLayout!!, brand.isSelected)

            if (brand.isOfficialBrand) {
                viewHolder.brandOfficial!!.visibility = View.VISIBLE
            } else {
                viewHolder.brandOfficial!!.visibility = View.GONE

                if (brand.isFollowingBrand) {
                    viewHolder.brandFollow!!.visibility = View.VISIBLE
                } else {
                    viewHolder.brandFollow!!.visibility = View.GONE
                }
            }

            if (brand.goodsCount == 0) {
                viewHolder.brandGoodsCount!!.visibility = View.GONE
            } else {
                viewHolder.brandGoodsCount!!.visibility = View.VISIBLE
            }

            mListView.addView(brandItem)

            val divider = View(itemView.context)
            divider.layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPixel(3f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            mListView.addView(divider)
        }
    }

    /**
     * Appends a 7 dp spacer and then a tile 75 dp high. Tapping the tile calls goBrandSelect.
     */
    private fun addSeeMoreView() {
        val divider = View(itemView.context)
        divider.layoutParams = LinearLayout.LayoutParams(
                DisplayUtils.dpToPixel(7f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        mListView.addView(divider)

        val seeMoreView = LayoutInflater.from(itemView.context).inflate(R.layout.view_item_recent_brand_see_more, null, false)
        seeMoreView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPixel(75f).toInt())
        seeMoreView.setOnClickListener { goBrandSelect() }

        mListView.addView(seeMoreView)
    }

    /**
     * Also writes isCheckOfficialBrand, which keeps the field and the icon in step whichever path
     * calls it.
     */
    private fun setOfficialCheckIcon(isCheck: Boolean) {
        isCheckOfficialBrand = isCheck
        if (isCheck) {
            mOfficialCheckBtn.setImageResource(R.drawable.search_layer_toggle_s)
        } else {
            mOfficialCheckBtn.setImageResource(R.drawable.search_layer_toggle_n)
        }
    }

    /**
     * Swaps the tile's border drawable between the selected (_s) and normal (_n) versions.
     */
    private fun changeState(rootLayout: View, isSelected: Boolean) {
        if (isSelected) {
            rootLayout.setBackgroundResource(R.drawable.view_item_brand_border_s)
        } else {
            rootLayout.setBackgroundResource(R.drawable.view_item_brand_border_n)
        }
    }

    /**
     * Called after each toggle tap with the new state.
     */
    abstract fun checkOfficial(checked: Boolean)

    /**
     * Called when the see-more tile is tapped.
     */
    abstract fun goBrandSelect()

    /**
     * Called after a tile tap has already flipped brand's selected flag.
     */
    abstract fun changeItemState(brand: SearchResultData.SearchBrand)

    /**
     * Plain holder for the views found in one inflated tile. Fields stay null when a layout
     * variant does not look them up.
     */
    private inner class ViewHolder {
        var rootLayout: ConstraintLayout? = null
        var brandLogoImage: ImageView? = null
        var brandName: TextView? = null
        var brandOfficial: ImageView? = null
        var brandFollow: ImageView? = null
        var recentBrandLayout: ConstraintLayout? = null
        var brandGoodsCount: TextView? = null
    }

    /**
     * BRAND_IN_CATEGORY_MAX_COUNT is compared with == after each add in bindData's two merge
     * loops.
     */
    companion object {
        // Maximum number of brands shown in the list
        private const val BRAND_IN_CATEGORY_MAX_COUNT = 10
    }
}
