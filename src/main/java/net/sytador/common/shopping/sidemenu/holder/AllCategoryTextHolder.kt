/*
 * Side-menu row that, when tapped, first calls the subclass's drawerClose and then starts
 * CategoryActivity from the row's own context.
 */
package net.sytador.common.shopping.sidemenu.holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.shopping.categorymap.CategoryActivity

abstract class AllCategoryTextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            drawerClose()
            val intent = Intent(itemView.context, CategoryActivity::class.java)
            itemView.context.startActivity(intent)
        }
    }

    /**
     * The adapter's implementations route this to its closeDrawer.
     */
    abstract fun drawerClose()
}
