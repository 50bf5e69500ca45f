package net.sytador.qlibrary.biometric;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class BiometricUtils {

    /**
     * 바이오메트릭 프롬프트 가능 버전 여부
     */
    public static boolean isBiometricPromptEnabled() {
        // BiometricPrompt requires API 28 (P); older supported devices must use
        // FingerprintManager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * 바이오메트릭 인식 가능 버전 여부 (M 이상)
     */
    public static boolean isSdkVersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 바이오메트릭 하드웨어 기능 지원 여부
     * - 지문 인식 기능 존재 여부
     * = false 일 경우: 지문 미지원
     */
    public static boolean isHardwareSupported(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * 지문 등록 여부
     * - 사용자가 최소 한 개의 지문 등록
     * - false 일 경우: 설정에서 지문 등록 필요
     */
    public static boolean isFingerprintAvailable(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * 지문 인식 권한 허용 여부
     * - 권한 허용 항목에서 지문 인식 허용 여부
     * - false 면 외부 권한 항목 창에서 직접 변경 필요
     */
    public static boolean isPermissionGranted(Context context) {
        // USE_FINGERPRINT is a normal permission, so this is granted at install when declared in
        // the manifest.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                == PackageManager.PERMISSION_GRANTED;
    }
}
