/*
 * A ViewHolder whose root view must be a TextView, because the constructor casts itemView
 * directly. newInstance inflates item_section_noresult without attaching it to the parent, and
 * bindData sets the text.
 */
package net.sytador.common.shopping.main.section.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmStatic

import net.sytador.common.R

class NoResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mTextView =itemView as TextView

    fun bindData(text: String) {
        mTextView.text = text
    }

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup) : NoResultHolder {
            val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_section_noresult, parent, false)
            return NoResultHolder(mView)
        }
    }
}
