/*
 * Shows a horizontal strip of category icons in a row whose item view is itself a RecyclerView.
 * bindData drops categories whose priority is in extraGroup and keeps the rest in
 * majorCategoryList, which the inner CategoryGridAdapter reads directly. The adapter is created on
 * the first non-empty bind and only notified on later ones. A null or empty list collapses the row
 * to 0×0 after saving its layout params, and the next non-empty bind restores them. Tapping an
 * icon opens GroupCategoryActivity for type "G", or the category tab or a web page for type "C".
 */
package net.sytador.common.shopping.main.holders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.DummyCategory
import net.sytador.common.shopping.main.MainBaseRecyclerViewAdapter
import net.sytador.common.shopping.search.activity.GroupCategoryActivity
import net.sytador.common.utils.Qoo10GlideImageLoader

class GroupCategoryViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<ArrayList<DummyCategory>>(itemView) {

    /**
     * The item view must be a RecyclerView; the cast throws otherwise.
     */
    private val mRecyclerView: RecyclerView = itemView as RecyclerView
    /**
     * Category priorities that isContain excludes from the strip.
     */
    private val extraGroup = intArrayOf(108, 109, 110, 111)

    private var mAdapter: CategoryGridAdapter? = null
    private var majorCategoryList: ArrayList<DummyCategory>? = null
    /**
     * The row's original layout params, held while the row is collapsed; null means the row is not
     * collapsed.
     */
    private var savedLayoutParams: ViewGroup.LayoutParams? = null

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bindData(item: ArrayList<DummyCategory>?) {
        if (item != null && item.size > 0) {
            if (savedLayoutParams != null) {
                itemView.layoutParams = savedLayoutParams
                savedLayoutParams = null
            }
            // A new list on each bind. The adapter reads majorCategoryList through the outer
            // holder, so notifyDataSetChanged is enough to show it.
            majorCategoryList = ArrayList()

            for (category in item) {
                // For priorities 105, 108 and 112, only 105 and 112 are kept, since 108 is in
                // extraGroup; null entries are skipped.
                if (category != null && !isContain(category.priority)) {
                    majorCategoryList!!.add(category)
                }
            }

            if (mAdapter == null) {
                mAdapter = CategoryGridAdapter()
                mRecyclerView.adapter = mAdapter
                itemView.requestLayout()
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        } else {
            // Only the first collapse saves the params; otherwise a second empty bind would save
            // the 0×0 params and lose the original size.
            if (savedLayoutParams == null) {
                savedLayoutParams = itemView.layoutParams
            }
            // A zero width and height hide the row without removing it from the list.
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(0, 0)
            itemView.layoutParams = params
        }
    }

    private fun isContain(target: Int): Boolean {
        for (code: Int in extraGroup) {
            if (target == code) {
                return true
            }
        }
        return false
    }

    private inner class CategoryGridAdapter : RecyclerView.Adapter<GroupIconHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIconHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_category, parent, false)
            return GroupIconHolder(view)
        }

        override fun onBindViewHolder(holder: GroupIconHolder, position: Int) {
            holder.bindData(majorCategoryList!![position])
        }

        override fun getItemCount(): Int {
            // Zero until the first non-empty bind sets the list.
            return if (majorCategoryList == null) 0 else majorCategoryList!!.size
        }
    }

    private inner class GroupIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemImage: ImageView = itemView.findViewById(R.id.main_category_image)
        private val itemTitle: TextView = itemView.findViewById(R.id.main_category_title)

        fun bindData(data: DummyCategory?) {
            if (data == null) {
                return
            }

            Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, data.imgPath, itemImage, CommApplication.getGlideDisplayImageOptions(0))

            itemTitle.text = data.getName(context)

            // Reset on every bind so the click uses the current data; a type other than "G" or "C"
            // makes the tap do nothing.
            itemView.setOnClickListener {
                when {
                    "G" == data.type -> {
                        val intent = Intent(context, GroupCategoryActivity::class.java)
                        intent.putExtra("title", data.getName(context))
                        intent.putExtra("groupPosition", data.groupCode)
                        context.startActivity(intent)
                    }
                    "C" == data.type -> {
                        // Trimmed so that surrounding whitespace does not stop the categorymap
                        // match; any other URL opens in the web activity.
                        val url = data.customUrl.trim()
                                .toString()

                        if ("qoo10://categorymap" == url) {
                            // 카테고리 Tab으로 이동.
                            startCategoryActivity()
                        } else {
                            startWebActivity(url, false)
                        }
                    }
                }
            }
        }
    }
}
