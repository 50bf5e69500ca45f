/*
 * Binds one brand entry to a list row. It loads the brand image through the app's Glide loader,
 * and the caller's mode decides what a tap does: in select mode it toggles a checkbox, otherwise
 * it opens the brand's page. The selection flag lives on the TodayBrandData object itself, so a
 * rebind shows it again. Each toggle is reported to the listener so the list around the row can
 * react.
 */
package net.sytador.common.shopping.todaysmenu

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions

import net.sytador.common.R
import net.sytador.common.databinding.ViewTodaysBrandBinding
import net.sytador.common.jsonentity.TodayBrandData
import net.sytador.common.shopping.todaysmenu.adapter.TodayViewPagerAdapter
import net.sytador.common.utils.Qoo10GlideImageLoader

class BrandItemViewHolder(private val viewBinding: ViewTodaysBrandBinding,
                          private val listener: TodayViewPagerAdapter.TodayViewListener?)
    : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Built once per holder, so every bind reuses the same fit-center options, with the default
     * brand image shown both while loading and on failure.
     */
    private val imageOption: RequestOptions

    init {
        imageOption = (RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.img_default_brand) as RequestOptions)
                .error(R.drawable.img_default_brand) as RequestOptions
    }

    /**
     * A null item leaves the row as it was, keeping whatever the holder last showed.
     */
    fun bindData(item: TodayBrandData?, isSelectMode: Boolean) {
        item?.let {
            val brandImage = it.brandImage
            val brandUrl = it.brandUrl

            Qoo10GlideImageLoader.displayImage(itemView.context, brandImage, viewBinding.imageView, imageOption)
            if (isSelectMode) {
                viewBinding.checkBox.visibility = View.VISIBLE
                // The click listener is replaced on every bind, so a recycled row never keeps the
                // previous item's handler or mode.
                itemView.setOnClickListener(getCheckBoxListener(item))

                if (item.isSelected) {
                    viewBinding.checkBox.setImageResource(R.drawable.btn_today_check_s)
                } else {
                    viewBinding.checkBox.setImageResource(R.drawable.btn_today_check_n)
                }
            } else {
                viewBinding.checkBox.visibility = View.GONE
                itemView.setOnClickListener {
                    listener?.let {
                        it.onCloseDrawer()
                        listener.onStartWebActivity(brandUrl ?: "")
                    }
                }
            }
        }
    }

    private fun getCheckBoxListener(item: TodayBrandData): View.OnClickListener {
        return View.OnClickListener {
            // The flag on the data object is flipped first, so the icon below and the listener
            // both see the new state.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                viewBinding.checkBox.setImageResource(R.drawable.btn_today_check_s)
            } else {
                viewBinding.checkBox.setImageResource(R.drawable.btn_today_check_n)
            }
            listener?.onCheckSelectItem()
        }
    }
}
