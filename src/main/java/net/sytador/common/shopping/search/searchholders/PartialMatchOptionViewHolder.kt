/*
 * Shows a fixed, clickable notice, drawn from an HTML string resource, that turns off partial
 * matching. The text and listener are set once when the holder is built, so the holder needs no
 * bound data. A tap calls onSearchPartialMatchOff only when the view's context implements
 * SearchFilter.
 */
package net.sytador.common.shopping.search.searchholders

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.shopping.search.SearchFilter

class PartialMatchOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView =
        itemView.findViewById<TextView>(R.id.search_partial_match_text)

    init {
        // The two-argument fromHtml exists from API 24 (N). Older versions use the one-argument
        // form, whose behaviour FROM_HTML_MODE_LEGACY matches.
        title.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(itemView.context.getString(R.string.search_partial_match_option),
                    Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(itemView.context.getString(R.string.search_partial_match_option))

        title.setOnClickListener {
            // The check tests the context object itself, so a wrapping context that does not
            // implement SearchFilter makes the tap do nothing.
            if (itemView.context is SearchFilter) {
                val filter: SearchFilter = itemView.context as SearchFilter
                filter.onSearchPartialMatchOff()
            }
        }
    }
}
