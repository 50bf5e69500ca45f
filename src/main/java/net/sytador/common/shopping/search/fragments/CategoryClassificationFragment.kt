/*
 * Shows one classification group as swipeable pages in a ViewPager, with a navigator that marks
 * the current page. init stores the activity, list, group index and selected property numbers, and
 * opens the "PagePosPrefs" preferences. onViewCreated ties page changes to the navigator and calls
 * setFragment, which onResume calls again. setFragment reads the saved page, builds the adapter
 * the first time and only refreshes the selection after that, then moves the pager to the saved
 * page.
 */
package net.sytador.common.shopping.search.fragments

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import java.util.ArrayList
import net.sytador.common.R
import net.sytador.common.jsonentity.CategoryClassification
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.shopping.search.adapter.CategoryClassificationAdapter
import net.sytador.common.views.GalleryNavigator

class CategoryClassificationFragment(con: SearchCategoryActivity?, dataList: ArrayList<CategoryClassification>?, position: Int, propertyNoList: List<String>?) : Fragment() {
    private var categoryClassItemViewPager: ViewPager? = null
    private var categoryClassNavigator: GalleryNavigator? = null
    private var classificationList: ArrayList<CategoryClassification>? = null
    var categoryClassificationAdapter: CategoryClassificationAdapter? = null
    private val mContext: SearchCategoryActivity? = con
    private val mPosition: Int = position
    /**
     * Property numbers marked as selected; they are handed to the adapter on every setFragment
     * call.
     */
    private val mSelectedProperties: List<String>?
    var pagerPosition: Int = 0
    /**
     * Both are null when no activity was given, and setFragment then returns without showing
     * anything.
     */
    val editor: Editor?
    val positionPrefs: SharedPreferences?
    var scrollDirection: String? = null

    /**
     * The fragment manager makes a page through this constructor when it restores the activity
     * (rotation, process restore). Such a page has no activity or list and shows nothing; the
     * holder's adapter creates its pages anew.
     */
    constructor() : this(null, null, 0, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category_classification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        categoryClassItemViewPager = view.findViewById(R.id.category_class_item_layout)
        categoryClassNavigator = view.findViewById(R.id.category_class_item_navigator)

        // Keeps the navigator's marked position in step with the page the user lands on. Scroll
        // callbacks are ignored.
        categoryClassItemViewPager!!.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                categoryClassNavigator!!.setPosition(position)
                categoryClassNavigator!!.invalidate()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Must run after the two views are found, because setFragment dereferences them with !!.
        setFragment()

    }

    /**
     * onResume follows onViewCreated, so a first show runs setFragment twice. The second pass
     * takes the refresh branch.
     */
    override fun onResume() {
        super.onResume()
        setFragment()
    }


    // Restores the saved page and builds the adapter on first use, otherwise refreshes the selection
    fun setFragment() {
        // Covers pages made by the no-argument constructor, which have neither context nor
        // preferences.
        if (mContext == null || positionPrefs == null) return
        pagerPosition = positionPrefs.getInt("selectedPage", 0)
        if (categoryClassificationAdapter == null) {
            // classificationList must be non-null and mPosition must be a valid index into it. The
            // chosen group's inner list feeds the adapter.
            categoryClassificationAdapter = CategoryClassificationAdapter(mContext, classificationList!![mPosition].classificationList, 6)
            categoryClassificationAdapter!!.setSelectedPropertyList(mSelectedProperties)
            categoryClassItemViewPager!!.adapter = categoryClassificationAdapter
            // The navigator appears only for more than one page. For example, a count of 3 gives
            // it size 3 and marks the saved page. INVISIBLE keeps its space in the layout.
            if (categoryClassificationAdapter!!.count > 1) {
                categoryClassNavigator!!.size = categoryClassificationAdapter!!.count
                categoryClassNavigator!!.setPosition(pagerPosition)
                categoryClassNavigator!!.requestLayout()
                categoryClassNavigator!!.visibility = View.VISIBLE
            } else {
                categoryClassNavigator!!.visibility = View.INVISIBLE
            }
        } else {
            // With an existing adapter, the selection is sent again and notifyDataSetChanged makes
            // the pager redraw its pages.
            categoryClassificationAdapter!!.setSelectedPropertyList(mSelectedProperties)
            categoryClassificationAdapter!!.notifyDataSetChanged()
        }

        categoryClassItemViewPager!!.currentItem = pagerPosition
        // Repeats the move without smooth scrolling, so the saved page shows at once.
        categoryClassItemViewPager!!.setCurrentItem(pagerPosition, false)

    }

    /**
     * mContext is already set here because its initializer comes earlier in the class.
     */
    init {
        this.classificationList = dataList
        mSelectedProperties = propertyNoList

        // Every instance reads the same file and the key "selectedPage", so one saved page index
        // applies to every group.
        positionPrefs = mContext?.getSharedPreferences("PagePosPrefs", Context.MODE_PRIVATE)
        editor = positionPrefs?.edit()
    }

}
