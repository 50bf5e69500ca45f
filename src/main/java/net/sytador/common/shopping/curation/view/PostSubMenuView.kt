/*
 * Shows a horizontal row of category tabs, highlights the selected one and reports taps to a
 * listener. Each tab's text view is tied to a fixed category code. setCategory resets every tab to
 * the normal style, then styles the tab whose code matches and scrolls to it. A tap first notifies
 * mCurationClickListener with the code and then calls setCategory, so the listener sees the new
 * code before the tabs are restyled. Callers can also call setCategory directly to sync the
 * highlight without notifying anyone.
 */
package net.sytador.common.shopping.curation.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.curation.CurationTabItemClickListener

class PostSubMenuView : SubMenuView, View.OnClickListener {

    /**
     * Category codes, compared as strings against setCategory's argument and passed to the
     * listener; each one belongs to exactly one tab below.
     */
    private val MENU_ALL = "0"
    private val MENU_FASHION = "21"
    private val MENU_BEAUTY = "23"
    private val MENU_MEN = "22"
    private val MENU_KIDS = "24"
    private val MENU_LIVING = "25"
    private val MENU_DIGIT = "26"
    private val MENU_FOOD = "27"
    private val MENU_ENTER = "28"

    /**
     * Scrolled horizontally so that the activated tab comes into view.
     */
    private var mScrollView: HorizontalScrollView? = null

    private var mMenuAll: TextView? = null
    private var mMenuFashion: TextView? = null
    private var mMenuBeauty: TextView? = null
    private var mMenuMen: TextView? = null
    private var mMenuKids: TextView? = null
    private var mMenuLiving: TextView? = null
    private var mMenuDigital: TextView? = null
    private var mMenuFood: TextView? = null
    private var mMenuEnter: TextView? = null

    /**
     * Receives the code of a tapped tab; while it is null, taps only restyle the tabs.
     */
    var mCurationClickListener: CurationTabItemClickListener? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Inflates the tab layout into this frame, then registers this view as the click handler of
     * every tab that was found.
     */
    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.main_view_sub_menu, this)

        mScrollView = findViewById<View>(R.id.scrollView) as HorizontalScrollView?

        mMenuAll = findViewById<View>(R.id.menuAll) as TextView?
        mMenuFashion = findViewById<View>(R.id.menuFashion) as TextView?
        mMenuBeauty = findViewById<View>(R.id.menuBeauty) as TextView?
        mMenuMen = findViewById<View>(R.id.menuMen) as TextView?
        mMenuKids = findViewById<View>(R.id.menuKids) as TextView?
        mMenuLiving = findViewById<View>(R.id.menuLiving) as TextView?
        mMenuDigital = findViewById<View>(R.id.menuDigital) as TextView?
        mMenuFood = findViewById<View>(R.id.menuFood) as TextView?
        mMenuEnter = findViewById<View>(R.id.menuEntertainment) as TextView?

        mMenuAll?.setOnClickListener(this)
        mMenuFashion?.setOnClickListener(this)
        mMenuBeauty?.setOnClickListener(this)
        mMenuMen?.setOnClickListener(this)
        mMenuKids?.setOnClickListener(this)
        mMenuLiving?.setOnClickListener(this)
        mMenuDigital?.setOnClickListener(this)
        mMenuFood?.setOnClickListener(this)
        mMenuEnter?.setOnClickListener(this)
    }

    /**
     * Any value other than the nine codes, including null, leaves every tab in the normal style;
     * for example "23" styles mMenuBeauty only.
     */
    override fun setCategory(category: String?) {
        unActivateMenus()
        if (MENU_ALL == category) {
            activateMenu(mMenuAll)
        } else if (MENU_FASHION == category) {
            activateMenu(mMenuFashion)
        } else if (MENU_BEAUTY == category) {
            activateMenu(mMenuBeauty)
        } else if (MENU_MEN == category) {
            activateMenu(mMenuMen)
        } else if (MENU_KIDS == category) {
            activateMenu(mMenuKids)
        } else if (MENU_LIVING == category) {
            activateMenu(mMenuLiving)
        } else if (MENU_DIGIT == category) {
            activateMenu(mMenuDigital)
        } else if (MENU_FOOD == category) {
            activateMenu(mMenuFood)
        } else if (MENU_ENTER == category) {
            activateMenu(mMenuEnter)
        }
    }

    private fun unActivateMenus() {
        unActivateMenu(mMenuAll)
        unActivateMenu(mMenuFashion)
        unActivateMenu(mMenuBeauty)
        unActivateMenu(mMenuMen)
        unActivateMenu(mMenuKids)
        unActivateMenu(mMenuLiving)
        unActivateMenu(mMenuDigital)
        unActivateMenu(mMenuFood)
        unActivateMenu(mMenuEnter)
    }

    /**
     * Bold text plus the accent color marks the selected tab; the scroll view then moves smoothly
     * to the tab's x position within its parent.
     */
    private fun activateMenu(v: TextView?) {
        v?.setTypeface(null, Typeface.BOLD)
        v?.setTextColor(Color.parseColor("#ff4b53"))
        if (null != v) {
            mScrollView?.smoothScrollTo(v.x.toInt(), 0)
        }
    }

    /**
     * Restores normal weight and the default text color.
     */
    private fun unActivateMenu(v: TextView?) {
        v!!.setTypeface(null, Typeface.NORMAL)
        v.setTextColor(Color.parseColor("#595959"))
    }

    /**
     * Tabs are matched by identity, and for each tab the listener is called before the highlight
     * changes.
     */
    override fun onClick(v: View) {
        if (v === mMenuAll) {
            onClickMenue(MENU_ALL)
            setCategory(MENU_ALL)
        } else if (v === mMenuFashion) {
            onClickMenue(MENU_FASHION)
            setCategory(MENU_FASHION)
        } else if (v === mMenuBeauty) {
            onClickMenue(MENU_BEAUTY)
            setCategory(MENU_BEAUTY)
        } else if (v === mMenuMen) {
            onClickMenue(MENU_MEN)
            setCategory(MENU_MEN)
        } else if (v === mMenuKids) {
            onClickMenue(MENU_KIDS)
            setCategory(MENU_KIDS)
        } else if (v === mMenuDigital) {
            onClickMenue(MENU_DIGIT)
            setCategory(MENU_DIGIT)
        } else if (v === mMenuLiving) {
            onClickMenue(MENU_LIVING)
            setCategory(MENU_LIVING)
        } else if (v === mMenuFood) {
            onClickMenue(MENU_FOOD)
            setCategory(MENU_FOOD)
        } else if (v === mMenuEnter) {
            onClickMenue(MENU_ENTER)
            setCategory(MENU_ENTER)
        }
    }

    /**
     * Forwards the code only when a listener is set.
     */
    private fun onClickMenue(s: String) {
        if (mCurationClickListener != null) {
            mCurationClickListener!!.onClick(s)
        }
    }

    /**
     * Passing null stops further notifications.
     */
    fun setOnCurationItemClickListener(listener: CurationTabItemClickListener?) {
        mCurationClickListener = listener
    }

}
