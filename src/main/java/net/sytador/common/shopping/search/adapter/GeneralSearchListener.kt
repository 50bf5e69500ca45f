/*
 * Handles product search events for the SearchPagerAdapter: paging, shipping nation changes, image
 * search and wish-list toggles. Each handler reads or updates the adapter's mCurrentSearch. It
 * then reloads results, opens another screen, or refreshes the product list.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Intent
import android.os.Parcelable
import android.view.View

import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.SearchListener
import net.sytador.common.shopping.search.activity.ImageSearchResultActivity
import net.sytador.common.utils.FilterDeliveryUtil
import net.sytador.common.utils.WishItemApiUtils
import net.sytador.common.views.AnimationPopup
import net.sytador.common.views.AnimationPopupView

class GeneralSearchListener(private val adapter: SearchPagerAdapter) : SearchListener() {

    override fun onMoreClick(v: View?, contentsViewType: Int) {
        // Only view type 19 loads more items, and only while no load is running
        if (contentsViewType == SearchKeywordAdapter.ITEMS_MORE && !adapter.isLoadItem) {
            // The flag is set before the request, so taps that arrive during a load are ignored.
            adapter.isLoadItem = true
            adapter.requestAPIForMoreSearchItems(false)
        }
    }

    override fun onChangeGlobalShippingNation(nationCode: String?) {
        // The nation code is merged into the existing delivery filter rather than replacing it,
        // and the search then runs again.
        adapter.mCurrentSearch!!.filterDelivery = FilterDeliveryUtil.getFilterDeliveryAddNation(nationCode, adapter.mCurrentSearch!!.filterDelivery)
        adapter.requestAPIForSearchItems(true, false)
    }

    override fun onImageClick(imagePath: String?) {
        // The tapped image path is set only on the new SearchInfo, never on mCurrentSearch.
        val searchInfo = SearchInfo(adapter.mCurrentSearch!!).apply { imageUrl = imagePath }
        val intent = Intent(adapter.mContext, ImageSearchResultActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so SearchInfo must implement
        // Parcelable.
        intent.putExtra("searchHistory", searchInfo as Parcelable)
        intent.putExtra("imagePV", "2366")
        adapter.mContext.startActivity(intent)
    }

    override fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {
        // A new WishItemApiUtils is made for each tap so that its callbacks capture this position.
        // Unlike the deals version, it redraws the whole product list rather than one row.
        object : WishItemApiUtils() {
            override fun onAddWishItem() {
                adapter.mWishBtn?.visibility = View.VISIBLE
                adapter.mWishBtn?.postDelayed({ adapter.mWishBtn!!.visibility = View.GONE }, 2000)
                if (adapter.productAdapter != null && position >= 0)
                    adapter.productAdapter!!.notifyDataSetChanged()
            }

            override fun onRemoveWishItem() {
                if (adapter.productAdapter == null || adapter.mWishBtn == null || position < 0) return

                AnimationPopup.makePopup(adapter.mContext, 1500).setPopupImage(R.drawable.wishicon_removebg)
                        .setPopupText(adapter.mContext.getString(R.string.removed)).setAnimType(AnimationPopupView.NONE_ANIM).show(adapter.mWishBtn!!.rootView)
                adapter.productAdapter!!.notifyDataSetChanged()
            }

        }.requestAddOrRemoveWishItem(adapter.mContext, isAddWish, item)
    }

}
