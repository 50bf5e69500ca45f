/*
 * Stores key records as a serializable list, each with an id, a value, a biometric flag and an
 * optional IV string. isEncrypted tells encrypted records from plain ones only by whether the IV
 * is present.
 */
package net.sytador.common.jsonentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * key데이터 저장 객체
 * - 생체인증 사용여부, 데이터 암호화 사용 정보 데이터
 *
 */
public class QCoinKeyDataList extends ArrayList<QCoinKeyDataList.QCoinKeyData> implements Serializable {

    /**
     * Both this list and QCoinKeyData pin serialVersionUID to 1, so serialized copies stay
     * readable while the serialized form stays compatible.
     */
    private static final long serialVersionUID = 1L;

    public static class QCoinKeyData implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private String id;

        @SerializedName("value")
        private String value;

        @SerializedName("biometric")
        private String biometricEnabled;

        @SerializedName("ivSpec")
        private String ivSpec;

        /**
         * Leaves ivSpec null, so isEncrypted returns false for records built this way.
         */
        public QCoinKeyData(String id, String value, String biometricEnabled) {
            this.id = id;
            this.value = value;
            this.biometricEnabled = biometricEnabled;
        }

        public QCoinKeyData(String id, String value, String biometricEnabled, String ivSpec) {
            this.id = id;
            this.value = value;
            this.biometricEnabled = biometricEnabled;
            this.ivSpec = ivSpec;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getBiometricEnabled() {
            return biometricEnabled;
        }

        public String getIvSpec() {
            return ivSpec;
        }

        /**
         * True only when ivSpec is non-empty. A null or "" IV counts as unencrypted.
         */
        public boolean isEncrypted() {
            return !TextUtils.isEmpty(ivSpec);
        }
    }
}
