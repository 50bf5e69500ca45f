/*
 * Declares the Retrofit calls for live-cast rooms: room info, chat history and messages, coupons,
 * gifts, likes, follows, click counts and quiz answers. Each method posts to a path relative to
 * the Retrofit base URL. getLiveCastInfo and setLiveForumOnAirMember send a Gson JsonObject as the
 * JSON body, and every other method sends string form fields under the keys named in @Field.
 * Results arrive as RxJava 1 Single or Observable values, and no request is made until the caller
 * subscribes. Many calls return LiveCastDefaultResponse, so callers check successYN before
 * trusting the result.
 */
package net.sytador.common.utils.network.service

import com.google.gson.JsonObject

import net.sytador.common.qms.qmsmodel.CastMessageResponse
import net.sytador.common.video.videoPlayerService.data.CouponItemData
import net.sytador.common.video.videoPlayerService.data.LiveCastInfo
import net.sytador.common.video.videoPlayerService.data.LiveForumOnAirMemberInfo
import net.sytador.common.video.videoPlayerService.data.PresentItemData

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable
import rx.Single

/**
 * Api
 * 01.getLiveCastInfo
 * 02.getLiveCastRecodedMsg
 * 03.GetCouponList
 * 04.ReceiveCoupon
 * 05.ReceiveAllCoupon
 * 06.GetGiftList
 * 07.ReceiveGift
 * 08.PresentOwnerGift
 * 09.SetLiveForumOnAirLike
 * 10.SendShoppingTalkLiveChatMessage3
 * 11.SetShoppingTalkLiveChatMemberInfo
 * 12.SetMyFollower
 * 13.SetLiveForumOnAirMember
 * 14.NotificationPopupCallback
 * 15.SetLiveCastRecommendGoodsClickCnt
 * 16.QuizSubmitAnswer
 */
interface LiveCastApiService {

    /**
     * The JsonObject body is serialized as it is, so its keys must already match what the server
     * expects.
     */
    @POST("GetLiveCastInfo") //Single
    fun getLiveCastInfo(@Body body: JsonObject): Single<LiveCastInfo>

    @POST("SetLiveForumOnAirMember") //Single
    fun setLiveForumOnAirMember(@Body body: JsonObject): Single<LiveForumOnAirMemberInfo>

    /**
     * Emits through an Observable rather than a Single. room_no is sent under the form key
     * room_number, and all four range values go as strings.
     */
    @POST("GetLiveCastRecodedMsg")
    @FormUrlEncoded
    fun getLiveCastRecodedMsg(
        @Field("room_number") room_no: String,
        @Field("standard_date") standard_date: String,
        @Field("range_flag") range_flag: String,
        @Field("range_sec") range_sec: String
    ): Observable<LiveCastMsgResponse>

    /**
     * Coupon calls name the broadcast by onair_no and the user by auth_key; receiveCoupon adds eid
     * to pick one coupon.
     */
    @POST("GetCouponList") //Single
    @FormUrlEncoded
    fun getCouponList(
        @Field("auth_key") auth_key: String,
        @Field("onair_no") onair_no: String):
        Single<CouponItemData>

    @POST("ReceiveCoupon") //Single
    @FormUrlEncoded
    fun receiveCoupon(
        @Field("auth_key") auth_key: String,
        @Field("onair_no") onair_no: String,
        @Field("eid") eid: String):
        Single<LiveCastDefaultResponse>

    @POST("ReceiveAllCoupon") //Single
    @FormUrlEncoded
    fun receiveAllCoupon(
        @Field("auth_key") auth_key: String,
        @Field("onair_no") onair_no: String):
        Single<LiveCastDefaultResponse>

    @POST("GetGiftList") //Single
    @FormUrlEncoded
    fun getGiftList(
        @Field("auth_key") auth_key: String,
        @Field("host_yn") host_yn: String):
        Single<PresentItemData>

    @POST("ReceiveGift") //Single
    @FormUrlEncoded
    fun receiveGift(
        @Field("auth_key") auth_key: String,
        @Field("onair_no") onair_no: String,
        @Field("tid") tid: String,
        @Field("seq_no") seq_no: String,
        @Field("code") code: String):
        Single<LiveCastDefaultResponse>

    /**
     * The room_no parameter is sent as room_number. amount goes as a string, so any number
     * formatting happens in the caller.
     */
    @POST("PresentOwnerGift") //Single
    @FormUrlEncoded
    fun presentOwnerGift(
        @Field("auth_key") auth_key: String,
        @Field("onair_no") onair_no: String,
        @Field("tid") tid: String,
        @Field("amount") amount: String,
        @Field("room_number") room_no: String,
        @Field("mm") mm: String):
        Single<LiveCastDefaultResponse>

    /**
     * Returns LiveForumOnAirMemberInfo instead of the default response, and roomNo is posted as
     * room_number.
     */
    @POST("SetLiveForumOnAirLike") //Single
    @FormUrlEncoded
    fun setLiveForumOnAirLike(
        @Field("auth_key") auth_key: String,
        @Field("room_number") roomNo: String,
        @Field("onair_no") onair_no: String,
        @Field("onoff") onoff: String,
        @Field("vc_no") vc_no: String):
        Single<LiveForumOnAirMemberInfo>

    /**
     * Posts token under the key from_token and roomNo as room_number. The reply is emitted through
     * an Observable of CastMessageResponse.
     */
    @POST("SendShoppingTalkLiveChatMessage3") // Observable
    @FormUrlEncoded
    fun sendLiveCastChat(
        @Field("auth_key") auth_key: String,
        @Field("from_token") token: String,
        @Field("room_number") roomNo: String,
        @Field("msg_no") msgNo: String,
        @Field("msg") msg: String):
        Observable<CastMessageResponse>

    /**
     * This endpoint takes the room under the key room_no, not room_number as the chat and gift
     * calls do.
     */
    @POST("SetShoppingTalkLiveChatMemberInfo") // Single
    @FormUrlEncoded
    fun setShoppingTalkLiveChatMemberInfo(
        @Field("auth_key") auth_key: String,
        @Field("owner_cust_no") owner_cust_no: String,
        @Field("owner_svc_nation_cd") owner_svc_nation_cd: String,
        @Field("room_no") room_no: String,
        @Field("follower_name") follower_name: String,
        @Field("follower_thumbnail_img") follower_thumbnail_img: String):
        Single<LiveCastDefaultResponse>

    @POST("SetMyFollower") //Single
    @FormUrlEncoded
    fun setMyFollower(
        @Field("auth_key") auth_key: String,
        @Field("encrypt_seller_cust_no") encrypt_seller_cust_no: String,
        @Field("type") type: String,
        @Field("room_no") room_no: String,
        @Field("svc_nation_cd") svc_nation_cd: String):
        Single<LiveCastDefaultResponse>

    /**
     * Sends only the state field, with no auth_key.
     */
    @POST("NotificationPopupCallback") //Single
    @FormUrlEncoded
    fun notificationPopupCallback(
        @Field("state") state: String):
        Single<LiveCastDefaultResponse>

    /**
     * Also sent without auth_key. The goods are named by gd_no and auction_no within onair_no.
     */
    @POST("SetLiveCastRecommendGoodsClickCnt") //Single
    @FormUrlEncoded
    fun setLiveCastRecommendGoodsClickCnt(
        @Field("onair_no") onair_no: String,
        @Field("gd_no") gd_no: String,
        @Field("auction_no") auction_no: String):
        Single<LiveCastDefaultResponse>

    /**
     * Submits one answer, ans_seq, for the quiz identified by quiz_seq.
     */
    @POST("QuizSubmitAnswer") //Single
    @FormUrlEncoded
    fun quizSubmitAnswer(
        @Field("auth_key") auth_key: String,
        @Field("quiz_seq") quiz_seq: String,
        @Field("ans_seq") ans_seq: String):
        Single<LiveCastDefaultResponse>

}
