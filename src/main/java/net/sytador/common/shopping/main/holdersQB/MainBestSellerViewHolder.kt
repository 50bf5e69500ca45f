/*
 * Shows a horizontally scrolling strip of best-seller items inside one row of a larger list, and
 * opens BestSellerActivity when its title or an item is tapped. The outer holder owns the item
 * list, and the inner HomeBestSellerAdapter reads that same list through the enclosing instance,
 * so bind must replace the list before notifying the adapter. After each refresh the strip jumps
 * to a random position. Tapping an item first stores its gdNo in PreferenceManager and then starts
 * the activity, while tapping the title only starts it.
 */
package net.sytador.common.shopping.main.holdersQB

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.jsonentity.SytadorSearchAPIResult
import net.sytador.common.shopping.activities.BestSellerActivity
import net.sytador.common.utils.PriceUtils
import net.sytador.common.utils.QMathUtils
import net.sytador.common.utils.Qoo10GlideImageLoader
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.views.FlingRecyclerView

class MainBestSellerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val mRecyclerView: FlingRecyclerView = itemView.findViewById(R.id.best_seller_recycler_view)
    /**
     * Created once per holder and keeps no data of its own; it always reflects mBestSellerItems.
     */
    private var mAdapter: HomeBestSellerAdapter = HomeBestSellerAdapter()
    /**
     * Empty until the first successful bind, and that emptiness is what lets bind load data even
     * when isUpdated is false.
     */
    private var mBestSellerItems: ArrayList<SytadorSearchAPIResult> = arrayListOf()


    init {
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter

        itemView.findViewById<ConstraintLayout>(R.id.deal_title_layout).setOnClickListener {
            startBestSellerActivity()
        }
    }

    /**
     * Reloads only when the caller flags new data or nothing has been loaded yet, and never on
     * null input, so rebinding the same row while scrolling keeps the current list and scroll
     * spot. For example, bind(list, false) on a holder already holding 10 items does nothing,
     * while bind(list, true) swaps in a copy and scrolls again.
     */
    fun bind(items: List<SytadorSearchAPIResult>?, isUpdated: Boolean) {
        if ((isUpdated || mBestSellerItems.isEmpty()) && items != null) {
            // Copied, so later changes to the caller's list do not reach the adapter until the
            // next reload.
            mBestSellerItems = ArrayList(items)
            mAdapter.notifyDataSetChanged()
            // Runs after the list is replaced, so itemCount already reports the new size.
            setRandomPosition()
        }
    }

    private fun setRandomPosition() {
        if (mBestSellerItems.isNotEmpty()) {
            // The adapter's item count is passed as the bound, and an empty list never reaches
            // this point.
            val randomInt = QMathUtils.getRandomInt(mAdapter.itemCount)
            mRecyclerView.scrollToPosition(randomInt)
        }
    }

    private fun startBestSellerActivity() {
        val intent = Intent(itemView.context, BestSellerActivity::class.java)
        itemView.context.startActivity(intent)
    }

    inner class HomeBestSellerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_main_best_seller_quube, viewGroup, false)
            return DealsItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as DealsItemViewHolder
            if (mBestSellerItems[position] != null) {
                val item = mBestSellerItems[position]
                val wholesaleDispType = item.wholesaleDispType
                Qoo10GlideImageLoader.displayImageWithCrossFade(itemView.context, item.m4SImageUrl, itemHolder.itemImage, CommApplication.getGlideDisplayImageOptions(R.drawable.loading_s))
                itemHolder.itemTitle.text = item.name
                // The retail price uses the normal goods type and the sell price below uses the
                // daily-deal type; both feed the discount rate.
                val nprice = PriceUtils.calculateRetailPrice(itemView.context, mBestSellerItems[position], PriceUtils.GoodsType.normal)
                val sprice = PriceUtils.calculateSellPrice(itemView.context, item, PriceUtils.GoodsType.dailydeal)
                itemHolder.itemPrice.text = PriceUtils.getCurrencyPrice(itemView.context, sprice, wholesaleDispType)
                // Stored so the click listener in DealsItemViewHolder knows which item was tapped.
                itemHolder.itemNum = item.gdNo
                // For display type "P", compared ignoring case, the discount badge is never shown.
                if ("P".equals(wholesaleDispType, ignoreCase = true)) {
                    itemHolder.discountRate.visibility = View.INVISIBLE
                } else {
                    val percent = PriceUtils.discountRate(nprice, sprice)
                    // Only a positive rate shows the badge, so 25 becomes "25%↓", while zero or a
                    // negative rate hides it. INVISIBLE keeps the badge's space in the layout.
                    if (percent > 0) {
                        itemHolder.discountRate.visibility = View.VISIBLE
                        itemHolder.discountRate.text = percent.toString()
                        itemHolder.discountRate.append("%↓")
                    } else {
                        itemHolder.discountRate.visibility = View.INVISIBLE
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return mBestSellerItems.size
        }
    }

    inner class DealsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemImage: ImageView = itemView.findViewById(R.id.best_seller_item_image)
        val itemTitle: TextView = itemView.findViewById(R.id.best_seller_item_title)
        val itemPrice: TextView = itemView.findViewById(R.id.best_seller_item_price)
        val discountRate: TextView = itemView.findViewById(R.id.todays_discount_rate)
        /**
         * Empty until onBindViewHolder sets it, so a tap before binding does nothing.
         */
        var itemNum: String = ""

        init {
            itemView.setOnClickListener {
                if (!TextUtils.isEmpty(itemNum)) {
                    // Saved before the activity starts; a tap on the title opens the same activity
                    // without storing a selection.
                    PreferenceManager.getInstance(itemView.context).setSelectedGdNoValue(itemNum)
                    startBestSellerActivity()
                }
            }
        }
    }
}
