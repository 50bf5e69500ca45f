package net.sytador.common.newweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.nineoldandroids.view.ViewHelper;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.facebook.FacebookLogin;
import net.sytador.common.facebook.LoginCompleteListener;
import net.sytador.common.shopping.main.ObservableWebView;
import net.sytador.common.shopping.main.view.QSpecialMoreView;
import net.sytador.common.shopping.sidemenu.SearchSideMenuListener;
import net.sytador.common.shopping.sidemenu.view.HomeSideMenuView;
import net.sytador.common.shopping.todaysmenu.TodayListView;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.PageWritable;
import net.sytador.common.utils.RefererRecordable;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.permission.PermissionUtils;
import net.sytador.common.views.AnimationPopupView;
import net.sytador.common.views.BottomNavigationView;
import net.sytador.common.views.BrandClubInfoView;
import net.sytador.common.views.CommWebHeaderView;
import net.sytador.common.views.LiveCastFloatingView;
import net.sytador.common.views.MiniOptionControlButton;
import net.sytador.common.views.NetworkErrorView;
import net.sytador.common.views.QDrawerLayout;
import net.sytador.common.views.RoundImageView;
import net.sytador.common.views.SideDrawerLayout;
import net.sytador.common.views.SwipeLayoutView;
import net.sytador.common.views.TodayDrawerLayout;
import net.sytador.common.views.option.OptionDrawer;
import net.sytador.common.views.option.SlidingDrawer;
import net.sytador.qlibrary.location.QLocationManager;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.PreferenceUtils;


/**
 * Mobile Web 기반의 Web Activity Class<br/>
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShoppingWebActivity extends CommWebBaseActivity implements PageWritable, QLocationManager.OnLocationManagerEventListener,
                                                                        RefererRecordable, SearchSideMenuListener {
    protected CommWebHeaderView mTopView;

    private ObservableWebView mWebView;

    private SpeechPopup speechPopup;

    private int mWebHeight;

    private FacebookLogin fbLogin;

    private LiveCastFloatingView mLiveCastView;

    private boolean isHeaderHiddenEnable;

    private SideDrawerLayout mDrawerLayout;
    private TodayDrawerLayout mTodayDrawerLayout;
    private HomeSideMenuView mLeftSideMenuView;
    private TodayListView mRightSideMenu;

    private boolean isDrawerOpen;

    private QSpecialMoreView mQSpecialMoreView;

    private HashMap<String, String> mRightListTypeMap;


    private SwipeLayoutView mRefreshLayout;      // 새로고침 레이아웃

    private NetworkErrorView mErrorView;

    /** 하단 버튼 */
    protected BottomNavigationView mBottomView;

    /** option */
    private OptionDrawer mOptionDrawerView; //옵션 슬라이딩 드로어
    private MiniOptionControlButton mMiniOptionBtn;

    /** list check option map */
    private HashMap<String, Integer> mRightListTypeButtonIconMap;

    private View.OnClickListener sideMenuClickListener;

    private boolean isLoginPage;

    private boolean isQStyleBrandClub;
    private CoordinatorLayout mQstyleBrandClubRootLayout;
    private AppBarLayout mBrandClubAppBar;
    private RelativeLayout mBrandClubLogoLayout;
    private RoundImageView mBrandClubFloatingView;
    private SwipeLayoutView mBrandClubRefreshView;
    private BrandClubInfoView mBrandClubInfoView;
    private NestedScrollView mBrandClubScrollView;
    private TabLayout mBrandClubTab;
    private ImageView mBrandClubLogo;
    private ProgressBar mBrandClubProgressBar;

    private int mHeaderHeight;

    private String brandClubInfoJson;

    private ImageButton mScrollTopBtn;

    private void initWidgets() {
        mQstyleBrandClubRootLayout = findViewById(R.id.qstyle_brand_club_root_layout);
        mBrandClubRefreshView = findViewById(R.id.qstyle_brand_swipe_refresh_layout);
        mBrandClubScrollView = findViewById(R.id.qstyle_brand_scroll_view);
        mBrandClubInfoView = findViewById(R.id.brand_club_info_view);
        mBrandClubAppBar = findViewById(R.id.qstyle_brand_app_bar);
        mBrandClubTab = findViewById(R.id.brand_club_tab);
        mBrandClubLogoLayout = findViewById(R.id.qstyle_brand_logo_layout);
        mBrandClubLogo = findViewById(R.id.qstyle_brand_logo);
        mBrandClubFloatingView = findViewById(R.id.qstyle_brand_floating_view);
        mBrandClubProgressBar = findViewById(R.id.qstyle_brand_club_header_progress);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mWebHeight == 0) {
                    mWebHeight = mDrawerLayout.getHeight();

                    ViewHelper.setTranslationY(mRefreshLayout, mHeaderHeight);

                    if (!isHeaderHiddenEnable) {
                        changeWebViewContentsHeight(mWebHeight - (mBottomView.getHeight() + AppUtils.getHeaderHeight(getApplicationContext(), isQStyleSearchPage(mLoadUrl), isQStyleImageSearchPage(mLoadUrl), isQStyleBrandClub)));     // 뷰 높이 수정 mHeaderHeight
                    }
                }
            }
        });

        mDrawerLayout.setIsWebView(true);
        mDrawerLayout.setOpenDrawerListener(new QDrawerLayout.OpenDrawerListener() {
            @Override
            public void onOpen() {
                mDrawerLayout.setDrawerLockMode(SideDrawerLayout.LOCK_MODE_UNLOCKED);
                isDrawerOpen = true;
            }

            @Override
            public void onClose() {
                mDrawerLayout.setDrawerLockMode(SideDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                isDrawerOpen = false;
            }
        });

        mTodayDrawerLayout = findViewById(R.id.today_drawer_layout);

        mLeftSideMenuView = findViewById(R.id.leftMenuTotal);
        mLeftSideMenuView.setDrawerLayout(mDrawerLayout);
        mLeftSideMenuView.setmCurrentUrl(mLoadUrl);

        mRightSideMenu = findViewById(R.id.today_list_view);
        mRightSideMenu.setPopupListener(new AnimationPopupView.PopupAnimationListener() {
            @Override
            public void onAnimationStart() {}

            @Override
            public void onAnimationEnd() {
                mBottomView.onCartAnim();
            }
        });
        mRightSideMenu.setCloseListener(() -> {
            mBottomView.wishBtnOff();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
        });


        mErrorView = findViewById(R.id.errorView);

        //Header
        mTopView = findViewById(R.id.header_layout);
        sideMenuClickListener = v -> {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(Gravity.START);
                mWebView.clearFocus();
                hideKeyboard();
            }
        };

        mTopView.setOnSearchClickListener(getIntent().getStringExtra("shop_type"));
        mTopView.setOnSideMenuClickListener(sideMenuClickListener);
        mTopView.setSlideMenuVisible(View.VISIBLE);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mTopView.setSpeechListener(() -> {
                PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechOnOff(true);

                //오버레이 권한 체크
                if (PermissionUtils.alertPermissionCheck(ShoppingWebActivity.this)) {
                    PermissionUtils.showAlertDialog(ShoppingWebActivity.this);
                } else {
                    startOverlayWindow();
                    mTopView.setSpeechBtnVisibility(View.GONE);
                }
            });

            if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff()) {
                mTopView.setSpeechBtnVisibility(View.GONE);
            } else {
                mTopView.setSpeechBtnVisibility(View.VISIBLE);
            }
        }

        if (isQStyleBrandClub) {
            mBottomView = findViewById(R.id.qstyle_brand_bottom_layout);
        } else {
            mBottomView = findViewById(R.id.bottom_layout);
        }
        mBottomView.setPageUri(getPageUri());
        mBottomView.setOnButtonClickListener(new BottomNavigationView.ButtonClickListener() {
            public void goBack() {
                webActivityBack();
            }

            @Override
            public void startHistory() {
                if (!isLoginPage)
                    AppUtils.goHistory(ShoppingWebActivity.this);
            }

            public void openTodayList() {
                openTodayListView();
                mWebView.clearFocus();
                hideKeyboard();
            }

            public void closeSideMenu() {
                mTodayDrawerLayout.closeDrawers();
            }

            @Override
            public void prepareToOpenQoobo() {
                executeGetShipToInfo();
            }

            @Override
            public void startLive10Story() {
                isQStyleBrandClub = false;
                brandClubInfoJson = "null";
                mErrorView.setVisibility(View.GONE);
                initWebSettings();
                initViewController();
                setVisibleBrandClub(false);
            }

            @Override
            public void share() {
                getPageShareInfo("");
            }
        });
        mBottomView.setOnLongButtonListener(v -> {
            if(DefaultDataManager.getInstance(getApplicationContext()).isDeveloperMode()){
                if(DefaultDataManager.getInstance(getApplicationContext()).isShowWebViewUrl()){
                    showUrlDialog(mCurrentUrl);
                }
            }

            return false;
        });

        if (AppUtils.isQStylePackage(getApplicationContext())) {

            mBottomView.setSpeechViewListener(new BottomNavigationView.SpeechViewListener() {
                @Override
                public void closeSpeechPopup() {
                    //음성 팝업 종료
                    if (speechPopup != null && speechPopup.isShowing()) {
                        speechPopup.removeSpeechPopup(false);
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(true);
                    }
                }

                @Override
                public void showSpeechPopup() {
                    if (PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechOnOff() &&
                            PreferenceUtils.getInstance(ShoppingWebActivity.this).getSpeechPopup()) {
                        startOverlayWindow();
                        PreferenceUtils.getInstance(ShoppingWebActivity.this).setSpeechPopup(false);
                    }
                }
            });
        }

        mErrorView.setRefreshButtonCLickListener(v -> {
            webviewLoadUrl(mLoadUrl);
            mErrorView.setVisibility(View.GONE);

            if (isQStyleBrandClub)
                checkBrandClub();
        });

        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.C_SHOP, v -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnTitleTextClickListener(v -> {
            if (!ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK)) {
                onClickMiniShopTitle();
            }
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_BUTTON, v -> onClickRightButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_LIST, v -> {
            if (!TextUtils.isEmpty(getReviewCurrentListViewType())) {
                if (getReviewCurrentListViewType().equals("feedback")) {
                    setCurrentListViewType("list");
                    setReviewCurrentListViewType("review");
                } else if (getReviewCurrentListViewType().equals("review")) {
                    setCurrentListViewType("gallery");
                    setReviewCurrentListViewType("feedback");
                }

                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(getCurrentListViewType()));
            } else {
                setCurrentListViewType(mRightListTypeMap.get(getCurrentListViewType()));

                mTopView.setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_LIST, getListViewTypeIconResID(mRightListTypeMap.get(getCurrentListViewType())));
            }

            evaluateJavascript(getExecuteFunctionJsForRightListChange());

        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SHOP, v -> onClickRightSeeTodayButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CART, v -> onClickRightCartSelectButton());
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_CATEGORY, v -> {
            loadJavascriptFunction("window.MobileAppCall.GetCategoryInfo", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(105, "(window.MobileAppCall && window.MobileAppCall.GetCategoryInfo) ? MobileAppCall.GetCategoryInfo() : null"));
        });
        mTopView.setOnButtonClickListener(CommWebHeaderView.ButtonWidgetType.R_SELL, v -> onClickRightButton());

        mTopView.getProgressView().setVisibility(View.VISIBLE);
        mBrandClubProgressBar.setVisibility(View.VISIBLE);
        mTopView.setRightSearchButtonListener();

        // Swipe Refresh Layout
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        if (AppUtils.isQStylePackage(getApplicationContext())) {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.qstl_progress_color));
        } else {
            mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        }

        mRefreshLayout.setOnRefreshListener(() -> {
            webviewReload();
            mRefreshLayout.postDelayed(() -> mRefreshLayout.setRefreshing(false), 500L);
        });

        mOptionDrawerView = findViewById(R.id.view_option);
        mOptionDrawerView.setOnDrawerStateListener(new SlidingDrawer.OnDrawerStateListener() {

            @Override
            public void onDrawerOpened() {
            }

            @Override
            public void onDrawerClosed() {
            }

            @Override
            public void onChangeDrawer() {
            }
        });

        mMiniOptionBtn = findViewById(R.id.miniOptionButton);
        mMiniOptionBtn.setButtonClickListener(new MiniOptionControlButton.ButtonClickListener() {
            @Override
            public void topButtonClick() {
                loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(), () ->
                        evaluateJavascriptForReturnValue(101, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
            }

            @Override
            public void detailButtonClick() {
                Log.i("DeviceLog","DeviceLog ShoppingWeb detailBtn call");
                startGoodsDetailView();
            }
        });

        // 미니 옵션 바로가기 >> 딜 미니샵의 상품 상세일 경우
        if (existsParent() && getParentActivity() instanceof ShoppingWebActivity) {
            ShoppingWebActivity parentActivity = (ShoppingWebActivity) getParentActivity();

            if (isGoodsDetailsWebView(mLoadUrl)) {
                mMiniOptionBtn.findViewById(R.id.mini_detail_btn).setVisibility(View.GONE);
            }
        }

        mScrollTopBtn = findViewById(R.id.web_scroll_top_button);
        mScrollTopBtn.setOnClickListener(v -> {
            loadJavascriptFunction("window.Common.GoTop", getParameters(), mWebView.getUrl(), () ->
                    evaluateJavascriptForReturnValue(101, "( window.Common && window.Common.GoTop ? Common.GoTop() : 'moveTop' )"));
        });


        mLiveCastView = findViewById(R.id.live_cast_view);
        mQSpecialMoreView = findViewById(R.id.qspecial_more_view);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mWebView.getWindowToken(), 0);
    }

    private void openTodayListView() {
        if (!mTodayDrawerLayout.isDrawerOpen(mRightSideMenu)) {
            mRightSideMenu.initTodayList();
            mRightSideMenu.setCartPopupTarget(mBottomView.getCartPosition());

            mTodayDrawerLayout.openDrawer(mRightSideMenu);

            mBottomView.wishBtnOn();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.GONE);
        } else {
            mTodayDrawerLayout.closeDrawers();
            mBottomView.wishBtnOff();

            if (isQStyleBrandClub)
                mBrandClubFloatingView.setVisibility(View.VISIBLE);
        }
    }

    private void startGoodsDetailView() {
        String goodsCode = mOptionDrawerView.getOptionViewDataManager().getCurrentPageGoodsCode();

        if(!TextUtils.isEmpty(goodsCode)) {
            String detailURL = AppInitializer.sApplicationInfo.getWebSiteUrl()
                    + "/gmkt.inc/Mobile/Goods/GoodsDetailOriginal.aspx?gd_no="
                    + goodsCode;
            startWebActivity(detailURL);
        }
    }

    /**
     * @param listViewType current list view type string
     * @return button icon
     */
    private int getListViewTypeIconResID(String listViewType) {
        if (mRightListTypeButtonIconMap != null && mRightListTypeButtonIconMap.size() == 3) {
            return mRightListTypeButtonIconMap.get(listViewType) == null ? 0 : mRightListTypeButtonIconMap.get(listViewType);
        } else {
            return 0;
        }
    }

    @Override
    protected void setLoginKeyValue(String loginKey) {
        super.setLoginKeyValue(loginKey);

        startAgreeAccountActivity(loginKey);
    }

    @Override
    protected void setLoginKeyValue(String loginKey, boolean fromUrl) {
        super.setLoginKeyValue(loginKey, fromUrl);

        startAgreeAccountActivity(loginKey);
    }

    @Override
    protected void setLoginKeyValue(String loginKey, boolean fromUrl, String countryCode) {
        super.setLoginKeyValue(loginKey, fromUrl, countryCode);

        startAgreeAccountActivity(loginKey);
    }

    @Override
    public void facebookLogin() {
        if (fbLogin == null) {
            fbLogin = new FacebookLogin(this, new LoginCompleteListener() {
                @Override
                public void onLoginComplete(final String userId, final String userEmail, final String userName, final String userGender, final String bsUids, final String token) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendFacebookLoginInfoToWeb(userId, userEmail, userName, userGender, bsUids, token, AppUtils.getIMEI(CommApplication.sAppContext), AppUtils.getAndroidID(CommApplication.sAppContext));
                        }
                    });
                }
            });
        }
        fbLogin.login();
        keepWebViewTimer(false);
    }

    @Override
    public void requestIMEI(String _callbackFunction) {
        evaluateJavascript(String.format("javascript:if(window.%s) window.%s('%s');", _callbackFunction, _callbackFunction, AppUtils.getIMEI(CommApplication.sAppContext)));
    }

}
