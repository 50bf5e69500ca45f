/*
 * Runs a search screen that takes a keyword, shows suggested keywords while the box is empty and
 * autocomplete results while the user types, then either returns the keyword to the caller through
 * setResult or opens another screen. Intent extras set the search scope, hint, ad link and OSS
 * mall data, and onCreate wires a SearchHelper whose Observable callbacks arrive in update().
 * Typing runs through the text watcher, which asks the helper for brands and keywords. The
 * helper's results swap the list to the result adapter, and clearing the box reloads the
 * suggestions and swaps it back. The current Type in mType drives both adapters, the hint text and
 * the routing in goSearch, so it must be changed only through setMType.
 */
package net.sytador.common.shopping.main.section.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.sytador.common.AppInitializer
import net.sytador.common.R
import net.sytador.common.activitys.EventBusActivity
import net.sytador.common.databinding.ActivitySectionSearchBinding
import net.sytador.common.databinding.ShoppingViewHeaderSearchTypeSelectPopupBinding
import net.sytador.common.jsonentity.KeywordData
import net.sytador.common.jsonentity.OssMallData
import net.sytador.common.newweb.ShoppingWebActivity
import net.sytador.common.shopping.ContentsLanguageMap
import net.sytador.common.shopping.main.activities.DailyDealActivity
import net.sytador.common.shopping.main.activities.GroupBuyActivity
import net.sytador.common.shopping.main.activities.TimeSaleActivity
import net.sytador.common.shopping.main.section.SearchParams
import net.sytador.common.shopping.search.adapter.SearchAdapter
import net.sytador.common.shopping.search.adapter.SearchResultAdapter
import net.sytador.common.utils.AppUtils
import net.sytador.common.utils.DisplayUtils
import net.sytador.common.utils.LanguageDataHelper
import net.sytador.common.utils.database.PreferenceManager
import net.sytador.common.utils.network.VolleyRequestHelper
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager
import net.sytador.qlibrary.contents.OnContentsManagerListener
import net.sytador.qlibrary.utils.UriHelper
import java.util.Observable
import java.util.Observer

/**
 * Implements java.util.Observer so SearchHelper can push autocomplete keyword lists into update().
 */
class SectionSearchActivity : EventBusActivity(), Observer {
    private lateinit var binding: ActivitySectionSearchBinding

    /**
     * Records which adapter is attached, so setAdapter is called only when the list actually
     * switches between suggestions and results.
     */
    private var adapterType: AdapterType = AdapterType.DEFAULT
    /**
     * Created in onCreate before initHeader, because initHeader may prefill the text box and the
     * text watcher calls this helper straight away.
     */
    lateinit var mDataHelper: SearchHelper
    /**
     * Shows suggested or popular keywords while the box is empty.
     */
    private var mDefaultAdapter: SearchAdapter? = null
    /**
     * Shows autocomplete results and brands while the user types.
     */
    var mRecyclerAdapter: SearchResultAdapter? = null

    /**
     * Last suggested list loaded from contents, kept so the popup handlers can put it back without
     * reloading.
     */
    private var displayPopularList: ArrayList<KeywordData>? = null
    /**
     * Trimmed text of the box, updated on each non-blank change and passed to the result adapter
     * with every result list.
     */
    var mSearchKeyword: String = ""
    /**
     * Empty when the "hint" extra is absent (see onCreate).
     */
    private var mHint: String = ""
    /**
     * Link opened by the search button when the box is empty in OSS mall scope.
     */
    private var mAdLink: String = ""
    /**
     * Current search scope; it is assigned only inside setMType, which keeps both adapters in step
     * with it.
     */
    private var mType: Type = Type.ALL
    /**
     * Section scope given by the caller. The cancel button uses it to pick a tab, and the popup's
     * second option returns to it when there is no OSS mall data.
     */
    private lateinit var mDefaultType: Type
    var mOssMallData: OssMallData? = null //오스몰 정보

    /**
     * First character seen in the last non-empty input; it starts as code point 0, so the first
     * typed character always counts as a change.
     */
    private var firstWord: Char = 0.toChar()
    /**
     * True when the caller sets the "webSearch" extra; it changes how section searches and the
     * cancel button finish.
     */
    private var byWebSearch = false
    private var mPopup: PopupWindow? = null //팝업창 객체

    /**
     * Set true when the popup opens and cleared only by the next tap on the type label, not on
     * dismiss, so the tap after an opening just clears the flag.
     */
    private var isShowingPopup = false

    /**
     * DEFAULT means mDefaultAdapter is attached and RESULT means mRecyclerAdapter is attached.
     */
    enum class AdapterType {
        DEFAULT, RESULT
    }

    /**
     * Search scope; getIntentKey maps each value to the extra key that goSearch routes on.
     */
    enum class Type {
        CLEAR_ALL,
        ALL, //메인,오스몰목록 검색
        SELLER_SHOP, //셀러샵 검색
        BRAND_SHOP, //브랜드샵 검색
        OSS_MALL, //오스몰 검색
        TIME_SALE, //타임세일 검색
        GROUP_BUY, //그룹바이 검색
        DAILY_DEAL //데일리딜 검색
    }

    /**
     * Pushes the new scope into each adapter that already exists and rebuilds its view types.
     * Adapters not yet created are skipped, which is why initRecyclerView copies mType into them
     * itself.
     */
    private fun setMType(type: Type) {
        mType = type
        mDefaultAdapter?.let {
            it.mType = type
            it.setViewTypeList()
            it.notifyDataSetChanged()
        }
        mRecyclerAdapter?.let {
            it.mType = type
            it.setViewTypeList()
            it.notifyDataSetChanged()
        }
    }

    /**
     * Left empty, so nothing runs for this screen when the base class calls this hook.
     */
    override fun recodeReferer(setTrackingData: Boolean) {}
    /**
     * Order matters: the scope and extras are read first, then the helper is created, then
     * initHeader attaches the watcher and may prefill text, then the adapters are built and the
     * suggestions load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySectionSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        changeStatusBarColor(ContextCompat.getColor(this, R.color.main_header))
        mOssMallData = this.intent.getParcelableExtra("ossMallInfo")
        // A missing extra gives null, and toString on a null String gives the text "null", so the
        // next check turns that back into an empty string; an extra that really is "null" in any
        // case is cleared too.
        mHint = (this.intent.getStringExtra("hint") as String?).toString()
        if ("null".equals(mHint, true)) {
            mHint = ""
        }
        mAdLink = (this.intent.getStringExtra("adLink") as String?).toString()
        if ("null".equals(mAdLink, true)) {
            mAdLink = ""
        }
        // A missing or non-Type "defaultSearchType" becomes TIME_SALE; a missing "searchType" then
        // falls back to that default, e.g. no extras at all gives TIME_SALE scope.
        mDefaultType = this.intent.getSerializableExtra("defaultSearchType") as? Type ?: Type.TIME_SALE
        val searchType: Type = this.intent.getSerializableExtra("searchType") as? Type ?: mDefaultType
        // The adapters do not exist yet, so this only sets mType.
        setMType(searchType)
        byWebSearch = this.intent.getBooleanExtra("webSearch", false)

        // The OSS mall number is passed as an empty string when no mall data was given.
        mDataHelper = SearchHelper(this, mType, mOssMallData?.ossNo.orEmpty())
        mDataHelper.addObserver(this)

        initHeader()
        initRecyclerView()
        loadRecommandWordList()
    }

    private fun initHeader() {
        // The watcher is attached before the prefill below, so a passed "sectionKeyword" starts
        // autocomplete at once. mRecyclerAdapter is still null at that point, so brand data and
        // early update() calls that arrive then are dropped.
        binding.searchInputEdit.requestFocus() // EditText에 포커스 주기
        val fromStartPage = this.intent.getStringExtra("startPage")
        val sectionKeyword = this.intent.getStringExtra("sectionKeyword")
        val selectSearchTypePopup = this.intent.getStringExtra("searchTypeSelect")
        binding.searchInputEdit.addTextChangedListener(mSearchTextWatcher)
        // Returns false, so the keyboard's own handling of the action still runs after the search
        // starts.
        binding.searchInputEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val typedValue = v.text.toString()
                if (typedValue.isNotBlank()) goSearch(mType, typedValue)
            }
            false
        }

        // Prefills the passed keyword and puts the cursor after its last character.
        if (!sectionKeyword.isNullOrEmpty()) {
            binding.searchInputEdit.setText(sectionKeyword)
            val editLength = binding.searchInputEdit.text.length
            binding.searchInputEdit.setSelection(editLength)
        } else {
            // Hint rules: section scopes format the shared hint with the "startPage" title; seller
            // and brand shops use fixed texts; OSS mall and the remaining scopes prefer the passed
            // hint and otherwise use a formatted default.
            when (mType) {
                Type.TIME_SALE, Type.GROUP_BUY, Type.DAILY_DEAL ->
                    binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), fromStartPage)
                Type.SELLER_SHOP -> binding.searchInputEdit.setHint(R.string.search_in_this_seller_shop)
                Type.BRAND_SHOP -> binding.searchInputEdit.setHint(R.string.search_in_brand_shop)
                Type.OSS_MALL -> {
                    if (!TextUtils.isEmpty(mHint)) {
                        binding.searchInputEdit.hint = mHint
                    } else {
                        binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), fromStartPage)
                    }
                }
                else -> {
                    if (!TextUtils.isEmpty(mHint)) {
                        binding.searchInputEdit.hint = mHint
                    } else {
                        binding.searchInputEdit.hint =
                            String.format(getString(R.string.search_in_qoo10), getString(R.string.app_name))
                    }
                }
            }
        }
        // Sets the delete button for the starting text, since the watcher fires only on later
        // changes.
        changeDelButtonVisibility(binding.searchInputEdit.text)

        // 검색창에 없애기 버튼눌럿을때 (키워드 삭제버튼)
        binding.searchDeleteButton.setOnClickListener {
            // Clearing the text fires the watcher, which reloads suggestions and swaps back to the
            // default list. The hint is then set again with the same rules as on open.
            if (TextUtils.isEmpty(binding.searchInputEdit.text)) return@setOnClickListener
            binding.searchInputEdit.setText("")
            when (mType) {
                Type.TIME_SALE, Type.GROUP_BUY, Type.DAILY_DEAL ->
                    binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), fromStartPage)
                Type.SELLER_SHOP -> binding.searchInputEdit.setHint(R.string.search_in_this_seller_shop)
                Type.BRAND_SHOP -> binding.searchInputEdit.setHint(R.string.search_in_brand_shop)
                Type.OSS_MALL -> {
                    if (!TextUtils.isEmpty(mHint)) {
                        binding.searchInputEdit.hint = mHint
                    } else {
                        binding.searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), fromStartPage)
                    }
                }
                else -> {
                    if (!TextUtils.isEmpty(mHint)) {
                        binding.searchInputEdit.hint = mHint
                    } else {
                        binding.searchInputEdit.hint =
                            String.format(getString(R.string.search_in_qoo10), getString(R.string.app_name))
                    }
                }
            }
        }

        // Label of the scope button: the section title for section scopes, a fixed "all results"
        // text otherwise; the brand shop also gets its own padding.
        when (mType) {
            Type.TIME_SALE, Type.GROUP_BUY, Type.DAILY_DEAL, Type.SELLER_SHOP, Type.OSS_MALL ->
                binding.searchTypeTextview.text = fromStartPage
            Type.BRAND_SHOP -> {
                binding.searchTypeTextview.text = fromStartPage // 브랜드 검색(신규)
                binding.searchTypeTextview.setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(5f), 0)
            }
            else -> binding.searchTypeTextview.text = getString(R.string.search_all_result)
        }
        // 검색 타입 선택 팝업 오픈
        binding.searchTypeTextview.setOnClickListener {
            // Opens the popup only on alternate taps; see isShowingPopup.
            if (!isShowingPopup)
                showSearchTypeSelectPopup()
            else
                isShowingPopup = false
        }

        // 검색 돋보기 버튼
        binding.searchButton.setOnClickListener {
            // Only an empty box is rejected here; goSearch trims what is passed.
            val searchInput = binding.searchInputEdit.text.toString()
            if (searchInput.isNotEmpty()) {
                goSearch(mType, searchInput)
            } else if (mType === Type.OSS_MALL && !TextUtils.isEmpty(mAdLink)) {
                AppUtils.startActivityWithUrl(this@SectionSearchActivity, mAdLink)
                finish()
            }
        }

        // 취소버튼 눌럿을때
        binding.searchCancelButton.setOnClickListener {
            // For section defaults not reached from the web, returns RESULT_OK with "select_tab"
            // set to the enum name, e.g. "GROUP_BUY", so the caller can pick the tab; every other
            // case just closes.
            when (mDefaultType) {
                Type.TIME_SALE, Type.DAILY_DEAL, Type.GROUP_BUY -> {
                    if (!byWebSearch) {
                        val intent = this@SectionSearchActivity.intent
                        intent.putExtra("select_tab", mDefaultType.toString())
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
                else -> finish()
            }
        }

        // Runs on the main thread after 100 ms: it opens the scope popup first when the
        // "searchTypeSelect" extra is exactly "Y", then shows the keyboard.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            if (selectSearchTypePopup == "Y") {
                showSearchTypeSelectPopup()
            }
            showKeyboard(binding.searchInputEdit)
        }, 100)
    }

    /**
     * Builds both adapters once and attaches the suggestion adapter first; update() and
     * showRecommandListView later swap them using adapterType.
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setHasFixedSize(false)

        // Anonymous subclass whose getters read the activity's live fields, so a tapped suggestion
        // searches in whatever scope is current at tap time.
        mDefaultAdapter = object : SearchAdapter(this) {
            override fun getType(): Type {
                return mType
            }

            override fun getOssData(): OssMallData? {
                return mOssMallData
            }

            override fun sendKeyword(keyword: String) {
                goSearch(mType, keyword)
            }

            // History deletion needs no action from this screen.
            override fun deleteHistory() {}

        }
        // Needed because setMType ran in onCreate before this adapter existed.
        mDefaultAdapter!!.mType = mType
        mRecyclerAdapter = object : SearchResultAdapter(this) {
            override fun getOssData(): OssMallData? {
                return mOssMallData
            }

            // Opening a result link also closes the search screen.
            override fun moveToUrl(link: String) {
                AppUtils.startActivityWithUrl(this@SectionSearchActivity, link)
                this@SectionSearchActivity.finish()
            }

            override fun sendKeyword(wordLabel: String) {
                wordLabel?.let { if (wordLabel.isNotEmpty()) goSearch(mType, wordLabel) }
            }

        }
        // Same reason as for the default adapter above.
        mRecyclerAdapter!!.mType = mType
        // Matches the initial adapterType value of DEFAULT.
        binding.recyclerView.setAdapter(mDefaultAdapter)

        // 목록 터치 시 키보드 숨김
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Hides the keyboard on the first touch of the list and returns false, so scrolling
            // and item clicks still reach the list.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(recyclerView)
                }
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }

    /**
     * Search entry that always returns the keyword under "keyword", whatever the scope. Blank
     * input is ignored, and history is saved unless adBanner is true. For example "  shoes " is
     * stored and returned as "shoes".
     */
    fun goSearch(searchInput: String, adBanner: Boolean) {
        if (TextUtils.isEmpty(searchInput.trim { it <= ' ' })) return

        val sharedPref: PreferenceManager = PreferenceManager.getInstance(applicationContext)
        val ossNo = mOssMallData?.ossNo.orEmpty()
        if (!adBanner) {
            sharedPref.setSearchKeyword(searchInput.trim { it <= ' ' }, mType, ossNo)
        }
        moveToGoodsListPage(searchInput.trim { it <= ' ' })
    }

    //검색창을 닫고 상품리스트 페이지로 이동
    private fun moveToGoodsListPage(inputString: String) {
        // Hides the keyboard before the screen finishes.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInputEdit.windowToken, 0)
        sendResult(inputString)
    }

    /**
     * Reuses the launching intent as the result data, so the caller's own extras come back
     * alongside "keyword".
     */
    private fun sendResult(searchKeyword: String) {
        val intent = this@SectionSearchActivity.intent
        intent.putExtra("keyword", searchKeyword)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Loads the list of suggested keywords from a JSON file.
     * This function uses the [ContentsManager] to deserialize a JSON file containing suggested search keywords.
     */
    private fun loadRecommandWordList() {
        try {
            val contentsManager = ContentsManager.getInstance()
            contentsManager.getContentsDeserializeObject(
                this,
                "ContentsRecommandSearchKeywordInfo2",
                "Contents_RecommendKeyword.json",
                ContentsLanguageMap::class.java,
                object : OnContentsManagerListener {
                    override fun <T> onContentsLoaded(isNewData: Boolean, loadCount: Int, localData: ContentsLoadData, obj: T) {
                        if (obj != null && obj is ContentsLanguageMap) {
                            val langKeywordInfo = obj
                            // 언어별 추천검색어 json load.
                            val langCodeForWeb = LanguageDataHelper.getInstance().langCodeForWeb
                            val listType = object : TypeToken<ArrayList<KeywordData>>() {}.type
                            var recommendList: ArrayList<KeywordData>? = Gson().fromJson(
                                langKeywordInfo.getContentsElement(langCodeForWeb),
                                listType
                            )
                            // 추천검색어를 10개씩만 보이게 한다.
                            if (recommendList != null && recommendList!!.isNotEmpty())
                                recommendList = getDisplayList(recommendList!!)
                            showRecommandListView(recommendList)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called on open and whenever the box becomes blank. It switches back to the suggestion
     * adapter if results were showing. In OSS mall scope the mall's own popular list wins when it
     * is non-empty; otherwise the first 10 suggestions are shown.
     */
    private fun showRecommandListView(popular: ArrayList<KeywordData>?) {
        displayPopularList = popular
        if (adapterType !== AdapterType.DEFAULT) {
            adapterType = AdapterType.DEFAULT
            binding.recyclerView.setAdapter(mDefaultAdapter)
        }
        if (mType === Type.OSS_MALL) {
            if (mOssMallData?.popularKeywordList?.isNotEmpty() == true) {
                mDefaultAdapter!!.setPopularData(mOssMallData!!.popularKeywordList)
            } else {
                mDefaultAdapter!!.setPopularData(getDisplayList(displayPopularList))
            }
        } else {
            mDefaultAdapter!!.setPopularData(getDisplayList(displayPopularList))
        }
        mDefaultAdapter!!.notifyDataSetChanged()
    }

    // 추천검색어, 인기 브랜드 디스플레이 관련
    // 추천검색어를 10개씩만 보이게 한다.
    private fun getDisplayList(dataList: ArrayList<KeywordData>?): ArrayList<KeywordData> {
        val displayList = ArrayList<KeywordData>()
        dataList?.let {
            if (it.size >= 10) {
                displayList.addAll(it.subList(0, 10))
            } else {
                displayList.addAll(it)
            }
        }
        return displayList
    }

    /**
     * Each change refreshes the delete button. Non-blank text stores the trimmed keyword and
     * requests autocomplete; blank text reloads the suggestions.
     */
    private val mSearchTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            changeDelButtonVisibility(charSequence)
            if (!TextUtils.isEmpty(charSequence.toString().trim { it <= ' ' })) {
                mSearchKeyword = charSequence.toString().trim { it <= ' ' }
                // Checks the untrimmed text, so a leading space counts as the first character.
                // Typing "n", "ni", "nik" requests brands only for "n", then keywords alone for
                // the later ones.
                if (isChangedFirstWord(charSequence)) {
                    val observable = mDataHelper.requestAcBrand(firstWord.toString())
                    // The keyword request waits until the brand result is handled, so brands are
                    // set on the result adapter before keyword results arrive through update().
                    observable.subscribe({ brands ->
                        brands?.let { mRecyclerAdapter?.setBrandData(ArrayList(it.filterNotNull())) }
                        //브랜드 결과 처리후 일반검색결과를 요청한다.
                        mDataHelper.requestAcKeywordSearchList(mSearchKeyword)
                    }) { throwable ->
                        throwable?.printStackTrace()
                    }
                } else {
                    mDataHelper.requestAcKeywordSearchList(mSearchKeyword)
                }
            } else loadRecommandWordList()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable) {}
    }

    private fun changeDelButtonVisibility(charSequence: CharSequence?) {
        val isTextEmpty = TextUtils.isEmpty(charSequence)
        if (!isTextEmpty) {
            binding.searchDeleteButton.visibility = View.VISIBLE
        } else {
            binding.searchDeleteButton.visibility = View.GONE
        }
    }

    /**
     * 입력된 텍스트의 첫 번째 문자가 이전 문자와 다를 경우 true를 반환합니다.
     * @param words 텍스트
     * @return 이전 문자와 다를 경우 true
     */
    private fun isChangedFirstWord(words: CharSequence): Boolean {
        if (words.isNotEmpty()) {
            val lastWord = words[0]
            if (firstWord != lastWord) {
                firstWord = lastWord
                return true
            }
        }
        return false
    }

    /**
     * ALL and CLEAR_ALL give "keyword", section scopes give "search_keyword", and both shop scopes
     * give "webSearch". OSS_MALL gives "O", which matches neither of goSearch's first two
     * branches, so that scope is routed by the "pageType" extra.
     */
    private fun getIntentKey(type: Type): String {
        var key = ""
        when (type) {
            Type.ALL -> key = "keyword"
            Type.CLEAR_ALL -> key = "keyword"
            Type.TIME_SALE, Type.DAILY_DEAL, Type.GROUP_BUY -> key = "search_keyword"
            Type.SELLER_SHOP, Type.BRAND_SHOP -> key = "webSearch"
            Type.OSS_MALL -> key = "O"
            else -> {}
        }
        return key
    }

    /**
     * Saves the trimmed word to history under the given scope and hides the keyboard. It then
     * either returns the word to the caller or opens the target screen. The extras carry the
     * untrimmed word, while history and URLs use the trimmed one.
     */
    private fun goSearch(stype: Type, word: String) {
        val inputString = word.trim()
        val mCommonSearchStartType = this.intent.getStringExtra("pageType")
        val key = getIntentKey(stype)
        val editText = binding.searchInputEdit
        hideKeyboard(editText)
        val sharedPref: PreferenceManager = PreferenceManager.getInstance(applicationContext)
        val ossNo = mOssMallData?.ossNo.orEmpty()
        sharedPref.setSearchKeyword(inputString, stype, ossNo)
        // Example: ALL puts the word under "keyword"; SELLER_SHOP puts it under "webSearch" and
        // returns RESULT_OK.
        if (key.equals("keyword", true) || ("webSearch").equals(key, true)) {
            // 키워드 보내고 창닫기
            val intent = this.intent
            intent.putExtra(key, word)
            setResult(RESULT_OK, intent)
            finish()
        } else if (key.equals("search_keyword", true)) {
            // When reached from the web there is no section screen to return to, so a new
            // group-buy, daily-deal or time-sale screen is started with the keyword and the
            // "webSearch" flag.
            if (byWebSearch) {
                //웹에서 넘어온 경우 해당 화면을 새로 startActivity 하도록 한다.
                val intent = when (stype) {
                    Type.GROUP_BUY -> Intent(this@SectionSearchActivity, GroupBuyActivity::class.java)
                    Type.DAILY_DEAL -> Intent(this@SectionSearchActivity, DailyDealActivity::class.java)
                    else -> Intent(this@SectionSearchActivity, TimeSaleActivity::class.java)
                }
                intent.putExtra(key, word)
                intent.putExtra("webSearch", true)
                startActivity(intent)
                finish()
            } else {
                val intent = this.intent
                intent.putExtra(key, word)
                setResult(RESULT_OK, intent)
                finish()
            }
        } else if ("QSTL".equals(mCommonSearchStartType, true)) {
            // 큐스타일
            val qstyleSearchUrl = AppInitializer.sApplicationInfo.webSiteUrl + "/gmkt.inc/mobile/Qstyle/QstyleSearch.aspx"
            val searchUri = UriHelper(qstyleSearchUrl).apply {
                this.addParameter("K", inputString, true)
            }
            AppUtils.startActivityWithUrl(this, searchUri.uri.toString())
            // RESULT_CANCELED tells the caller no keyword is coming back, because the search
            // opened elsewhere.
            setResult(RESULT_CANCELED)
            finish()
        } else if ("O".equals(mCommonSearchStartType, true)) {
            // 오스몰
            if (mOssMallData != null) {
                // Adds the trimmed word as "keyword" to the mall's own URL and opens it in the
                // shopping web screen with the mall data.
                val ossUrl = mOssMallData!!.url
                val searchUri = UriHelper(ossUrl).apply {
                    addParameter("keyword", inputString, true)
                }
                val intent = Intent(this@SectionSearchActivity, ShoppingWebActivity::class.java)
                intent.putExtra("url", searchUri.uri.toString())
                intent.putExtra("ossMallInfo", mOssMallData)
                startActivity(intent)
                setResult(RESULT_CANCELED)
                finish()
            }
        } else {
            // Fallback for pageType values other than the two above. It packs the word, the
            // "startPage" title and the "pageType" origin into a search-section URI returned under
            // "sectionSearchInfo".
            val intent = this@SectionSearchActivity.intent
            val sectionTitle = intent.getStringExtra("startPage")
            val startPageOrigin = intent.getStringExtra("pageType")
            val s = SearchParams(word, sectionTitle, startPageOrigin)
            intent.putExtra("sectionSearchInfo", s.getUri("qoo10://searchsection?"))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Requests focus first, because showSoftInput acts on the focused view.
     */
    private fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Ignores other observables, arguments that are not lists, and calls made before the result
     * adapter exists. It attaches the result adapter once, then passes only the String items along
     * with the current trimmed keyword.
     */
    override fun update(o: Observable, arg: Any) {
        if (o !is SearchHelper) return
        val keywordList = arg as? ArrayList<*> ?: return
        if (mRecyclerAdapter == null) return
        if (adapterType !== AdapterType.RESULT) {
            adapterType = AdapterType.RESULT
            binding.recyclerView.setAdapter(mRecyclerAdapter)
        }
        mRecyclerAdapter?.setResultData(keywordList.filterIsInstance<String>(), mSearchKeyword)
    }

    /**
     * Cancels Volley requests tagged with this activity and detaches observers, so no helper
     * result reaches update() after the screen is gone.
     */
    override fun onDestroy() {
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this)
        mDataHelper.deleteObservers()
        super.onDestroy()
    }

    /**
     * Turns off the exit animation for every path in this screen, since each one closes through
     * finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Builds the popup once and reuses it. The "other" label keeps the "startPage" title read at
     * creation, and the label colours start from mType and are updated by the two handlers. The
     * arrow icon is set to closed while the popup shows and back to open on dismiss, which also
     * reopens the keyboard.
     */
    private fun showSearchTypeSelectPopup() {
        this.isShowingPopup = true

        if (mPopup == null) {
            val blackColorMainTheme = ContextCompat.getColor(this, R.color.main_color)
            val blackColor = Color.parseColor("#202020")
            val startPageOrigin = this.intent.getStringExtra("startPage")
            val popupLayoutBinding = ShoppingViewHeaderSearchTypeSelectPopupBinding.inflate(layoutInflater)
            val popupView: View = popupLayoutBinding.root
            mPopup = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT).apply {
                this.isTouchable = true
                this.isOutsideTouchable = true
            }
            popupLayoutBinding.searchTypeAllTextview.text = getString(R.string.search_all_result)
            popupLayoutBinding.searchTypeOtherTextview.text = startPageOrigin
            if (mType === Type.ALL) {
                popupLayoutBinding.searchTypeAllTextview.setTextColor(blackColorMainTheme) // 전체 매장 검색
                popupLayoutBinding.searchTypeOtherTextview.setTextColor(blackColor)
            } else {
                popupLayoutBinding.searchTypeAllTextview.setTextColor(blackColor) // 전체 매장 검색
                popupLayoutBinding.searchTypeOtherTextview.setTextColor(blackColorMainTheme)
            }
            // 전체 매장 검색
            popupLayoutBinding.searchTypeAllTextview.setOnClickListener {
                binding.run {
                    searchTypeTextview.text = popupLayoutBinding.searchTypeAllTextview.text // 버튼 라벨
                    // A passed OSS mall hint is kept; the default hint is written only when there
                    // is no mall data or no hint.
                    if (mOssMallData == null || mHint.isEmpty()) {
                        searchInputEdit.hint = String.format(getString(R.string.search_in_qoo10), getString(R.string.app_name))
                    }
                    setMType(SectionSearchActivity.Type.ALL)
                    popupLayoutBinding.searchTypeAllTextview.setTextColor(blackColorMainTheme)
                    popupLayoutBinding.searchTypeOtherTextview.setTextColor(blackColor)
                    // The shown list differs from the suggestions only when the OSS mall has its
                    // own popular list, so only then is it switched back.
                    if (mOssMallData != null && mOssMallData!!.popularKeywordList != null && mOssMallData!!.popularKeywordList.isNotEmpty()) {
                        mDefaultAdapter!!.setPopularData(getDisplayList(displayPopularList)) // 추천검색
                        mDefaultAdapter!!.notifyDataSetChanged()
                    }
                    mPopup?.dismiss()
                }
            }
            // 섹션 매장 검색
            popupLayoutBinding.searchTypeOtherTextview.setOnClickListener {
                binding.run {
                    searchTypeTextview.text = popupLayoutBinding.searchTypeOtherTextview.text
                    if (mOssMallData == null || mHint.isEmpty()) {
                        searchInputEdit.hint = String.format(getString(R.string.part_edit_hint), startPageOrigin)
                    }
                    // With OSS mall data the second option always means OSS mall scope; otherwise
                    // it returns to the caller's default scope.
                    val type = if (mOssMallData != null) Type.OSS_MALL else mDefaultType
                    setMType(type)
                    // Same padding the brand label gets in initHeader.
                    if (mType === SectionSearchActivity.Type.BRAND_SHOP) { // 브랜드 검색
                        searchTypeTextview.setPadding(DisplayUtils.dpToPixel(10f), 0, DisplayUtils.dpToPixel(5f), 0)
                    }
                    popupLayoutBinding.searchTypeAllTextview.setTextColor(blackColor)
                    popupLayoutBinding.searchTypeOtherTextview.setTextColor(blackColorMainTheme)
                    if (mOssMallData != null) { // 오스몰
                        if (mOssMallData!!.popularKeywordList != null && mOssMallData!!.popularKeywordList.isNotEmpty()) {
                            mDefaultAdapter!!.setPopularData(mOssMallData!!.popularKeywordList) // 추천검색
                        } else {
                            mDefaultAdapter!!.setPopularData(getDisplayList(displayPopularList)) // 추천검색
                        }
                        mDefaultAdapter!!.notifyDataSetChanged()
                    }
                    mPopup?.dismiss()
                }
            }
            // 팝업 닫혔을때
            mPopup?.setOnDismissListener {
                // 다이얼로그 닫힌 후 불릴부분
                binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.img_sort_open, 0
                )
                showKeyboard(binding.searchInputEdit)
            }
        }
        binding.searchTypeTextview.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.img_sort_close, 0
        )

        // Anchored below the scope label, shifted 5 dp left and 10 dp up.
        mPopup?.showAsDropDown(
            binding.searchTypeTextview,
            DisplayUtils.dpToPixel(-5f),
            DisplayUtils.dpToPixel(-10f),
            Gravity.LEFT
        )
    }
}
