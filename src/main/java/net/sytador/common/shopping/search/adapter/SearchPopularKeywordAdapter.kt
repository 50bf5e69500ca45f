/*
 * Shows a ranked list of popular search keywords in a RecyclerView, numbering rows from 1 and
 * highlighting the top three. setData replaces the list, pushes it into the
 * MamegoKeywordDataHelper singleton and refreshes the view. Each bound row then asks that helper
 * for an event image keyed on the row's original keyword. Row clicks go to the inner holder's
 * abstract onItemClicked, which the adapter routes to its own abstract searchKeyword, so a
 * subclass only has to implement searchKeyword.
 */
package net.sytador.common.shopping.search.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.sytador.common.R
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.utils.MamegoKeywordDataHelper
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.ServiceNationType

abstract class SearchPopularKeywordAdapter(val mContext: Context) : RecyclerView.Adapter<SearchPopularKeywordAdapter.PopularKeywordViewHolder>() {
    private var keywordList: ArrayList<KeywordData> = ArrayList()

    /**
     * Order matters: the helper must hold the new keywords before notifyDataSetChanged triggers
     * binding, because bind looks up images through it.
     */
    fun setData(list: ArrayList<KeywordData>) {
        keywordList = list
        // refresh mamego KeywordData
        MamegoKeywordDataHelper.getInstance(mContext).setKeywordData(keywordList)
        notifyDataSetChanged()
    }

    abstract fun searchKeyword(keyword: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularKeywordViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_search_popular_keyword_item, parent, false)

        // Every holder created here sends its clicks to the adapter's searchKeyword.
        return object : PopularKeywordViewHolder(view) {
            override fun onItemClicked(keyword: String) {
                searchKeyword(keyword)
            }
        }
    }

    override fun onBindViewHolder(holder: PopularKeywordViewHolder, position: Int) {
        // The display number is one-based: position 0 shows 1, position 3 shows 4.
        holder.bind(keywordList[position], position + 1)
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

    abstract inner class PopularKeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val numberText: TextView = itemView.findViewById(R.id.search_popular_keyword_number)
        private val title: TextView = itemView.findViewById(R.id.search_popular_keyword_title)
        private val mameImageView: AppCompatImageView = itemView.findViewById(R.id.main_keyword_item_mamego)
        /**
         * The keyword sent on click; it stays empty until bind, and an empty value suppresses the
         * click.
         */
        private var originKeyword: String = ""

        /**
         * Uses the search box color resource, and falls back to a fixed color chosen by service
         * nation if the resource lookup throws.
         */
        private val themeColor: Int =
            try {
                itemView.context.resources.getColor(R.color.search_category_search_box)
            } catch (e: Resources.NotFoundException) {
                if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                    Color.parseColor("#7240d5")
                } else {
                    Color.parseColor("#fd3948")
                }
            }
        private val defaultColor: Int = Color.parseColor("#999999")

        init {
            itemView.setOnClickListener {
                // Ignores clicks on rows that have no keyword.
                if (originKeyword.isNotEmpty()) {
                    onItemClicked(originKeyword)
                }
            }
        }

        abstract fun onItemClicked(keyword: String)

        fun bind(keywordData: KeywordData, number: Int) {
            setColorForNumbers(number)

            // Prefers originalKeyword when it is non-empty, then keyword, then an empty string;
            // for example, a null keyword with an empty originalKeyword gives an empty string, so
            // the row does not respond to clicks.
            originKeyword = if (!TextUtils.isEmpty(keywordData.originalKeyword)) {
                keywordData.originalKeyword!!
            } else {
                keywordData.keyword ?: ""
            }

            // The text shown is keyword, which can differ from originKeyword, the value that is
            // searched and used for the image lookup.
            title.text = keywordData.keyword
            numberText.text = number.toString()

            // find mamego
            val imageUrl = MamegoKeywordDataHelper.getInstance().getEventKeywordImageUrl(originKeyword)
            // Setting GONE here also clears an image left visible by a recycled row when the new
            // keyword has no event image.
            if (imageUrl == null || imageUrl.isEmpty()) {
                mameImageView.visibility = View.GONE
                return
            }

            // The helper lookup only decides whether to load; the image itself comes from
            // keywordData.mamegoUrl.
            Qoo10GlideImageLoader.loadDrawableImage(mContext, keywordData.mamegoUrl, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    mameImageView.visibility = View.GONE
                    // Returning false lets Glide carry on with its normal failure handling.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    if (resource != null) {
                        mameImageView.setImageDrawable(resource)
                        mameImageView.visibility = View.VISIBLE
                    } else {
                        mameImageView.visibility = View.GONE
                    }
                    // Returning false lets Glide also deliver the resource to the target as usual.
                    return false
                }
            })
        }

        private fun setColorForNumbers(number: Int) {
            // Ranks 1 to 3 use themeColor; for example, number 3 is highlighted and number 4 uses
            // defaultColor.
            if (number <= 3) {
                numberText.setTextColor(themeColor)
            } else {
                numberText.setTextColor(defaultColor)
            }
        }
    }
}
