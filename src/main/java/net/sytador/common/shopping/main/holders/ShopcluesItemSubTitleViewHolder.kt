/*
 * Shows a sub title whose text is parsed as HTML. init finds the text view, and setTitle() parses
 * and sets the text.
 */
package net.sytador.common.shopping.main.holders

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R

/**
 * ShopCluse Item -> Item Sub Title
 */

class ShopcluesItemSubTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView: AppCompatTextView

    fun setTitle(title: String) {
        var resultTitle: Spanned? = null

        // From API N the legacy-mode flag is passed explicitly; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resultTitle = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            resultTitle = Html.fromHtml(title)
        }

        titleView.setText(resultTitle)
    }

    init {
        titleView = itemView.findViewById(R.id.shopclues_item_sub_title)
    }
}
