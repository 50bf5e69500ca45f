/*
 * A process-wide in-memory cache, held by the single enum constant, that maps file paths to loaded
 * objects. It also groups those paths under a shared content key, so that a whole group can be
 * dropped in one call. setContentsCache stores an object and links its path to a group,
 * expireCache removes every path listed for a group, and clearCache drops everything.
 */
package net.sytador.qlibrary.contents;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public enum ContentsCacheHelper {
    INSTANCE;

    /**
     * Key : FilePath
     * Value : File 인스턴스 또는 JSONObject 인스턴스 또는 JSONArray 인스턴스
     */
    private ConcurrentHashMap<String, Object> fileCache = new ConcurrentHashMap<>();

    /**
     * Key : FilePath가 아닌 고유한 Key값 (테마ID, 배너ID ...)
     * Value : FilePath의 List
     */
    private ConcurrentHashMap<String, List<String>> contentsCache = new ConcurrentHashMap<>();


    public synchronized void setContentsCache(String fileCacheKey, Object fileObj, String filesBaseKey) {
        // putIfAbsent keeps the first object stored for a path, so a repeat call does not replace
        // it, yet the path is still appended to the group list again.
        fileCache.putIfAbsent(fileCacheKey, fileObj);

        if (!TextUtils.isEmpty(filesBaseKey)) {
            List<String> cacheKeyList = contentsCache.get(filesBaseKey);
            if (cacheKeyList == null) {
                cacheKeyList = new ArrayList<>();
            }
            cacheKeyList.add(fileCacheKey);
            contentsCache.putIfAbsent(filesBaseKey, cacheKeyList);
        }
    }

    public Object getContentsCache(String fileCacheKey) {
        return fileCache.get(fileCacheKey);
    }

    public synchronized void expireCache(String filesBaseKey) {
        List<String> fileCacheKeyList = contentsCache.get(filesBaseKey);
        if (fileCacheKeyList != null) {
            for (String fileCacheKey : fileCacheKeyList) {
                fileCache.remove(fileCacheKey);
            }

            contentsCache.remove(filesBaseKey);
        }
    }

    public synchronized void clearCache() {
        // Swaps in new empty maps instead of clearing the old ones.
        fileCache = new ConcurrentHashMap<>();
        contentsCache = new ConcurrentHashMap<>();
    }
}
