/*
 * Maps feed items to what the player needs: a thumbnail URL, a play URL and a VideoType. For each,
 * the shop-live field is read first and the general video field, when non-empty, replaces it. Type
 * strings are upper-cased and compared with the two constants, and anything unmatched falls back
 * to Qoo10.
 */
package net.sytador.common.views.video

import android.text.TextUtils

import net.sytador.common.jsonentity.ShoppingNewsData
import net.sytador.common.jsonentity.TweetPlusInfo

class QooPlayerDataUtil {
    companion object {
        /**
         * Input is upper-cased before comparison, so "youtube" and "YouTube" both match
         * VIDEO_TYPE_YouTube.
         */
        const val VIDEO_TYPE_Qoo10 = "QOO10"
        const val VIDEO_TYPE_YouTube = "YOUTUBE"

        /**
         * Get Video Thumbnail ImageUrl
         */
        fun getVideoThumbUrl(item: ShoppingNewsData): String {
            // Stays empty when neither thumbnail field is set; videoThumbImg wins when both are
            // non-empty.
            var videoUrl = ""
            if (!TextUtils.isEmpty(item.shopLiveThumbImg))
                videoUrl = item.shopLiveThumbImg!!

            if (!TextUtils.isEmpty(item.videoThumbImg))
                videoUrl = item.videoThumbImg!!
            return videoUrl
        }

        /**
         * Get Video Url
         */
        fun getVideoUrl(item: ShoppingNewsData): String {
            // With shopLivePlayUrl "a" and videoPlayUrl "b" the result is "b"; with only
            // shopLivePlayUrl set it is "a"; with neither it is "".
            var videoUrl = ""
            if (!TextUtils.isEmpty(item.shopLivePlayUrl))
                videoUrl = item.shopLivePlayUrl!!

            if (!TextUtils.isEmpty(item.videoPlayUrl))
                videoUrl = item.videoPlayUrl
            return videoUrl
        }

        fun getVideoType(item: ShoppingNewsData): QooPlayerView.VideoType {
            // Null, empty or unrecognised strings keep this Qoo10 default; a recognised videoType
            // overrides shopLiveVideoType because it is checked last, but an unrecognised one does
            // not.
            var videoType = QooPlayerView.VideoType.Qoo10
            if (!TextUtils.isEmpty(item.shopLiveVideoType) && item.shopLiveVideoType!!.toUpperCase() == VIDEO_TYPE_Qoo10)
                videoType = QooPlayerView.VideoType.Qoo10
            if (!TextUtils.isEmpty(item.shopLiveVideoType) && item.shopLiveVideoType!!.toUpperCase() == VIDEO_TYPE_YouTube)
                videoType = QooPlayerView.VideoType.Youtube

            if (!TextUtils.isEmpty(item.videoType) && item.videoType!!.toUpperCase() == VIDEO_TYPE_Qoo10)
                videoType = QooPlayerView.VideoType.Qoo10
            if (!TextUtils.isEmpty(item.videoType) && item.videoType!!.toUpperCase() == VIDEO_TYPE_YouTube)
                videoType = QooPlayerView.VideoType.Youtube
            return videoType
        }

        fun getVideoType(item: TweetPlusInfo): QooPlayerView.VideoType {
            var videoType = QooPlayerView.VideoType.Qoo10
            if (!TextUtils.isEmpty(item.videoType) && item.videoType!!.toUpperCase() == VIDEO_TYPE_Qoo10)
                videoType = QooPlayerView.VideoType.Qoo10

            if (!TextUtils.isEmpty(item.videoType) && item.videoType!!.toUpperCase() == VIDEO_TYPE_YouTube)
                videoType = QooPlayerView.VideoType.Youtube
            return videoType
        }

        /**
         * After this null check, the compiler treats type as non-null, so the calls below need no
         * !!.
         */
        fun getVideoType(type: String?): QooPlayerView.VideoType {
            if (type == null) {
                return QooPlayerView.VideoType.Qoo10
            }
            var videoType = QooPlayerView.VideoType.Qoo10
            if (!TextUtils.isEmpty(type) && type.toUpperCase() == VIDEO_TYPE_Qoo10)
                videoType = QooPlayerView.VideoType.Qoo10

            if (!TextUtils.isEmpty(type) && type.toUpperCase() == VIDEO_TYPE_YouTube)
                videoType = QooPlayerView.VideoType.Youtube
            return videoType
        }
    }
}
