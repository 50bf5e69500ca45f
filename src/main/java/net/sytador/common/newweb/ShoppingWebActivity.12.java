package net.sytador.common.newweb;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.regex.Pattern;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.LiveCastInfoList;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.EventBusUtils.QshoppingEventObj;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.network.CommJsonObject;
import net.sytador.common.utils.network.CommNetWorkErrorListener;
import net.sytador.common.utils.network.GsonRequest;
import net.sytador.common.utils.network.GsonResponseListener;
import net.sytador.common.utils.network.VolleyRequestHelper;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

public class ShoppingWebActivity extends CommWebBaseActivity
        implements SearchSideMenuListener, RefererRecordable, PageWritable, QLocationManager.OnLocationManagerEventListener {

    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private RoundImageView mBrandClubFloatingView;
    private RelativeLayout mBrandClubLogoLayout;
    private AppBarLayout mBrandClubAppBar;
    private SwipeLayoutView mBrandClubRefreshView;
    private ImageView mBrandClubLogo;
    private BrandClubInfoView mBrandClubInfoView;
    private TabLayout mBrandClubTab;
    private NestedScrollView mBrandClubScrollView;
    private BrandClubTabListener mBrandClubListener;
    private SupportLive10InstallDialog supportLive10InstallDialog;
    protected BottomNavigationView mBottomView;
    private SwipeLayoutView mRefreshLayout;
    protected CommWebHeaderView mTopView;
    private String brandClubInfoJson;
    private boolean isQStyleBrandClub;
    private boolean isNavigationPayType;
    private LiveCastFloatingView mLiveCastView;
    private boolean isQspecialPage;
    private boolean needToShowAlarmDialog;
    private QSpecialMoreView mQSpecialMoreView;

    private SpeechPopup speechPopup;

    private void checkBrandClub() {

        // The field is read before it is assigned from the intent, so the extra is fetched only
        // while the field does not already hold the literal text "null"; once it does, the intent
        // is not consulted again.
        if (!"null".equalsIgnoreCase(brandClubInfoJson))
            brandClubInfoJson = getIntent().getStringExtra("brand_club_info");

        // Both an empty value and the literal text "null" count as no brand club, so the page
        // falls back to the normal header, refresh layout and bottom bar.
        if (TextUtils.isEmpty(brandClubInfoJson) || "null".equalsIgnoreCase(brandClubInfoJson)) {
            isQStyleBrandClub = false;
            setVisibleBrandClub(false);
            initWebSettings();
            initViewController();
            return;
        }

        // The order matters: the toolbar and widgets must exist before web settings and the view
        // controller are set up, and initBrandClub binds into those widgets afterwards.
        isQStyleBrandClub = true;
        Toolbar toolbar = (Toolbar) findViewById(R.id.brand_club_tool_bar);
        setSupportActionBar(toolbar);
        initWidgets();
        initWebSettings();
        initViewController();

        // Gson parsing runs only after the empty and "null" checks above, so a parse failure here
        // comes from malformed JSON, not from a missing extra.
        BrandClubInfo info = new Gson().fromJson(brandClubInfoJson, BrandClubInfo.class);
        initBrandClub(info, mLoadUrl);
    }

    /**
     * Binds brand data to the header, wires the logo, floating button, pull-to-refresh and tabs,
     * then builds the tabs with the one matching loadUrl preselected.
     */
    private void initBrandClub(final BrandClubInfo brandClubInfo, String loadUrl) {
        mBrandClubInfoView.bind(brandClubInfo);
        setVisibleBrandClub(true);
        Qoo10GlideImageLoader.displayImageDefaultScale(this, brandClubInfo.getBrandLogo(), mBrandClubLogo);

        mBrandClubLogo.setOnClickListener(v -> {
            AppUtils.startActivityWithUrl(this, brandClubInfo.getBrandUrl());
        });

        // Without the qpost package installed, one install dialog is created lazily and reused on
        // later taps.
        mBrandClubFloatingView.setOnClickListener(v -> {
            if (!AppUtils.isInstalledApplication(getApplicationContext(), "net.sytador.qpost")) {
                if (supportLive10InstallDialog == null) {
                    supportLive10InstallDialog = new SupportLive10InstallDialog(ShoppingWebActivity.this, R.layout.support_live10_install_dialog);
                }
                supportLive10InstallDialog.show();
            } else {
                // The current URL wins over the initial one once the web view has navigated; if
                // neither the Tweet, Runway nor Story path matches, the tap does nothing.
                String url = mLoadUrl;
                if (mCurrentUrl != null && !mCurrentUrl.isEmpty()) {
                    url = mCurrentUrl;
                }
                if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://sendTweet");
                } else if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://livecast");
                } else if (url.contains("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx")) {
                    AppUtils.startActivityWithUrl(ShoppingWebActivity.this, "qtalk://run?url=/gmkt.inc/Mobile/Live/Story/Compose.aspx");
                }
            }
        });

        // The floating action button is shown only when the brand info marks the viewer as owner
        // ("Y", any case).
        if ("Y".equalsIgnoreCase(brandClubInfo.getOwnerYN())) {
            mBrandClubFloatingView.setVisibility(View.VISIBLE);
        } else {
            mBrandClubFloatingView.setVisibility(View.GONE);
        }

        // Tab changes go through this listener, which stops any in-flight load before loading the
        // new URL so two pages do not race.
        mBrandClubListener = newUrl -> {
            webviewStopLoading();
            webviewLoadUrl(newUrl);
        };

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mBrandClubRefreshView.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }

        mBrandClubRefreshView.setOnRefreshListener(() -> {
            webviewReload();
            // The spinner is cleared on a fixed 500 ms timer, not when the reload finishes, and
            // the header is reset to its expanded state.
            mBrandClubRefreshView.postDelayed(() -> {
                mBrandClubRefreshView.setRefreshing(false);
                scrollToTopBrandClub();
            }, 500);
        });

        mBrandClubTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getTag() != null) {
                    // The tab tag holds only a site-relative path; the site root is prefixed and
                    // brand_no is attached so the page opens for this brand.
                    String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + tab.getTag().toString();
                    UriHelper helper = new UriHelper(url);
                    helper.addParameter("brand_no", brandClubInfo.getBrandNo(), true);
                    if (mBrandClubListener != null) mBrandClubListener.tabSelected(helper.getUri().toString());
                    scrollToTopBrandClub();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initBrandClubTab(loadUrl);
    }

    /**
     * Puts the collapsing header back to its initial state at once (duration 0): scroll at top,
     * app bar expanded, logo unscaled, bottom bar shown.
     */
    private void scrollToTopBrandClub() {
        if (mBrandClubScrollView != null) mBrandClubScrollView.scrollTo(0, 0);
        if (mBrandClubAppBar != null) {
            mBrandClubAppBar.setExpanded(true, false);
            mBrandClubLogoLayout.animate().translationX(0).translationY(0).scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
            mBottomView.animate().translationY(0).setDuration(0).start();
            ViewGroup.LayoutParams layoutParams = mBrandClubTab.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Tab height is 64 dp converted to pixels, e.g. 128 px at density 2.0.
            layoutParams.height = (int) (64 * getResources().getDisplayMetrics().density);
            mBrandClubTab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tabs are cleared before adding so repeated calls do not duplicate them; the second addTab
     * argument selects the tab whose path matches the URL.
     */
    private void initBrandClubTab(String url) {
        UriChecker checker = new UriChecker(url);
        mBrandClubTab.removeAllTabs();
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_story).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Story.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_rundway).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Runway.aspx"));
        mBrandClubTab.addTab(mBrandClubTab.newTab().setText(R.string.brand_club_tweet).setTag("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"), checker.hasTargetPath("/gmkt.inc/Mobile/QStyle/BrandClub/Tweet.aspx"));
    }

    /**
     * Selects the first tab whose tag path matches; tabs are left unchanged when none match.
     */
    public void selectBrandClubTab(UriChecker checker) {
        for (int i = 0; i < mBrandClubTab.getTabCount(); i++) {
            TabLayout.Tab tempTab = mBrandClubTab.getTabAt(i);
            if (tempTab == null) continue;
            if (checker.hasTargetPath((String)tempTab.getTag())) {
                mBrandClubTab.selectTab(tempTab);
                break;
            }
        }
    }

    /**
     * The two modes are exclusive: brand club hides the regular header and refresh view and shows
     * its own root and bottom bar, and the reverse otherwise.
     */
    private void setVisibleBrandClub(boolean isBrandClub) {
        if (isBrandClub) {
            mRefreshLayout.setVisibility(View.GONE);
            mTopView.setVisibility(View.GONE);
            // The regular bottom bar is made INVISIBLE rather than GONE here, so it keeps its
            // space in the layout.
            findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.VISIBLE);
            mQstyleBrandClubRootLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTopView.setVisibility(View.VISIBLE);
            // In pay-type navigation the regular bottom bar is not made visible when leaving brand
            // club mode.
            if (!isNavigationPayType) {
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.qstyle_brand_bottom_layout).setVisibility(View.GONE);
            mQstyleBrandClubRootLayout.setVisibility(View.GONE);
        }
    }

    private boolean isQStyleSearchPage(String url) {
        UriChecker checker = new UriChecker(url);
        String targetPath = "/gmkt.inc/Mobile/Qstyle/QstyleSearch.aspx";
        return checker.hasTargetPath(targetPath);
    }

    private boolean isQStyleImageSearchPage(String url) {
        UriChecker checker = new UriChecker(url);
        String targetPath = "/gmkt.inc/Mobile/Qstyle/QstyleImageSearch.aspx";
        return checker.hasTargetPath(targetPath);
    }

    /**
     * Matches qoo10 or m18 hosts on sg, com or in over http or https, ignoring case, and requires
     * a positive g parameter with no leading zero; for example "g=12" matches, "g=0" does not.
     */
    private boolean isQStyleCategory(String categoryUrl) {
        String urlPattern = "(http|https):\\/\\/.*\\.(qoo10|m18)\\.(sg|com|in)\\" +
                "/gmkt\\.inc\\/mobile\\/qstyle\\/qstylecategory\\.aspx\\?.*g=([1-9]\\d*).*";
        return Pattern.compile(urlPattern, Pattern.CASE_INSENSITIVE).matcher(categoryUrl).matches();
    }

    public boolean isGoodsDetailPage(){
        return isGoodsDetailsWebView(mLoadUrl) || isGoodsDetailWebURL(mLoadUrl);
    }

    private void enableLiveCast(boolean isEnableLiveCast) {
        if (isEnableLiveCast) {
            mLiveCastView.setVisibility(true);
        } else {
            mLiveCastView.setVisibility(false);
        }
    }

    /**
     * An empty category code sends no request, so the live cast view keeps whatever visibility it
     * already has.
     */
    private void loadLiveCast(String ctgCode) {
        if (!TextUtils.isEmpty(ctgCode)) {
            String url = VolleyRequestHelper.getOpenAPIFullUrl("GetQStyle20AppOnAirLiveCastList_570");
            CommJsonObject commJsonObject = new CommJsonObject();
            commJsonObject.insert("ctg_code", ctgCode);

            GsonRequest<LiveCastInfoList> gsonRequest = VolleyRequestHelper.getInstance().createGsonRequest(LiveCastInfoList.class,
                    url,
                    commJsonObject,
                    new GsonResponseListener<LiveCastInfoList>(this) {
                        @Override
                        public void onResult(LiveCastInfoList liveCastInfoList) {
                            // An empty list, a null result and a network error all hide the live
                            // cast view, so it is shown only while there is data.
                            if (liveCastInfoList != null && liveCastInfoList.size() > 0) {
                                mLiveCastView.setLiveCastData(liveCastInfoList);
                                enableLiveCast(true);
                            } else {
                                enableLiveCast(false);
                            }
                        }
                    },
                    new CommNetWorkErrorListener() {
                        @Override
                        public void onNetworkError(VolleyError e) {
                            enableLiveCast(false);
                        }
                    });
            // The request is tagged with this activity so pending requests can be cancelled by
            // tag.
            gsonRequest.setTag(this);
            VolleyRequestHelper.getVolleyRequestQueue().add(gsonRequest);
        }
    }

    public void onEvent(QshoppingEventObj eventObj) {
        if (eventObj.getmEventMethodName().equalsIgnoreCase("speech_off")) {
            PreferenceUtils.getInstance(this).setSpeechOnOff(false);

            // Moving the popup to -9999, -9999 places it off screen before it is stopped.
            if (speechPopup != null)
                speechPopup.setDefaultXYPosition(-9999, -9999);
            if (speechPopup != null)
                speechPopup.onStop();
            if (mTopView != null)
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
        }else if (eventObj.getmEventMethodName().equals("refresh_login_info")) {
            // A login refresh while the QSpecial more view is open only sets a flag, so the alarm
            // dialog can be shown later instead of over the open view.
            if (isQspecialPage && mQSpecialMoreView != null
                    && mQSpecialMoreView.isShowing() && !this.needToShowAlarmDialog) {
                this.needToShowAlarmDialog = true;
            }
        }
    }

    @Override
    public void setIsAbleRefresh(boolean isAbleRefresh) {}

    @Override
    public void searchKeyword(String keyword) {}

    @Override
    public void getInventoryInfo(String str) {}

    @Override
    public void setSelectedOption(int attrIndex, String attrName, boolean enable) {}

    @Override
    public void setSelectedInventoryOption(String inventory) {}

    @Override
    public void changeWebSettingsForKcp(boolean onOff) {}

    @Override
    public void closeOptionView() {}

    @Override
    public void openOptionView() {}

    @Override
    public void scanCreditCardInfo(String jsonArg) {}

    @Override
    public void showSelectNationDialog() {}

    @Override
    public void print(String var) {}

    @Override
    public void mobilePrint(String var) {}

    @Override
    public void openPopup(String uri, String orientation, String customBarYn) {}

    @Override
    public void openTab(String type, String uri) {}

    @Override
    public void openDeliveryConfirmPage(String param) {}

    @Override
    public void openEticketDetail(String groupKey) {}

    @Override
    public void openEticketList() {}

    @Override
    public String getIframeId() { return null; }

    @Override
    public void showTodaysButton(boolean isShow) {}

    @Override
    public void showTodaysButton(boolean isShow, int delay) {}

    @Override
    public void setEnablePageScroll(String scrollType) {}

    @Override
    public void goHome() {}

    @Override
    public void showAppSetting() {}

    @Override
    public void signOut() {}

    @Override
    public void logout() {}

    @Override
    public void resetFoodBasketCnt(int foodCnt) {}

    @Override
    public void addFoodBasketCnt(int cnt) {}

    @Override
    public void applySetting(String tabSection, String tabContents, String hasBadge, String badgeCount) {}

    @Override
    public void addTodaysViewSpecial(String json) {}

    @Override
    public void onSignInComplete(String json) {}

    @Override
    public void onRegisterComplete(String json) {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void sendCriteoProductInfo(String json, double price) {}

    @Override
    public void sendCriteoTransactionInfo(String price, String cartUID) {}

    @Override
    public void sendPurchaseInfoToTune(String str) {}

    @Override
    public void sendPurchaseConversionForGoogleAds(String str) {}

    @Override
    public void sendPurchaseRemarketingForGoogleAds(String str, String str2) {}

    @Override
    public void sendRedeemResultByNFC(String str, String str2, String str3) {}

    @Override
    public void initLiveTalkType(String str) {}

    @Override
    public void changeUserAgent(String str, String str2, String str3) {

    }

    @Override
    public void canOpenScanner(final String title) {}

    @Override
    public void onSearchAddressCompleted(QLocationManager.SearchAddressInfo searchAddressInfo) {}

    @Override
    public void setLocationRequestSettings(String str, String str2, String str3) {}

    @Override
    public void onSearchGeometryCompleted(QLocationManager.GeometryInfo geometryInfo) {}

    @Override
    public void initiateSamsungPassAuthService(String encryptedUserId) {}

    @Override
    public void checkEnableSamsungPass(String visibility) {}

}
