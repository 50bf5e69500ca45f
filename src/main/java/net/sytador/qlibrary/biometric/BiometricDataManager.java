/*
 * Keeps per-customer authentication values in SharedPreferences as one Gson JSON array stored
 * under custBiometricsInfo, with the customer number and every stored value encrypted through
 * QKeyStoreManager. Each record holds two maps, one for biometric keys and one for non-biometric
 * keys, each mapping a key name to an AuthData that carries an IV string, ciphertext, save time
 * and active flag. Each lookup finds a customer by decrypting every record's customer number and
 * comparing it ignoring case. Each write reads the whole array, edits one record and rewrites the
 * array. The load methods and getBiometricTotalConfig first fetch data shared by other apps
 * through BiometricResolver and merge it in with updateBiometricsData, while updateOtherApp and
 * deleteNonBiometricDataOtherApp push changes out on background threads.
 */
package net.sytador.qlibrary.biometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import net.sytador.qlibrary.utils.AuthData;
import net.sytador.qlibrary.utils.DevLog;
import net.sytador.qlibrary.utils.EncCustNoData;
import net.sytador.qlibrary.utils.QKeyStoreManager;

public class BiometricDataManager {
    /**
     * Single preferences entry that holds the whole JSON array; clear sets it to an empty string,
     * and readData treats that string as having no records.
     */
    private final String DB_KEY = "custBiometricsInfo";

    /**
     * Created on the first getInstance call and reused afterward, so the Context given on that
     * first call is the one kept for every later call.
     */
    private static BiometricDataManager sInstance;

    /**
     * Key names for the biometric map; KEY_BIO_SIGN_IN gets special handling in the login load and
     * save methods, getLoginAuthDataList and getBiometricTotalConfig.
     */
    public static class Constants {
        public static String KEY_BIO_SIGN_IN = "BIO_SIGN_IN"; //생체 인증 자동로그인용 key
        public static String KEY_QCOIN_FINDPW = "QCOIN_FINDPW"; //Qcoin 비밀번호 찾기용 key
    }

    private SharedPreferences mPref;
    private Context mContext;
    private QKeyStoreManager mKeyStoreManager;

    private BiometricDataManager(Context context) {
        mContext = context;
        // Uses the preferences file named after the app package, so this JSON entry shares that
        // file with any other entries the app keeps there.
        mPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        mKeyStoreManager = QKeyStoreManager.getInstance();
    }

    public static BiometricDataManager getInstance(Context context) {
        if(sInstance == null) {
            sInstance = new BiometricDataManager(context);
        }
        return sInstance;
    }

    private void writeData(CustBiometricsData custBiometricsData) {
        List<CustBiometricsData> saveData = new ArrayList<>();
        saveData.add(custBiometricsData);

        String json = new Gson().toJson(saveData);

        if (!TextUtils.isEmpty(json)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(DB_KEY, json);
            editor.commit();
        }
    }

    /**
     * Reads the current array, then either replaces the record at index or appends one, and
     * rewrites the whole JSON with commit, which writes synchronously. Callers pass the index from
     * getBiometricsDataIndex, so a known customer is replaced in place and a new customer passes
     * -1 and is appended.
     */
    private void writeData(int index, CustBiometricsData custBiometricsData) {
        CustBiometricsList custBiometricsList = readData();
        if(custBiometricsList == null) {
            custBiometricsList = new CustBiometricsList();
        }

        // With three stored records, index 1 replaces the second record, while -1 or 3 both append
        // a fourth.
        if(index < 0 || index >= custBiometricsList.size()) {
            custBiometricsList.add(custBiometricsData);
        } else {
            custBiometricsList.set(index, custBiometricsData);
        }

        String json = new Gson().toJson(custBiometricsList);

        if (!TextUtils.isEmpty(json)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(DB_KEY, json);
            editor.commit();
        }
    }

    /**
     * Sends this customer's fully decrypted data to other apps; an unknown customer sends nothing.
     */
    public void updateOtherApp(String custNo) {
        CustBiometricsData custBiometricsData = getBiometricsData(custNo);
        if(custBiometricsData != null) {
            AppBiometricsData appBiometricsData = getDecryptData(custBiometricsData);
            // The JSON is built on the calling thread and only the resolver call runs on the new
            // thread; nothing waits for that call or reports its result.
            String sBiometricsData = new Gson().toJson(appBiometricsData);
            new Thread(() -> {
                BiometricResolver.requestBiometricDataUpdate(mContext, sBiometricsData);
            }).start();
        }
    }

    /**
     * Fires the delete request on a new thread and returns at once, without touching local
     * storage.
     */
    public void deleteNonBiometricDataOtherApp(String custNo, String authKey) {
        new Thread(() -> {
            BiometricResolver.requestNonBiometricDataDelete(mContext, custNo, authKey);
        }).start();
    }

    public void printDataLog() {
        DevLog.devLog("BiometricDataManager", mPref.getString(DB_KEY, ""));
    }

    /**
     * Returns a new empty list when nothing or an empty string is stored, without writing it back.
     */
    private CustBiometricsList readData() {
        String json = mPref.getString(DB_KEY, "");
        CustBiometricsList custBiometricsList = new CustBiometricsList();

        if (!TextUtils.isEmpty(json)) {
            custBiometricsList = new Gson().fromJson(json, CustBiometricsList.class);
        }

        return custBiometricsList;
    }

    /**
     * Collects the AuthData stored under KEY_BIO_SIGN_IN for every customer, still encrypted, and
     * skips null records and records without that key; the list is empty, never null, when nothing
     * matches.
     */
    public List<AuthData> getLoginAuthDataList() {
        List<AuthData> loginAuthList = new ArrayList<>();
        CustBiometricsList custBiometricsList = readData();
        if(custBiometricsList != null && custBiometricsList.size() > 0) {
            for(CustBiometricsData custBiometricsData : custBiometricsList) {
                if(custBiometricsData != null) {
                    if(custBiometricsData.getAuthDataMap() != null && custBiometricsData.getAuthDataMap().size() > 0) {
                        AuthData loginAuthData = custBiometricsData.getAuthDataMap().get(Constants.KEY_BIO_SIGN_IN);
                        if(loginAuthData != null) {
                            loginAuthList.add(loginAuthData);
                        }
                    }
                }
            }
        }
        return loginAuthList;
    }

    public AppBiometricsData getDecryptData(String custNo) {
        CustBiometricsData custBiometricsData = getBiometricsData(custNo);
        return getDecryptData(custBiometricsData);
    }

    /**
     * Builds a plaintext copy of one record. The customer number is decrypted with its stored IV,
     * and each AuthData is decrypted with its key field as the IV argument and its value as the
     * ciphertext, keeping the map key as the entry name. A null record gives null.
     */
    private AppBiometricsData getDecryptData(CustBiometricsData custBiometricsData) {
        if(custBiometricsData != null) {
            String custNo;
            ArrayList<BiometricData> authData = new ArrayList<BiometricData>();
            ArrayList<BiometricData> nonBiometricAuthData = new ArrayList<BiometricData>();

            EncCustNoData encCustNoData = custBiometricsData.getEncCustNoData();
            custNo = mKeyStoreManager.decryptWithSytador(mContext, encCustNoData.getIvSpec(), encCustNoData.getCustNo());

            for(String key : custBiometricsData.getAuthDataMap().keySet()) {
                AuthData authDate = custBiometricsData.getAuthDataMap().get(key);
                String authValue = mKeyStoreManager.decryptWithSytador(mContext, authDate.getKey(), authDate.getValue());
                BiometricData biometricData = new BiometricData(key, authValue);
                authData.add(biometricData);
            }

            for(String key : custBiometricsData.getNonBiometricAuthDataMap().keySet()) {
                AuthData authDate = custBiometricsData.getNonBiometricAuthDataMap().get(key);
                String authValue = mKeyStoreManager.decryptWithSytador(mContext, authDate.getKey(), authDate.getValue());
                BiometricData biometricData = new BiometricData(key, authValue);
                nonBiometricAuthData.add(biometricData);
            }

            AppBiometricsData appBiometricsData = new AppBiometricsData(custNo, authData, nonBiometricAuthData);
            return appBiometricsData;
        }
        return null;
    }

    /**
     * Linear scan that decrypts each record's customer number and returns the first record whose
     * plaintext equals custNo ignoring case. Each lookup costs one decryption per record up to the
     * match, and an empty or null custNo returns null without reading storage.
     */
    private CustBiometricsData getBiometricsData(String custNo) {
        if (!TextUtils.isEmpty(custNo)) {
            CustBiometricsList custBiometricsList = readData();
            for (CustBiometricsData custBiometricsData : custBiometricsList) {
                EncCustNoData encCustNoData = custBiometricsData.getEncCustNoData();
                String decryptCustNo = mKeyStoreManager.decryptWithSytador(mContext, encCustNoData.getIvSpec(), encCustNoData.getCustNo());

                if (custNo.equalsIgnoreCase(decryptCustNo)) {
                    return custBiometricsData;
                }
            }
        }

        return null;
    }

    /**
     * Same match as getBiometricsData, but it returns the record's position, or -1 when custNo is
     * empty or matches nothing; the writers pass this index on to writeData.
     */
    private int getBiometricsDataIndex(String custNo) {
        if (!TextUtils.isEmpty(custNo)) {
            CustBiometricsList custBiometricsList = readData();
            for (int i = 0; i < custBiometricsList.size(); i++) {
                CustBiometricsData custBiometricsData = custBiometricsList.get(i);
                EncCustNoData encCustNoData = custBiometricsData.getEncCustNoData();
                String decryptCustNo = mKeyStoreManager.decryptWithSytador(mContext, encCustNoData.getIvSpec(), encCustNoData.getCustNo());

                if (custNo.equalsIgnoreCase(decryptCustNo)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * True only when the customer exists, authKey is in the biometric map and its stored
     * ciphertext is non-empty; it checks the encrypted value, not the decrypted one, and ignores
     * the active flag.
     */
    public boolean contains(String custNo, String authKey) {
        CustBiometricsData custBiometricsData = getBiometricsData(custNo);

        return custBiometricsData != null &&
                custBiometricsData.getAuthDataMap().containsKey(authKey) &&
                !TextUtils.isEmpty(custBiometricsData.getAuthDataMap().get(authKey).getValue());
    }
    
    /**
     * The shared data is merged before the local read, so a value saved only by another app can
     * still be found here.
     */
    public CustBiometricsLoadResult loadBiometricsData(String custNo, String encKey) {
        AppBiometricsData appCommonBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);
        updateBiometricsData(appCommonBiometricsData);

        CustBiometricsData data = getBiometricsData(custNo);

        if (data != null) {
            // A missing key and an empty stored value both give RESULT_FAIL, and the two cases
            // differ only in their message text.
            if (!data.getAuthDataMap().containsKey(encKey)) {
                return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "해당 식별자로 저장 된 Key 값이 없음", encKey);
            }
            if(TextUtils.isEmpty(data.getAuthDataMap().get(encKey).getValue())) {
                return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "저장 된 Key 데이터가 없음", encKey);
            }

            AuthData authData = data.getAuthDataMap().get(encKey);
            String saveAuthValue = mKeyStoreManager.decryptWithSytador(mContext, authData.getKey(), authData.getValue());

            // The save time is returned formatted in GMT+8; a save time of 0 ms becomes 1970-01-01
            // 08:00:00.
            String authDate = getGMT8DateString(authData.getSaveDate());

            return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_OK, saveAuthValue, "로드 완료", encKey, authDate);
        }
        return new CustBiometricsLoadResult(CustBiometricsLoadResult.RESULT_FAIL, "해당 식별자로 저장 된 Key 값이 없음", encKey);
    }

    /**
     * Same flow as loadBiometricsData, fixed to KEY_BIO_SIGN_IN. An unknown customer, a missing
     * key and an empty value all map to RESULT_NO_DATA with an empty payload.
     */
    public BiometricLoginResult loadBiometricsLoginData(String custNo) {
        AppBiometricsData appCommonBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);
        updateBiometricsData(appCommonBiometricsData);

        CustBiometricsData data = getBiometricsData(custNo);

        if(data != null) {
            if(!data.getAuthDataMap().containsKey(Constants.KEY_BIO_SIGN_IN)) {
                return new BiometricLoginResult(BiometricLoginResult.RESULT_NO_DATA, "");
            }
            if(TextUtils.isEmpty(data.getAuthDataMap().get(Constants.KEY_BIO_SIGN_IN).getValue())) {
                return new BiometricLoginResult(BiometricLoginResult.RESULT_NO_DATA, "");
            }

            AuthData authData = data.getAuthDataMap().get(Constants.KEY_BIO_SIGN_IN);
            String saveAuthData = mKeyStoreManager.decryptWithSytador(mContext, authData.getKey(), authData.getValue());
            return new BiometricLoginResult(BiometricLoginResult.RESULT_OK, saveAuthData);
        }
        return new BiometricLoginResult(BiometricLoginResult.RESULT_NO_DATA, "");
    }

    /**
     * Same flow against the non-biometric map. Success carries the decrypted value and the GMT+8
     * save date, and each failure case carries an empty value with RETURN_CODE_FAIL.
     */
    public CustNonBiometricsLoadResult loadNonBiometricsData(String custNo, String encKey) {
        AppBiometricsData appCommonBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);
        updateBiometricsData(appCommonBiometricsData);

        CustBiometricsData data = getBiometricsData(custNo);

        if(data != null) {
            if (!data.getNonBiometricAuthDataMap().containsKey(encKey)) {
                return new CustNonBiometricsLoadResult(encKey, "", CustNonBiometricsLoadResult.RETURN_CODE_FAIL);
            }
            if(TextUtils.isEmpty(data.getNonBiometricAuthDataMap().get(encKey).getValue())) {
                return new CustNonBiometricsLoadResult(encKey, "", CustNonBiometricsLoadResult.RETURN_CODE_FAIL);
            }

            AuthData authData = data.getNonBiometricAuthDataMap().get(encKey);
            String authDate = getGMT8DateString(authData.getSaveDate());
            String saveAuthData = mKeyStoreManager.decryptWithSytador(mContext, authData.getKey(), authData.getValue());

            return new CustNonBiometricsLoadResult(encKey, saveAuthData, authDate, CustNonBiometricsLoadResult.RETURN_CODE_SUCCESS);
        }
        return new CustNonBiometricsLoadResult(encKey, "", CustNonBiometricsLoadResult.RETURN_CODE_FAIL);
    }

    /**
     * Stores or replaces the login value under KEY_BIO_SIGN_IN and stamps it with the caller's
     * saveTime instead of the current time.
     */
    public void saveBiometricsLoginData(String custNo, String encAuthValue, long saveTime) {
        int index = getBiometricsDataIndex(custNo);

        // For an unknown customer the index is -1, and the else branch below handles a null result
        // by creating a new record.
        CustBiometricsData data = readData().getData(index);

        if(data != null) {
            AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encAuthValue, saveTime);

            if(authData != null) {
                // Removing the entry before adding it makes the new encrypted value replace any
                // older entry under the same key outright.
                data.removeAuthData(Constants.KEY_BIO_SIGN_IN);
                data.addAuthData(Constants.KEY_BIO_SIGN_IN, authData);

                writeData(index, data);
            }
        } else {
            // A new record first needs its customer number encrypted. The result's key and value
            // become the EncCustNoData IV and ciphertext, and that constructor takes the
            // ciphertext first.
            AuthData saveCustNoAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, saveTime);

            if(saveCustNoAuthData != null) {
                String saveIvSpecBase64String = saveCustNoAuthData.getKey();
                String saveCustNoBase64String = saveCustNoAuthData.getValue();
                EncCustNoData encCustNoData = new EncCustNoData(saveCustNoBase64String, saveIvSpecBase64String);
                CustBiometricsData newData = new CustBiometricsData(encCustNoData);

                AuthData saveAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encAuthValue, saveTime);

                // If either encryption gives null, nothing is written, so no new record is stored
                // without its login entry.
                if(saveAuthData != null) {
                    newData.addAuthData(Constants.KEY_BIO_SIGN_IN, saveAuthData);

                    writeData(-1, newData);
                }
            }
        }
    }

    /**
     * For a key that already exists, encValue is not encrypted or stored. The old value stays and
     * only its active flag is set to true; encValue is used only for a new key or a new customer.
     */
    public void saveBiometricsData(String custNo, String encKey, String encValue) {
        int index = getBiometricsDataIndex(custNo);

        CustBiometricsData data = readData().getData(index);

        // Taken once, so the customer number and the value of a new record share the same save
        // time.
        long saveTime = getCurrentTimeMs();

        if (data != null) {
            if(!data.getAuthDataMap().containsKey(encKey)) {
                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encValue, saveTime);

                if (authData != null) {
                    data.addAuthData(encKey, authData);

                    writeData(index, data);
                }
            } else {
                AuthData authData = data.getAuthDataMap().get(encKey);

                if(authData != null) {
                    authData.setActive(true);
                    // Putting the entry back turns biometricsAllowed on again.
                    data.addAuthData(encKey, authData);
                    writeData(index, data);
                }
            }
        } else {
            AuthData saveCustNoAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, saveTime);

            if (saveCustNoAuthData != null) {
                String saveIvSpecBase64String = saveCustNoAuthData.getKey();
                String saveCustNoBase64String = saveCustNoAuthData.getValue();
                EncCustNoData encCustNoData = new EncCustNoData(saveCustNoBase64String, saveIvSpecBase64String);
                CustBiometricsData newData = new CustBiometricsData(encCustNoData);

                AuthData saveAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encValue, saveTime);

                if (saveAuthData != null) {
                    newData.addAuthData(encKey, saveAuthData);

                    writeData(-1, newData);
                }
            }
        }
    }

    /**
     * Unlike saveBiometricsData, an existing non-biometric key is left fully untouched, active
     * flag included, so the first stored value stays until it is deleted.
     */
    public void saveNonBiometricsData(String custNo, String encKey, String encValue) {
        int index = getBiometricsDataIndex(custNo);

        CustBiometricsData data = readData().getData(index);

        long saveTime = getCurrentTimeMs();

        if (data != null) {
            if(!data.getNonBiometricAuthDataMap().containsKey(encKey)) {
                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encValue, saveTime);

                if (authData != null) {
                    data.addNonBiometricAuthData(encKey, authData);

                    writeData(index, data);
                }
            }
        } else {
            AuthData saveCustNoAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, saveTime);

            if (saveCustNoAuthData != null) {
                String saveIvSpecBase64String = saveCustNoAuthData.getKey();
                String saveCustNoBase64String = saveCustNoAuthData.getValue();
                EncCustNoData encCustNoData = new EncCustNoData(saveCustNoBase64String, saveIvSpecBase64String);
                CustBiometricsData newData = new CustBiometricsData(encCustNoData);

                AuthData saveAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, encValue, saveTime);

                if (saveAuthData != null) {
                    newData.addNonBiometricAuthData(encKey, saveAuthData);

                    writeData(-1, newData);
                }
            }
        }
    }

    /**
     * Stores an AuthData that the caller has already encrypted, as given; if the key already
     * exists, the stored entry is kept and the new one is dropped.
     */
    public void saveBiometricsEncData(String custNo, String encKey, AuthData encAuthData) {
        int index = getBiometricsDataIndex(custNo);

        CustBiometricsData data = readData().getData(index);

        if (data != null) {
            if(!data.getAuthDataMap().containsKey(encKey)) {
                data.addAuthData(encKey, encAuthData);

                writeData(index, data);
            }
        } else {
            // Only the IV and ciphertext of this result go into EncCustNoData, so the 0 save time
            // passed here is never stored.
            AuthData saveCustNoAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, custNo, 0l);

            if (saveCustNoAuthData != null) {
                String saveIvSpecBase64String = saveCustNoAuthData.getKey();
                String saveCustNoBase64String = saveCustNoAuthData.getValue();
                EncCustNoData encCustNoData = new EncCustNoData(saveCustNoBase64String, saveIvSpecBase64String);
                CustBiometricsData newData = new CustBiometricsData(encCustNoData);

                newData.addAuthData(encKey, encAuthData);
                writeData(-1, newData);
            }
        }
    }

    /**
     * An encKey of ALL, in any letter case, clears the whole biometric map, and any other key
     * removes one entry. An unknown customer changes nothing; a known one is rewritten even when
     * the key was absent.
     */
    public void deleteBiometricsData(String custNo, String encKey) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsData data = readData().getData(index);

        if (data != null) {
            if("ALL".equalsIgnoreCase(encKey)) {
                data.removeAuthData();
            } else {
                data.removeAuthData(encKey);
            }

            writeData(index, data);
        }
    }

    /**
     * Returns RETURN_CODE_SUCCESS whenever the customer exists, even if encKey was not there; only
     * an unknown customer gives RETURN_CODE_FAIL.
     */
    public CustNonBiometricsDeleteResult deleteNonBiometricsData(String custNo, String encKey) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsData data = readData().getData(index);

        if(data != null) {
            if("ALL".equalsIgnoreCase(encKey)) {
                data.removeNonBiometricAuthData();
            } else {
                data.removeNonBiometricAuthData(encKey);
            }

            writeData(index, data);

            return new CustNonBiometricsDeleteResult(encKey, CustNonBiometricsDeleteResult.RETURN_CODE_SUCCESS);
        }
        return new CustNonBiometricsDeleteResult(encKey, CustNonBiometricsDeleteResult.RETURN_CODE_FAIL);
    }

    /**
     * Changes the flag of an existing key, and biometricsAllowed with it. Unknown customers or keys
     * are ignored.
     */
    public void setBiometricDataActive(String custNo, String encKey, boolean isActive) {
        int index = getBiometricsDataIndex(custNo);
        CustBiometricsData data = readData().getData(index);

        if(data != null) {
            AuthData authData = data.getAuthDataMap().get(encKey);
            if(authData != null) {
                authData.setActive(isActive);
                // Passing false removes the entry from the biometric map instead of keeping it
                // with a false flag, so later lookups of encKey find nothing; passing true puts
                // the same entry back.
                if (isActive) {
                    data.addAuthData(encKey, authData);
                } else {
                    data.removeAuthData(encKey);
                }
                writeData(index, data);
            }
        }
    }

    /**
     * Merges plaintext shared data into the local record. Each value is encrypted again and
     * written over the entry with the same key, keeping the old active flag when the key already
     * existed and marking new keys inactive. Local keys missing from the shared data stay as they
     * are.
     */
    public void updateBiometricsData(AppBiometricsData appCommonBiometricsData) {
        if(appCommonBiometricsData == null)
            return;

        int index = getBiometricsDataIndex(appCommonBiometricsData.getCustNo());

        CustBiometricsData data = readData().getData(index);

        // One timestamp covers the whole merge, so every merged entry gets a new save time even
        // when its value did not change.
        long saveTime = getCurrentTimeMs();

        if (data != null) {
            for (BiometricData biometricData : appCommonBiometricsData.getAuthData()) {
                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, biometricData.getValue(), saveTime);

                if(authData != null) {
                    if(data.getAuthDataMap().containsKey(biometricData.getKey())) {
                        AuthData originAuthData = data.getAuthDataMap().get(biometricData.getKey());
                        if(originAuthData != null) {
                            authData.setActive(originAuthData.isActive());
                        }
                    } else {
                        authData.setActive(false);
                    }

                    // The new AuthData replaces the old one, so the old IV and ciphertext are
                    // discarded and only the active flag is carried over.
                    data.addAuthData(biometricData.getKey(), authData);
                }
            }

            for (BiometricData biometricData : appCommonBiometricsData.getNonBiometricAuthData()) {
                AuthData authData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, biometricData.getValue(), saveTime);

                if(authData != null) {
                    if(data.getNonBiometricAuthDataMap().containsKey(biometricData.getKey())) {
                        AuthData originAuthData = data.getNonBiometricAuthDataMap().get(biometricData.getKey());
                        if(originAuthData != null) {
                            authData.setActive(originAuthData.isActive());
                        }
                    } else {
                        authData.setActive(false);
                    }

                    data.addNonBiometricAuthData(biometricData.getKey(), authData);
                }
            }

            // The whole record is written once, after both maps are merged.
            writeData(index, data);
        } else {
            // A customer known only through shared data gets a new record in which every entry
            // starts inactive; if encrypting the customer number fails, nothing is stored.
            AuthData saveCustNoAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, appCommonBiometricsData.getCustNo(), saveTime);

            if(saveCustNoAuthData != null) {
                String saveIvSpecBase64String = saveCustNoAuthData.getKey();
                String saveCustNoBase64String = saveCustNoAuthData.getValue();
                EncCustNoData encCustNoData = new EncCustNoData(saveCustNoBase64String, saveIvSpecBase64String);
                CustBiometricsData newData = new CustBiometricsData(encCustNoData);

                for (BiometricData biometricData : appCommonBiometricsData.getAuthData()) {
                    AuthData saveAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, biometricData.getValue(), saveTime);

                    if(saveAuthData != null) {
                        saveAuthData.setActive(false);
                        newData.addAuthData(biometricData.getKey(), saveAuthData);
                    }
                }

                for (BiometricData biometricData : appCommonBiometricsData.getNonBiometricAuthData()) {
                    AuthData saveAuthData = QKeyStoreManager.getInstance().encryptWithSytador(mContext, biometricData.getValue(), saveTime);

                    if(saveAuthData != null) {
                        saveAuthData.setActive(false);
                        newData.addNonBiometricAuthData(biometricData.getKey(), saveAuthData);
                    }
                }

                writeData(-1,newData);
            }
        }
    }

    /**
     * Reports device support and, when a fingerprint is available, per-key status from two
     * sources. The shared data is read before the merge and feeds setAuthData and
     * setNonBiometricAuthData, with true meaning a non-empty value. The local record is read after
     * the merge and feeds the App maps from the active flags, plus save dates.
     */
    public BiometricTotalConfig getBiometricTotalConfig(String custNo) {
        BiometricTotalConfig biometricTotalConfig = new BiometricTotalConfig();
        // Without hardware and SDK support, the config keeps its defaults. Fingerprint
        // availability then separately decides the registered flag and whether any key data is
        // filled in.
        if(BiometricUtils.isHardwareSupported(mContext) && BiometricUtils.isSdkVersionSupported()) {
            biometricTotalConfig.setBiometricsDeviceEnabled(true);

            if(BiometricUtils.isFingerprintAvailable(mContext)) {
                biometricTotalConfig.setBiometricsRegistered(true);

                /**
                 * 생체정보 사용하는 다른 앱에서 공유된 생체인식 데이터를 가져오는 부분
                 */
                AppBiometricsData appBiometricsData = BiometricResolver.getSharedBiometricsData(mContext, custNo);

                //생체인증 key 리스트
                if(appBiometricsData != null) {
                    ArrayList<BiometricData> authData = appBiometricsData.getAuthData();

                    HashMap<String, Boolean> appAuthDataMap = new HashMap<>();

                    for(BiometricData biometricData : authData) {
                        if(Constants.KEY_BIO_SIGN_IN.equals(biometricData.getKey())) {
                            // KEY_BIO_SIGN_IN is judged by whether BiometricLoginDataManager holds
                            // this customer, not by the shared value, both here and in the local
                            // map below.
                            boolean isRegistered = BiometricLoginDataManager.getInstance(mContext).containsKey(custNo);
                            appAuthDataMap.put(Constants.KEY_BIO_SIGN_IN, isRegistered);
                        } else {
                            appAuthDataMap.put(biometricData.getKey(), !TextUtils.isEmpty(biometricData.getValue()));
                        }
                    }
                    biometricTotalConfig.setAuthData(appAuthDataMap);

                    //비생체인증 key 리스트
                    ArrayList<BiometricData> nonBiometricAuthData = appBiometricsData.getNonBiometricAuthData();

                    HashMap<String, Boolean> nonBiometricAuthDataMap = new HashMap<>();
                    for(BiometricData biometricData : nonBiometricAuthData) {
                        nonBiometricAuthDataMap.put(biometricData.getKey(), !TextUtils.isEmpty(biometricData.getValue()));
                    }
                    biometricTotalConfig.setNonBiometricAuthData(nonBiometricAuthDataMap);
                }

                /**
                 * 생체인증 할 수 있는 기기환경 확인 후 로컬생체 데이터 가져옴.
                 */
                updateBiometricsData(appBiometricsData);
                // The merge runs after the shared maps are built, so those maps show only the
                // other apps' values, while the local maps below include the merged entries. A
                // null shared result makes the merge return at once.
                CustBiometricsData custBiometricsData = getBiometricsData(custNo);
                if(custBiometricsData != null) {

                    biometricTotalConfig.setBiometricsAllowed(custBiometricsData.isBiometricsAllowed());

                    //FP 인증 key 리스트
                    Map<String, AuthData> biometricsAuthData = custBiometricsData.getAuthDataMap();

                    if(biometricsAuthData != null) {
                        HashMap<String, Boolean> authDataMap = new HashMap<>();
                        HashMap<String, String> authDateMap = new HashMap<>();
                        for (Map.Entry<String, AuthData> entry : biometricsAuthData.entrySet()) {
                            if (Constants.KEY_BIO_SIGN_IN.equals(entry.getKey())) {
                                boolean isRegistered = BiometricLoginDataManager.getInstance(mContext).containsKey(custNo);
                                authDataMap.put(Constants.KEY_BIO_SIGN_IN, isRegistered);
                            } else {
                                // Every other key reports its active flag, so a key that arrived
                                // only through the merge shows false until something sets it
                                // active.
                                authDataMap.put(entry.getKey(), entry.getValue().isActive());
                            }

                            // A date is filled in for every key, KEY_BIO_SIGN_IN included.
                            String authDate = getGMT8DateString(entry.getValue().getSaveDate());

                            authDateMap.put(entry.getKey(), authDate);
                        }
                        biometricTotalConfig.setAppAuthData(authDataMap);
                        biometricTotalConfig.setAuthDateData(authDateMap);
                    }

                    //비 생체인증 key 리스트
                    Map<String, AuthData> nonBiometricsAuthData = custBiometricsData.getNonBiometricAuthDataMap();

                    if(nonBiometricsAuthData != null) {
                        HashMap<String, Boolean> appNonBiometricAuthDataMap = new HashMap<>();
                        for (Map.Entry<String, AuthData> entry : nonBiometricsAuthData.entrySet()) {
                            appNonBiometricAuthDataMap.put(entry.getKey(), entry.getValue().isActive());
                        }
                        biometricTotalConfig.setAppNonBiometricAuthData(appNonBiometricAuthDataMap);
                    }
                }
            }
        }

        return biometricTotalConfig;
    }

    /**
     * Reads only the local record, without pulling shared data first. Each non-biometric key is
     * reported as true when its stored ciphertext is non-empty, along with its GMT+8 save date,
     * and an unknown customer gives an empty config.
     */
    public AuthDataTotalConfig getAuthDataTotalConfig(String custNo) {
        AuthDataTotalConfig authDataTotalConfig = new AuthDataTotalConfig();

        CustBiometricsData custBiometricsData = getBiometricsData(custNo);
        if(custBiometricsData != null) {
            //비 생체인증 key 리스트
            Map<String, AuthData> nonBiometricsAuthData = custBiometricsData.getNonBiometricAuthDataMap();

            if(nonBiometricsAuthData != null) {
                HashMap<String, Boolean> nonBiometricAuthDataMap = new HashMap<>();
                HashMap<String, String> nonBiometricDateMap = new HashMap<>();
                for (Map.Entry<String, AuthData> entry : nonBiometricsAuthData.entrySet()) {
                    String authDate = getGMT8DateString(entry.getValue().getSaveDate());
                    nonBiometricAuthDataMap.put(entry.getKey(), !TextUtils.isEmpty(entry.getValue().getValue()));
                    nonBiometricDateMap.put(entry.getKey(), authDate);
                }
                authDataTotalConfig.setAuthData(nonBiometricAuthDataMap);
                authDataTotalConfig.setAuthDateData(nonBiometricDateMap);
            }
        }

        return authDataTotalConfig;
    }

    /**
     * Current wall-clock time in epoch milliseconds; the Calendar's own time zone does not affect
     * this value.
     */
    public long getCurrentTimeMs() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * Creates a new formatter on each call. For example, 1,000,000,000,000 ms is 2001-09-09
     * 01:46:40 UTC and is returned as 2001-09-09 09:46:40.
     */
    private String getGMT8DateString(long timeMs) {
        SimpleDateFormat formatGMT8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatGMT8.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date resultdate = new Date(timeMs);
        return formatGMT8.format(resultdate);
    }

    private long getMsTimeGMT8(String date) {
        long msTime = 0;
        try {
            SimpleDateFormat formatGMT8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatGMT8.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            Date dateGMT8 = formatGMT8.parse(date);

            msTime = dateGMT8.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msTime;
    }

    /**
     * Stores an empty string instead of removing the entry; readData treats that as no records, so
     * every customer's data is dropped at once.
     */
    public void clear() {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(DB_KEY, "");
        editor.commit();
    }
}
