/*
 * Shows a list of GoodsInfo entries as rows with an image, a name and a price, and handles a tap
 * on a row. Items come in through the constructor or setList, and setOnairNo stores a value that
 * each tap reports. When the hosting context is a VideoPlayerActivity, a tap sends a click-count
 * request on the IO scheduler and ignores its result. If the overlay permission check then passes,
 * the tap toggles the window layout and opens the item's URL. In any other context a tap does
 * nothing.
 */
package net.sytador.common.video.videoPlayerService

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import net.sytador.common.R
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.videoPlayerService.data.GoodsInfo

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RecommendItemAdapter(private val context: Context, itemList: ArrayList<GoodsInfo>) :
        RecyclerView.Adapter<RecommendItemAdapter.ItemViewHolder>() {
    private var lists: ArrayList<GoodsInfo> = itemList
    private var onairNo = ""

    /**
     * Swaps in the new list reference and redraws every row, with no per-item diffing.
     */
    fun setList(itemList: ArrayList<GoodsInfo>) {
        this.lists = itemList
        notifyDataSetChanged()
    }

    /**
     * No redraw is needed because the value is read only when a row is tapped, so rows already
     * shown use the new value on their next tap.
     */
    fun setOnairNo(onairNo: String) {
        this.onairNo = onairNo
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemLayout = itemView.findViewById<View>(R.id.item_layout) as RelativeLayout
        var itemImage = itemView.findViewById<View>(R.id.item_image) as ImageView
        var itemDes = itemView.findViewById<View>(R.id.item_name) as TextView
        var itemPrice = itemView.findViewById<View>(R.id.item_price) as TextView
        var deleteBtn = itemView.findViewById<View>(R.id.delete_recommend_item_btn) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The view is inflated with a null parent, so the layout_* attributes on the layout's root
        // element are not applied.
        val view = LayoutInflater.from(context).inflate(
                R.layout.recommend_item, null)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val info = lists[position]
        // The delete button is hidden for every row this adapter binds.
        holder.deleteBtn.visibility = View.GONE
        Glide.with(context).load(info.gdImg).into(holder.itemImage)
        // Visibility is set in both branches because holders are recycled, so an empty name must
        // hide text left over from an earlier item.
        if (!TextUtils.isEmpty(info.gdNm)) {
            holder.itemDes.text = info.gdNm
            holder.itemDes.visibility = View.VISIBLE

        } else {
            holder.itemDes.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(info.price)) {
            holder.itemPrice.text = info.price
            holder.itemPrice.visibility = View.VISIBLE

        } else holder.itemPrice.visibility = View.GONE

        holder.itemLayout.setOnClickListener {
            if (context is VideoPlayerActivity) {
                var gdNo = info.gdNo
                // A null or empty auctionNo becomes "" so that the split below can fill it.
                var auctionNo = if (TextUtils.isEmpty(info.auctionNo)) "" else info.auctionNo
                // gdNo may carry the auction number after a "!" separator
                if (gdNo.contains("!")) {
                    val splitGdno = Regex("!")
                    // For "123!456", gdNo becomes "123" and auctionNo becomes "456", but only when
                    // auctionNo was empty.
                    val strGs = info.gdNo.split(splitGdno).toTypedArray()
                    gdNo = strGs[0]
                    try {
                        if (TextUtils.isEmpty(auctionNo) && strGs.size > 1) {
                            auctionNo = strGs[1]
                        }
                    } catch (e: Exception) {
                    }
                }
                // The request is fire-and-forget with empty handlers, and it is sent before the
                // permission check, so the click is counted even when no page opens.
                QooRetrofitClient.getInstance().livecastApiService.setLiveCastRecommendGoodsClickCnt(onairNo, gdNo, auctionNo!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })

                // When the check returns false, this tap does nothing more.
                if (context.checkOverLayPermission(LiveCastUtil.RequestCode.MANAGE_OVERLAY_PERMISSION_FOR_GO_WEB.ordinal, info.gdUrl)) {
                    context.toggleWindowLayout()
                    context.gotoWebPage(info.gdUrl, "2")
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }
}
