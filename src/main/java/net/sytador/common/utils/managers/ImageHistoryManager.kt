/*
 * Keeps a most-recent-first list of up to ten image file names with timestamps, mirrored as JSON
 * in a SharedPreferences file and checked against image files on local storage. Construction loads
 * the saved list, drops entries whose file is missing or older than seven days, and writes the
 * pruned list back. Each change (adding, refreshing, clearing) edits the in-memory list first and
 * then saves the whole list again. Removing an entry for being old, for overflow or on clear also
 * deletes its image file.
 */
package net.sytador.common.utils.managers

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.TimeUnit
import net.sytador.common.CommApplication
import net.sytador.common.jsonentity.ImageHistoryData
import net.sytador.common.utils.ImageUtils
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

// 이미지 히스토리
class ImageHistoryManager {

    companion object {
        const val KEY = "image_history"                                 // 히스토리 저장 값의 key

        // 최대 갯수만큼만 히스토리를 저장합니다.
        const val MAX_SIZE = 10                                         // 최대 히스토리 사이즈

        /**
         * Lazily created shared instance: getInstance builds it under a class lock the first time
         * and returns the same object afterwards.
         */
        private var instance: ImageHistoryManager? = null
        @JvmStatic
        fun getInstance(): ImageHistoryManager {
            if (instance == null) {
                synchronized(ImageHistoryManager::class.java) {
                    if (instance == null) {
                        instance = ImageHistoryManager()
                    }
                }
            }
            return instance!!
        }
    }

    private var mPreference: SharedPreferences? = null
    private var mImageHistoryList: ArrayList<ImageHistoryData>

    init {
        // The preference stays null when no application context is set; loads then find nothing
        // and saves are skipped, leaving only the in-memory list.
        mPreference = CommApplication.sAppContext?.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE)
        mImageHistoryList = ArrayList()

        initHistoryData()
    }

    /**
     * Returns the internal list itself, not a copy, and initHistoryData replaces that list object,
     * so a reference held from before loadHistory no longer reflects the stored history.
     */
    fun getHistories(): ArrayList<ImageHistoryData> {
        return mImageHistoryList
    }

    /**
     * The new entry always goes in at index 0 with the current time in milliseconds as a decimal
     * string, which isPassedTime later parses back; with ten entries stored, the count stays at
     * ten after the oldest is dropped.
     */
    fun setHistory(fileName: String) {
        // 갯수가 최대 갯수에 도달하였으면, 오래된 파일 자료를 삭제합니다.
        if (isFull()) {
            // Deletes the image file of the last entry (the oldest) together with its history record, so
            // the list never goes past MAX_SIZE.
            mImageHistoryList[mImageHistoryList.lastIndex].fileName?.let { removeLocalHistoryFile(it) }
            mImageHistoryList.removeAt(mImageHistoryList.lastIndex)
        }

        mImageHistoryList.add(0, ImageHistoryData(System.currentTimeMillis().toString(), fileName))
        putHistoryData(mImageHistoryList)
    }

    /**
     * Finds the first entry whose name matches exactly (case-sensitive), refreshes its time and
     * moves it to the front; with no match the order is unchanged, yet the list is still saved.
     */
    fun updateHistory(fileName: String) {
        var imageHistoryData: ImageHistoryData? = null
        for (history in mImageHistoryList) {
            if (history.fileName.equals(fileName, false)) {
                history.updateTime()
                imageHistoryData = history
                break
            }
        }

        imageHistoryData?.let {
            if (mImageHistoryList.contains(imageHistoryData)) {
                mImageHistoryList.remove(imageHistoryData)
            }
            mImageHistoryList.add(0, it)
        }

        putHistoryData(mImageHistoryList)
    }

    /**
     * Rereads the saved JSON and prunes it again, replacing the in-memory list; when nothing is
     * saved the current list is kept.
     */
    fun loadHistory() {
        initHistoryData()
    }

    /**
     * Deletes every listed image file before emptying the list, then saves the empty list as "[]".
     */
    fun clearHistory() {
        mImageHistoryList.forEach { imageHistoryData ->
            imageHistoryData.fileName?.let {
                removeLocalHistoryFile(it)
            }
        }
        mImageHistoryList.clear()
        putHistoryData(mImageHistoryList)
    }

    // Pref에 저장된 History 데이터를 로드합니다.
    private fun initHistoryData() {
        // A missing key yields the empty default, which skips parsing and leaves the list as it
        // was.
        val data = mPreference?.getString(KEY, "")
        if (!TextUtils.isEmpty(data)) {
            val json = Gson()
            val itemsType = object : TypeToken<ArrayList<ImageHistoryData>>() {}.type
            val historyList = json.fromJson<ArrayList<ImageHistoryData>>(data, itemsType)

            if (historyList != null) {
                mImageHistoryList = checkHistoryData(historyList)
                // Saving right after pruning makes removed entries disappear from storage too, not
                // only from memory.
                putHistoryData(mImageHistoryList)
            }
        }
    }

    // 저장되어 있는 히스토리 데이터를 체크하여 유효한 히스토리 데이터만 반환합니다.
    private fun checkHistoryData(historyList: ArrayList<ImageHistoryData>): ArrayList<ImageHistoryData> {
        // 만료 기간: 7일
        val passedTime = TimeUnit.MILLISECONDS.convert(7L, TimeUnit.DAYS)
        // Removals go to a copy while the loop walks the original, since removing from a list
        // during its own forEach would throw ConcurrentModificationException.
        val realHistoryList: ArrayList<ImageHistoryData> = ArrayList(historyList)

        historyList.forEach {
            // An entry whose file is gone is only dropped from the list, as there is no file left
            // to delete.
            if (!isFileExists(it)) {  // 실제로 파일이 없으면, 히스토리 데이터를 삭제합니다.
                realHistoryList.remove(it)
            } else {                  // 파일이 존재하면, 만료 기간이 지났는지 체크후 로컬 파일과 히스토리에서 삭제합니다.
                if (isPassedTime(it, passedTime)) {
                    removeLocalHistoryFile(it.fileName)
                    realHistoryList.remove(it)
                }
            }
        }

        return realHistoryList
    }

    // 만료 기간이 지났는지 체크
    private fun isPassedTime(history: ImageHistoryData, passedTime: Long): Boolean {
        // passedTime is 7 × 86,400,000 = 604,800,000 ms, so an entry saved at time t expires once
        // now exceeds t + 604,800,000; one saved eight days ago is removed, one saved six days ago
        // stays.
        return System.currentTimeMillis() - passedTime > history.time.toLong()
    }

    // 실제 로컬에 해당 파일이 있는지 체크
    private fun isFileExists(history: ImageHistoryData): Boolean {
        return ImageUtils.isFileExists(CommApplication.sAppContext, history.fileName)
    }

    /**
     * Serialises the whole list each time and uses apply, so the disk write happens asynchronously
     * after the in-memory change.
     */
    private fun putHistoryData(historyList: ArrayList<ImageHistoryData>?) {
        val json = Gson().toJson(historyList)
        mPreference?.edit()?.putString(KEY, json)?.apply()
    }

    // 히스토리 사이즈가 최대 갯수에 도달하였는지 체크한다.
    private fun isFull(): Boolean {
        // Uses >= so a list at or above MAX_SIZE counts as full and loses one entry before the
        // next insert.
        return mImageHistoryList.size >= MAX_SIZE
    }

    private fun removeLocalHistoryFile(fileName: String) {
        // The stored name is resolved to a file through ImageUtils.getReviewTempImageFile, and
        // that file is deleted by its file Uri.
        val fileUri = Uri.fromFile(ImageUtils.getReviewTempImageFile(CommApplication.sAppContext, fileName))
        fileUri?.let {
            ImageUtils.deleteTempImageFile(it)
        }
    }

    // SharedPreferences 파일의 이름은 "패키지명_서비스국가" 형식입니다.
    private fun getPreferenceName() = CommApplication.sAppContext?.packageName + "_" + DefaultDataManager.getInstance(CommApplication.sAppContext).getServiceNationType(CommApplication.sAppContext).name
}
