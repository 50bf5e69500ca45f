/*
 * Base for search screen callbacks: every method has an empty open body, so a subclass overrides
 * only the events it handles and the rest are ignored.
 */
package net.sytador.common.shopping.search

import android.view.View

import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter

abstract class SearchListener {

    open fun onSearchKeyword(keyword: String) {

    }

    open fun showSortFilterView(type: SearchPagerAdapter.Tab) {

    }

    open fun showCountryDialog() {

    }

    open fun showCategoryDialog() {

    }

    open fun onChangeTabClick(globalYN: String?) {

    }

    open fun onChangeGlobalShippingNation(nationName: String?) {

    }

    open fun onMoreClick() {

    }

    open fun onMoreCategoryShopClick() {

    }

    open fun onMoreBrandAvenueClick() {

    }

    open fun onImageClick(imageUrl: String?) {

    }

    /**
     * Overload of onMoreClick that also receives the view and a content view type; the no-argument
     * form is a separate callback.
     */
    open fun onMoreClick(v: View?, contentsViewType: Int) {

    }

    open fun onMoreImageClick() {

    }

    open fun onChangeOfficialByBrand(on: Boolean) {

    }

    open fun onAddedWishItem(position: Int, isAddWish: Boolean, item: SytadorSearchAPIResult?) {

    }
}
