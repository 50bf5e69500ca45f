/*
 * Header row for a best-seller list whose title also works as a button that opens
 * BestSellerActivity. newInstance inflates the layout without attaching it to the parent and tags
 * the view with its viewType. The private constructor then sets the title's icon and text
 * according to the package style and adds the click listener.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.R
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.utils.AppUtils

class BestSellerHeaderViewHolder private constructor(itemView: View) : ViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): BestSellerHeaderViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_bestseller_header, parent, false)
            // The view type is kept in the tag for code that reads it off the view.
            view.tag = viewType
            return BestSellerHeaderViewHolder(view)
        }
    }

    init {
        val moreButton = itemView.findViewById<TextView>(R.id.no_result_list_title)

        // In the style package the title gets its own icon and string. Otherwise the best-seller
        // string is formatted with the app name.
        if (AppUtils.isQStyleInPackage(itemView.context)) {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_searchclues, 0, 0, 0)
            moreButton.text = itemView.context.resources.getString(R.string.search_shop_clues_title)
        } else {
            moreButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_title_bs, 0, 0, 0)
            moreButton.text = String.format(itemView.context.resources.getString(R.string.shopping_best), itemView.context.resources.getString(R.string.app_name))
        }

        moreButton.setOnClickListener {
            // The activity is started from the row's own context with no extras.
            val intent = Intent(itemView.context, BestSellerActivity::class.java)
            itemView.context.startActivity(intent)
        }
    }
}
