/*
 * Shows image-search category results as a vertical list inside a side drawer. Both constructors
 * set up the same list with one adapter and consume touches on the panel. Callers push category
 * data and a title into the adapter. setDrawerLayout makes each drawer open request user order
 * data and rebind the list.
 */
package net.sytador.common.shopping.sidemenu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import net.sytador.common.databinding.ViewSidemenuLayoutBinding
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.sidemenu.ImageSearchSideAdapter
import net.sytador.common.shopping.sidemenu.search.SearchSideItemDecoration
import net.sytador.common.views.QDrawerLayout
import net.sytador.common.views.SideDrawerLayout

class ImageSearchSideView : LinearLayout {

    private lateinit var mDrawerLayout: SideDrawerLayout
    private lateinit var mAdapter: ImageSearchSideAdapter
    private lateinit var binding: ViewSidemenuLayoutBinding

    constructor(context: Context) : super(context) {
        mAdapter = ImageSearchSideAdapter(context)
        binding = ViewSidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // Returning true consumes touch events that reach this panel, so touches its children do
        // not handle stop here instead of reaching views behind it.
        setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent? -> true })
        val manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.sideImageSearchRecycler.layoutManager = manager
        // Marked not fixed-size because the list changes with each new category result.
        binding.sideImageSearchRecycler.setHasFixedSize(false)
        binding.sideImageSearchRecycler.addItemDecoration(SearchSideItemDecoration())
        binding.sideImageSearchRecycler.itemAnimator = DefaultItemAnimator()
        binding.sideImageSearchRecycler.adapter = mAdapter
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mAdapter = ImageSearchSideAdapter(context)
        binding = ViewSidemenuLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        setOnTouchListener(OnTouchListener { v: View?, event: MotionEvent? -> true })
        val manager = LinearLayoutManager(getContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.sideImageSearchRecycler.layoutManager = manager
        binding.sideImageSearchRecycler.setHasFixedSize(false)
        binding.sideImageSearchRecycler.addItemDecoration(SearchSideItemDecoration())
        binding.sideImageSearchRecycler.itemAnimator = DefaultItemAnimator()
        binding.sideImageSearchRecycler.adapter = mAdapter
    }

    /**
     * A null list is ignored, and the adapter keeps its previous categories.
     */
    fun setCategoryData(resultData: List<CategorySearchResult?>?) {
        if (resultData != null) {
            mAdapter.setCategoryData(resultData)
        }
    }

    fun setTitleText(title: String, addSearchResult: Boolean) {
        mAdapter.setTitle(title, addSearchResult)
    }

    fun setDrawerLayout(drawerLayout: SideDrawerLayout) {
        mDrawerLayout = drawerLayout
        // Replaces any listener already set on this drawer, including one set by another side
        // view.
        mDrawerLayout.setDrawerListener(object : QDrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Each open requests fresh order data and then rebinds every row.
                mAdapter.requestUserOrderData()
                mAdapter.notifyDataSetChanged()
            }

            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })
        mAdapter.setDrawer(mDrawerLayout)
        binding.mainSideProfileView?.setDrawer(mDrawerLayout)
    }
}
