/*
 * Binds the header row above the best-value items. It picks the title text, and whether a more
 * button shows, from the service nation and the in-package check. It also keeps the bound group
 * code so the button can open the matching web listing.
 */
package net.sytador.common.shopping.bestseller.holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.ServiceNationType

class BestValueTitleViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<String?>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.best_value_text)
    private val moreButton: Button = itemView.findViewById(R.id.best_value_more)

    /**
     * Read once when the holder is built, so holders already created never see a later change in
     * package state.
     */
    private val isInPackage = AppUtils.isQStyleInPackage(CommApplication.sAppContext)

    private var groupCode = ""

    init {
        moreButton.setOnClickListener {
            onTitleClick()
        }
    }

    /**
     * Returns without opening anything in package mode; bindData also hides the button in that
     * case.
     */
    private fun onTitleClick() {
        if (isInPackage) return
        val bestValueUrl = AppInitializer.sApplicationInfo.webSiteUrl +
                               "/gmkt.inc/Mobile/Bestsellers/BestValueDefault.aspx?group_code=" +
                               groupCode

        startWebActivity(itemView.context, bestValueUrl)
    }

    override fun bindData(groupCode: String?) {
        // A null code becomes "0". Before the first bind the field is empty, so a click then
        // appends nothing after group_code=.
        this.groupCode = groupCode ?: "0"
        // The SG/US check comes first, so in those nations the spotlight title and the hidden
        // button win even when isInPackage is true.
        if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US)) {
            titleView.text = context.resources.getString(R.string.group_category_spotlight)
            moreButton.visibility = View.GONE
        } else if (isInPackage) {
            titleView.setText(R.string.best_seller_shop_clues_title)
            moreButton.visibility = View.GONE
        } else {
            titleView.text = context.resources.getString(R.string.group_category_best_value)
            moreButton.visibility = View.VISIBLE
        }
    }
}
