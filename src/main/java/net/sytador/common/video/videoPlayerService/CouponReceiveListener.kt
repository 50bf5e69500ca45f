/*
 * Coupon adapter callback for a successful receive. Once the adapter reports every coupon
 * received, it disables the dialog's receive-all button.
 */
package net.sytador.common.video.videoPlayerService

import net.sytador.common.databinding.CastDialogReceiveCouponBinding
import net.sytador.common.video.view.adapter.LiveCastReceiveCouponAdapter

class CouponReceiveListener(private val adapter: LiveCastReceiveCouponAdapter, private val couponDialogBinding : CastDialogReceiveCouponBinding) : LiveCastReceiveCouponAdapter.LiveCastReceiveCouponListener {

    override fun successReceiveCoupon() {
        // The button stays enabled while the adapter still reports coupons left to receive.
        if(adapter.isReceiveAllCoupon()) {
            couponDialogBinding.receiveAllcouponBtn.isEnabled = false
        }
    }
}
