/*
 * Sets the sign-in-required text on a description-only bottom sheet when that sheet binds its
 * views.
 */
package net.sytador.common.video.videoPlayerService

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.sytador.common.R
import net.sytador.common.databinding.CastDialogDescriptionOnlyBinding
import net.sytador.common.video.view.CustomBottomSheetDialog

class LoginDialogBindListener(private val castEndDialog: CustomBottomSheetDialog, private val activity: VideoPlayerActivity) : CustomBottomSheetDialog.BindListener {

    override fun bind(bottomSheetDialog: BottomSheetDialog) {
        // The cast requires castEndDialog to be inflated with CastDialogDescriptionOnlyBinding,
        // otherwise it throws ClassCastException. The bottomSheetDialog argument is not used; the
        // text is set through the stored dialog's binding.
        val dialogBinding: CastDialogDescriptionOnlyBinding = castEndDialog.binding as CastDialogDescriptionOnlyBinding
        dialogBinding.castPopupDescriptionTv.text = activity.getString(R.string.LiveCast_Viewer_ConfirmSignIn__desc_sign_in_required)
    }
}
