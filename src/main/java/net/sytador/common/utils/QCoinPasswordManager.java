/*
 * Keeps per-user QCoin passwords in a list stored through PreferenceManager, keyed by the caller's
 * id with a fixed suffix added. Saving encrypts the password with
 * QKeyStoreManager.encryptWithSytador and stores the returned key spec beside the encrypted value;
 * loading finds the entry and decrypts it, or, for an entry not marked encrypted, returns its
 * stored value and re-saves it encrypted through updateQCoinPassword. The existence, biometric and
 * delete calls read the same stored list. One shared instance is built on first use, and building
 * it also removes a leftover public external-storage folder.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.sytador.common.jsonentity.QCoinKeyDataList;
import net.sytador.common.jsonentity.QCoinPwdLoadResult;
import net.sytador.common.jsonentity.QCoinPwdSaveResult;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.qlibrary.utils.AuthData;
import net.sytador.qlibrary.utils.QKeyStoreManager;

@Deprecated
public class QCoinPasswordManager {
    private String TAG = "QCoinPasswordManager";

    private final String APP_FOLDER_NAME = "Qube";
    /**
     * Every stored id is the caller's id plus this suffix, e.g. "user1" becomes "user1_q_suffix";
     * getOriginalId strips it again.
     */
    private final String ID_SUFFIX = "_q_suffix";

    private static QCoinPasswordManager ourInstance;
    private QKeyStoreManager mKeyManager;
    private Context mContext;

    /**
     * The Context passed on the first call is kept by the single instance; contexts passed on
     * later calls are ignored.
     */
    public static QCoinPasswordManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new QCoinPasswordManager(context);
        }
        return ourInstance;
    }

    private QCoinPasswordManager(Context context) {
        mKeyManager = QKeyStoreManager.getInstance();
        mContext = context;

        deletePrivateKeyDir();
    }

    private void deletePrivateKeyDir() {
        // 기존 암호화 방식의 폴더가 남아 있다면 -> 지워줌
        if (Environment.getExternalStoragePublicDirectory(APP_FOLDER_NAME).exists()) {
            Environment.getExternalStoragePublicDirectory(APP_FOLDER_NAME).delete();
        }
    }

    /**
     * True only when an entry with the suffixed id has a biometric flag equal to "Y" ignoring
     * case; a null or empty list, no match, or any other flag gives false.
     */
    public boolean isEnabledBiometricAuth(String inputId) {
        QCoinKeyDataList qCoinKeyDataList = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyList();
        String localId = getLocalId(inputId);

        if (qCoinKeyDataList != null && 0 < qCoinKeyDataList.size()) {
            for (QCoinKeyDataList.QCoinKeyData item : qCoinKeyDataList) {
                if (localId.equals(item.getId())) {
                    if("Y".equalsIgnoreCase(item.getBiometricEnabled())){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Reports only whether an entry with the suffixed id exists; its value is neither checked nor
     * decrypted.
     */
    public boolean existsQCoinPassword(String inputId) {
        QCoinKeyDataList qCoinKeyDataList = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyList();
        String localId = getLocalId(inputId);

        if (qCoinKeyDataList != null && 0 < qCoinKeyDataList.size()) {
            for (QCoinKeyDataList.QCoinKeyData item : qCoinKeyDataList) {
                if (localId.equals(item.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Re-encrypts the entry's stored value and writes it back with updateQCoinPrivateKeyJson. The
     * id is used as given, so it must already carry the suffix, as entries read from the stored
     * list do. If encryption returns no key spec or no value, nothing is written.
     */
    public void updateQCoinPassword(QCoinKeyDataList.QCoinKeyData qCoinKeyData) {
        if (qCoinKeyData == null) {
            return;
        }

        String keySpec = null;
        String encodedString = null;

        AuthData authData = mKeyManager.encryptWithSytador(mContext, qCoinKeyData.getValue(), 0L);
        if (authData != null) {
            keySpec = authData.getKey();
            encodedString = authData.getValue();
        }

        if (TextUtils.isEmpty(keySpec) || TextUtils.isEmpty(encodedString)) {
            return;
        }

        QCoinKeyDataList.QCoinKeyData saveData =
                new QCoinKeyDataList.QCoinKeyData(qCoinKeyData.getId(), encodedString, qCoinKeyData.getBiometricEnabled(), keySpec);
        PreferenceManager.getInstance(mContext).updateQCoinPrivateKeyJson(saveData);
    }

    public QCoinPwdSaveResult saveQCoinPassword(String inputId, String qCoinPwd) {
        return saveQCoinPassword(inputId, qCoinPwd, "N");
    }

    public QCoinPwdSaveResult saveQCoinPassword(String inputId, String qCoinPwd, String biometricEnabled) {
        String keySpec = null;
        String encodedString = null;
        String localId = getLocalId(inputId);
        boolean isResult = false;

        // If encryption fails, nothing is saved and the save is reported as failed.
        // loadQCoinPassword upgrades an older unencrypted entry the next time it is read.
        AuthData authData = mKeyManager.encryptWithSytador(mContext, qCoinPwd, 0L);
        if (authData != null) {
            keySpec = authData.getKey();
            encodedString = authData.getValue();
        }

        if (!TextUtils.isEmpty(keySpec) && !TextUtils.isEmpty(encodedString)) {
            QCoinKeyDataList.QCoinKeyData saveData =
                    new QCoinKeyDataList.QCoinKeyData(localId, encodedString, biometricEnabled, keySpec);
            isResult = PreferenceManager.getInstance(mContext).saveQCoinPrivateKeyJson(saveData);
        }

        // RESULT_FAIL covers both an encryption that returned no key spec or value and a false
        // return from saveQCoinPrivateKeyJson.
        int resultCode = isResult ? QCoinPwdSaveResult.RESULT_OK : QCoinPwdSaveResult.RESULT_FAIL;
        String resultMsg = isResult ? "저장 완료" : "이미 등록 된 Key 값이 있음";

        // The result carries the caller's id, not the suffixed one.
        return new QCoinPwdSaveResult(resultCode, resultMsg, inputId);
    }

    public QCoinKeyDataList.QCoinKeyData getQCoinKeyData(String inputId) {
        String totalKeyDataStr = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyJson();
        String localId = getLocalId(inputId);

        // An empty stored JSON string means nothing is saved, so the list is not read.
        if (TextUtils.isEmpty(totalKeyDataStr)) {
            return null;
        }

        QCoinKeyDataList qCoinKeyDataList = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyList();
        for (QCoinKeyDataList.QCoinKeyData data : qCoinKeyDataList) {
            if (localId.equals(data.getId())) {
                return data;
            }
        }

        return null;
    }

    /**
     * No stored JSON, no matching entry, or an empty decrypted value each give RESULT_FAIL with a
     * message; otherwise RESULT_OK carries the plain password.
     */
    public QCoinPwdLoadResult loadQCoinPassword(String inputId) {
        String totalKeyDataStr = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyJson();
        String localId = getLocalId(inputId);
        String resultPwdKeyStore = null;

        if (TextUtils.isEmpty(totalKeyDataStr)) {
            return new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, "저장 된 Key 데이터가 없음", inputId);
        }

        QCoinKeyDataList qCoinKeyDataList = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyList();
        QCoinKeyDataList.QCoinKeyData qCoinKeyData = null;
        for (QCoinKeyDataList.QCoinKeyData data : qCoinKeyDataList) {
            if (localId.equals(data.getId())) {
                qCoinKeyData = data;
                break;
            }
        }

        if (qCoinKeyData != null) {
            // An encrypted entry is decrypted with its stored key spec and value; a plain entry is
            // returned as stored and then rewritten encrypted, so later loads take the decrypt
            // path.
            if (qCoinKeyData.isEncrypted()) {
                resultPwdKeyStore = mKeyManager.decryptWithSytador(mContext, qCoinKeyData.getIvSpec(), qCoinKeyData.getValue());
            } else {
                resultPwdKeyStore = qCoinKeyData.getValue();
                updateQCoinPassword(qCoinKeyData);
            }
        }

        if (!TextUtils.isEmpty(resultPwdKeyStore)) {
            return new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_OK, resultPwdKeyStore, "로드 완료", inputId);
        }

        return new QCoinPwdLoadResult(QCoinPwdLoadResult.RESULT_FAIL, "해당 식별자로 저장 된 Key 값이 없음", inputId);
    }

    /**
     * Removes the first entry with the suffixed id, then serializes the whole list with Gson and
     * writes it back, even when no entry matched.
     */
    public void deleteQCoinPassword(String inputId) {
        String localId = getLocalId(inputId);

        QCoinKeyDataList qCoinKeyDataList = PreferenceManager.getInstance(mContext).getQCoinPrivateKeyList();
        if (qCoinKeyDataList != null) {
            for (QCoinKeyDataList.QCoinKeyData item : qCoinKeyDataList) {
                if (localId.equals(item.getId())) {
                    qCoinKeyDataList.remove(item);
                    // Stopping right after remove keeps the loop from iterating further over the
                    // changed list.
                    break;
                }
            }
        }
        String strData = (new Gson()).toJson(qCoinKeyDataList);
        PreferenceManager.getInstance(mContext).saveQCoinPrivateKeyJson(strData);
    }

    private String getLocalId(String inputId) {
        return inputId + ID_SUFFIX;
    }

    /**
     * String.replace removes every occurrence of the suffix, e.g. "user1_q_suffix" gives "user1".
     */
    public String getOriginalId(String localId) {
        return localId.replace(ID_SUFFIX, "");
    }

}
