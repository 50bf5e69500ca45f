/*
 * Runs the shopping search screen, where the user types, speaks or scans a query and gets
 * recommended keywords, autocomplete suggestions and brand suggestions. Views are set up only
 * after a delay matching the entry animation, so every view field stays null until then. An empty
 * or blank field shows recommended keywords through mDefaultAdapter. Typing fetches autocomplete
 * and brand data, which show through mRecyclerAdapter, and adapterType records which adapter is
 * attached. Submitting a keyword saves it to the preference history, puts it on the launching
 * intent, returns it with RESULT_OK and finishes, while an empty submit with an ad link opens that
 * link instead.
 */
package net.sytador.common.shopping.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import net.sytador.common.R;
import net.sytador.common.activitys.EventBusActivity;
import net.sytador.common.crop.ImageCropActivity;
import net.sytador.common.jsonentity.KeywordData;
import net.sytador.common.jsonentity.KeywordSearchDataList;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.shopping.ContentsLanguageMap;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.adapter.SearchAdapter;
import net.sytador.common.shopping.search.adapter.SearchResultAdapter;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.common.zxing.CaptureActivity;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager;
import net.sytador.qlibrary.contents.OnContentsManagerListener;
import net.sytador.qlibrary.speechtotext.SpeechConstant;
import net.sytador.qlibrary.speechtotext.SpeechToTextDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends EventBusActivity {
    /**
     * Records which adapter the RecyclerView holds, so setAdapter is called only when the list
     * actually switches between the recommended view and the result view.
     */
    enum AdapterType {
        DEFAULT,
        RESULT
    }

    private EditText mSearchEdit;
    private ImageButton mSearchVoiceBtn;
    private ImageButton mSearchQrBtn;
    private ImageButton mSearchEditDelBtn;
    private ImageButton mGoSearchButton;
    private RecyclerView mSearchRecyclerView;
    private SearchAdapter mDefaultAdapter;
    private SearchResultAdapter mRecyclerAdapter;
    /**
     * Created lazily in init and only when no hint came from the intent.
     */
    private KeywordAdDataHelper mDataHelper;

    /**
     * Raw comma-separated search history read from PreferenceManager, split into entries in
     * initListView.
     */
    private String mSearchWords;
    /**
     * Trimmed text of the field, handed to the result adapter with each autocomplete list.
     */
    private String mSearchKeyword;
    private String mKeyword;
    /**
     * Starts as the intent's hint and may be replaced by an ad banner title; the clear button
     * restores it as the field's hint.
     */
    private String mHint;
    /**
     * Opened by actionSearch when the field is empty; comes from the intent or, when there was no
     * hint, from the ad banner link.
     */
    private String mAdLink;
    /**
     * Taken from the intent and only forwarded to ImageCropActivity after an image is picked.
     */
    private String imagePV;

    private ArrayList<KeywordData> mKeywordHistoryList = new ArrayList<>();
    /**
     * Starts as DEFAULT because init attaches mDefaultAdapter first.
     */
    private AdapterType adapterType = AdapterType.DEFAULT;

    /**
     * Registered only after init has put any preset keyword into the field, so that preset text
     * does not start autocomplete or brand requests.
     */
    TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Button visibility follows the raw text, while the requests below use the trimmed
            // text, so "  " shows the delete button yet still loads the recommended list.
            if (!TextUtils.isEmpty(s)) {
                mSearchEditDelBtn.setVisibility(View.VISIBLE);
                mSearchQrBtn.setVisibility(View.GONE);
                mSearchVoiceBtn.setVisibility(View.GONE);

            } else {
                mSearchEditDelBtn.setVisibility(View.GONE);
                mSearchQrBtn.setVisibility(View.VISIBLE);
                mSearchVoiceBtn.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(s.toString().trim())) {
                mSearchKeyword = s.toString().trim();
                // Brand suggestions are requested once per new first character, e.g. typing "a",
                // "ab", "abc" sends one brand request for "a"; firstWord is not reset when the
                // field is cleared, so retyping the same first character sends none.
                if (isChangedFirstWord(s)) {
                    requestACKeywordBrand(String.valueOf(firstWord));
                }
                // Autocomplete is requested on every change while the trimmed text is non-empty.
                requestAcKeywordSearchList(mSearchKeyword);
            } else {
                // A blank field also switches the list back to the recommended-keyword adapter.
                loadRecommandWordList();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 검색창 활성화 애니메이션 (fade_in)
        overridePendingTransition(R.anim.fragment_fade_in, R.anim.hold);

        // Passing null means the superclass restores no saved instance state.
        super.onCreate(null);
        setContentView(R.layout.shopping_activity_search);
        changeStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));

        // All four extras may be absent; each later use checks for empty before relying on them.
        mKeyword = getIntent().getStringExtra("keyword");
        mHint = getIntent().getStringExtra("hint");
        mAdLink = getIntent().getStringExtra("adLink");
        imagePV = getIntent().getStringExtra("imagePV");

        // 기본 애니메이션 시간(config_mediumAnimTime)만큼 지연 후 화면 초기화
        new Handler().postDelayed(() -> {
            // init must run before initListView, because loading recommended keywords writes to
            // mDefaultAdapter and mSearchRecyclerView, which init creates.
            init();
            initListView();
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    private void init() {
        // 검색창
        mSearchEdit = findViewById(R.id.search_input_edit);
        mSearchEdit.requestFocus();
        // Returning false leaves the editor's default handling of the action in place after the
        // search is started.
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearch();
            }
            return false;
        });
        mSearchQrBtn = findViewById(R.id.search_qrcode_btn);
        mSearchVoiceBtn = findViewById(R.id.search_voice_btn);
        mSearchEdit.setHint("");
        // A preset keyword takes priority over the hint, and the cursor is put after its last
        // character.
        if (!TextUtils.isEmpty(mKeyword)) {
            mSearchVoiceBtn.setVisibility(View.GONE);
            mSearchVoiceBtn.setVisibility(View.GONE);
            mSearchEdit.setText(mKeyword);
            mSearchEdit.setSelection(mKeyword.length());
        } else if (!TextUtils.isEmpty(mHint)) {
            mSearchEdit.setHint(mHint);
            mSearchVoiceBtn.setVisibility(View.VISIBLE);
            mSearchVoiceBtn.setVisibility(View.VISIBLE);
        }
        // 검색 광고 contents data(hint) 변경
        if (TextUtils.isEmpty(mHint)) {
            if (mDataHelper == null) {
                mDataHelper = new KeywordAdDataHelper(this);
            }
            mDataHelper.loadKeywordContents(banner -> {
                if (banner != null) {
                    String title = banner.getTitle();
                    String link = banner.getLink();
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
                        mSearchEdit.setHint(title);
                        mHint = title;
                        mAdLink = link;
                    }
                }
            });
        }

        // 검색 버튼
        mGoSearchButton = findViewById(R.id.search_button);
        mGoSearchButton.setOnClickListener(v -> {
            actionSearch();
        });
        // QR 버튼
        mSearchQrBtn.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), CaptureActivity.class));
        });
        // 음성 인식
        mSearchVoiceBtn.setOnClickListener(v -> {
            // Without the record-audio permission, request code 105 is used to ask for it, and the
            // dialog does not open on this tap.
            if (!PermissionUtils.permissionCheck(this, Manifest.permission.RECORD_AUDIO)) {
                PermissionUtils.requestPermission(this, 105, Manifest.permission.RECORD_AUDIO, null);
                return;
            }
            SpeechToTextDialog speechToTextDialog = new SpeechToTextDialog(SearchActivity.this,
                    DefaultDataManager.getInstance(getApplicationContext()).getLanguageType());
            speechToTextDialog.setSpeechEventListener((state, data) -> {
                // Setting the text fires the watcher, and goSearch is called with false, so the
                // spoken query is also saved to history before the screen finishes.
                if (state == SpeechConstant.STATE.SUCCESS) {
                    mSearchEdit.setText(data);
                    mSearchEdit.setSelection(data.length());
                    //음성인식 결과로 검색
                    goSearch(data, false);
                }
            });
            speechToTextDialog.show();
        });

        // 검색창 키보드 show
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard on the field that was focused above.
        imm.showSoftInput(mSearchEdit, 0);

        // 검색어 변화 감지
        mSearchEdit.addTextChangedListener(mSearchTextWatcher);

        // 편집창 Clear버튼
        mSearchEditDelBtn = findViewById(R.id.search_delete_button);
        // Repeats the watcher's visibility rule for text already present, since the watcher was
        // added after that text was set.
        if (!TextUtils.isEmpty(mSearchEdit.getText())) {
            mSearchEditDelBtn.setVisibility(View.VISIBLE);
            mSearchQrBtn.setVisibility(View.GONE);
            mSearchVoiceBtn.setVisibility(View.GONE);
        } else {
            mSearchEditDelBtn.setVisibility(View.GONE);
            mSearchQrBtn.setVisibility(View.VISIBLE);
            mSearchVoiceBtn.setVisibility(View.VISIBLE);
        }

        mSearchRecyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mSearchRecyclerView.setLayoutManager(layoutManager);
        mSearchRecyclerView.setHasFixedSize(false);
        // Keyword taps from the recommended list go through goSearch like a typed search; history
        // deletion does nothing here and no mall data is supplied.
        mDefaultAdapter = new SearchAdapter(this) {
            @Override
            public void sendKeyword(String keyword) {
                goSearch(keyword, false);
            }

            @Override
            public SectionSearchActivity.Type getType() {
                return SectionSearchActivity.Type.ALL;
            }

            @Override
            public void deleteHistory() {
            }

            @Override
            public OssMallData getOssData() {
                return null;
            }
        };
        mRecyclerAdapter = new SearchResultAdapter(this) {
            @Override
            public void sendKeyword(String keyword) {
                goSearch(keyword, false);
            }

            @Override
            public void moveToUrl(String schemeUrl) {
                // A tapped suggestion with a URL opens it and finishes without setResult, so the
                // caller gets no keyword back.
                AppUtils.startActivityWithUrl(SearchActivity.this, schemeUrl);
                finish();
            }

            @Override
            public OssMallData getOssData() {
                return null;
            }
        };
        // Matches the initial adapterType of DEFAULT.
        mSearchRecyclerView.setAdapter(mDefaultAdapter);

        // 편집창 Clear버튼 클릭 이벤트
        mSearchEditDelBtn.setOnClickListener((v) -> {
            // Clearing the text fires the watcher, which reloads the recommended list; the hint is
            // then put back to mHint, which may be the ad title.
            if (!TextUtils.isEmpty(mSearchEdit.getText().toString())) {
                mSearchEdit.setText("");
                mSearchEdit.setHint(mHint);
            }
        });

        // 검색 취소버튼
        ImageButton cancelButton = findViewById(R.id.search_cancel_button);
        // Hides the keyboard and finishes without a result, so the caller receives
        // RESULT_CANCELED.
        cancelButton.setOnClickListener(v -> {
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
            finish();
        });
    }

    /**
     * The field text is checked untrimmed here, but goSearch trims it and ignores blanks, so
     * whitespace-only text does nothing even when an ad link exists.
     */
    private void actionSearch() {
        String keyword = mSearchEdit.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            goSearch(mSearchEdit.getText().toString(), false);
        } else if (!TextUtils.isEmpty(mAdLink)) {
            AppUtils.startActivityWithUrl(this, mAdLink);
            finish();
        }
    }

    /**
     * Rebuilds mKeywordHistoryList from the stored string and reverses it, e.g. "a,b,c" becomes c,
     * b, a; an empty stored string still splits into one empty entry.
     */
    private void initListView() {
        mKeywordHistoryList.clear();
        mSearchWords = PreferenceManager.getInstance(getApplicationContext()).getSearchKeyword();
        ArrayList<String> keywordlist = new ArrayList<>();
        Collections.addAll(keywordlist, mSearchWords.split(","));
        for (String keyword : keywordlist) {
            KeywordData data = new KeywordData();
            data.initKeywords(keyword, keyword);
            mKeywordHistoryList.add(data);
        }
        Collections.reverse(mKeywordHistoryList);

        loadRecommandWordList();
    }

    /**
     * Loads the recommended-keyword contents file as a ContentsLanguageMap asynchronously; any
     * exception thrown while starting the load shows an empty recommended list.
     */
    private void loadRecommandWordList() {
        try {
            ContentsManager.getInstance().getContentsDeserializeObject(
                    this,
                    "ContentsRecommandSearchKeywordInfo2",
                    "Contents_RecommendKeyword.json",
                    ContentsLanguageMap.class,
                    new OnContentsManagerListener() {
                        @Override
                        public <T> void onContentsLoaded(boolean b, int i, ContentsLoadData contentsLoadData, T t) {
                            ContentsLanguageMap contentsLanguageMap = (ContentsLanguageMap) t;
                            // 1차로 현재언어로 표시
                            // 1-1. 현재 언어 contents 가 빈값이면 기본 언어 버전 표시
                            ArrayList<KeywordData> list = null;

                            if (contentsLanguageMap != null) {
                                //현재 언어에 대한 코드 가져와서 key로 검색
                                String langCode = LanguageDataHelper.getInstance().getLangCodeForWeb();
                                Type mapType = new TypeToken<ArrayList<KeywordData>>() {
                                }.getType();
                                // getContentsElement picks the element for the web language code,
                                // falling back to the default language; when no key has data it
                                // returns JsonNull, which gives no list.
                                list = new Gson().fromJson(contentsLanguageMap.getContentsElement(langCode), mapType);
                                if (list != null && list.size() > 0) {
                                    // Cut to ten here; showRecommandListView applies the same
                                    // limit again, which changes nothing for a list already cut.
                                    list = getDisplayList(list);
                                }
                            }

                            showRecommandListView(list);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showRecommandListView(null);
        }
    }

    /**
     * Returns at most the first ten entries in a new list, e.g. 15 gives 10 and 7 gives 7; null
     * gives an empty list, so callers may pass null.
     */
    private ArrayList<KeywordData> getDisplayList(ArrayList<KeywordData> popularlist) {
        ArrayList<KeywordData> displayList = new ArrayList<>();
        if (popularlist != null) {
            if (popularlist.size() >= 10) {
                displayList.addAll(popularlist.subList(0, 10));
            } else {
                displayList.addAll(popularlist);
            }
        }
        return displayList;
    }

    /**
     * Reattaches the default adapter only when the result adapter is showing, then gives it at
     * most ten keywords.
     */
    protected void showRecommandListView(ArrayList<KeywordData> popularList) {
        if (adapterType != AdapterType.DEFAULT) {
            adapterType = AdapterType.DEFAULT;
            mSearchRecyclerView.setAdapter(mDefaultAdapter);
        }
        mDefaultAdapter.setPopularData(getDisplayList(popularList));
    }

    /**
     * The keyword is trimmed before saving and sending, and blank input is ignored; only a true
     * isFromVoice skips writing it to history.
     */
    public void goSearch(String keyword, Boolean isFromVoice) {
        if (!TextUtils.isEmpty(keyword.trim())) {
            if (!isFromVoice) {
                PreferenceManager.getInstance(getApplicationContext()).setSearchKeyword(keyword.trim());
            }
            moveToGoodsListPage(keyword.trim());
        }
    }

    private void moveToGoodsListPage(String keyword) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);

        sendResult(keyword);
    }

    /**
     * @param keyword 검색어
     */
    private void sendResult(String keyword) {
        // Reuses the launching intent, so its original extras go back to the caller with "keyword"
        // overwritten by the searched text.
        Intent data = getIntent();
        data.putExtra("keyword", keyword);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Starts as the char zero value, so the first typed character always counts as a change.
     */
    private char firstWord;

    /**
     * @return 첫번째 글자가 바꼈을때 true, 아닐때 false 반환
     */
    private boolean isChangedFirstWord(CharSequence s) {
        // An empty sequence returns false and leaves firstWord unchanged.
        if (s.length() > 0) {
            char first = s.charAt(0);
            if (firstWord != first) {
                firstWord = first;
                return true;
            }
        }
        return false;
    }


    // 자동완성 검색어 얻기
    private void requestAcKeywordSearchList(String keyword) {
        // Autocomplete request sent through Volley and tagged with this activity, so onDestroy can
        // cancel it.
        String url = VolleyRequestHelper.getOpenAPIFullUrl("ACKeywordSearch");
        CommJsonObject params = new CommJsonObject();
        params.insert("keyword", keyword);
        GsonRequest<KeywordSearchDataList> request = VolleyRequestHelper.getInstance().createGsonRequest(KeywordSearchDataList.class, url, params, new GsonResponseListener<KeywordSearchDataList>(getApplicationContext()) {
            @Override
            public void onResult(KeywordSearchDataList result) {
                if (!result.isExistNotice()) {
                    // A response arriving after the field was cleared is dropped, so it cannot
                    // replace the recommended list shown by the watcher.
                    if (mSearchEdit.getText().length() == 0) { // 검색어가 비었으면 실행 안시킨다.
                        return;
                    }
                    ArrayList<String> newList = new ArrayList<>();
                    if (result.getKeywordList() != null) {
                        newList.addAll(result.getKeywordList());
                    }
                    showSearchResultListView(newList);
                }
            }
        }, new CommNetWorkErrorListener() {
            @Override
            public void onNetworkError(VolleyError volleyError) {
                showNetworkErrorDialog(SearchActivity.this);
            }
        });
        request.setTag(this);
        VolleyRequestHelper.getVolleyRequestQueue().add(request);
    }

    // 첫 글자 기준 브랜드 검색어 검색
    private void requestACKeywordBrand(String keyword) {
        // Brand suggestions go through Retrofit with Rx, running on an io thread and delivered on
        // the main thread; errors are ignored and the current brand data stays.
        JsonObject param = new JsonObject();
        param.addProperty("keyword", keyword);
        QooRetrofitClient.getInstance()
                .getCommonApiService()
                .getACKeywordBrandList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brandDataList -> {
                    if (brandDataList != null) {
                        // Brand data is handed to mRecyclerAdapter even while the default adapter
                        // is attached, so it is ready when results show.
                        mRecyclerAdapter.setBrandData(brandDataList);
                    }
                }, throwable -> {
                });
    }

    /**
     * Attaches the result adapter only on a switch, then passes the list with the current trimmed
     * keyword.
     */
    protected void showSearchResultListView(ArrayList<String> newList) {
        if (mRecyclerAdapter != null) {
            if (adapterType != AdapterType.RESULT) {
                adapterType = AdapterType.RESULT;
                mSearchRecyclerView.setAdapter(mRecyclerAdapter);
            }
            mRecyclerAdapter.setResultData(newList, mSearchKeyword);
        }
    }

    /**
     * Attaches the result adapter in the same way and puts it into its no-result state.
     */
    protected void hideSearchResultListView() {
        if (mRecyclerAdapter != null) {
            if (adapterType != AdapterType.RESULT) {
                adapterType = AdapterType.RESULT;
                mSearchRecyclerView.setAdapter(mRecyclerAdapter);
            }
            mRecyclerAdapter.setNoSearchResultData();
        }
    }

    /**
     * Duplicates are removed through a HashSet, so the output follows the set's iteration order,
     * not the input order.
     */
    private ArrayList<String> getDeduplicatedList(ArrayList<String> list) {
        ArrayList<String> newList = new ArrayList<>();

        Iterator<String> it = new HashSet<>(list).iterator();
        while (it.hasNext()) {
            newList.add(it.next());
        }
        return newList;
    }

    /**
     * For each non-empty entry, adds the index of the escaped keyword or -1 when it does not
     * match; empty entries add nothing, so the output can be shorter than resultList.
     */
    private ArrayList<Integer> getSearchHistoryResultPositionList(String strSearchKeyword, ArrayList<String> resultList) {
        ArrayList<Integer> resultIndexList = new ArrayList<>();
        String strEscapeKeyword = AppUtils.escapeKeyword(strSearchKeyword);
        for (String data : resultList) {
            if (!TextUtils.isEmpty(data)) {
                boolean isContain = data.matches(".*" + strEscapeKeyword + ".*");
                if (isContain) {
                    resultIndexList.add(data.indexOf(strEscapeKeyword));
                } else {
                    resultIndexList.add(-1);
                }
            }
        }

        return resultIndexList;
    }

    @Override
    protected void onDestroy() {
        // Cancels every Volley request tagged with this activity before teardown.
        VolleyRequestHelper.getVolleyRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only the image-select request code leads
        // anywhere.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Forwards the picked image URI, any "searchHistory" bundle and imagePV to
        // ImageCropActivity, then closes this screen.
        if (requestCode == SearchCategoryActivity.REQ_IMAGE_SELECT) {
            // 검색이미지 결과 intent로 전달
            Intent intent = new Intent(getApplicationContext(), ImageCropActivity.class);
            if (data.getData() != null) {
                intent.setData(data.getData());
            }
            if (data.getExtras() != null && data.getExtras().getParcelable("searchHistory") != null) {
                Bundle bundle = data.getExtras().getParcelable("searchHistory");
                intent.putExtra("searchHistory", bundle);
            }
            if (!TextUtils.isEmpty(imagePV)) {
                intent.putExtra("imagePV", imagePV);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void recodeReferer(boolean isWebView) {
        // Stores empty tracking data as the referer for this screen.
        PreferenceManager.getInstance(getApplicationContext()).setTrackingData("", "");
    }

    @Override
    public void finish() {
        super.finish();
        // 액티비티 전환 기본 애니메이션 중지
        overridePendingTransition(0, 0);
    }
}
