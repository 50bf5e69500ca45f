/*
 * Holds the permission names and the request codes used when asking for permissions or starting
 * activities for a result, so that each result can be matched back to its request.
 */
package net.sytador.common.utils.permission;

import android.Manifest;

public class PermissionConstants {

    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Codes must stay distinct among the requests one Activity or Fragment handles, because
     * results are told apart by this number. getRationalMessage in PermissionUtils also switches
     * on them.
     */
    public static final int REQUEST_CODE_NONE = 0;
    public static final int REQUEST_CAMERA_CODE = 100;
    public static final int REQUEST_LOCATION_CODE = 101;
    public static final int REQUEST_STORAGE_CODE = 102;
    public static final int REQUEST_PHONE_CODE = 103;
    public static final int REQUEST_MULTI_CODE = 104;
    public static final int REQUEST_AUDIO_CODE = 105;
    public static final int REQUEST_SYSTEM_ALERT_WINDOW = 106;
    public static final int REQUEST_CUSTOM_STORAGE_CODE = 107;
    public static final int REQUEST_CUSTOM_CAMERA_CODE = 108;
    public static final int REQUEST_VIDEO_CAMERA_CODE = 110;
    public static final int REQUEST_SAVE_STORAGE_CODE = 112;


    public static final int REQUEST_IMAGE_CODE = 1001;
    public static final int REQUEST_VIDEO_CODE = 1002;

    /**
     * The settings screens opened from PermissionUtils return with these two codes.
     */
    public static final int REQ_CODE_OVERLAY_PERMISSION = 9999;
    public static final int REQ_CODE_REQUEST_SETTING = 135;

    /* MediaPicker Constant */
    public static final int MEDIA_PICKER_GET_MEDIA = 200;
    public static final int MEDIA_PICKER_RESULT = 201;

    public static final int MEDIA_CROP_RESULT = 202;

}
