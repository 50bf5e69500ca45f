/*
 * Side-menu row that shows the saved delivery location. bind reads deliveryLocation from
 * PreferenceManager and puts its first pipe-separated part into the text view, which is looked up
 * once at construction.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.view.View
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.sidemenu.search.SideViewHolder
import net.sytador.common.utils.database.PreferenceManager

abstract class DeliveryLocationViewHolder(itemView: View) : SideViewHolder(itemView) {

    private val mTextView: TextView

    init {
        mTextView = itemView.findViewById(R.id.delivery_location_text)
    }

    fun getItemView(): View {
        return itemView
    }

    abstract fun drawerClose()

    fun bind() {
        val preferenceManager = PreferenceManager.getInstance(itemView.context)
        val deliveryLocation = preferenceManager.deliveryLocation
        // the stored location is pipe-separated; only the first part is shown
        val deliverByCountry = deliveryLocation.split(Regex("\\|")).toTypedArray()
        // Splitting always yields at least one element, so index 0 exists: "A|B" shows "A", a
        // value with no pipe is shown whole, and an empty value shows empty text.
        mTextView.text = deliverByCountry[0]
    }
}
