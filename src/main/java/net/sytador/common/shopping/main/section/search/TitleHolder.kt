/*
 * Header row above the history keywords: newInstance inflates the title layout and tags it with
 * the view type, and the holder binds no data of its own.
 */
package net.sytador.common.shopping.main.section.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.R

class TitleHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, viewType: Int): TitleHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_session_title, parent, false)
            view.tag = viewType
            return TitleHolder(view)
        }
    }
}
