/*
 * Shows a horizontal bar of eight category tabs, each tied to a string code from "1" to "8".
 * setCategory clears every tab's style, makes the tab for the given code bold in the accent colour
 * and scrolls the bar to it. A tap first reports the tab's code to mCurationClickListener and then
 * calls setCategory with the same code. An unknown or null code leaves all tabs in the normal
 * style and does not scroll.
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

class ThemeSubMenuView : SubMenuView, View.OnClickListener {

    private lateinit var mMenuFashion: TextView
    private lateinit var mMenuBeauty: TextView
    private lateinit var mMenuMen: TextView
    private lateinit var mMenuKids: TextView
    private lateinit var mMenuLiving: TextView
    private lateinit var mMenuDigital: TextView
    private lateinit var mMenuFood: TextView
    private lateinit var mMenuEnter: TextView
    private lateinit var mScrollView: HorizontalScrollView

    /**
     * Set either directly or through setOnCurationItemClickListener; while it is null, taps only
     * change the highlight.
     */
    var mCurationClickListener: CurationTabItemClickListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {

        val inflater = LayoutInflater.from(context)
        // With a non-null root, inflate attaches the layout to this view, so the findViewById
        // calls below search the inflated tabs.
        inflater.inflate(R.layout.main_view_sub_menu, this)

        // The shared sub menu layout also has an "all" entry; it is hidden here so that only the
        // eight category tabs show.
        var view = findViewById<View>(R.id.menuAll)
        view.visibility = View.GONE

        mScrollView = findViewById(R.id.scrollView)
        mMenuFashion = findViewById(R.id.menuFashion)
        mMenuBeauty = findViewById(R.id.menuBeauty)
        mMenuMen = findViewById(R.id.menuMen)
        mMenuKids = findViewById(R.id.menuKids)
        mMenuLiving = findViewById(R.id.menuLiving)
        mMenuDigital = findViewById(R.id.menuDigital)
        mMenuFood = findViewById(R.id.menuFood)
        mMenuEnter = findViewById(R.id.menuEntertainment)

        // This view is the one listener for all tabs, and onClick tells them apart by reference
        // identity.
        mMenuFashion.setOnClickListener(this)
        mMenuBeauty.setOnClickListener(this)
        mMenuMen.setOnClickListener(this)
        mMenuKids.setOnClickListener(this)
        mMenuLiving.setOnClickListener(this)
        mMenuDigital.setOnClickListener(this)
        mMenuFood.setOnClickListener(this)
        mMenuEnter.setOnClickListener(this)

    }

    /**
     * Every tab is reset first, so at most one tab stays highlighted. For example,
     * setCategory("3") resets all eight, styles mMenuBeauty and scrolls to it, while
     * setCategory("9") or null resets all eight and does not scroll.
     */
    override fun setCategory(category: String?) {

        unActivateMenus()
        val view: View?
        if (category == "1") {
            view = mMenuFashion
            activateMenu(mMenuFashion)
        } else if (category == "3") {
            view = mMenuBeauty
            activateMenu(mMenuBeauty)
        } else if (category == "2") {
            view = mMenuMen
            activateMenu(mMenuMen)
        } else if (category == "4") {
            view = mMenuKids
            activateMenu(mMenuKids)
        } else if (category == "5") {
            view = mMenuLiving
            activateMenu(mMenuLiving)
        } else if (category == "6") {
            view = mMenuDigital
            activateMenu(mMenuDigital)
        } else if (category == "7") {
            view = mMenuFood
            activateMenu(mMenuFood)
        } else if (category == "8") {
            view = mMenuEnter
            activateMenu(mMenuEnter)
        } else {
            view = null
        }

        if (view != null)
            // Scrolls to the tab's x offset, which view.x gives relative to the tab's parent, so
            // the tab moves toward the left edge of the bar.
            mScrollView.smoothScrollTo(view.x.toInt(), 0)

    }

    private fun unActivateMenus() {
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
     * The active tab is shown only by its typeface and colour; no selected state or current code
     * is stored in this view.
     */
    private fun activateMenu(v: TextView) {
        v.setTypeface(null, Typeface.BOLD)
        v.setTextColor(Color.parseColor("#ff4b53"))
    }

    private fun unActivateMenu(v: TextView) {
        v.setTypeface(null, Typeface.NORMAL)
        v.setTextColor(Color.parseColor("#595959"))
    }

    /**
     * Each branch first tells the listener the code and then highlights the tab with the same
     * code; for example mMenuDigital sends "6", which setCategory maps back to mMenuDigital.
     */
    override fun onClick(v: View) {
        if (v === mMenuFashion) {
            onClickMenue("1")
            setCategory("1")
        } else if (v === mMenuBeauty) {
            onClickMenue("3")
            setCategory("3")
        } else if (v === mMenuMen) {
            onClickMenue("2")
            setCategory("2")
        } else if (v === mMenuKids) {
            onClickMenue("4")
            setCategory("4")
        } else if (v === mMenuDigital) {
            onClickMenue("6")
            setCategory("6")
        } else if (v === mMenuLiving) {
            onClickMenue("5")
            setCategory("5")
        } else if (v === mMenuFood) {
            onClickMenue("7")
            setCategory("7")
        } else if (v === mMenuEnter) {
            onClickMenue("8")
            setCategory("8")
        }
    }

    /**
     * When no listener is set, the code is not reported anywhere.
     */
    private fun onClickMenue(s: String) {
        mCurationClickListener?.onClick(s)
    }

    fun setOnCurationItemClickListener(listener: CurationTabItemClickListener?) {
        this.mCurationClickListener = listener
    }
}
