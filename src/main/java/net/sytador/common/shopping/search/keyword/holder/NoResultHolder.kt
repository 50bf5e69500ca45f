/*
 * A holder that shows a fixed no-result message from resources in the view_search_no_result
 * layout. Both factories store the viewType as the view's tag.
 */
package net.sytador.common.shopping.search.keyword.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytador.common.R

class NoResultHolder private constructor(itemView: View) : ViewHolder(itemView) {

    private var textView: TextView = itemView.findViewById(R.id.search_no_result_text)

    private constructor(itemView: View, keyword: String) : this(itemView)

    init {
        val context = itemView.context
        // The text comes only from resources, so both factories produce the same message.
        textView.text = context.resources.getString(R.string.no_result_message)
    }

    companion object {
        /**
         * The two factories differ only in whether a keyword is passed; the layout and the tag are
         * the same.
         */
        fun newInstance(parent: ViewGroup, viewType: Int, keyword: String): NoResultHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_search_no_result, parent, false)
            view.tag = viewType
            return NoResultHolder(view, keyword)
        }

        fun newInstance(parent: ViewGroup, viewType: Int): NoResultHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_search_no_result, parent, false)
            view.tag = viewType
            return NoResultHolder(view)
        }

    }
}
