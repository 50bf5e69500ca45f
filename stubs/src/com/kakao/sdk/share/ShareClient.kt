/*
 * Stand-in for the Kakao SDK (com.kakao.sdk), which no registry here serves. Sharing goes to the
 * KakaoTalk app, when installed, as plain text (title and link) through ACTION_SEND.
 */
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.kakao.sdk.template.model.FeedTemplate

/** The intent that the caller starts to hand the share to KakaoTalk. */
class SharingResult(val intent: Intent)

class ShareClient {

    /** True when the KakaoTalk app is installed. */
    fun isKakaoTalkSharingAvailable(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(KAKAO_TALK_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun shareDefault(context: Context, template: FeedTemplate, callback: (SharingResult?, Throwable?) -> Unit) {
        if (!isKakaoTalkSharingAvailable(context)) {
            callback(null, IllegalStateException("KakaoTalk is not installed"))
            return
        }
        // Kakao's shareDefault checks the template on Kakao's server and sends a feed message;
        // here only the title and one link go as text, and the image and buttons are dropped.
        val text = listOfNotNull(template.content.title, template.content.link.webUrl ?: template.content.link.mobileWebUrl)
            .joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .setPackage(KAKAO_TALK_PACKAGE)
            .putExtra(Intent.EXTRA_TEXT, text)
        callback(SharingResult(intent), null)
    }

    companion object {
        const val KAKAO_TALK_PACKAGE = "com.kakao.talk"
        val instance: ShareClient by lazy { ShareClient() }
    }
}

class WebSharerClient {

    /** The template's own web link: the page that is shared, opened in a browser. */
    fun makeDefaultUrl(template: FeedTemplate): Uri {
        val link = template.content.link
        // Kakao's version gives its own sharer page URL instead.
        return Uri.parse(link.webUrl ?: link.mobileWebUrl ?: "")
    }

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
