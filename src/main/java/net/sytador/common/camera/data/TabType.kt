/*
 * Short string codes for picker tabs; the two-letter codes pair a camera or gallery source with
 * photo or video.
 */
package net.sytador.common.camera.data

object TabType {
    const val TAB_CAMERA = "C"
    const val TAB_GALLERY = "G"
    const val TAB_LINK = "L"
    const val TAB_MY_ITEM = "I"
    const val TAB_MY_POST = "P"

    const val TAB_CAMERA_PHOTO = "CP"
    const val TAB_GALLERY_PHOTO = "GP"
    const val TAB_CAMERA_VIDEO = "CV"
    const val TAB_GALLERY_VIDEO = "GV"
}
