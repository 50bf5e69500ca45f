/*
 * Shows a horizontal pager of live-cast news cards inside one RecyclerView row, with a TabLayout
 * indicator under it. The outer holder creates a single adapter, connects it to the ViewPager2 and
 * attaches the mediator once at construction. After that, bind only hands the adapter new data
 * when the list changes. The nested adapter inflates each card and passes the item to the card
 * holder. The card holder fills in the images and text and opens the item's URL when the card is
 * tapped.
 */
package net.sytador.common.shopping.main.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import net.sytador.common.R
import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.shopping.main.LoopPagerAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.LoopTabLayoutMediator
import net.sytador.common.utils.QDateUtil
import net.sytador.common.utils.Qoo10GlideImageLoader

/**
 * Live Cast 목록 (ViewPager2 + 인디케이터)
 */
class LiveCastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val viewPager: ViewPager2 = itemView.findViewById(R.id.main_live_cast_view_pager)
    private val indicator: TabLayout = itemView.findViewById(R.id.main_live_cast_indicator)
    private val adapter: LiveCastAdapter = LiveCastAdapter()

    init {
        viewPager.adapter = adapter
        // The tab callback is empty, so the indicator tabs get no text or icon. Attaching here
        // means rebinding never attaches a second mediator.
        LoopTabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()
    }

    fun bind(list: List<ShoppingNewsData>) {
        // Kotlin's != compares the lists by content, so rebinding with an equal list leaves the
        // adapter and indicator alone.
        if (adapter.list != list) {
            // The indicator is hidden for zero or one item, so a size of 1 gives GONE and a size
            // of 2 gives VISIBLE.
            indicator.visibility = if (list.size > 1) View.VISIBLE else View.GONE
            adapter.setData(list)
        }
    }

    class LiveCastAdapter : LoopPagerAdapter<ShoppingNewsData, LiveCastItemViewHolder>() {
        override fun onCreateLoopViewHolder(parent: ViewGroup, viewType: Int): LiveCastItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_main_live_cast_item, parent, false)
            return LiveCastItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: LiveCastItemViewHolder, item: ShoppingNewsData) {
            holder.bind(item)
        }

        override fun onPagerBindViewHolder(holder: LiveCastItemViewHolder, item: ShoppingNewsData, position: Int) {
        }
    }

    class LiveCastItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemImage: AppCompatImageView = itemView.findViewById(R.id.main_live_cast_item_image)
        private val itemTitle: AppCompatTextView = itemView.findViewById(R.id.main_live_cast_item_title)

        private val shopLogo: AppCompatImageView = itemView.findViewById(R.id.main_live_cast_item_shop_logo)
        private val shopTitle: AppCompatTextView = itemView.findViewById(R.id.main_live_cast_item_shop_title)

        private val liveFlag: AppCompatImageView = itemView.findViewById(R.id.main_live_cast_item_live_flag)
        private val timeStamp: AppCompatTextView = itemView.findViewById(R.id.main_live_cast_item_time)

        /**
         * The URL stays empty until bind runs, and the click handler ignores taps while it is
         * empty.
         */
        private var url: String = ""

        init {
            // This clips each image to the outline of its view, so the image follows the view's
            // background shape.
            itemImage.clipToOutline = true
            shopLogo.clipToOutline = true
            itemView.setOnClickListener {
                if (url.isNotEmpty())
                    AppUtils.startActivityWithUrl(itemView.context, url)
            }
        }

        fun bind(item: ShoppingNewsData) {
            url = item.url
            Qoo10GlideImageLoader.displayImage(itemView.context, item.image_url, itemImage)
            Qoo10GlideImageLoader.displayImage(itemView.context, item.shop_image, shopLogo)
            itemTitle.text = item.title
            shopTitle.text = item.shop_title
            // The type check ignores case, so both "y" and "Y" show the live flag.
            liveFlag.visibility = if ("Y".equals(item.type, true)) View.VISIBLE else View.GONE

            var passTime = ""
            if (null != item.send_dt && item.send_dt!!.isNotEmpty()) {
                passTime = QDateUtil.passedTimeNoFormat(itemView.context, QDateUtil.getPassedTimeMS(item.send_dt))
            }
            // The text is cleared first so a recycled holder never shows the previous item's time.
            // If passTime is "X", the text becomes " • X".
            timeStamp.text = ""
            if (passTime.isNotEmpty()) timeStamp.text = String.format(" • %s", passTime)
        }
    }
}
