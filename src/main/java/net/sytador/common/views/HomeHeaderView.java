/*
 * Builds the home screen's top bar, which holds a read-only search field, a search button, a post
 * button with a count badge, a nation-specific local logo and an error strip. init inflates the
 * layout, wires the views and loads the keyword banner through KeywordAdDataHelper. The banner
 * becomes the field's text and mCurrentAdData, and its type decides where the search button leads.
 * The badge is refreshed on construction, on onResumeView and on a matching event from the default
 * EventBus, which init registers with, so destroyView must be called to unregister. Search
 * launches cast the context to Activity, so the view needs an Activity context.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.activitys.CommMainBaseActivity;
import net.sytador.common.jsonentity.KeywordBanner;
import net.sytador.common.jsonentity.LoginInfoData;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.HeaderMenuClickListener;
import net.sytador.common.shopping.main.data.MainApiErrorInfo;
import net.sytador.common.shopping.main.data.MainContentsErrorInfo;
import net.sytador.common.shopping.search.SearchInfo;
import net.sytador.common.shopping.search.activity.SearchCategoryActivity;
import net.sytador.common.shopping.search.activity.SearchTotalActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.CrashlyticsUtil;
import net.sytador.common.utils.DisplayUtils;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.LanguageDataHelper;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.database.PreferenceManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.views.header.KeywordAdDataHelper;
import net.sytador.qlibrary.eventbus.EventBus;
import net.sytador.qlibrary.speechtotext.SpeechPopup;

/**
 * homepage main header widget
 */

public class HomeHeaderView extends RelativeLayout implements View.OnClickListener {
    /**
     * Values of KeywordBanner.getType() that onClick switches on; any other type, or a null type,
     * makes the search button do nothing.
     */
    private static final String TYPE_LC = "LC";
    private static final String TYPE_AD = "AD";
    private static final String TYPE_KW = "KW";

    private ClickableImageButton mLogo;
    private ImageView mLocalLogo;
    private ImageButton mSearchBtn;
    private BadgeView mPostBadgeView;
    /**
     * Last count read from PreferenceManager by setPostCount.
     */
    private int postCnt = 0;

    private RelativeLayout mErrorLayout;
    private TextView mErrorTextView;

    private KeywordAdDataHelper mDataHelper;
    private ClickableImageButton mLeftMenu;
    /**
     * Set by the loadKeywordContents callback and null when no banner is loaded; the focus
     * listener and onClick both read it.
     */
    private KeywordBanner mCurrentAdData;
    private EditText mSearchEdit;

    /**
     * Kept so that showErrorPopup can return early while an earlier popup is still showing.
     */
    private PopupWindow errorPopup;

    public HomeHeaderView(Context context) {
        super(context);
        init();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true must come first, because every findViewById below looks
        // inside the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_view_home_header, this, true);

        EventBus.getDefault().register(this);

        mLogo = findViewById(R.id.qoo10_logo);
        mLocalLogo = findViewById(R.id.local_logo);
        mSearchBtn = findViewById(R.id.search_btn);
        mPostBadgeView = findViewById(R.id.post_count);
        mErrorLayout = findViewById(R.id.error_layout);
        mErrorTextView = findViewById(R.id.error_text);

        mErrorLayout.setVisibility(View.GONE);

        mSearchBtn.setOnClickListener(this);
        findViewById(R.id.btn_post).setOnClickListener(this);
        mLeftMenu = findViewById(R.id.home_left_menu_button);
        mSearchEdit = findViewById(R.id.search_input_edit);
        // TYPE_NULL and a null key listener keep the keyboard away and block typing, so the field
        // only works as a tap target.
        mSearchEdit.setInputType(InputType.TYPE_NULL);
        mSearchEdit.setKeyListener(null);
        mSearchEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Focus is cleared at once so that the next tap changes focus again and fires this
                // listener; a field that kept focus would not fire it again.
                mSearchEdit.clearFocus();
                String text = ((TextView) view).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // Non-empty text is the banner title, sent as the hint together with the
                    // banner link, or "" when no banner is held.
                    startSearchActivity(text, mCurrentAdData != null ? mCurrentAdData.getLink() : "");
                } else {
                    startSearchActivity();
                }
            }
        });
        setLocalLogo();

        loadKeywordContents();
        setPostCount();
    }

    public void onResumeView() {
        setPostCount();
    }

    /**
     * Example: a count of 42 shows "42", while 100 or 150 shows "99+"; zero or a negative count
     * hides the badge.
     */
    private void setPostCount() {
        postCnt = PreferenceManager.getInstance(getContext()).getQpostMessageCount();

        if (postCnt > 0) {
            mPostBadgeView.setTextSize(11);
            mPostBadgeView.setTextColor(getResources().getColor(R.color.theme_color));

            if (postCnt >= 100) {
                mPostBadgeView.setText("99+");
            } else {
                mPostBadgeView.setText(String.valueOf(postCnt));
            }
            mPostBadgeView.setVisibility(View.VISIBLE);
        } else {
            mPostBadgeView.setVisibility(View.GONE);
        }
    }

    public void loadKeywordContents() {
        // The helper is created on the first call and reused on later calls.
        if (mDataHelper == null)
            mDataHelper = new KeywordAdDataHelper(getContext());

        mDataHelper.loadKeywordContents(currentAdData -> {
            // A null banner clears both the held data and the field; a banner with a null title
            // keeps the data but empties the field.
            if (currentAdData != null) {
                mCurrentAdData = currentAdData;
                if (mCurrentAdData.getTitle() != null) {
                    mSearchEdit.setText(mCurrentAdData.getTitle());
                } else
                    mSearchEdit.setText("");
            } else {
                mCurrentAdData = null;
                mSearchEdit.setText("");
            }
        });
    }

    public ImageButton getLogo() {
        return mLogo;
    }

    public void showVoiceSearch() {
    }

    public void setSpeechBtnVisibility(int visibility) {
    }

    public void setSpeechListener(SpeechPopup.SpeechPopupListener listener) {
    }

    public void setSelectedTabPosition(int tabPosition) {
    }

    public void setErrorLayoutClickListener(OnClickListener clickListener) {
        mErrorLayout.setOnClickListener(clickListener);
    }

    public void showHideContentsErrorView(MainApiErrorInfo apiErrorInfo, MainContentsErrorInfo contentsErrorInfo) {
        // A null info counts as no error.
        boolean contentErrorOccur = contentsErrorInfo != null ? contentsErrorInfo.isErrorOccur() : false;
        boolean apiErrorOccur = apiErrorInfo != null ? apiErrorInfo.isErrorOccur() : false;

        // The checks run in order and later ones overwrite the text: a content error alone shows
        // the contents text, an API error alone shows the API text, and both together show the
        // combined text.
        if (contentErrorOccur) {
            mErrorTextView.setText(R.string.main_contents_error);
        }
        if (apiErrorOccur) {
            mErrorTextView.setText(R.string.main_network_api_error);
        }
        if (contentErrorOccur && apiErrorOccur) {
            mErrorTextView.setText(R.string.main_contents_api_error);
        }

        if (apiErrorOccur || contentErrorOccur) {
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
        }

        if (apiErrorOccur || contentErrorOccur) {
            // The API message comes first and the content message second in the logged string.
            String errorMessage = "";
            if (apiErrorOccur) {
                errorMessage += apiErrorInfo.getMassage();
            }
            if (contentErrorOccur) {
                errorMessage += contentsErrorInfo.getMassage();
            }
            CrashlyticsUtil.leftMainRepositoryExceptionLog(errorMessage);

            // In developer mode each call with an error sets a new long-click listener that holds
            // this call's message.
            if (DefaultDataManager.getInstance(getContext()).isDeveloperMode()) {
                String copyMessage = errorMessage;
                mErrorLayout.setOnLongClickListener(v -> {
                    AppUtils.copyClipboard(getContext(), copyMessage);
                    Toast.makeText(getContext(), R.string.preferences_copy_to_clipboard_title, Toast.LENGTH_LONG).show();
                    return false;
                });
            }
        }
    }

    /**
     * Builds a padded, scrollable text view and shows it as a full-width popup anchored below this
     * header.
     */
    private void showErrorPopup(String errorMessage) {
        if (errorPopup != null) {
            if (errorPopup.isShowing())
                return;
        }

        // Converts 10 dp to pixels for equal padding on all four sides.
        int px = DisplayUtils.INSTANCE.dpToPixel(10);

        ScrollView sv = new ScrollView(getContext());
        TextView errorMessageView = new TextView(getContext());
        errorMessageView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        errorMessageView.setText(errorMessage);
        errorMessageView.setPadding(px, px, px, px);
        sv.addView(errorMessageView);
        errorPopup = new PopupWindow(sv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        errorPopup.setTouchable(true);
        errorPopup.setFocusable(true);
        errorPopup.setOutsideTouchable(true);

        errorPopup.showAsDropDown(this);
    }

    @Override
    public void onClick(View v) {
        // Tracking data is reset on every click, before the branch on which view was tapped.
        PreferenceManager.getInstance(getContext()).setTrackingData("", "");
        if (v == mSearchBtn) {
            if (mCurrentAdData != null) {
                String type = mCurrentAdData.getType();
                // A null type is mapped to "" so that the switch on a String does not receive
                // null.
                switch (type == null ? "" : type) {
                    case TYPE_LC: {
                        // The banner link is passed as categorySiteCode with a categoryCode of -1.
                        startSearchCategoryActivity(LanguageDataHelper.getInstance().getContentsMultiLangRes("CategoryMultiLang", mCurrentAdData.getLink(), mCurrentAdData.getTitle()), mCurrentAdData.getLink(), -1);
                        break;
                    }
                    case TYPE_KW: {
                        // The title is stored as the search keyword before the keyword search
                        // screen opens.
                        PreferenceManager.getInstance(getContext()).setSearchKeyword(mCurrentAdData.getTitle());
                        startSearchKeywordActivity(mCurrentAdData.getTitle());
                        break;
                    }
                    case TYPE_AD: {
                        popupActivity(mCurrentAdData.getLink());
                        break;
                    }
                }
            }
        } else if (v == findViewById(R.id.btn_post)) {
            String loginKey = PreferenceLoginManager.getInstance(getContext()).getLoginKeyValue();
            // Default target built from the site URL; a logged-in user, meaning one with a
            // non-empty login key, gets the stored post URL instead when that URL is non-empty.
            String targetUrl = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/CSCenter/MessageQnAList.aspx?from=mqpost";

            if (!TextUtils.isEmpty(loginKey)) {
                String qpostUrl = PreferenceManager.getInstance(getContext()).getQpostUrl();
                if (!TextUtils.isEmpty(qpostUrl))
                    targetUrl = qpostUrl;
            }
            AppUtils.startActivityWithUrl(getContext(), targetUrl);
        }
    }

    private void startSearchCategoryActivity(String categoryName, String categorySiteCode, int categoryCode) {
        Intent searchIntent = new Intent(getContext(), SearchCategoryActivity.class);
        // categoryCode is turned into text, so -1 becomes "-1", and the SearchInfo is sent under
        // the "searchHistory" extra.
        SearchInfo info = new SearchInfo(String.valueOf(categoryCode), categorySiteCode, categoryName);
        searchIntent.putExtra("searchHistory", info);
        getContext().startActivity(searchIntent);
    }

    private void startSearchKeywordActivity(String keyword) {
        Intent intent = new Intent(getContext(), SearchTotalActivity.class);
        intent.putExtra("keyword", keyword);
        getContext().startActivity(intent);
    }

    private void popupActivity(String link) {
        AppUtils.startActivityWithUrl(getContext(), link);
    }

    public void setCategoryMenuListener(HeaderMenuClickListener headerMenuClickListener) {
    }

    public void resetHome() {
    }

    public void setLoginState(LoginInfoData loginInfoData) {
    }

    /**
     * Called by the EventBus for each QshoppingEventObj; only the badge change method name
     * triggers a refresh.
     */
    public void onEvent(QshoppingEventObj eventObj) {
        String methodName = eventObj.getmEventMethodName();

        if (methodName.equals("event_action_qbox_badge_change")) {
            setPostCount();
        }
    }

    /**
     * The result returns to the host Activity under SEARCH_REQUEST_CODE; hint and adLink carry the
     * banner title and link.
     */
    public void startSearchActivity(String hint, String adLink) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("hint", hint);
        intent.putExtra("adLink", adLink);
        intent.putExtra("imagePV", "2364");
        ((Activity)getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    }

    /**
     * Variant used when the field is empty; it sends no hint and no ad link.
     */
    public void startSearchActivity() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("imagePV", "2364");
        ((Activity)getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    }

    public ImageButton getLeftButton() {
        return mLeftMenu;
    }

    public ProgressBar getProgressBar() {
        return null;
    }

    public void destroyView() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * SG, ID, MY, CN and HK each have their own drawable and US uses the global drawable; any
     * other nation hides the logo with INVISIBLE, which keeps its space in the layout.
     */
    public void setLocalLogo() {
        ServiceNationType nationType = DefaultDataManager.getInstance(getContext()).getServiceNationType(getContext());

        if (nationType == ServiceNationType.SG) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_sg);
        } else if (nationType == ServiceNationType.ID) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_id);
        } else if (nationType == ServiceNationType.MY) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_my);
        } else if (nationType == ServiceNationType.CN) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_cn);
        } else if (nationType == ServiceNationType.HK) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_hk);
        } else if (nationType == ServiceNationType.US) {
            mLocalLogo.setImageResource(R.drawable.shopping_main_local_global);
        } else {
            mLocalLogo.setVisibility(View.INVISIBLE);
        }
    }
}
