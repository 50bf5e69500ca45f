/*
 * Draws one search tab header, keeping its title, selected flag and Tab in a data binding and not
 * in the View's own state. isSelected and setSelected are overridden to read and write the binding
 * flag. The companion's "textStyle" binding adapter makes a TextView bold or normal.
 */
package net.sytador.common.shopping.search.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import net.sytador.common.databinding.SearchTabItemViewBinding
import net.sytador.common.shopping.search.adapter.SearchPagerAdapter.Tab

class SearchTabItemView : ConstraintLayout {
    private lateinit var itemView: SearchTabItemViewBinding

    constructor(context: Context) : super(context){
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initialize()
    }


    private fun initialize() {
        // Nothing is inflated in the layout editor preview.
        if(!isInEditMode){
            itemView = SearchTabItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun bind(title: String, isSelected: Boolean, tab: Tab) {
        itemView.title = title
        itemView.isSelected = isSelected
        itemView.type = tab
    }
    override fun isSelected(): Boolean {
        // A null flag in the binding counts as not selected.
        return itemView.isSelected ?: false
    }

    override fun setSelected(selected: Boolean) {
        itemView.isSelected = selected
    }

    fun getType(): Tab? {
        return itemView.type
    }

    companion object {
        @BindingAdapter("textStyle")
        @JvmStatic
        fun setTypeface(textView: TextView, style: String) {
            // Only the exact string "bold" gives bold text, and any other value gives normal text;
            // with a null typeface the platform default family is used in that style.
            if (style == "bold") {
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }
}
