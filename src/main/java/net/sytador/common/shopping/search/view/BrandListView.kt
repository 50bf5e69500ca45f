/*
 * A drawer panel that shows brands in a two-column grid, fed by a view model shared across the
 * host activity. Each constructor inflates the binding, builds an adapter whose callbacks close
 * the drawer, open URLs and flip sort order, then calls initialize. initialize gets the view
 * model, observes its brand data, attaches the grid on the first emission and passes every update
 * to the adapter. Loading starts only when setPageInfo is called.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import net.sytador.common.databinding.CategoryViewBrandListBinding
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.adapter.SearchCategoryBrandAdapter
import net.sytador.common.shopping.search.brandlist.BrandListViewModel
import net.sytador.common.utils.AppUtils

class BrandListView : ConstraintLayout {

    /**
     * Stays null in edit mode because initialize returns early, so the adapter's sortData callback
     * then does nothing.
     */
    internal var viewModel: BrandListViewModel? = null
    private val viewBinding: CategoryViewBrandListBinding
    internal val adapter: SearchCategoryBrandAdapter

    constructor(context: Context) : super(context) {
        viewBinding = CategoryViewBrandListBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = object : SearchCategoryBrandAdapter() {

            override fun startUrlWithCloseDrawer(url: String) {
                closeBrandDrawer()
                // The URL opens 200 ms after the drawer close is requested, posted on this view's
                // message queue.
                postDelayed({
                    startUrl(url)
                }, 200)
            }

            override fun startUrl(url: String) {
                if (!url.isNullOrEmpty()) {
                    AppUtils.startActivityWithUrl(context, url)
                }
            }

            override fun closeDrawer() = closeBrandDrawer()

            override fun sortData(enable: Boolean) {
                // The flag is negated: sortData(true) calls orderByAsc(false).
                viewModel?.orderByAsc(!enable)
            }
        }

        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = CategoryViewBrandListBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = object : SearchCategoryBrandAdapter() {

            override fun startUrlWithCloseDrawer(url: String) {
                closeBrandDrawer()
                postDelayed({
                    startUrl(url)
                }, 200)
            }

            override fun startUrl(url: String) {
                if (!url.isNullOrEmpty()) {
                    AppUtils.startActivityWithUrl(context, url)
                }
            }

            override fun closeDrawer() = closeBrandDrawer()

            override fun sortData(enable: Boolean) {
                viewModel?.orderByAsc(!enable)
            }
        }

        initialize()
    }

    private fun initialize() {
        if (isInEditMode) {
            return
        }

        // Scoped to the host activity, so every BrandListView in one activity shares this
        // instance. The context must be an AppCompatActivity, or the cast throws.
        viewModel = ViewModelProvider((context as AppCompatActivity), ViewModelProvider.NewInstanceFactory()).get(BrandListViewModel::class.java)
        viewBinding.vm = viewModel

        viewModel?.brandLiveData?.observe((context as AppCompatActivity), Observer {
            // The layout manager and adapter are attached only on the first emission; later
            // emissions only refresh the data.
            if (viewBinding.categoryBrandRecyclerView.adapter == null) {
                viewBinding.categoryBrandRecyclerView.let { recyclerView ->
                    recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // Items of view type 4 take one column; all others span the full row.
                            override fun getSpanSize(position: Int): Int {
                                return when (adapter.getItemViewType(position)) {
                                    // The grid has 2 spans, so two type-4 items sit side by side,
                                    // while any other type fills a whole row.
                                    4 -> 1
                                    else -> 2
                                }
                            }
                        }
                    }
                    viewBinding.categoryBrandRecyclerView.adapter = adapter
                }
            }

            // Throws if the LiveData emits null or the view model is null.
            adapter.setData(it!!, viewModel!!.isDataSorted)
        })

        viewBinding.btnClose.setOnClickListener {
            closeBrandDrawer()
        }
    }

    fun setPageInfo(shipTo: String?, categoryCode: String?) {
        // A null shipTo falls back to the first ship-to nation.
        val nationCode: String? = shipTo ?: AppUtils.getFirstShipToNation(context)
        viewModel?.setupInfo(nationCode, categoryCode)
        viewModel?.loadData()
    }

    /**
     * Only a null context is skipped; any other non-SearchCategoryActivity context makes the cast
     * throw.
     */
    fun closeBrandDrawer() {
        (context as SearchCategoryActivity?)?.closeBrandListDrawer()
    }
}
