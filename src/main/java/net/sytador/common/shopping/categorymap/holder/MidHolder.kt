/*
 * Row holder for a mid-level category, whose root view is used directly as a TextView. A touch
 * listener gives press feedback through text colour and weight, and bind fills in the label and
 * wires a click. The click builds a four-slot category path plus matching names. It then either
 * opens category search with that path or follows the row's own connection URL instead. A row with
 * no mid-category data stands for "all items" of its parent category.
 */
package net.sytador.common.shopping.categorymap.holder

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import net.sytador.common.R
import net.sytador.common.jsonentity.ContentsMainCategoryDataList
import net.sytador.common.shopping.categorymap.MidInfo
import net.sytador.common.shopping.search.BaseViewHolder
import net.sytador.common.shopping.search.SearchInfo
import net.sytador.common.shopping.search.activity.SearchCategoryActivity
import net.sytador.common.utils.AppUtils

class MidHolder(itemView: View) : BaseViewHolder<MidInfo?>(itemView) {

    init {
        // Returns false, so the touch is not consumed and the click listener set in bindData still
        // fires after ACTION_UP.
        itemView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The cast holds only because the inflated row's root is a TextView; any other
                    // root would throw here and in bindData.
                    val textView: TextView = v as TextView
                    textView.setTextColor(Color.parseColor("#000000"))
                    textView.setTypeface(null, Typeface.BOLD)
                }
                // Cancel restores the resting style too, so a scroll that steals the gesture does
                // not leave the row stuck in the pressed style.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    val textView: TextView = v as TextView
                    textView.setTextColor(Color.parseColor("#555555"))
                    textView.setTypeface(null, Typeface.NORMAL)
                }
                else -> {
                }
            }
            false
        }
    }

    override fun bindData(info: MidInfo?) {
        if (info == null) {
            return
        }

        val tv: TextView = itemView as TextView
        val data = info.gdmcData
        if (data != null) {
            tv.text = data.gdmcName
            // The selected flag is one-shot: it is cleared as it is read, so the pressed colour
            // shows on this bind only and later rebinds draw the resting colour.
            if (data.isSelected()) {
                data.setSelected(false)
                tv.setTextColor(Color.parseColor("#000000"))
            } else {
                tv.setTextColor(Color.parseColor("#555555"))
            }

        } else {
            // No mid-category data marks the "all items" row for the large category.
            tv.text = itemView.resources.getString(R.string.search_all_items)
            tv.setTextColor(Color.parseColor("#555555"))
        }

        // Set again on every bind so the click always uses the currently bound info, not the one
        // from an earlier position.
        tv.setOnClickListener {
            startActivity(info)
        }
    }


    fun startActivity(midInfo: MidInfo) {
        // Blank code and name for the "all items" row leave the mid slot empty, so the search
        // covers the whole large category.
        val gdmcCode: String
        val gdmcName: String
        val data = midInfo.gdmcData
        if (data != null) {
            gdmcCode = data.gdmcCode
            gdmcName = data.gdmcName
        } else {
            gdmcCode = ""
            gdmcName = ""
        }

        // Slots are group, large, mid, and an always-empty fourth; for example, group "3", large
        // "100" and mid "2001" give ["3", "100", "2001", ""].
        val injectionCtgrys = arrayOf(midInfo.groupNumber, midInfo.gdlcCode, gdmcCode, "")
        val injectionCtgryNames: Array<String>
        // With a mid name, the group name is blanked and the large and mid names shown; without
        // one, the group and large names are kept instead.
        if (!TextUtils.isEmpty(gdmcName)) {
            injectionCtgryNames = arrayOf("", midInfo.gdlcName, gdmcName, "")
        } else {
            injectionCtgryNames = arrayOf(midInfo.groupName, midInfo.gdlcName, "", "")
        }
        val searchInfo = SearchInfo(injectionCtgrys, injectionCtgryNames)

        // A non-empty connUrl takes priority, and the built SearchInfo is then unused.
        if (TextUtils.isEmpty(midInfo.connUrl)) {
            val intent = Intent(itemView.context, SearchCategoryActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, and the search screen reads it
            // back under the key "searchHistory".
            intent.putExtra("searchHistory", searchInfo as Parcelable)
            itemView.context.startActivity(intent)
        } else {
            AppUtils.startActivityWithUrl(itemView.context, midInfo.connUrl)
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(parent: ViewGroup, viewType: Int): MidHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_mid, parent, false)
            return MidHolder(view)
        }
    }
}
