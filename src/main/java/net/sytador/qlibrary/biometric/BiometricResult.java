package net.sytador.qlibrary.biometric;

/**
 * Result codes; the values 0 to 8 are compared as plain ints, so they must stay distinct.
 */
public class BiometricResult {
    /* 지문 인식 성공 */
    public final static int AUTHENTICATION_SUCCESS = 0;
    /* 지문 인식 실패 (지문이 유효하지 않음) */
    public final static int AUTHENTICATION_FAILED = 1;
    /* 오류 발생 */
    public final static int ERROR = 2;
    /* 지문 인식 취소 */
    public final static int CANCELED = 3;
    /* 등록한 지문이 변경됨 */
    public final static int FINGERPRINT_CHANGED = 4;
    /* 지원하지 않는 버전 (Android 6 미만) */
    public final static int SDK_VERSION_NOT_SUPPORTED = 5;
    /* 지문 인식 기능 미지원 */
    public final static int HARDWARE_NOT_SUPPORTED = 6;
    /* 지문이 등록되지 않음 */
    public final static int FINGERPRINT_NOT_AVAILABLE = 7;
    /* 권한 허용 안됨 */
    public final static int PERMISSION_NOT_GRANTED = 8;

}
