/*
 * Static helpers that check runtime permissions, request them, explain a refusal and open the
 * matching system settings screens. The request methods first drop fine location when AppUtils
 * reports the World app package. They then ask the platform whether a rationale is due. If so, a
 * dialog shows the message getRationalMessage picks for the request code and offers the app's
 * settings page; otherwise the system prompt starts with that code. Results come back to the
 * Activity or Fragment under the same code, where verifyPermssions can test the grant array.
 * Several helpers cast the Context to Activity, so callers must pass one.
 */
package net.sytador.common.utils.permission;

import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_AUDIO_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_CAMERA_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_CUSTOM_CAMERA_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_CUSTOM_STORAGE_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_LOCATION_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_STORAGE_CODE;
import static net.sytador.common.utils.permission.PermissionConstants.REQUEST_SYSTEM_ALERT_WINDOW;
import static net.sytador.common.utils.permission.PermissionConstants.REQ_CODE_OVERLAY_PERMISSION;
import static net.sytador.common.utils.permission.PermissionConstants.REQ_CODE_REQUEST_SETTING;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import net.sytador.common.R;
import net.sytador.common.utils.AppUtils;

public class PermissionUtils {

    /**
     * 권한 체크
     *
     * @param context
     * @param permissionCode
     * @return true : Permission OK,  false : No Permission
     */
    public static boolean permissionCheck(Context context, String permissionCode) {

        // WorldApp은 위치 권한 사용 불가
        if (AppUtils.isWeMakePriceWorldPackageAnd(context) && Objects.equals(permissionCode, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Fine location is reported as not granted for that package, without asking the
            // system.
            return false;
        }

        // Below API 23 permissions are granted at install, so the result is true; from API 23 on,
        // it depends on checkSelfPermission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(context, permissionCode) == PackageManager.PERMISSION_GRANTED);
    }


    public static boolean alertPermissionCheck(Context context) {
        // True means overlay permission is still missing; below API 23 this always returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }

    /**
     * 권한 재요청시(권한이 거부되었을때) 설명이 필요한 경우
     *
     * @param context
     * @param permissionCode
     * @return
     */
    public static boolean isPermissionDenied(Context context, String permissionCode) {
        // The platform returns true after the user denied once, and false on the first request and
        // after a permanent denial. A non-Activity Context fails the cast.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionCode);
    }

    /**
     * 권한 요청
     *
     * @param context
     * @param requestCode
     * @param permissionCode
     */
    public static void requestPermission(Context context, int requestCode, String permissionCode) {
        // Same as the four-argument form with no cancel listener.
        requestPermission(context, requestCode, permissionCode, null);
    }

    /**
     * 권한 요청
     *
     * @param context
     * @param requestCode
     * @param permissionCode
     * @param cancelListener
     */
    public static void requestPermission(Context context, int requestCode, String permissionCode, DialogInterface.OnCancelListener cancelListener) {
        // WorldApp은 위치 권한 사용 불가
        if (AppUtils.isWeMakePriceWorldPackageAnd(context) && Objects.equals(permissionCode, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The call simply returns; no prompt, dialog or callback follows.
            return;
        }

        // When a rationale is due, only the dialog is shown and the permission is not requested
        // again from here; the user has to grant it in settings.
        if (PermissionUtils.isPermissionDenied(context, permissionCode)) {
            showRationalDialog(context, getRationalMessage(context, requestCode), cancelListener);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permissionCode}, requestCode);
        }
    }


    public static void requestPermission(Context context, int requestCode, String[] permissionCodes, DialogInterface.OnCancelListener cancelListener) {

        // If any entry is fine location, the whole request is dropped, other permissions included.
        // For example, {CAMERA, ACCESS_FINE_LOCATION} asks for nothing.
        if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            for (String permissionCode : permissionCodes) {
                // WorldApp은 위치 권한 사용 불가
                if (Objects.equals(permissionCode, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    return;
                }
            }
        }

        // An empty array asks for nothing; the loop above does nothing on it, so this check is
        // reached.
        if (permissionCodes.length == 0) {
            return;
        }

        // Only the first permission decides between the rationale dialog and the system prompt.
        if (PermissionUtils.isPermissionDenied(context, permissionCodes[0])) {
            showRationalDialog(context, getRationalMessage(context, requestCode), cancelListener);
        } else {
            ActivityCompat.requestPermissions((Activity) context, permissionCodes, requestCode);
        }
    }

    /**
     * fragment일때 권한 요청
     *
     * @param requestCode
     * @param permissionCode
     * @param cancelListener
     */
    public static void requestPermission(Fragment fragment, int requestCode, String permissionCode, DialogInterface.OnCancelListener cancelListener) {
        // WorldApp은 위치 권한 사용 불가
        if (AppUtils.isWeMakePriceWorldPackageAnd(fragment.getContext()) && Objects.equals(permissionCode, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }

        // Uses the Fragment's own rationale check and request, so the result goes to the
        // Fragment's onRequestPermissionsResult.
        if (fragment.shouldShowRequestPermissionRationale(permissionCode)) {
            showRationalDialog(fragment.getContext(), getRationalMessage(fragment.getContext(), requestCode), cancelListener);
        } else {
            fragment.requestPermissions(new String[]{permissionCode}, requestCode);
        }
    }

    /**
     * 권한 check
     *
     * @param grantResults
     * @return true if OK
     */
    public static boolean verifyPermssions(@NonNull int[] grantResults) {
        // An empty grant array, as the platform gives when the request was interrupted, counts as
        // not granted.
        if (grantResults.length < 1) {
            return false;
        }
        // A single refusal fails the whole set; for example, {GRANTED, DENIED} returns false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 권한 요청시 각 해당하는 권한별로 코멘트 받는 메소드
     *
     * @param context
     * @param requestCode
     * @return
     */
    public static String getRationalMessage(Context context, int requestCode) {
        // Codes without a case, such as REQUEST_PHONE_CODE or REQUEST_MULTI_CODE, return "".
        // showRationalDialog then shows nothing, so such a request does nothing when a rationale
        // is due.
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
            case REQUEST_CUSTOM_CAMERA_CODE:
                return String.format(context.getString(R.string.permission_camera_rational), context.getString(R.string.app_name));
            case REQUEST_CUSTOM_STORAGE_CODE:
            case REQUEST_STORAGE_CODE:
                return String.format(context.getString(R.string.permission_storage_rational), context.getString(R.string.app_name));
            case REQUEST_LOCATION_CODE:
                return String.format(context.getString(R.string.permission_loaction_rational), context.getString(R.string.app_name));
            case REQUEST_AUDIO_CODE:
                return String.format(context.getString(R.string.permission_record_audio), context.getString(R.string.app_name));
            case REQUEST_SYSTEM_ALERT_WINDOW:
                // This message takes no app name, so the format string is used on its own.
                return String.format(context.getString(R.string.permission_system_alert_window));
            default:
                return "";
        }
    }

    /**
     * 권한 요청시 퍼미션 사용 거부시 dialog 생성
     *
     * @param context
     * @param message
     * @param cancelListener
     */
    public static void showRationalDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {

        // With an empty message no dialog appears and cancelListener is not called either.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing does not fire the cancel listener, so the button calls it
                        // itself; a back press reaches it through setOnCancelListener below.
                        if (cancelListener != null) {
                            cancelListener.onCancel(dialog);
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context != null) {
                            try {
                                // Opens this app's details page; the Activity gets the result
                                // under REQ_CODE_REQUEST_SETTING. If no screen handles that, the
                                // general application list opens instead.
                                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        .setData(Uri.parse("package:" + context.getPackageName()));
                                ((Activity) context).startActivityForResult(i, REQ_CODE_REQUEST_SETTING);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent i = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                ((Activity) context).startActivityForResult(i, REQ_CODE_REQUEST_SETTING);
                            }
                        }
                    }
                })
                .setOnCancelListener(cancelListener);
        builder.show();
    }

    /**
     * Explains the overlay permission; the Setting button leads to the overlay settings page for
     * this app.
     */
    public static void showAlertDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getRationalMessage(context, REQUEST_SYSTEM_ALERT_WINDOW))
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("Setting", (dialog, which) -> {
                    try {
                        onObtainingPermissionOverlayWindow(context);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog closes whether or not the settings screen could be opened.
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * The result returns to the Activity under REQ_CODE_OVERLAY_PERMISSION, where
     * alertPermissionCheck can test the permission again.
     */
    private static void onObtainingPermissionOverlayWindow(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));

        ((Activity) context).startActivityForResult(intent, REQ_CODE_OVERLAY_PERMISSION);
    }

    public static void showGPSDialog(Context context) {
        // No location dialog is shown for that package, matching the location refusal above.
        if (AppUtils.isWeMakePriceWorldPackageAnd(context)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(String.format(context.getString(R.string.permission_loaction_rational), context.getString(R.string.app_name)))
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("Setting", (dialog, which) -> {
                    if (context != null) {
                        try {
                            // Opened with startActivity, so unlike the other settings screens no
                            // result code comes back.
                            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
