/*
 * Hosts a nested RecyclerView of menu rows inside one holder. Subclasses fill the list from
 * initMenuData, which the base init calls before the adapter is attached. Each row is either a
 * title or a link with a badge id. bindData stores badge counts and refreshes the list, and
 * onBindViewHolder turns each count into badge text.
 */
package net.sytador.common.shopping.qbox.holder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.qbox.data.BadgeCountInfo
import net.sytador.common.utils.AppUtils

abstract class QboxMenuListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mMenuView: RecyclerView = itemView.findViewById(R.id.qbox_menu_list_view)
    /**
     * MenuAdapter and MenuData are inner classes, so they read this holder's mData, mBadgeInfo and
     * type constants directly.
     */
    private val mAdapter: MenuAdapter = MenuAdapter(itemView.context)
    private var mData: ArrayList<MenuData> = ArrayList()
    private var mBadgeInfo: BadgeCountInfo? = null

    /**
     * Property initializers run in declaration order together with init, so these and mData must
     * stay above the init block. If they were moved below it, MenuData built during initMenuData
     * would read TYPE_MENU as 0 and add to a null list.
     */
    private var TYPE_TITLE: Int = 0
    private val TYPE_MENU: Int = 1

    init {
        // initMenuData runs inside the base init, before any subclass property initializer, so an
        // override must not read the subclass's own fields.
        initMenuData()
        mMenuView.layoutManager = LinearLayoutManager(itemView.context)
        mMenuView.adapter = mAdapter
    }

    /**
     * 메뉴 정보들은 해당 메소드에서 추가한다.
     */
    abstract fun initMenuData()

    protected fun addMenuItem(@StringRes title: Int, link: String, badgeId: Int) {
        mData.add(MenuData(title, link, badgeId))
    }

    protected fun addMenuItem(@DrawableRes iconResId: Int, @StringRes titleResId: Int) {
        mData.add(MenuData(iconResId, titleResId))
    }

    /**
     * The adapter reads mData through the outer reference, so after a reset the caller re-adds
     * items and calls notifyDataSetChanged.
     */
    protected fun initializeData() {
        mData = ArrayList()
    }

    protected fun notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged()
    }

    fun bindData(badgeInfo: BadgeCountInfo) {
        mBadgeInfo = badgeInfo
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Counts above 99 show as 99+, zero gives an empty string that hides the badge, and other
     * counts print as they are. For example, 150 gives 99+ and 7 gives 7.
     */
    private fun getBadgeCountToString(badgeCount: Int) = when {
        badgeCount > 99 -> {
            "99+"
        }
        badgeCount == 0 -> {
            ""
        }
        else -> {
            badgeCount.toString()
        }
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups are nullable so one holder class serves both layouts. If a layout lacks an
         * id, the ?. calls below do nothing for it.
         */
        internal var titleView: TextView? = view.findViewById(R.id.qbox_menu_title)
        internal var badgeView: TextView? = view.findViewById(R.id.qbox_menu_badge)

        init {
            if (AppUtils.isM18Package(CommApplication.sAppContext)) {
                badgeView?.setTextColor(Color.parseColor("#ff2e79"))
            }
        }
    }

    inner class MenuAdapter(val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val resId = when (viewType) {
                TYPE_TITLE -> {
                    R.layout.qbox_title_item_view
                }
                else -> {
                    R.layout.qbox_menu_item_view
                }
            }

            val view = LayoutInflater.from(context).inflate(resId, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val data = mData[position]
            holder.titleView?.setText(data.titleResId)
            // Title rows also get a listener, opening their empty link. Site-relative paths are
            // prefixed with the configured site URL; full URLs open as they are.
            holder.itemView.setOnClickListener {
                AppUtils.startActivityWithUrl(itemView.context,
                    if (data.link.startsWith("/")) AppInitializer.sApplicationInfo.webSiteUrl + data.link else data.link)
            }

            // Until bindData supplies badge info, badge visibility is left as inflated. After
            // that, an empty count string hides the badge.
            if (mBadgeInfo != null) {
                val count = getBadgeCountToString(mBadgeInfo!!.getBadgeCount(data.badgeId))
                if (!TextUtils.isEmpty(count)) {
                    holder.badgeView?.visibility = View.VISIBLE
                    holder.badgeView?.text = count
                } else {
                    holder.badgeView?.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int = mData.size

        override fun getItemViewType(position: Int): Int {
            if (mData.isNotEmpty()) {
                return mData[position].viewType
            }
            return super.getItemViewType(position)
        }
    }

    inner class MenuData {
        internal var link: String = ""
        internal var iconResId: Int = 0
        internal var titleResId: Int = 0
        internal var badgeId: Int = 0
        internal var viewType: Int = 0

        constructor(@DrawableRes iconRes: Int, @StringRes titleRes: Int) {
            this.iconResId = iconRes
            this.titleResId = titleRes
            // Title rows use badge id -1 and keep an empty link.
            this.badgeId = -1
            viewType = TYPE_TITLE
        }

        constructor(@StringRes title: Int, link: String, badgeId: Int) {
            this.titleResId = title
            this.link = link
            this.badgeId = badgeId
            viewType = TYPE_MENU
        }
    }
}
