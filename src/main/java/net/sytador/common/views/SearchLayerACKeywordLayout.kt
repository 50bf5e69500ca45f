/*
 * Lists autocomplete keywords as wrapping clickable items. The part of each keyword that matches
 * the typed text is tinted in the theme color, and a click passes the whole keyword to the
 * listener.
 */
package net.sytador.common.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.ACKeywordData

class SearchLayerACKeywordLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LineFeedLayout(context, attrs, defStyle) {

    private var listener: ACKeywordListener? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    // length is the length of the typed text, and each item's index is where that text starts
    // inside its keyword, or -1 for no highlight. With keyword shoes, index 0 and length 3, sho is
    // tinted. index + length must not exceed the keyword's length, or setSpan throws.
    fun setData(length: Int, associatedKeywordList: ArrayList<ACKeywordData>) {

        for (data in associatedKeywordList) {

            val view = layoutInflater.inflate(R.layout.view_search_layer_ackeyword_item, this, false)
            val textView = view.findViewById<TextView>(R.id.ackeyword_title)
            val acKeyword = data.keyword
            val index = data.index

            val span = SpannableStringBuilder(acKeyword)
            if (index != -1) {
                val colorSpan = ForegroundColorSpan(this.context.resources.getColor(R.color.theme_color))
                span.setSpan(colorSpan, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = span

            view.setOnClickListener { listener?.onClicked(acKeyword) }
            addView(view)
        }
    }

    fun setListener(listener: ACKeywordListener?) {
        this.listener = listener
    }

    interface ACKeywordListener {
        fun onClicked(keyword: String)
    }
}
