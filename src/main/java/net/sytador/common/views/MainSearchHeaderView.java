/*
 * A shopping search header that inflates its own layout and uses a read-only EditText as a tap
 * target: focusing the field, or calling startSearchActivity, opens a search screen chosen by
 * whether mall data has been supplied. Keyword or banner data is loaded into the field's text and
 * tag by loadSearchBoxAD or requestOssMallBanner. Both searchOnClick and startSearchActivity read
 * that tag back by instanceof to decide what to launch and which extras to pass. onClick relies on
 * searchOnClick setting mSearchStarted before it decides whether to finish the host activity.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.activitys.CommMainBaseActivity;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.jsonentity.BannerInfo;
import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.PremiumSearchBoxKeyword;
import net.sytador.common.jsonentity.SearchBoxKeyword;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.QMathUtils;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.qlibrary.speechtotext.SpeechPopup;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSearchHeaderView extends RelativeLayout implements View.OnClickListener {

    /**
     * These are the type codes matched in searchOnClick; for a BannerInfo tag it assigns TYPE_AD
     * itself instead of reading a type from the item.
     */
    private final static String TYPE_KW = "KW";
    private final static String TYPE_LC = "LC";
    private final static String TYPE_AD = "AD";

    /**
     * Kept from the constructor and used for string resources in requestOssMallBanner; the other
     * methods call getContext() instead.
     */
    private Context mContext;
    private View mUnderLine;

    private ImageButton mHomeBtn;
    private ImageButton mSideBtn;
    private ImageButton mSearchBtn;
    private EditText mSearchEdit;

    /**
     * Only OSS_MALL is tested, in loadSearchBoxAD, where it stops a loaded keyword from replacing
     * the field.
     */
    private CommWebHeaderView.PageType mType = CommWebHeaderView.PageType.DEFAULT;
    /**
     * Stays null until setOssMallData is called, and nothing here sets it back to null; once it is
     * non-null, searchOnClick and startSearchActivity both take their mall branches.
     */
    private OssMallData mOssMallData = null;
    /**
     * Created on the first loadSearchBoxAD call and reused by later calls.
     */
    private KeywordAdDataHelper mDataHelper;
    /**
     * searchOnClick resets this at its start and sets it true only after it launches something;
     * onClick reads it straight after that call.
     */
    private boolean mSearchStarted = false;

    public MainSearchHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MainSearchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflating with attachToRoot true makes this view the layout's parent, so the findViewById
     * calls below resolve its children; every other method depends on these fields being set here.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.shopping_view_main_search_header, this, true);

        // mSideBtn gets no click listener in this class; callers reach it through getSideMenuBtn
        // to attach their own.
        mSideBtn = findViewById(R.id.home_left_menu_button);
        mHomeBtn = findViewById(R.id.home_q_button);
        mUnderLine = findViewById(R.id.header_under_line);
        mSearchEdit = findViewById(R.id.search_input_edit);

        // TYPE_NULL together with a null key listener keeps the keyboard from opening and blocks
        // typing, so the field only shows text and reacts to focus.
        mSearchEdit.setInputType(InputType.TYPE_NULL);
        mSearchEdit.setKeyListener(null);
        mSearchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus is cleared before launching because onFocusChange fires only on a
                    // change; if the field stayed focused, a later tap would not open the search
                    // screen again.
                    mSearchEdit.clearFocus();
                    startSearchActivity();
                }
            }
        });

        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
        mHomeBtn.setOnClickListener(this);
    }

    public void setType(CommWebHeaderView.PageType mType) {
        this.mType = mType;
    }

    /**
     * The view owns one OssMallData instance, created on the first call; later calls overwrite
     * that same object through setData and setUrl instead of replacing it.
     */
    public void setOssMallData(OssMallData mOssMallData, String prevPageUrl) {
        if (this.mOssMallData == null) {
            this.mOssMallData = new OssMallData();
        }
        this.mOssMallData.setData(mOssMallData);
        this.mOssMallData.setUrl(prevPageUrl);
    }

    public ImageButton getSideMenuBtn() {
        return mSideBtn;
    }

    public EditText getmSearchEdit() {
        return mSearchEdit;
    }

    public void loadSearchBoxAD() {
        if (mDataHelper == null) {
            mDataHelper = new KeywordAdDataHelper(getContext());
        }
        // The text and tag are set only when a banner arrives and the page type is not OSS_MALL;
        // in every other case the field is left as it was.
        mDataHelper.loadKeywordContents(new KeywordAdDataHelper.OnCompleteListener() {
            @Override
            public void onLoadComplete(KeywordBanner banner) {
                // 키워드 로딩되면 호출되고, 오스몰일때는 적용하지 않음.
                if (banner != null) {
                    if (mType != CommWebHeaderView.PageType.OSS_MALL) {
                        mSearchEdit.setText(banner.getTitle());
                        mSearchEdit.setTag(banner);
                    }
                }
            }
        });
    }

    protected void searchOnClick() {
        mSearchStarted = false;
        String title = "";
        String type = "";
        String url = "";

        // The tag decides the action. For example, a SearchBoxKeyword tag whose type is TYPE_KW
        // sends its title into the keyword branch. A null tag, or any other class, leaves title
        // and type empty, so nothing launches.
        if (mSearchEdit.getTag() instanceof SearchBoxKeyword) {
            SearchBoxKeyword item = (SearchBoxKeyword) mSearchEdit.getTag();
            title = item.getTitle();
            url = item.getLink();
            type = item.getType();

        } else if (mSearchEdit.getTag() instanceof PremiumSearchBoxKeyword) {
            PremiumSearchBoxKeyword item = (PremiumSearchBoxKeyword) mSearchEdit.getTag();
            title = item.getTitle();
            url = item.getLink();
            type = item.getType();

        } else if (mSearchEdit.getTag() instanceof BannerInfo) {
            BannerInfo item = (BannerInfo) mSearchEdit.getTag();
            title = item.getTitle();
            url = item.getConnectUrl();
            type = TYPE_AD;
        }

        String keyword;
        String conUrl;
        // Both title and type must be non-empty, and a type outside the three constants falls
        // through the switch, so mSearchStarted stays false.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_KW:
                    String ossNo = "";
                    SectionSearchActivity.Type searchType = SectionSearchActivity.Type.ALL;
                    // With mall data whose getOssNo() is null, the keyword is saved with OSS_MALL
                    // and an empty ossNo. Without mall data, it is saved with ALL and an empty
                    // ossNo.
                    if (mOssMallData != null) {
                        searchType = SectionSearchActivity.Type.OSS_MALL;
                        if (mOssMallData.getOssNo() != null) {
                            ossNo = mOssMallData.getOssNo();
                        }
                    }
                    PreferenceManager.getInstance(getContext()).setSearchKeyword(title, searchType, ossNo);
                    keyword = title;
                    startSearchKeywordActivity(keyword);
                    mSearchStarted = true;
                    break;
                case TYPE_LC:
                    conUrl = url;
                    // The display name is resolved through LanguageDataHelper from the tag's link
                    // and title, and the link is passed on as the search URL.
                    String categoryName = LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", conUrl, title);
                    // The division number -1 reaches SearchInfo as the string "-1" through
                    // String.valueOf.
                    startSearchCategoryActivity(categoryName, conUrl, -1);
                    mSearchStarted = true;
                    break;
                case TYPE_AD:
                    AppUtils.startActivityWithUrl(getContext(), url);
                    mSearchStarted = true;
                    break;
            }
        }
    }

    private void startSearchCategoryActivity(String categoryName, String searchUrl, int divisionNo) {
        Intent intent = new Intent(getContext(), SearchCategoryActivity.class);
        intent.putExtra("searchHistory", new SearchInfo(String.valueOf(divisionNo), searchUrl, categoryName));
        getContext().startActivity(intent);
    }

    private void startSearchKeywordActivity(String keyword) {
        Intent intent = new Intent(getContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", keyword);
        getContext().startActivity(intent);
    }

    private void goHomeActivity() {
        Context context = this.getContext();
        Intent intent = new Intent(context, IntroBannerActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing IntroBannerActivity
        // in the task and hands this intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_activity", "CommWebHeaderView");
        getContext().startActivity(intent);
    }


    /**
     * The host context must be an Activity, because the cast before startActivityForResult throws
     * ClassCastException otherwise; the result comes back to the host under SEARCH_REQUEST_CODE.
     */
    public void startSearchActivity() {
        if (mOssMallData != null) {
            BannerInfo adData = null;
            // In the mall branch, only a BannerInfo tag (the kind requestOssMallBanner sets) adds
            // adLink and hint extras; in the other branch, only a SearchBoxKeyword tag does.
            if (mSearchEdit.getTag() instanceof BannerInfo) {
                adData = ((BannerInfo) mSearchEdit.getTag());
            }
            Intent intent = new Intent(this.getContext(), SectionSearchActivity.class);
            intent.putExtra("pageType", "O");
            intent.putExtra("searchType", SectionSearchActivity.Type.OSS_MALL);
            intent.putExtra("startPage", mOssMallData.getShortDomain());
            intent.putExtra("ossMallInfo", mOssMallData);
            if (adData != null) {
                intent.putExtra("adLink", adData.getConnectUrl());
                intent.putExtra("hint", adData.getTitle());
            }
            ((Activity) this.getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        } else {
            SearchBoxKeyword adData = null;
            if (mSearchEdit.getTag() instanceof SearchBoxKeyword) {
                adData = ((SearchBoxKeyword) mSearchEdit.getTag());
            }
            Intent intent = new Intent(this.getContext(), SearchActivity.class);
            intent.putExtra("imagePV", "2343");
            if (adData != null) {
                intent.putExtra("adLink", adData.getLink());
                intent.putExtra("hint", adData.getTitle());
            }
            ((Activity) this.getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        }
    }

    /**
     * Always opens SearchActivity with the given text, ignoring the field's tag and any mall data.
     */
    public void startSearchActivity(String text) {
        Intent intent = new Intent(this.getContext(), SearchActivity.class);
        intent.putExtra("keyword", text);
        intent.putExtra("imagePV", "2343");
        ((Activity) this.getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    }

    public void showUnderLine(boolean isShown) {
        if (isShown) {
            mUnderLine.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the line's space in the layout, so the header height
            // does not change when it is hidden.
            mUnderLine.setVisibility(INVISIBLE);
        }
    }

    /**
     * The request runs on the io scheduler and the callbacks are delivered on the main thread,
     * which is why the callbacks can set the field's text and tag directly.
     */
    public void requestOssMallBanner(String shortDoamin, int ossNo, final String ossTitle) {
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("oss_no", ossNo);
        paramJson.addProperty("short_domain", shortDoamin);

        QooRetrofitClient.getInstance().getCommonApiService().getOssMallBanner(paramJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BannerInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the field shows part_edit_hint formatted with the mall title,
                        // or is emptied when the title is empty. The tag is cleared so the ad
                        // extras and searchOnClick actions are not driven by an older item.
                        if (!ossTitle.isEmpty()) {
                            mSearchEdit.setText(String.format(mContext.getResources()
                                    .getString(R.string.part_edit_hint), ossTitle));
                        } else {
                            mSearchEdit.setText("");
                        }
                        mSearchEdit.setTag(null);

                    }

                    @Override
                    public void onNext(List<BannerInfo> bannerInfos) {
                        if (bannerInfos != null && bannerInfos.size() > 0) {
                            // One banner is picked per response; with three banners, the value
                            // from getRandomInt(3) is the index whose title and object fill the
                            // field.
                            int randNum = QMathUtils.getRandomInt(bannerInfos.size());
                            BannerInfo item = bannerInfos.get(randNum);
                            mSearchEdit.setText(item.getTitle());
                            mSearchEdit.setTag(item);

                        } else {
                            // An empty or null list gets the same fallback as onError.
                            if (!ossTitle.isEmpty()) {
                                mSearchEdit.setText(String.format(mContext.getResources()
                                        .getString(R.string.part_edit_hint), ossTitle));
                            } else {
                                mSearchEdit.setText("");
                            }
                            mSearchEdit.setTag(null);
                        }
                        onCompleted();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == mSearchBtn) {
            // Tracking data is reset with empty strings before each search-button action.
            PreferenceManager.getInstance(getContext()).setTrackingData("", "");
            searchOnClick();

            // The host is finished only when it is a SearchCategoryActivity and searchOnClick
            // actually launched something, so the new screen replaces it instead of stacking above
            // it.
            if (mSearchStarted && getContext() instanceof SearchCategoryActivity) {
                ((Activity) getContext()).finish();
            }

        } else if (view == mHomeBtn) {
            goHomeActivity();
        }
    }

    public void setSpeechListener(SpeechPopup.SpeechPopupListener listener){
    }

    public void setSpeechBtnVisibility(int visibility) {
    }
}
