/*
 * Shows a horizontal strip of category titles, highlights the one whose seqNo matches the group
 * code, and opens a category screen when another is tapped. bindData hands the list to an inner
 * adapter, and setGroupCode must follow it. setGroupCode searches that list for the matching entry
 * to scroll to, and only then makes the strip visible, since init hid it. Each holder reads
 * groupCode from the outer view when bound to pick its style and sets isSelected, which its click
 * listener then checks.
 */
package net.sytador.common.shopping.search.groupholders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.R
import net.sytador.common.databinding.ViewGroupCategoryBinding
import net.sytador.common.jsonentity.AppDefaultResult
import net.sytador.common.shopping.categorymap.CategoryActivity
import net.sytador.common.shopping.search.activity.GroupCategoryActivity

class GroupIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var groupCode: String? = null
    private var mAdapter = CategoryGridAdapter()
    private val binding: ViewGroupCategoryBinding = ViewGroupCategoryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.categoryRecyclerView.layoutManager = layoutManager
        binding.categoryRecyclerView.adapter = mAdapter
        binding.categoryRecyclerView.visibility = View.GONE
    }

    fun setGroupCode(codes: String?) {
        this.groupCode = codes

        // Scrolls only when the match is past index 3. For example, seqNos [0, 5, 7, 9, 12] with
        // code "12" give 4 and scroll, while "9" gives 3 and leaves the strip at its start.
        val position = getFocusItemPosition()
        if (position > 3) {
            binding.categoryRecyclerView.scrollToPosition(position)
        }
        binding.categoryRecyclerView.visibility = View.VISIBLE
    }

    fun bindData(groupDataItems: List<AppDefaultResult>) {
        if (groupDataItems.isNotEmpty()) {
            mAdapter.setData(groupDataItems)
        }
    }

    /**
     * Returns the index of the first entry whose seqNo, as a string, equals groupCode. An empty
     * list, an empty code or no match all give 0.
     */
    private fun getFocusItemPosition(): Int {
        val categoryList: List<AppDefaultResult> = mAdapter.categoryList
        var position = 0

        if (categoryList.isNotEmpty()) {
            val size = categoryList.size
            for (i in 0 until size) {
                if (!TextUtils.isEmpty(groupCode) && groupCode == categoryList[i].seqNo.toString()) {
                    position = i
                    break
                }
            }
        }
        return position
    }

    fun startCategoryActivity() {
        val intent = Intent(context, CategoryActivity::class.java)
        context.startActivity(intent)
    }

    private inner class CategoryGridAdapter: RecyclerView.Adapter<GroupIconHolder>() {
        /**
         * These are mutable type codes, and onCreateViewHolder ignores the type, so all three
         * inflate the same layout.
         */
        var HEADER = 0
        var FOOTER = 1
        var CTG = 2

        var categoryList: List<AppDefaultResult> = emptyList()

        fun setData(list: List<AppDefaultResult>) {
            // Kotlin != compares with equals, so a new list holding equal elements does not
            // trigger notifyDataSetChanged.
            if (categoryList != list) {
                categoryList = list
                notifyDataSetChanged()
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 is checked before the last position, so a one-item list reports HEADER.
            return if (position == 0) {
                HEADER
            } else if (position == categoryList.size - 1) {
                FOOTER
            } else {
                CTG
            }
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIconHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.main_item_category_grid, parent, false)
            return GroupIconHolder(itemView)
        }

        override fun onBindViewHolder(holder: GroupIconHolder, position: Int) {
            holder.bindData(categoryList[position])
        }
    }

    private inner class GroupIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root must be a TextView, or this cast throws when the holder is
         * created.
         */
        private val titleText: TextView = itemView as TextView

        fun bindData(data: AppDefaultResult) {
            titleText.text = data.title

            // The matching entry gets the theme color, the bg_underline_red background and bold
            // type. All others are reset to the plain style, since a recycled holder may have been
            // selected before.
            if (!TextUtils.isEmpty(groupCode) && groupCode == data.seqNo.toString()) {
                this@GroupIconHolder.itemView.isSelected = true
                val color = context.resources.getColor(R.color.theme_color)
                titleText.setTextColor(color)
                titleText.setBackgroundResource(R.drawable.bg_underline_red)
                titleText.typeface = Typeface.DEFAULT_BOLD
            } else {
                this@GroupIconHolder.itemView.isSelected = false
                titleText.setTextColor(Color.parseColor("#3e3e3e"))
                titleText.setBackgroundResource(R.drawable.bg_underline_grey)
                titleText.typeface = Typeface.DEFAULT
            }

            this@GroupIconHolder.itemView.setOnClickListener { v ->
                if (!v.isSelected) {
                    if (data.seqNo == 0) {
                        startCategoryActivity()
                    } else {
                        val intent = Intent(context, GroupCategoryActivity::class.java)
                        intent.putExtra("title", data.title)
                        intent.putExtra("groupPosition", data.seqNo.toString())
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
