/*
 * Orders banners into up to four tiers by how closely each fits the local ship-to country, site
 * type, language and login gender. The constructor reads these settings and builds sortedList
 * once, and nothing is recomputed afterwards. Items whose exclude country matches the ship-to are
 * removed first. Each tier then takes the matching items not yet placed, sorts them by priority
 * and appends them, so earlier tiers come first and no item is added twice by the later tiers.
 * Items that fit no tier are left out, and the getters only cut or cast the finished list.
 */
package net.sytador.common.utils.managers

import android.content.Context
import android.text.TextUtils
import net.sytador.common.jsonentity.KeywordBanner
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.BannerSortable
import net.sytador.common.utils.NationHashMap
import net.sytador.common.utils.ServiceNationType
import net.sytador.common.utils.database.DefaultDataManager

/**
 * 배너 노출 우선순위 관련 Helper
 */
class BannerSortHelper<T : BannerSortable>(con: Context, dataList: ArrayList<T>?) {

    private var mDataList: ArrayList<T>? = null
    private var mFirstList: ArrayList<T>? = null
    private var mSecondList: ArrayList<T>? = null
    private var mThirdList: ArrayList<T>? = null
    private var mFourthList: ArrayList<T>? = null
    var sortedList = ArrayList<T>()
        private set
    // 주요 배송 국가 리스트
    private var mMainShipToList: Array<String>
    // 로컬 설정 정보
    private var mSiteType: ServiceNationType? = null // Site 설정 국가
    private var mShipTo: String? = null // 배송 국가
    private var mGender: String? = null // 로그인 여부 확인 후 로그인 사용자의 성별 값
    private var mLanguage: String? = null // 언어

    init {
        // Falls back to a fixed list of country codes when the shared map gives none, and
        // containsShipTo checks against this list.
        mMainShipToList = if (NationHashMap.getInstance() != null && NationHashMap.getInstance().mainShipToList != null && !NationHashMap.getInstance().mainShipToList.isEmpty()) {
            NationHashMap.getInstance().mainShipToList
        } else {
            arrayOf("SG", "ID", "MY", "CN", "KR", "TW", "US", "AU", "NZ", "HK")
        }

        // 1. dataList(파라미터 필드)
        if (dataList != null && dataList.size > 0) {
            // The caller's list is kept by reference, so the exclusion step removes items from it
            // too.
            this.mDataList = dataList

            // 2. SiteType
            mSiteType = DefaultDataManager.getInstance(con).getServiceNationType()
            // When QB is a target nation, site matching uses SG instead of the stored type.
            if (ServiceNationType.containsTargetNation(ServiceNationType.QB)) {
                mSiteType = ServiceNationType.SG
            }
            // 3. ShipTo
            mShipTo = AppUtils.getFirstShipToNation(con)
            // 4. Gender
            mGender = PreferenceLoginManager.getInstance(con).getLastLoginGenderValue()
            // Users with no stored gender are matched as "F" in the gender filters.
            if (TextUtils.isEmpty(mGender)) {
                mGender = "F"
            }
            // 5. Language
            mLanguage = DefaultDataManager.getInstance(con).getLanguageType()
            makeCommonSortList()
        }
    }

    private fun makeCommonSortList() {
        sortedList = ArrayList<T>()
        // Exclusion must run first so removed items cannot enter any tier. The tier calls then set
        // the display order, because each one appends to sortedList.
        initExcludeDisplayData()
        initFirstDisplayData()
        initSecondDisplayData()
        initThirdDisplayData()
        initFourthDisplayData()
    }

    fun getSortedList(dispCount: Int): ArrayList<T> {
        return if (sortedList.size > dispCount) {
            // Returns a copy of the first dispCount items, but when the list is not longer than
            // that, the live sortedList itself is returned.
            ArrayList(sortedList.subList(0, dispCount))
        } else {
            sortedList
        }
    }

    fun getSortedKeywordBannerList(dispCount: Int): ArrayList<KeywordBanner> {
        return if (sortedList.size > dispCount) {
            // Only valid when every item is a KeywordBanner, because any other type makes the cast
            // throw ClassCastException.
            ArrayList(sortedList.subList(0, dispCount).map { it as KeywordBanner })
        } else {
            ArrayList(sortedList.map { it as KeywordBanner })
        }
    }

    private fun containsShipTo(shipTo: String?): Boolean {
        var isContains = false
        for (country in mMainShipToList) {
            // The match ignores case, and a null shipTo never matches, which sends the tiers to
            // site type matching.
            if (country.equals(shipTo, ignoreCase = true)) {
                isContains = true
            }
        }

        return isContains
    }

    private fun sortByPriority(sortList: ArrayList<T>) {
        // Sorts ascending by priority, with ties broken by secondary priority. For example, (2,1),
        // (1,5), (1,3) become (1,3), (1,5), (2,1).
        sortList.sortWith(Comparator { o1, o2 ->
            if (o1.getPriority() < o2.getPriority()) return@Comparator -1
            if (o1.getPriority() > o2.getPriority()) return@Comparator 1
            if (o1.getSecondaryPriority() < o2.getSecondaryPriority()) {
                -1
            } else if (o1.getSecondaryPriority() > o2.getSecondaryPriority()) {
                1
            } else 0
        })
    }

    private fun initFirstDisplayData() {

        mFirstList = ArrayList<T>()

        // This is the strictest tier. With a main ship-to country, items must match it plus
        // language and gender. Otherwise SG, US or QB sites match on site type, language and
        // gender, and other sites match on site type alone.
        if (containsShipTo(mShipTo)) {
            // 1. shipTo(로컬 쉽투 영향 받음), 2. language(로컬 설정 언어), 3. gender(로컬 로그인 사용자 성별)
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mShipTo)) {
                        continue
                    }
                    if (!item.matchesLanguage(mLanguage)) {
                        continue
                    }
                    if (!item.matchesGender(mGender)) {
                        continue
                    }
                    mFirstList?.add(item)
                }
            }

        } else if (ServiceNationType.containsTargetNation(ServiceNationType.SG, ServiceNationType.US, ServiceNationType.QB)) {
            // 1. siteType(로컬 사이트별), 2. language(로컬 설정 언어), 3. gender(로컬 로그인 사용자 성별)
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mSiteType!!.name)) {
                        continue
                    }
                    if (!item.matchesLanguage(mLanguage)) {
                        continue
                    }
                    if (!item.matchesGender(mGender)) {
                        continue
                    }
                    mFirstList?.add(item)
                }
            }
        } else {
            // 1. siteType(로컬 사이트별)
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mSiteType!!.name)) {
                        continue
                    }
                    mFirstList?.add(item)
                }
            }
        }

        // No duplicate check is needed here because sortedList is still empty when this tier runs.
        if (mFirstList!!.size > 0) {
            sortByPriority(mFirstList!!)
            sortedList.addAll(mFirstList!!)
        }
    }

    private fun initSecondDisplayData() {

        mSecondList = ArrayList<T>()

        // The language test is dropped, so items matching country and gender that the first tier
        // turned down for language land here.
        if (containsShipTo(mShipTo)) {
            // 1. 로컬 쉽투, 2. 로컬 로그인 한 사용자 성별, 3. 이미 추가된 배너 제외
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mShipTo)) {
                        continue
                    }
                    if (!item.matchesGender(mGender)) {
                        continue
                    }
                    if (has(item)) {
                        continue
                    }
                    mSecondList?.add(item)
                }
            }

        } else {
            // 1. 로컬 siteType, 2. 로컬 로그인 한 사용자 성별, 3. 이미 추가된 배너 제외
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mSiteType!!.name)) {
                        continue
                    }
                    if (!item.matchesGender(mGender)) {
                        continue
                    }
                    if (has(item)) {
                        continue
                    }
                    mSecondList?.add(item)
                }
            }
        }

        if (mSecondList!!.size > 0) {
            sortByPriority(mSecondList!!)
            sortedList.addAll(mSecondList!!)
        }
    }

    private fun initThirdDisplayData() {

        mThirdList = ArrayList<T>()
        // Matches on country only, which catches items whose gender or language did not match.
        if (containsShipTo(mShipTo)) {
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mShipTo)) {
                        continue
                    }
                    if (has(item)) {
                        continue
                    }
                    mThirdList?.add(item)
                }
            }
        } else {
            mDataList?.let {
                for (item in it) {
                    if (!item!!.matchesCountry(mSiteType!!.name)) {
                        continue
                    }
                    if (has(item)) {
                        continue
                    }
                    mThirdList?.add(item)
                }
            }
        }

        if (mThirdList!!.size > 0) {
            sortByPriority(mThirdList!!)
            sortedList.addAll(mThirdList!!)
        }
    }

    private fun initFourthDisplayData() {

        mFourthList = ArrayList<T>()

        mDataList?.let {
            for (item in it) {
                // The last tier ignores country and takes any remaining item whose matchesLanguage
                // accepts "EN".
                if (!item!!.matchesLanguage("EN")) {
                    continue
                }
                if (has(item)) {
                    continue
                }
                mFourthList?.add(item)
            }
        }

        if (mFourthList!!.size > 0) {
            sortByPriority(mFourthList!!)
            sortedList.addAll(mFourthList!!)
        }
    }

    private fun initExcludeDisplayData() {
        if (mDataList != null && mDataList!!.size > 0) {
            val it = mDataList!!.iterator()
            while (it.hasNext()) {
                val item = it.next()
                // Removes items in place through the iterator, which changes mDataList and the
                // caller's list without a concurrent modification error.
                if (item!!.matchesExcludeCountry(mShipTo)) {
                    it.remove()
                    continue
                }
            }
        }
    }

    private fun has(item: T?): Boolean {
        // Uses contains, so repeats are detected by the item type's equals.
        return sortedList.contains(item)
    }
}
