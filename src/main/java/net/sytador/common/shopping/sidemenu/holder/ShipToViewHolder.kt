/*
 * Side-menu row that shows the current ship-to nation and opens a full-screen ShipToDialog to
 * change it. bindData stores the list and picks the label from the first ship-to nation, or falls
 * back to all nations or to the service nation and saves that fallback to preferences. Tapping the
 * label calls the subclass's drawerClose, then shows the dialog 250 ms later; dismissing it
 * rebinds the stored list, so the first ship-to nation is read again.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.SideMenuDataList.SecondDepthData
import net.sytador.common.shopping.activities.ShoppingMainActivity
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.shopping.sidemenu.view.ShipToDialog
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager
import net.sytador.common.utils.database.PreferenceManager

abstract class ShipToViewHolder(itemView: View) : SideViewHolder(itemView) {

    private val mContentsTextView = itemView.findViewById<TextView>(R.id.textView)
    private var mShipToList = arrayListOf<SecondDepthData>()
    /**
     * One dialog is created per holder and reused on every tap.
     */
    private val dialog: ShipToDialog = ShipToDialog(itemView.context)

    init {
        mContentsTextView.setOnClickListener { view ->
            drawerClose()
            // Runs 250 ms after drawerClose; the isShowing check stops a quick second tap from
            // showing the same dialog twice.
            view.postDelayed({
                if (!dialog.isShowing) {
                    showSelectDialog()
                }
            }, 250)
        }
    }

    private fun showSelectDialog() {
        // Before any non-empty bindData the list is empty, so a tap does nothing.
        if (mShipToList.size > 0) {
            dialog.bindData(mShipToList)
            // Replaces the listener on each show; the rebind happens only when the holder sits
            // inside a ShoppingMainActivity.
            dialog.setOnDismissListener {
                if (itemView.context is ShoppingMainActivity) {
                    bindData(mShipToList)
                }
            }

            // Copies the current window attributes and stretches both sides to MATCH_PARENT, so
            // the dialog fills the screen.
            dialog.window?.attributes?.let {
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.window!!.attributes = layoutParams
            }
            dialog.show()
        }
    }

    fun bindData(list: ArrayList<SecondDepthData>?) {
        // A null or empty list returns early and leaves the previous list and label as they were.
        if (list == null || list.size == 0)
            return

        mShipToList = list

        val defaultNationCode: String? = AppUtils.getFirstShipToNation(itemView.context)

        var shipTo = ""

        for (nation in mShipToList) {
            // The first match in list order wins. A null default code matches no row here.
            if (defaultNationCode.equals(nation.nationCode, true)) {
                shipTo = getNationName(nation.nationCode, nation.title)
                break
            } else if ("all".equals(defaultNationCode, true) && "all".equals(nation.title, true) && TextUtils.isEmpty(nation.nationCode)) {
                shipTo = getNationName(nation.title, nation.title)
                break
            }
        }

        // No row matched. For example, a default code found in no row ends here, and the label and
        // saved delivery nation fall back as below.
        if (TextUtils.isEmpty(shipTo)) {
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                shipTo = getNationName("all", "All Nations")
                PreferenceManager.getInstance(itemView.context).setDeliveryNationCd(itemView.context, "")
            } else {
                val serviceNationType: ServiceNationType = DefaultDataManager.getInstance(itemView.context).getServiceNationType(itemView.context)
                shipTo = getNationName(serviceNationType.toString(), serviceNationType.toString())
                PreferenceManager.getInstance(itemView.context).setDeliveryNationCd(itemView.context, serviceNationType.toString())
            }
        }

        mContentsTextView.text = shipTo
    }

    private fun getNationName(code: String, name: String): String {
        var result: String? = name
        // An empty code is looked up as "all". If the map has no entry, or an empty one, the given
        // name is kept, e.g. ("", "All") looks up "all" and returns "All" when that is missing.
        val codeValue: String = if (TextUtils.isEmpty(code)) "all" else code.toString()
        val tempName = NationHashMap.getInstance()[codeValue]

        if (!TextUtils.isEmpty(tempName)) result = tempName
        return result ?: ""
    }

    abstract fun drawerClose()
}
