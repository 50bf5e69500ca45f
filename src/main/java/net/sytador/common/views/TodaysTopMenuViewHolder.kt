/*
 * Builds a row of up to six top-menu buttons from an ordered list of menu type codes, and leaves
 * what a click does beyond highlighting to subclasses through the move callbacks. Construction
 * fills each TopMenuView slot in order, hides the unused slots, and wires every shown view to one
 * shared RxSelector. A click selects that view, posts its type to the selector and calls the
 * matching move method. Every attached view then compares the emitted type with its own to pick
 * its selected or unselected look. reset posts the first listed type so the highlight returns to
 * the first menu.
 */
package net.sytador.common.views

import android.graphics.Color
import android.view.View

import java.util.ArrayList

import net.sytador.common.R
import net.sytador.common.shopping.search.groupholders.BaseRecyclerViewHolder
import net.sytador.common.utils.RxSelector

import rx.subscriptions.CompositeSubscription

/**
 * menuList holds TodaysTopMenuType codes in display order, and entries past the sixth are ignored.
 * The subscription container, if given, is read during construction, when each view's selector
 * subscription is added to it.
 */
abstract class TodaysTopMenuViewHolder @JvmOverloads constructor(itemView: View,
                                       private val menuList: ArrayList<Int>,
                                       private var mCompositeSubscriptions: CompositeSubscription? = null) : BaseRecyclerViewHolder(itemView) {
    /**
     * Matches the six menu views below, and init loops over exactly this many slots.
     */
    private val mMaxCount: Int = 6
    private val mMenu1: TopMenuView = itemView.findViewById(R.id.top_menu1)
    private val mMenu2: TopMenuView = itemView.findViewById(R.id.top_menu2)
    private val mMenu3: TopMenuView = itemView.findViewById(R.id.top_menu3)
    private val mMenu4: TopMenuView = itemView.findViewById(R.id.top_menu4)
    private val mMenu5: TopMenuView = itemView.findViewById(R.id.top_menu5)
    private val mMenu6: TopMenuView = itemView.findViewById(R.id.top_menu6)

    private val mSelector: RxSelector = RxSelector()

    /**
     * These codes are stored in menuList and set on each view with setType, and both setMenu's
     * branches and the selector comparison rely on them staying distinct.
     */
    object TodaysTopMenuType {
        const val TIME_SALE: Int = 0
        const val DAILY_DEAL: Int = 1
        const val ROULETTE_CHANCE: Int = 2
        const val Q_SPECIAL: Int = 3
        const val BULK_DEAL: Int = 4
        const val GROUP_BUY: Int = 5
    }

    init {
        for (pos in 0 until mMaxCount) {
            val menuView = getMenu(pos)
            // 메뉴리스트와 인덱스를 조회하여 사용되는 메뉴와 사용되지 않는 메뉴 구분
            if (pos < menuList.size) {
                menuView.visibility = View.VISIBLE
                val menuType = this.menuList[pos]
                // Only slot 0 starts selected. For example, menuList [3, 0] shows Q_SPECIAL
                // selected and TIME_SALE unselected, and hides slots 2 to 5.
                setMenu(menuView, menuType, pos == 0)
            } else {
                menuView.visibility = View.GONE
            }
        }
    }

    fun setCompositeSubscriptions(compositeSubscription: CompositeSubscription) {
        mCompositeSubscriptions = compositeSubscription
    }

    /**
     * With menuList [3, 0] this posts 3, so the Q_SPECIAL view selects itself and the others
     * unselect when the selector emits. An empty list posts nothing.
     */
    fun reset() {
        if (menuList.size > 0) {
            val menuPosition = menuList[0]
            mSelector.post(menuPosition)
        }
    }

    /**
     * Maps a slot index to its view, and the else branch falls back to the first view, although
     * init only asks for 0 to 5.
     */
    private fun getMenu(position: Int): TopMenuView {
        return when (position) {
            0 -> mMenu1
            1 -> mMenu2
            2 -> mMenu3
            3 -> mMenu4
            4 -> mMenu5
            5 -> mMenu6
            else -> mMenu1
        }
    }

    /**
     * A type code with no branch below gets no image, text or click listener, but it is still
     * tagged and attached, so it only reacts to selector posts.
     */
    private fun setMenu(menuView: TopMenuView, menuType: Int, isLocation: Boolean) {
        when (menuType) {
            TodaysTopMenuType.TIME_SALE -> {
                menuView.setDrawableImages(R.drawable.tosale_btn_timesale_s, R.drawable.tosale_btn_timesale_n)
                menuView.text = context.getString(R.string.menu_time_sale)
                menuView.setTextColors(Color.parseColor("#52b1ff"), Color.parseColor("#999999"))
                // Selecting directly changes the look at once. The post lets every other attached
                // view unselect itself when its subscription sees a different type, and the move
                // callback runs last.
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveTimeSaleArea()
                }
            }
            TodaysTopMenuType.DAILY_DEAL -> {
                menuView.setDrawableImages(R.drawable.tosale_btn_dailydeal_s, R.drawable.tosale_btn_dailydeal_n)
                menuView.text = context.getString(R.string.side_daily_deal)
                menuView.setTextColors(Color.parseColor("#ff5075"), Color.parseColor("#999999"))
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveDailyDealArea()
                }
            }
            TodaysTopMenuType.ROULETTE_CHANCE -> {
                menuView.setDrawableImages(R.drawable.ic_todayssale_roulettechance_on, R.drawable.ic_todayssale_roulettechance_off)
                menuView.text = context.getString(R.string.side_roulette_chance)
                menuView.setTextColors(Color.parseColor("#66cc33"), Color.parseColor("#999999"))
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveRouletteChanceArea()
                }
            }
            TodaysTopMenuType.Q_SPECIAL -> {
                menuView.setDrawableImages(R.drawable.tosale_btn_qspecials_s, R.drawable.tosale_btn_qspecials_n)
                menuView.text = context.getString(R.string.side_qspecials)
                menuView.setTextColors(Color.parseColor("#07d0ce"), Color.parseColor("#999999"))
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveQspecialArea()
                }
            }
            TodaysTopMenuType.BULK_DEAL -> {
                menuView.setDrawableImages(R.drawable.ic_bulk_s, R.drawable.ic_bulk_n)
                menuView.text = context.getString(R.string.bundle_sale_title)
                menuView.setTextColors(Color.parseColor("#ab8ce7"), Color.parseColor("#999999"))
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveBulkDealArea()
                }
            }
            TodaysTopMenuType.GROUP_BUY -> {
                menuView.setDrawableImages(R.drawable.ic_groupbuy_s, R.drawable.ic_groupbuy_n)
                menuView.text = context.getString(R.string.all_groupbuy_title)
                menuView.setTextColors(Color.parseColor("#f29b21"), Color.parseColor("#999999"))
                menuView.setOnClickListener {
                    menuView.selected()
                    mSelector.post(menuType)
                    moveGroupBuyArea()
                }
            }
        }

        // Runs after the images and colours are set, so the selected or unselected call below
        // already uses them.
        menuView.setType(menuType)
        menuView.attachSelector(mSelector, mCompositeSubscriptions)
        if(isLocation) {
            menuView.selected()
        } else {
            menuView.unselected()
        }
    }

    /**
     * Subclasses decide what each menu click does beyond the highlight, and each of these is
     * called only from the matching click listener in setMenu.
     */
    abstract fun moveTimeSaleArea()
    abstract fun moveDailyDealArea()
    abstract fun moveRouletteChanceArea()
    abstract fun moveQspecialArea()
    abstract fun moveBulkDealArea()
    abstract fun moveGroupBuyArea()
}
