/*
 * Stand-in for the Kakao SDK (com.kakao.sdk), which no registry here serves. It holds only the
 * members the app calls and does its own small work: no Kakao server is contacted.
 */
package com.kakao.sdk.common

import android.content.Context

/** Keeps the app key and application context that the app passes at start. */
object KakaoSdk {
    lateinit var applicationContext: Context
        private set
    lateinit var appKey: String
        private set

    /**
     * Only stores both values; Kakao's init also takes further optional settings.
     */
    fun init(context: Context, appKey: String) {
        this.applicationContext = context.applicationContext
        this.appKey = appKey
    }
}
