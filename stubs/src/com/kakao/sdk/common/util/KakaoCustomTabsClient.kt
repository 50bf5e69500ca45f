/*
 * Stand-in for the Kakao SDK (com.kakao.sdk), which no registry here serves. Opens a URL in a
 * Custom Tab through androidx.browser.
 */
package com.kakao.sdk.common.util

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object KakaoCustomTabsClient {

    /** Opens uri in the default browser's Custom Tab; throws UnsupportedOperationException when no browser offers Custom Tabs. */
    fun openWithDefault(context: Context, uri: Uri) {
        // Only the default browser is tried here; Kakao's version falls back to other browsers
        // that support Custom Tabs.
        val packageName = CustomTabsClient.getPackageName(context, emptyList())
            ?: throw UnsupportedOperationException("No browser supporting Custom Tabs")
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(context, uri)
    }

    /** Opens uri in any browser; ActivityNotFoundException when there is none. */
    fun open(context: Context, uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }
}
