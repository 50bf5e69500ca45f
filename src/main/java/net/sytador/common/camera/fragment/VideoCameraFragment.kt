/*
 * Shows a button that opens the system video camera, first asking for CAMERA permission if it is
 * not yet granted. When the permission is granted under request code 100,
 * onRequestPermissionsResult starts the capture; a denial does nothing. The recording is written
 * to CameraActivity.VIDEO_CONTENTS_URI.
 */
package net.sytador.common.camera.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import net.sytador.common.R
import net.sytador.common.camera.activity.CameraActivity
import net.sytador.common.camera.data.Constants
import net.sytador.common.utils.permission.PermissionUtils

class VideoCameraFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_layout_video_camera, container, false)

        view.findViewById<Button>(R.id.btn_video_camera).setOnClickListener {

            if (PermissionUtils.permissionCheck(this.context, Manifest.permission.CAMERA)) {
                startVideoCapture()
            } else {
                PermissionUtils.requestPermission(this, 100, Manifest.permission.CAMERA, null)
            }

        }

        return view
    }

    // 요청한 권한에 대한 결과 수신
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 100 must match the request code passed at the permission request above.
        if (requestCode == 100) {
            // Capture starts only when verifyPermssions accepts the grant results.
            if (PermissionUtils.verifyPermssions(grantResults)) {
                startVideoCapture()
            }
        }
    }

    private fun startVideoCapture() {
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).let {
            it.putExtra(MediaStore.EXTRA_OUTPUT, CameraActivity.VIDEO_CONTENTS_URI)
            // Started through the activity, so the activity's onActivityResult receives
            // REQUEST_CODE_VIDEO_SELECT, not this fragment.
            activity?.startActivityForResult(it, Constants.REQUEST_CODE_VIDEO_SELECT)
        }
    }

}
