/*
 * Handles the response to a follow or unfollow request made from the cast menu. On success it
 * flips the shared follow flag in VideoPlayerManager, then restyles the given TextView to match
 * the new state.
 */
package net.sytador.common.video.videoPlayerService

import android.widget.TextView

import androidx.core.content.ContextCompat

import net.sytador.common.R
import net.sytador.common.utils.network.service.LiveCastDefaultResponse
import net.sytador.common.video.util.LiveCastUtil

class CastMenuFollowResultHandler(private val setBoothFollowingState: TextView, private val activity: VideoPlayerActivity) : Function1<LiveCastDefaultResponse, Unit> {

    override fun invoke(response: LiveCastDefaultResponse) {
        if (response.succ_yn == "Y") {
            // The flag is toggled, not set, so each successful response must match exactly one
            // request. Any response other than "Y" leaves both the flag and the view unchanged.
            VideoPlayerManager.getInstance().isFollow = !VideoPlayerManager.getInstance().isFollow

            // The flag is read after toggling. True means the user now follows, so the view offers
            // cancelling, with the off icon and dark text. False offers following, in the theme
            // color.
            if (VideoPlayerManager.getInstance().isFollow) {
                setBoothFollowingState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_off_edit, 0, 0, 0)
                setBoothFollowingState.setText(activity.getString(R.string.cancel_follow_booth))
                setBoothFollowingState.setTextColor(LiveCastUtil.colorStringCheck("#303030"))
            } else {
                setBoothFollowingState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_follow_edit, 0, 0, 0)
                setBoothFollowingState.setText(activity.getString(R.string.follow_booth))
                setBoothFollowingState.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.theme_color))
            }
        }
    }
}
