package net.sytador.qlibrary.biometric;

import android.app.AlertDialog;
import android.content.Context;

import net.sytador.qlibrary.R;

/**
 * 바이오메트릭 인식 처리 리스너 클래스
 */
public abstract class BiometricSimpleListener implements BiometricCallback {
    /**
     * Once any terminal callback has fired, later ones are ignored, so a single instance reports
     * only one outcome; it is never reset, so a new listener is needed per prompt.
     */
    protected boolean isOneTimeCallback = false;

    /**
     * 바이오메트릭 인증 미지원
     */
    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    /**
     * 안드로이드 버전을 지원하지 않음 (6 미만)
     */
    @Override
    public void onSdkVersionNotSupported() {

    }

    /**
     * 디바이스가 지문인식을 지원하지 않음
     */
    @Override
    public void onBiometricAuthenticationNotAvailable() {
        //센서 하드웨어를 사용할 수 없음
    }

    /**
     * A key invalidated after enrolment changes is reported as onBiometricChanged, counted as the
     * one terminal outcome.
     */
    @Override
    public void onBiometricKeyInvalidatedException() {
        if (isOneTimeCallback == false) onBiometricChanged();
        isOneTimeCallback = true;
    }

    /**
     * 지문 인식 권한 미승인
     */
    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        //Permission USE_FINGERPRINT is Missing
    }

    @Override
    public void onBiometricAuthenticationInternalError(String s) {
        //지문인식 오류
    }

    /**
     * 지문인식 완료
     */
    @Override
    public void onAuthenticationSucceeded() {
        if (isOneTimeCallback == false) onSucceeded();
        isOneTimeCallback = true;
    }

    /**
     * A rejected finger is not terminal: the prompt stays open, so no callback fires and the flag
     * stays clear.
     */
    @Override
    public void onAuthenticationFailed() {
        //지문 real hit. 아래 에러코드와 별개
    }

    @Override
    public void onAuthenticationCancelled() {
        if (isOneTimeCallback == false) onCancelled();
        isOneTimeCallback = true;
    }

    /**
     * error codes
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Errors, lockout included, arrive here; the first one wins and later errors are dropped.
        if (isOneTimeCallback == false) onFailed(errorCode);
        isOneTimeCallback = true;
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        //help codes
    }

    /**
     * Lockout shows its own dialog instead of calling onFailed, and it also uses up the one-time
     * callback.
     */
    @Override
    public void onLockout(Context context, int errorCode, CharSequence errString) {
        if (isOneTimeCallback == false) {
            isOneTimeCallback = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errString);
            builder.setNegativeButton(context.getString(R.string.ok_text),
                    (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    /**
     * 성공
     */
    public abstract void onSucceeded();

    /**
     * 인식 실패
     *
     * @param errorCode : FingerprintManager.${ERROR_CODE}
     *                  # FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE (1)
     *                  # FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS (2)
     *                  # FingerprintManager.FINGERPRINT_ERROR_TIMEOUT (3)
     *                  # FingerprintManager.FINGERPRINT_ERROR_NO_SPACE (4)
     *                  # FingerprintManager.FINGERPRINT_ERROR_CANCELED (5)
     *                  # FingerprintManager.FINGERPRINT_ERROR_LOCKOUT (7)
     *                  # FingerprintManager.FINGERPRINT_ERROR_VENDOR (8)
     *                  # FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT (9)
     *                  # FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED (10)
     *                  # FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS (11)
     *                  # FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT (12)
     */
    public abstract void onFailed(int errorCode);

    /**
     * 지문 변경됨: 재등록 필요
     */
    public abstract void onBiometricChanged();

    /**
     * 지문 사용자 취소
     */
    public abstract void onCancelled();
}
