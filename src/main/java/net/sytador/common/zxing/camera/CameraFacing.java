/*
 * CameraManager.open stores FRONT for a front camera and BACK otherwise.
 */
package net.sytador.common.zxing.camera;

/**
 * Which way an opened camera looks; the photo camera mirrors EXIF orientations for FRONT.
 */
public enum CameraFacing {
    BACK,
    FRONT
}
