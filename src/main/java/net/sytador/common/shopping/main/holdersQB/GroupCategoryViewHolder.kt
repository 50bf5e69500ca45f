/*
 * Shows a horizontal strip of category icons inside a RecyclerView row and opens the matching
 * screen when an icon is tapped. bindData filters the incoming list into majorCategoryList, and
 * the inner CategoryGridAdapter reads that field directly for its count and items, so the list
 * must be replaced before the adapter is notified. Each GroupIconHolder keeps the category it last
 * bound and uses it in its click listener to choose between a group screen, a category screen or a
 * web page. An empty bind shrinks the row rather than removing it.
 */
package net.sytador.common.shopping.main.holdersQB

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

class GroupCategoryViewHolder(itemView: View) : MainBaseRecyclerViewAdapter<ArrayList<DummyCategory>?>(itemView) {

    /**
     * The item view itself must be the RecyclerView; if the layout root is any other view type,
     * construction fails with a cast exception.
     */
    private val mRecyclerView: RecyclerView = itemView as RecyclerView
    private var mAdapter: CategoryGridAdapter? = null

    // Category priorities that are left out of the group list
    private val extraGroup = intArrayOf(108, 109, 110, 111)

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    private var majorCategoryList = arrayListOf<DummyCategory>()
    private var mCollapsed = false
    private var mSavedParams: ViewGroup.LayoutParams? = null
    /**
     * A null or empty list collapses the row to 0x0 instead of hiding it; a later non-empty bind
     * restores the size it had before.
     */
    override fun bindData(category: ArrayList<DummyCategory>?) {
        if (category != null && category.size > 0) {
            if (mCollapsed) {
                itemView.layoutParams = mSavedParams
                mSavedParams = null
                mCollapsed = false
            }
            // A fresh list is built on every bind, so entries from an earlier bind do not linger;
            // the inner adapter sees the new list because it reads this field on each call.
            majorCategoryList = arrayListOf()

            for (category1 in category) {
                if (!isContain(category1.priority)) {
                    majorCategoryList.add(category1)
                }
            }

            // The adapter is created once per holder and later binds only notify it; requestLayout
            // after the first attach lets the strip measure its new content.
            val adapter = mAdapter
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            } else {
                mAdapter = CategoryGridAdapter()
                mRecyclerView.adapter = mAdapter
                itemView.requestLayout()
            }

        } else {
            if (!mCollapsed) {
                // Params are saved only on the first collapse, so a second empty bind in a row
                // does not overwrite the saved size with the 0x0 params.
                mSavedParams = itemView.layoutParams
                mCollapsed = true
            }
            val params = ViewGroup.LayoutParams(0, 0)
            itemView.layoutParams = params
        }
    }

    /**
     * Linear scan over the excluded priorities that returns true on the first match; for example,
     * a category with priority 110 is skipped.
     */
    private fun isContain(category: Int): Boolean {
        val target = category
        for(i in extraGroup){
            if(target == i) {
                return true
            }
        }
        return false
    }

    inner class CategoryGridAdapter : RecyclerView.Adapter<GroupIconHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIconHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_main_category, parent, false)
            return GroupIconHolder(itemView)
        }

        override fun onBindViewHolder(holder: GroupIconHolder, position: Int) {
            holder.bindData(majorCategoryList.get(position))
        }

        override fun getItemCount(): Int {
            return majorCategoryList.size
        }
    }

    inner class GroupIconHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemImage: ImageView = itemView.findViewById<View>(R.id.main_category_image) as ImageView
        private val itemTitle: TextView = itemView.findViewById<View>(R.id.main_category_title) as TextView
        private var item: DummyCategory? = null

        init {
            itemView.setOnClickListener(View.OnClickListener {
                // Before the first bind no category is stored, so taps are ignored.
                val pCategoryInfo = item ?: return@OnClickListener

                if ("G".equals(pCategoryInfo.type)) {
                    val intent = Intent(context, GroupCategoryActivity::class.java)
                    intent.putExtra("title", pCategoryInfo.getName(context))
                    intent.putExtra("groupPosition", pCategoryInfo.groupCode)
                    context.startActivity(intent)

                } else if ("C".equals(pCategoryInfo.type)) {
                    // The address is trimmed before the comparison, so surrounding whitespace
                    // still matches the category map address; any other value, including an empty
                    // one, goes to startWebActivity. Types other than "G" and "C" do nothing on
                    // tap.
                    val customUrl = pCategoryInfo.customUrl.trim()
                    if (customUrl == "qoo10://categorymap") {
                        startCategoryActivity()

                    } else {
                        startWebActivity(customUrl, false)
                    }
                }
            })
        }

        fun bindData(data: DummyCategory?) {
            // A null item leaves the previous image, title and stored category in place, so a
            // recycled holder keeps acting on its old category.
            if (data != null) {
                val imgPath = data.imgPath
                Qoo10GlideImageLoader.displayImageWithCrossFade(context, imgPath, itemImage, CommApplication.getGlideDisplayImageOptions(0))
                itemTitle.text = data.getName(context)
                item = data
            }
        }
    }

}
