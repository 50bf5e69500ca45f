/*
 * Feeds a side-menu RecyclerView with three fixed rows followed by one row per category search
 * result. getItemViewType maps each position to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills only the title header and the result rows. The
 * profile, all-category and result holders send their drawerClose back to closeDrawer, so
 * setDrawer must be called before any of those rows is tapped. The profile holder is kept in
 * mDeliveryHolder so that requestUserOrderData can ask it for an order count.
 */
package net.sytador.common.shopping.sidemenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.jsonentity.CategorySearchResult
import net.sytador.common.shopping.sidemenu.holder.AllCategoryTextHolder
import net.sytador.common.shopping.sidemenu.holder.MainProfileHolderEvent
import net.sytador.common.shopping.sidemenu.holder.SearchItemViewHolder
import net.sytador.common.shopping.sidemenu.holder.SearchTitleHeaderHolder
import net.sytador.common.views.SideDrawerLayout

class ImageSearchSideAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var title: String
    private var addSearchResult: Boolean
    /**
     * This is lateinit, so closeDrawer throws UninitializedPropertyAccessException if setDrawer
     * was never called.
     */
    private lateinit var mDrawerLayout: SideDrawerLayout
    private var categoryItemList: List<CategorySearchResult?>
    /**
     * Set when the row-0 holder is created and replaced if RecyclerView creates it again; it stays
     * null until then, which requestUserOrderData checks for.
     */
    private var mDeliveryHolder: MainProfileHolderEvent? = null

    init {
        categoryItemList = ArrayList()
        title = ""
        addSearchResult = false
    }

    fun setTitle(title: String, addSearchResult: Boolean) {
        this.title = title
        this.addSearchResult = addSearchResult
        // the title header sits at position 2 (see getItemViewType)
        notifyItemChanged(2)
    }

    fun setCategoryData(resultData: List<CategorySearchResult?>) {
        // Replaces the list reference without copying it and redraws every row, including the
        // three fixed ones.
        categoryItemList = resultData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            6 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.side_mymenu_view_event, parent, false)
                view.tag = viewType
                mDeliveryHolder = object : MainProfileHolderEvent(view, "") {
                    override fun drawerClose() {
                        closeDrawer()
                    }
                }
                mDeliveryHolder!!.setClickListener()
                holder = mDeliveryHolder!!
            }
            0 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_side_category_all, parent, false)
                view.tag = viewType
                holder = object : AllCategoryTextHolder(view) {
                    override fun drawerClose() {
                        closeDrawer()
                    }
                }
            }
            1 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_side_title, parent, false)
                view.tag = viewType
                holder = SearchTitleHeaderHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_search_side_category, parent, false)
                view.tag = viewType
                holder = object : SearchItemViewHolder(view) {
                    override fun drawerClose() {
                        closeDrawer()
                    }
                }
            }
            else -> {
                // Any view type other than 6, 0, 1 or 3 gets a bare, empty View.
                val view = View(mContext)
                holder = EmptyViewHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types 6 and 0 need no per-position data, so only the header row and the result rows are
        // bound here.
        when (holder.itemViewType) {
            1 -> (holder as SearchTitleHeaderHolder).bindData(title, addSearchResult)
            // Results start after the three fixed rows, so position 3 binds categoryItemList[0]
            // and position 5 binds index 2.
            3 -> (holder as SearchItemViewHolder).bindData(categoryItemList[position - 3], true)
        }
    }

    override fun getItemCount(): Int {
        // The three fixed rows are always present, so an empty result list still gives 3 rows and
        // 4 results give 7.
        return categoryItemList.size + 3
    }

    // positions 0..2 are the fixed profile, all-category and title rows; results follow
    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return 6
            1 -> return 0
            2 -> return 1
        }
        return 3
    }

    fun closeDrawer() {
        mDrawerLayout.closeDrawers()
    }

    fun setDrawer(drawer: SideDrawerLayout) {
        mDrawerLayout = drawer
    }

    fun requestUserOrderData() {
        if (mDeliveryHolder != null) {
            mDeliveryHolder!!.requestApiForOrderCount()
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
