/*
 * Shows a horizontal strip of featured brand logos inside a search list row, and tapping a logo
 * opens that brand's URL. The outer holder creates one nested adapter lazily and, in init, wires
 * it to the inner RecyclerView with a horizontal layout manager and an item decoration. bind only
 * replaces the adapter's list. The inner adapter keeps that list in mRecyclerItems, and its view
 * holders read from it by position, loading each logo with Glide or falling back to a default
 * drawable.
 */
package net.sytador.common.shopping.search.searchholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchFeaturedBrandBinding
import net.sytador.common.databinding.ViewSearchFeaturedBrandImageItemBinding
import net.sytador.common.jsonentity.BrandNavigator
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.FeaturedBrandRecyclerViewDecoration

class SearchFeaturedBrandViewHolder(val binding: ViewSearchFeaturedBrandBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The first access, in init, creates it with the item view's context. The same adapter is then
     * reused by every later bind of this holder.
     */
    private val mAdapter: FeaturedBrandAdapter by lazy { FeaturedBrandAdapter(itemView.context) }

    init {
        binding.featuredBrandRecyclerView.apply {
            val featuredBrandRecyclerView = binding.featuredBrandRecyclerView
            featuredBrandRecyclerView.adapter = mAdapter
            featuredBrandRecyclerView.addItemDecoration(FeaturedBrandRecyclerViewDecoration(featuredBrandRecyclerView.context))
            featuredBrandRecyclerView.layoutManager = LinearLayoutManager(
                binding.featuredBrandRecyclerView.context, LinearLayoutManager.HORIZONTAL, false
            )
            // Tells the RecyclerView that changes to the adapter's contents do not change its own
            // size.
            featuredBrandRecyclerView.setHasFixedSize(true)
        }
    }

    fun bind(brandNavigators: List<BrandNavigator>) {
        mAdapter.setData(brandNavigators)
    }

    private inner class FeaturedBrandAdapter(private val context: Context) :
        RecyclerView.Adapter<FeaturedBrandAdapter.FeaturedBrandViewHolder>() {

        /**
         * Stays null until setData runs. getItemCount and bind dereference it with !!, so setData
         * must come before the list is measured or bound.
         */
        private var mRecyclerItems: List<BrandNavigator>? = null

        /**
         * Replaces the whole list and rebinds every visible logo, with no per-item diffing.
         */
        fun setData(recyclerItems: List<BrandNavigator>) {
            mRecyclerItems = recyclerItems
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedBrandViewHolder {
            val featuredBrandImageItemBinding = ViewSearchFeaturedBrandImageItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return FeaturedBrandViewHolder(featuredBrandImageItemBinding)
        }

        override fun onBindViewHolder(holder: FeaturedBrandViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return mRecyclerItems!!.size
        }

        inner class FeaturedBrandViewHolder(private val binding: ViewSearchFeaturedBrandImageItemBinding) : RecyclerView.ViewHolder(
            binding.root
        ) {
            /**
             * Glide loads logoImg only when it is non-null and non-empty. Otherwise the default
             * brand drawable is shown, which also replaces any image left in a recycled view.
             */
            fun bind(pos: Int) {
                val recyclerItems = mRecyclerItems!!
                if (!recyclerItems[pos].logoImg.isNullOrEmpty()) {
                    Glide.with(itemView.context)
                        .load(recyclerItems[pos].logoImg)
                        .into(binding.featuredBrandImage)
                }
                else binding.featuredBrandImage.setImageResource(R.drawable.search_branddefault)

                // The listener reads mRecyclerItems again when tapped, so it uses whatever list is
                // current then, at the position captured during this bind.
                itemView.setOnClickListener {
                    AppUtils.startActivityWithUrl(context,
                        mRecyclerItems!![pos].brandURL)
                }
            }
        }
    }
}
