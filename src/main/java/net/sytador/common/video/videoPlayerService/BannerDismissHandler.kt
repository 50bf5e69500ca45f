/*
 * Callback that closes the banner sheet once a response to its request arrives.
 */
package net.sytador.common.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.utils.network.service.LiveCastDefaultResponse

internal class BannerDismissHandler(private val bottomSheetDialog: BottomSheetDialog): ((LiveCastDefaultResponse?)-> Unit)  {
        override fun invoke(result: LiveCastDefaultResponse?) {
            // A null response leaves the sheet open; any non-null response closes it, whether or
            // not it reports success.
            if (result == null) {
                return
            }
            bottomSheetDialog.dismiss()
        }
    }
