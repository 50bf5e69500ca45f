/*
 * Shows one brand shop entry in a search result list through data binding and supplies two binding
 * adapters for its layout. The holder only hands the item to the binding. The layout expressions
 * then call the companion adapters to load the brand image with a default drawable and to pick a
 * trailing badge icon.
 */
package net.sytador.common.shopping.search.searchholders

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import net.sytador.common.R
import net.sytador.common.databinding.ViewSearchCategoryBrandItemBinding
import net.sytador.common.jsonentity.SytadorSearchBrandShopInfo
import net.sytador.common.utils.Qoo10GlideImageLoader

class SearchCategoryBrandViewHolder(val binding: ViewSearchCategoryBrandItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SytadorSearchBrandShopInfo?) {
        binding.item = item
        // Forces the bound values onto the views now, so a recycled row does not show the previous
        // item's data for a frame.
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Used by layouts as android:displayWithGlide; a null or failed url leaves the
         * search_branddefault drawable in place.
         */
        @BindingAdapter("android:displayWithGlide")
        @JvmStatic
        fun displayImage(imageView: ImageView, url: String?) {
            val context = imageView.context
            Qoo10GlideImageLoader.displayImageWithThumbnail(context, url, R.drawable.search_branddefault, imageView, RequestOptions())
        }

        @BindingAdapter("android:bindBrandAvenue", "android:isFollow")
        @JvmStatic
        fun bindBrandAvenue(textView: TextView, isOfficialBrandStore: Boolean, isFollow: Boolean) {
            // The official-store badge wins over the follow badge when both flags are true; with
            // neither flag set, all compound drawables are cleared so a recycled view keeps no
            // stale icon.
            if (isOfficialBrandStore)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_official, 0)
            else if (isFollow)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_follow, 0)
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        }
    }
}
