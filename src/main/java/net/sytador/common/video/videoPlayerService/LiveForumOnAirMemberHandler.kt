/*
 * Callback that applies an on-air member lookup to the player manager, and expects
 * manager.liveCastInfo to be set already. On success with a non-empty list, and an onOff that
 * LiveCastUtil.safeEqualYn accepts, the first entry sets these on the manager: live time, like,
 * follow, coupon, profile, seller, recommended goods, room sequence, banner and pinned message
 * state. After that, when onOff is exactly "Y" and the cast is on air, it binds the QMS messaging
 * service. A failed response with result code 99 marks a duplicated user and asks the delegate to
 * show a dialog.
 */
package net.sytador.common.video.videoPlayerService

import android.text.TextUtils
import net.sytador.common.qms.support.QMSSharedInstance
import net.sytador.common.video.util.LiveCastUtil
import net.sytador.common.video.videoPlayerService.data.GoodsInfo
import net.sytador.common.video.videoPlayerService.data.LiveForumOnAirMemberInfo

class LiveForumOnAirMemberHandler(private val onOff: String, private val manager: VideoPlayerManager) : (LiveForumOnAirMemberInfo) -> Unit {
    override fun invoke(response: LiveForumOnAirMemberInfo) {
        if (response.succYN()) {
            val item = response.data
            if (item != null) {
                if (item.isNotEmpty() && LiveCastUtil.safeEqualYn(onOff)) {
                    val memberInfo = item[0]
                    // An empty or null member count falls back to "0", so setViewLikeCnt always
                    // receives a number string.
                    val currentStatus = if (!TextUtils.isEmpty(memberInfo.currMemberCnt)) memberInfo.currMemberCnt else "0"
                    // Exceptions from the live time and pre-message steps are swallowed, so the
                    // like, follow, goods and pin updates below still run.
                    try {
                        if (LiveCastUtil.safeEqualYn(manager.liveCastInfo!!.onair_yn)) {
                            VideoPlayerManager.getInstance().setLiveTime(manager.liveCastInfo!!.start_dt)
                        }
                        if (onOff == "Y") {
                            manager.getPreMessage(manager.liveCastInfo!!.onair_yn, 0)
                        }
                    } catch (ex: Exception) {
                    }
                    manager.isSetLike(memberInfo.likeYn!!)
                    manager.setViewLikeCnt(currentStatus, memberInfo.likeCnt, memberInfo.likeYn)
                    manager.isSetFollow(memberInfo.followType)
                    manager.isSetCoupon(memberInfo.couponCnt)
                    manager.setProfile(memberInfo)
                    manager.setSellerYn(LiveCastUtil.safeEqual(memberInfo.sellerYn!!, "Y"))
                    if (!TextUtils.isEmpty(memberInfo.mameEventUrl)) {
                        manager.mameEventUrl = memberInfo.mameEventUrl
                    }
                    // Each recommended item is copied field by field into a GoodsInfo, with
                    // imgPath becoming gdImg.
                    val goodsInfo = ArrayList<GoodsInfo>()
                    for (info in memberInfo.recommendGoods!!) {
                        val goodsData = GoodsInfo()
                        goodsData.auctionNo = info.auctionNo!!
                        goodsData.gdImg = info.imgPath!!
                        goodsData.gdNm = info.getGdNm()!!
                        goodsData.gdNo = info.gdNo!!
                        goodsData.gdUrl = info.gdUrl!!
                        goodsData.price = info.price!!
                        goodsInfo.add(goodsData)
                    }
                    manager.setRecommendGoods(goodsInfo)
                    // A null seqByRoom is stored as an empty string.
                    manager.seqRoomNo = if (memberInfo.seqByRoom == null) "" else memberInfo.seqByRoom!!
                    manager.bannerInfo = memberInfo.bannerInfo
                    if (memberInfo.pinMsg != null && memberInfo.pinMsg!!.mainMessage != null) {
                        // A sender whose qid matches the cast owner is labelled "HOST : ", and
                        // anyone else gets their name plus " : ". For example, "Hi" pinned by the
                        // owner becomes "HOST : Hi".
                        val memName = if (LiveCastUtil.safeEqual(manager.liveCastInfo!!.ownerQid, memberInfo.pinMsg!!.getMessage().sender_qid)) "HOST : " else memberInfo.pinMsg!!.getMessage().sender_name + " : "
                        manager.pinMsg = memName + memberInfo.pinMsg!!.mainMessage
                    }

                    manager.isShowingLoginToast = true
                    // The nickname dialog opens only when three conditions hold: the member has no
                    // livecastName, the user is logged in to QMS, and the cast is on air.
                    if (TextUtils.isEmpty(memberInfo.livecastName)) {
                        if (QMSSharedInstance.QMSUserInfo.loginYN) {
                            //QMS 로그인 상태일때만 뜨도록 함.
                            if (manager.liveCastInfo!!.onair_yn == "Y") {
                                manager.playerManagerDelegate?.showNickNameDialog(null)
                            }
                        }
                    }
                }
            }
            // This runs for any successful response, even when data is null or empty.
            if (onOff == "Y") {
                if (manager.liveCastInfo!!.onair_yn == "Y") {
                    QMSSharedInstance.messageManager.bindQMSService()
                }
            }
        } else {
            if (response.resultCode == 99) {
                manager.isDuplicatedUser = true
                manager.playerManagerDelegate?.showDuplicateAccountDialog()
            }
        }
    }
}
