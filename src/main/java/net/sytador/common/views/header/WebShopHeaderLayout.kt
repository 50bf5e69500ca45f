/*
 * Provides a shop header bar holding a title, a side-menu button, a home button and a search
 * button, with click handlers supplied by the caller. The title is shown either as the seller
 * title button or as the brand title text, and each setter makes its own view visible and hides
 * the other. The getters return the stored text even while that view is hidden.
 */
package net.sytador.common.views.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import net.sytador.common.databinding.ShopHeaderLayoutBinding

class WebShopHeaderLayout(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = ShopHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    fun activateLayout() {
        // Measuring with 0 for both specs means UNSPECIFIED, which gives the left group's natural
        // width before layout. The title then gets that width plus 10px on the left and the same
        // width on the right. For example, a width of 120 gives padding 130 and 120, so the text
        // stays clear of the buttons.
        binding.sellerShopLeftLayout.measure(0, 0)
        binding.sellerShopTitleButton.setPadding(binding.sellerShopLeftLayout.measuredWidth + 10, 0,
                binding.sellerShopLeftLayout.measuredWidth, 0)
    }

    fun setSideButtonListener(sideMenuListener: OnClickListener) {
        // The side-menu button is shown only once a listener is supplied.
        binding.sellerShopHomeLeftMenuButton.visibility = View.VISIBLE
        binding.sellerShopHomeLeftMenuButton.setOnClickListener(sideMenuListener)
    }

    fun setHomeButtonListener(homeListener: OnClickListener) {
        binding.sellerBtnHome.setOnClickListener(homeListener)
    }

    fun setSearchButtonListener(clickListener: OnClickListener) {
        binding.sellerShopSearchButton.setOnClickListener(clickListener)
    }

    fun setText(str: String) {
        binding.sellerShopTitleButton.text = str
        binding.sellerShopTitleButton.visibility = View.VISIBLE
        binding.brandShopTitleTextview.visibility = View.GONE
    }

    fun setText(id: Int) {
        val title = context.getString(id)
        setText(title)
    }

    fun setBrandShopTitleText(str: String) {
        binding.brandShopTitleTextview.text = str
        binding.sellerShopTitleButton.visibility = View.GONE
        binding.brandShopTitleTextview.visibility = View.VISIBLE
    }

    fun setBrandShopTitleText(id: Int) {
        val title = context.getString(id)
        setBrandShopTitleText(title)
    }

    fun getText(): String {
        return binding.sellerShopTitleButton.text.toString()
    }

    fun getBrandShopText(): String {
        return binding.brandShopTitleTextview.text.toString()
    }

}
