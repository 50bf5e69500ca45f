/*
 * Retrofit interface for three POST endpoints, each answered once through an RxJava Single. Only
 * getLiveCasts sends a body, a Gson JsonObject serialized as JSON; the other two post no
 * parameters.
 */
package net.sytador.common.utils.network.service

import com.google.gson.JsonObject

import net.sytador.common.jsonentity.FashionCategoryContentsList
import net.sytador.common.jsonentity.LiveCastInfoList
import net.sytador.common.jsonentity.NationInfoList

import retrofit2.http.Body
import retrofit2.http.POST

import rx.Single

interface QStyleApiService {

    //Qstyle20. 전체 목록 - 1. 국가 목록
    @POST("GetQstyle20SwitchNationList_560")
    fun getSwitchNations(): Single<NationInfoList>

    //Qstyle20. 전체 목록 - 2. 카테고리
    @POST("GetQstyle20AppCategoryContents_580")
    fun getCategoryContents(): Single<FashionCategoryContentsList>

    //Qstyle20. 전체 목록 - 3. LiveCast
    @POST("GetQStyle20AppOnAirLiveCastList_570")
    fun getLiveCasts(@Body body: JsonObject): Single<LiveCastInfoList>

}
