/*
 * Binds a tab row that has a ship-to label and a set of gender tabs, and reports user picks to
 * subclasses through two abstract callbacks. The gender tabs are the TextView children of the
 * gender layout, and each tab's tag holds its gender code. bind() marks the matching gender tab,
 * stores the ship-to code and keeps the list that a picker dialog later receives. On each tap,
 * local state is updated first and the callback runs after. The enableTab flag gates both tap
 * handlers.
 */
package net.sytador.common.shopping.main.holders

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.newweb.CommWebViewHolder
import net.sytador.common.jsonentity.SideMenuDataList
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.views.ChangeShipToDealDialog
import net.sytador.common.views.ChangeShipToDialog

/**
 * Global Select Item -> Ship to, Gender
 */

abstract class SelectTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Captured in init and checked on each ship-to tap to choose which dialog opens.
     */
    private val context: Context
    private val rootLayout: ConstraintLayout
    private val tabShipTo: TextView
    private val tabGenderLayout: LinearLayout
    /**
     * Filled once in init with the tappable TextView children, in child order; setGender walks
     * this list.
     */
    private val tabGenders: ArrayList<TextView> = ArrayList()
    /**
     * Survives binds that pass a null list and is handed to whichever dialog opens.
     */
    private var shipToList: ArrayList<SideMenuDataList.SecondDepthData> = ArrayList()
    /**
     * Shown on the label in init before any bind; later replaced by bind() or by a dialog pick.
     */
    private var selectedShipTo = AppUtils.getFirstShipToNation(itemView.context)
    /**
     * When false, taps on gender tabs and on the ship-to label do nothing, so no state changes and
     * no callback fires.
     */
    private var enableTab = true

    /**
     * Returns the code unchanged, case included, when it matches one of the listed codes ignoring
     * case; any other code becomes "ALL". For example, "sg" stays "sg" and "VN" becomes "ALL".
     */
    private fun getShipToTitle(shipTo: String): String {
        var shipTo = shipTo
        if ("SG".equals(shipTo, ignoreCase = true) || "ID".equals(shipTo, ignoreCase = true) || "MY".equals(shipTo, ignoreCase = true) || "KR".equals(shipTo, ignoreCase = true) || "CN".equals(shipTo, ignoreCase = true) || "US".equals(shipTo, ignoreCase = true) || "JP".equals(shipTo, ignoreCase = true) || "TW".equals(shipTo, ignoreCase = true)) {
        } else {
            shipTo = "ALL"
        }
        return shipTo
    }

    /**
     * INVISIBLE keeps the gender row's space in layout, while the top padding drops from 23dp to
     * 5dp in ship-to-only mode.
     */
    fun showOnlyShipTo(show: Boolean) {
        if (show) {
            tabGenderLayout.visibility = View.INVISIBLE
            rootLayout.setPadding(DisplayUtils.dpToPixel(16f), DisplayUtils.dpToPixel(5f), DisplayUtils.dpToPixel(18f), DisplayUtils.dpToPixel(7f))
        } else {
            tabGenderLayout.visibility = View.VISIBLE
            rootLayout.setPadding(DisplayUtils.dpToPixel(16f), DisplayUtils.dpToPixel(23f), DisplayUtils.dpToPixel(18f), DisplayUtils.dpToPixel(7f))
        }
    }

    /**
     * "all" in any case is stored as "ALL". nonMainToAll changes only the label text, not
     * selectedShipTo, so with "vn" the label reads "ALL" while the dialogs still receive "vn". A
     * null list keeps the previous list.
     */
    fun bind(gender: String, shipTo: String, list: ArrayList<SideMenuDataList.SecondDepthData>?, visibleGender: Boolean, nonMainToAll: Boolean) {
        setGender(gender)

        if (visibleGender) {
            tabGenderLayout.visibility = View.VISIBLE
        } else {
            tabGenderLayout.visibility = View.INVISIBLE
        }

        this.selectedShipTo = shipTo
        if ("all".equals(shipTo, ignoreCase = true)) {
            this.selectedShipTo = "ALL"
        }
        tabShipTo.text = if (nonMainToAll) getShipToTitle(this.selectedShipTo) else this.selectedShipTo
        if (list != null) {
            shipToList = list
        }
    }

    /**
     * Shorthand for bind() with the gender tabs always visible.
     */
    fun bind(gender: String, shipTo: String, list: ArrayList<SideMenuDataList.SecondDepthData>?, nonMainToAll: Boolean) {
        bind(gender, shipTo, list, true, nonMainToAll)
    }

    fun enableTab(enable: Boolean) {
        enableTab = enable
    }

    /**
     * Compares tags ignoring case; a gender that matches no tag leaves every tab unselected.
     */
    private fun setGender(gender: String) {
        for (i in tabGenders.indices) {
            tabGenders[i].isSelected = tabGenders[i].tag.toString().equals(gender, ignoreCase = true)
        }
    }


    abstract fun onChangedGender(code: String)
    abstract fun onChangedShipTo(code: String)

    init {
        this.context = itemView.context
        rootLayout = itemView.findViewById(R.id.select_tab_root_layout)
        tabShipTo = itemView.findViewById(R.id.select_tab_ship_to)
        tabGenderLayout = itemView.findViewById(R.id.select_tab_gender)

        //gender tab
        for (i in 0 until tabGenderLayout.childCount) {
            val view = tabGenderLayout.getChildAt(i)
            // Only TextView children become tabs; other children get no listener and are not
            // tracked.
            if (view is TextView) {
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (enableTab) {
                            // Selection is updated before the callback, so the subclass sees the
                            // new state already on screen.
                            setGender(view.tag.toString())
                            onChangedGender(view.tag.toString())
                        }
                    }
                })
                tabGenders.add(view)
            }
        }

        //shipTo
        if (AppUtils.isWeMakePriceWorldPackageAnd(this.context)) {
            tabShipTo.visibility = View.INVISIBLE
        } else {
            tabShipTo.visibility = View.VISIBLE
        }
        // Shows the starting code before bind() sets the real one.
        tabShipTo.text = selectedShipTo
        tabShipTo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (enableTab) {
                    // A BestSellerActivity host gets ChangeShipToDialog; any other context gets
                    // the deal dialog.
                    if (context is BestSellerActivity) {
                        val dialog: ChangeShipToDialog = ChangeShipToDialog(itemView.context, R.style.ChangeShipToDialog)
                        dialog.setChangeListener(object : ChangeShipToDialog.ChangeShipToListener {
                            override fun onChangedShipTo(code: String) {
                                // The label text is not changed here; it changes on the next
                                // bind().
                                selectedShipTo = code
                                this@SelectTabViewHolder.onChangedShipTo(code)
                            }
                        })
                        dialog.setShipTo(selectedShipTo)
                        dialog.setShipToList(shipToList)
                        dialog.show()
                    } else {
                        val changeShipToDealDialog: ChangeShipToDealDialog = ChangeShipToDealDialog(itemView.context, R.style.ChangeShipToDialog)
                        changeShipToDealDialog.setChangeListener(object : ChangeShipToDealDialog.ChangeShipToDealListener {
                            override fun changedShipTo(code: String) {
                                selectedShipTo = code

                                // Only the deal dialog path stores the pick as a cookie, and it
                                // does so before the callback runs.
                                CommWebViewHolder.setUserRecentShipToCookie(code)
                                onChangedShipTo(code)
                            }

                            // The listener's dismiss hook closes the dialog it belongs to.
                            override fun dismiss() {
                                changeShipToDealDialog.dismiss()
                            }
                        })

                        changeShipToDealDialog.setShipToList(selectedShipTo, shipToList)
                        changeShipToDealDialog.show()
                    }
                }
            }
        })
    }
}
