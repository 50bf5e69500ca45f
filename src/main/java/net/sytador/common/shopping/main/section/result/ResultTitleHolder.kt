/*
 * Row holder that shows a section title string; the factory inflates the title layout for it.
 */
package net.sytador.common.shopping.main.section.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import net.sytador.common.R

class ResultTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The inflated root must itself be a TextView, or this cast throws.
     */
    private val mTextView: TextView = itemView as TextView

    fun bindData(resultTitle: String) {
        mTextView.text = resultTitle
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup): ResultTitleHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_section_result_title, parent, false);
            return ResultTitleHolder(view);
        }
    }

}
