/*
 * A RecyclerView adapter that shows a live-cast coupon list and lets the viewer claim a coupon by
 * tapping its row. Each row is inflated through data binding and filled from a CouponItemData; an
 * "already received" overlay shows when received_yn is "Y". Tapping an unclaimed row sends a
 * follow request if the viewer does not yet follow the store room, then sends the receive request.
 * Both requests run on the io scheduler and report back on the main thread. A successful receive
 * marks the entry, redraws the list and calls the optional listener.
 */
package net.sytador.common.video.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import net.sytador.common.AppInitializer
import net.sytador.common.CommApplication
import net.sytador.common.R
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.utils.network.QooRetrofitClient
import net.sytador.common.video.util.ToastUtil
import net.sytador.common.video.videoPlayerService.VideoPlayerManager
import net.sytador.common.video.videoPlayerService.data.CouponItemData

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LiveCastReceiveCouponAdapter(list: ArrayList<CouponItemData>, context: Context) : RecyclerView.Adapter<LiveCastReceiveCouponAdapter.ReceiveCouponHolder>() {

    private var mContext: Context;
    /**
     * Holds the caller's list instance itself, so flag changes made here are visible to anyone
     * else holding the same list.
     */
    var couponList = ArrayList<CouponItemData>();
    /**
     * Keeps only the binding of the most recently inflated row, because each onCreateViewHolder
     * call overwrites it.
     */
    var binding: ViewDataBinding? = null;
    var receiveEventListener: LiveCastReceiveCouponListener? = null;

    init {
        this.mContext = context;
        this.couponList = list;
    }

    /**
     * An empty list returns true. Only an exact "N" counts as unreceived, so a null or any other
     * value counts as received.
     */
    fun isReceiveAllCoupon(): Boolean {
        for (data in couponList) {
            if (data.received_yn == "N") {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes only local state and sends no server request, then redraws every row.
     */
    fun setReceiveAllCoupon() {
        for (data in couponList) {
            data.received_yn = "Y";
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveCouponHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cast_receive_coupon_item, parent, false);
        binding!!.executePendingBindings();
        return ReceiveCouponHolder(binding!!.root)
    }

    override fun getItemCount(): Int {
        return couponList.size;
    }

    override fun onBindViewHolder(holder: ReceiveCouponHolder, position: Int) {
        var data = couponList[position];

        // The resource is a format string filled with possiblePrice, followed by "~ " and
        // periodEndDt.
        var couponDes = CommApplication.sAppContext!!.getString(R.string.LiveCast_Viewer_GetCoupons__label_coupon_min_amount);
        couponDes = String.format(couponDes, data.possiblePrice);
        couponDes += "~ " + data.periodEndDt;
        holder.couponDesc.text = couponDes;
        holder.couponTitle.text = data.couponName;
        holder.couponPrice.text = data.cost;

        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left.
        if (data.received_yn == "Y") {
            holder.couponGetLayout.visibility = View.VISIBLE;
        } else {
            holder.couponGetLayout.visibility = View.GONE;
        }


        // The lambda captures this bind's data, and rebinding the holder replaces the listener.
        holder.couponLayout.setOnClickListener {
            if (data.received_yn == "Y")
                return@setOnClickListener;

            // Receiving a coupon also follows the store room if not followed yet
            if (!VideoPlayerManager.getInstance().isFollow) {
                // The follow request is not awaited and its errors are ignored, so the receive
                // request below goes out at the same time either way.
                QooRetrofitClient.getInstance().livecastApiService
                        .setMyFollower(QMSSharedInstance.QMSUserInfo.auth_key, VideoPlayerManager.getInstance().custNo, "Y",
                                VideoPlayerManager.getInstance().castInfo()!!.store_room_no,
                                AppInitializer.sApplicationInfo.contentsSiteCode.toUpperCase())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ success ->
                            if (success.successYN()) {
                                // The value is toggled rather than set. It was false when the
                                // request started, so it becomes true unless something changed it
                                // while the request was in flight.
                                VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow;
                            }
                        }, { })
            }

            // A null onairNo or eid is sent as an empty string.
            QooRetrofitClient.getInstance().livecastApiService
                    .receiveCoupon(QMSSharedInstance.QMSUserInfo.auth_key, VideoPlayerManager.getInstance().onairNo
                            ?: "", data.eid ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ success ->
                        if (success != null) {
                            // On success the entry is flagged locally so later taps on this row
                            // return early and the overlay appears after the redraw.
                            if (success.successYN()) {
                                val string = CommApplication.sAppContext!!.getString(R.string.LiveCast_Viewer_GetCoupons__msg_get_coupon_completed);

                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, string);
                                data.received_yn = "Y";
                                notifyDataSetChanged();
                                if (receiveEventListener != null)
                                    receiveEventListener!!.successReceiveCoupon();
                            } else if (success.resultCode() == -6) {
                                val string = CommApplication.sAppContext!!.getString(R.string.not_enough_item);

                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, string);
                            } else {
                                val string = CommApplication.sAppContext!!.getString(R.string.server_access_fail);

                                ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, string);
                            }
                        } else {
                            // A null response and a failed call (below) both show the same
                            // server_access_fail toast.
                            val string = CommApplication.sAppContext!!.getString(R.string.server_access_fail);

                            ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, string);
                        }
                    }, {
                        val string = CommApplication.sAppContext!!.getString(R.string.server_access_fail);

                        ToastUtil.showToastCustomViewCenter(R.layout.toast_layout, string);
                    })

        }
    }

    /**
     * The views are looked up once per holder and reused across binds.
     */
    inner class ReceiveCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val couponTitle = itemView.findViewById<TextView>(R.id.coupon_title_text);
        val couponPrice = itemView.findViewById<TextView>(R.id.coupon_price_text);
        val couponDesc = itemView.findViewById<TextView>(R.id.coupon_des_text);
        val couponGetLayout = itemView.findViewById<RelativeLayout>(R.id.already_get_layout);
        val couponLayout = itemView.findViewById<LinearLayout>(R.id.coupon_detail_layout);
    }

    /**
     * The adapter calls this only after the server reports a successful receive, never on failure.
     */
    interface LiveCastReceiveCouponListener {
        fun successReceiveCoupon();
    }
}
