/*
 * Renders a row of brand tags (official, item count, coupon, mamego) separated by dividers. The
 * init block inflates the layout into this LinearLayout and looks up each child. For the SG
 * service nation, it also swaps the official icon once. setInfo sets each tag's visibility and the
 * dividers between them. goneIfNoInfo reads those visibilities back, so it only reflects the data
 * after setInfo has run.
 */
package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

class BrandInfoTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val officialTagIcon: ImageView
    private val officialTagTitle: TextView
    private val itemTag: TextView
    private val couponTag: ImageView
    private val mamegoTag: ImageView

    private val officialDivider: View
    private val itemDivider: View
    private val couponDivider: View

    init {
        inflate(context, R.layout.view_brand_info_tag, this)
        officialTagIcon = findViewById(R.id.brand_info_official_icon)
        officialTagTitle = findViewById(R.id.brand_info_official_title)
        itemTag = findViewById(R.id.brand_info_tag_items)
        couponTag = findViewById(R.id.brand_info_tag_coupon)
        mamegoTag = findViewById(R.id.brand_info_tag_mame)

        officialDivider = findViewById(R.id.brand_info_official_divider)
        itemDivider = findViewById(R.id.brand_info_items_divider)
        couponDivider = findViewById(R.id.brand_info_coupon_divider)

        // This is checked only at construction, and other nations keep the icon from the layout.
        if (DefaultDataManager.getInstance(context).getServiceNationType(context) == ServiceNationType.SG) {
            officialTagIcon.setImageResource(R.drawable.ic_brandpremium_sg)
        }
    }

    fun setInfo(isOfficial: Boolean, items: Int, isCoupon: Boolean, isMamego: Boolean) {
        setVisible(officialTagIcon, isOfficial)
        setVisible(officialTagTitle, isOfficial)
        setVisible(couponTag, isCoupon)
        setVisible(mamegoTag, isMamego)
        setItemCount(items)
        // Passes items > 0 so the dividers follow the same rule as setItemCount, which hides the
        // tag for zero or negative counts.
        setDivider(isOfficial, items > 0, isCoupon, isMamego)
    }

    fun goneIfNoInfo() {
        // Hides this whole view when no tag is visible and shows it again once one is.
        // officialTagTitle is checked for both official views because setInfo gives the title and
        // the icon the same visibility.
        setVisible(this, (isVisible(officialTagTitle) || isVisible(itemTag) || isVisible(couponTag) || isVisible(mamegoTag)))
    }

    private fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun isVisible(view: View): Boolean {
        return view.visibility == View.VISIBLE
    }

    private fun setDivider(isOfficial: Boolean, existsItem: Boolean, isCoupon: Boolean, isMamego: Boolean) {
        // A divider shows only when its own tag is shown and some tag after it is too, in the
        // order official, items, coupon, mamego. For example, official and mamego alone leave
        // officialDivider visible and the other two gone.
        setVisible(officialDivider, isOfficial && (existsItem || isCoupon || isMamego))
        setVisible(itemDivider, existsItem && (isCoupon || isMamego))
        setVisible(couponDivider, isCoupon && isMamego)
    }

    private fun setItemCount(items: Int) {
        if (items > 0) {
            setVisible(itemTag, true)
            // items_count is a format pattern that receives the count.
            itemTag.text = String.format(context.getString(R.string.items_count), items)
        } else {
            setVisible(itemTag, false)
        }
    }
}
