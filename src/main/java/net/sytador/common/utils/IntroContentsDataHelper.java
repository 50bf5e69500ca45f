/*
 * Loads the intro banner contents on a worker thread and, when the loaded contents version differs
 * from the stored one, replaces the locally kept intro images with fresh downloads. The listener
 * compares versions through IntroDataManager, clears old images and pass-time data through
 * IntroImageManager, starts one download per item inside its visible period, and then stores the
 * new version and raw JSON. Subclasses learn through onContentsLoadFinish when the listener
 * finishes or the request throws.
 */
package net.sytador.common.utils;

import android.content.Context;

import net.sytador.common.jsonentity.IntroImageItem;
import net.sytador.common.shopping.ContentsIntroDataMap;
import net.sytador.common.utils.database.IntroDataManager;
import net.sytador.common.utils.managers.IntroImageManager;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;
import net.sytador.qlibrary.utils.BannerResolutionHelper;

/**
 * Intro Contents Data Version Check & Contents Download Helper Class.
 */
public abstract class IntroContentsDataHelper {
    /**
     * Used for every manager lookup and for the resolution helper, for as long as the helper
     * lives.
     */
    private Context mContext;

    public IntroContentsDataHelper(Context context) {
        mContext = context;
    }

    /**
     * Contents Intro 데이터를 로딩합니다. Contents Version 이 다를경우만 다운로드 합니다. 이후 Contents Version 과 Data 를 저장합니다.
     */
    public void loadIntroContents() {
        final Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The work runs off the caller's thread, so loadIntroContents returns at once;
                    // the thread object itself is passed as the request's first argument.
                    ContentsManager.getInstance().getContentsDeserializeObject(this, "ContentsIntroBanner3", "Contents.json", ContentsIntroDataMap.class, new OnContentsManagerListener() {
                        @Override
                        public <T> void onContentsLoaded(boolean isLoadSuccess, int contentsIndex, ContentsLoadData loadData, T loadResult) {
                            if (loadResult != null && loadData != null) {
                                String saveContentsVersion = IntroDataManager.getInstance(mContext).getContentsVersion();
                                String newContentsVersion = loadData.getContentsVersion();
                                // Example: stored "12" and loaded "13" refreshes everything;
                                // loaded "13" again, or "0", leaves images and stored data
                                // untouched. The match ignores case.
                                String newContentsData = loadData.getRawString();

                                // 컨텐츠 버전 체크 (버전이 0이면 삭제 및 업데이트 하지 않음)
                                if (!saveContentsVersion.equalsIgnoreCase(newContentsVersion) && !"0".equalsIgnoreCase(newContentsVersion)) {
                                    // 인트로 뷰 컨텐츠 이미지 삭제
                                    IntroImageManager.getInstance(mContext).deleteIntroContents();
                                    IntroImageManager.getInstance(mContext).clearPassTime();    //PassTime 정보 삭제

                                    // Each key is visited; a null item or one outside its visible
                                    // period is skipped, so a map with no visible item leaves the
                                    // intro images cleared.
                                    ContentsIntroDataMap map = (ContentsIntroDataMap) loadResult;
                                    if (map.size() > 0) {
                                        for (String introKey : map.keySet()) {
                                            IntroImageItem item = map.get(introKey);
                                            // 날짜 유효성 체크
                                            if (item == null || !item.isVisiblePeriod()) {
                                                continue;
                                            }
                                            downloadContents(map.get(introKey), introKey);
                                        }
                                    }

                                    // 컨텐츠 리스트 정보 저장
                                    IntroDataManager.getInstance(mContext).saveContentsVersion(newContentsVersion);
                                    // Version and raw JSON are saved after the downloads are
                                    // started, so the next load compares against this version.
                                    IntroDataManager.getInstance(mContext).saveContentsString(newContentsData);
                                }
                            }

                            // Reached whether or not anything changed, including when loadResult
                            // or loadData is null.
                            onContentsLoadFinish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A thrown request still reports completion so the subclass is not left
                    // waiting.
                    onContentsLoadFinish();
                }
            }
        };
        t.start();
    }

    /**
     * 파라미터 IntroContents 의 이미지를 해상도에 맞는 URL 로 다운로드 합니다.
     */
    public void downloadContents(final IntroImageItem introItem, final String key) {
        IntroImageManager imageManager = IntroImageManager.getInstance(mContext);
        if (introItem != null) {
            String imgUrl = introItem.getImgUrl();
            BannerResolutionHelper resolutionHelper = new BannerResolutionHelper(mContext, imgUrl);
            // The URL downloaded is the one BannerResolutionHelper derives from the item's image
            // URL, not the raw one, and it is handed on with its map key; a null item downloads
            // nothing.
            String imgResUrl = resolutionHelper.getUrlWithResolution();
            imageManager.downloadIntroImage(imgResUrl, key);
        }
    }

    /**
     * request time 이 expire date 이전인지 여부를 반환합니다.
     * @return 이전이면 true
     */
    private boolean compareExpireDate(String expireDate) {
        long expireMsTime = QDateUtil.getMSTime(expireDate);

        if (System.currentTimeMillis() > expireMsTime) {
            return false;
        }

        return true;
    }

    /**
     * Called from the load listener or from the worker thread's catch block.
     */
    public abstract void onContentsLoadFinish();
}
