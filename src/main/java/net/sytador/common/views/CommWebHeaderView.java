/*
 * Provides the header bar for web-page screens: one inflated top-navigation binding holds several
 * child header layouts (default, pay, goods, search, shop), and a PageType chooses which one is
 * visible. initTitle takes a start-page title and a URL path, matches the path against
 * application-wide page patterns, and then sets the visible title, the buttons, the shop or search
 * layout and the target of the right search button. Two fields are shared state: changeLayout,
 * setSearchKeyword and the cancel handlers read mPageType, and the search click listeners read
 * mKeyword when clicked. Click handlers cast the context to Activity, so the view must be hosted
 * by an Activity.
 */
package net.sytador.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Objects;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.activitys.CommMainBaseActivity;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.databinding.ShoppingViewTopNavigationBinding;
import net.sytador.common.jsonentity.BrandClubInfo;
import net.sytador.common.jsonentity.BrandTitleData;
import net.sytador.common.jsonentity.OssMallData;
import net.sytador.common.jsonentity.QspecialTitleData;
import net.sytador.common.jsonentity.SellerShopHeaderInfo;
import net.sytador.common.shopping.activities.SearchActivity;
import net.sytador.common.shopping.main.BrandClubTabListener;
import net.sytador.common.shopping.main.DealPageUtil;
import net.sytador.common.shopping.main.QstyleSearchHeaderMenuClickListener;
import net.sytador.common.shopping.main.section.search.SectionSearchActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.Qoo10GlideImageLoader;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.qlibrary.speechtotext.SpeechPopup;
import net.sytador.qlibrary.utils.DisplayUtils;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * Every header variant lives inside the one binding at once, and switching only changes
 * visibility, so a hidden child layout keeps its state, such as a typed search keyword, across
 * layout switches.
 */
public class CommWebHeaderView extends RelativeLayout {

    /**
     * Selects which child layout changeLayout shows: DEFAULT and DEAL share the default header,
     * while GOODS, OSS_MALL and QSPECIAL share the goods layout.
     */
    public enum PageType {
        DEFAULT,
        PAY,
        GOODS,
        OSS_MALL,
        SHOP,
        SEARCH,
        QSPECIAL,
        DEAL
    }

    /**
     * Keys that getButton maps to binding views; R_SEARCH has no mapping there, so any method
     * keyed by it finds no view and does nothing.
     */
    public enum ButtonWidgetType {
        R_BUTTON,
        R_LIST,
        R_SHOP,
        R_CART,
        R_CATEGORY,
        R_SELL,
        R_SEARCH,
        C_SHOP
    }

    /**
     * Created in init, which both constructors call, so every other method can rely on it being
     * non-null.
     */
    private ShoppingViewTopNavigationBinding mBinding;

    /**
     * Built lazily by showPopup on its first call and reused after that.
     */
    PopupWindow mPopup;
    /**
     * Current search keyword. The deal, omni and section search listeners read it when clicked
     * rather than when built, and the deal search cancel handler clears it.
     */
    private String mKeyword;
    /**
     * Updated by initLayout and initDealsHeader but not by changeLayout alone, so a temporary
     * switch such as initDealsSearchHeader's move to SEARCH leaves the earlier type in place.
     */
    private PageType mPageType;

    /**
     * Flipped by mOnCartClickListener to choose between the on and off cart drawables.
     */
    private boolean mIsCartSelected = false;
    /**
     * Set by initFellowSetting: true only when fellowYN is "Y" in any case; read back through
     * isFellow.
     */
    private boolean mIsFellow = false;

    /**
     * True while the deal search layer is shown. initTitle then skips reseeding the seller shop
     * search layout, and both the deal cancel handler and initShouldOverrideSettings clear it.
     */
    public boolean isShowSearchLayer = false;
    /**
     * Optional hook, run only after the shop-page cancel has cleared the keyword and restored the
     * shop layout.
     */
    private Runnable searchCancelAction;

    /**
     * Constructor for creation from code; init builds the binding and the default layout.
     */
    public CommWebHeaderView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public CommWebHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Only the cancel listener set in init runs this action, and only when mPageType is SHOP.
     */
    public void setSearchCancelAction(Runnable searchCancelAction) {
        this.searchCancelAction = searchCancelAction;
    }

    /**
     * Opens section search for a seller shop with an empty keyword and no transition animation;
     * the host activity gets the result under SEARCH_REQUEST_CODE.
     */
    private View.OnClickListener shopSearchClickListener = v -> {
        Intent intent = new Intent(getContext(), SectionSearchActivity.class);
        intent.putExtra("startPage", getContext().getString(R.string.seller_shop));
        intent.putExtra("searchTypeSelect", "N");
        intent.putExtra("sectionKeyword", "");
        intent.putExtra("searchType", SectionSearchActivity.Type.SELLER_SHOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    };

    /**
     * Same as shopSearchClickListener except for the brand shop start-page string and the
     * BRAND_SHOP search type.
     */
    private View.OnClickListener branShopSearchClickListener = v -> {
        Intent intent = new Intent(getContext(), SectionSearchActivity.class);
        intent.putExtra("startPage", getContext().getString(R.string.brand_shop));
        intent.putExtra("searchTypeSelect", "N");
        intent.putExtra("sectionKeyword", "");
        intent.putExtra("searchType", SectionSearchActivity.Type.BRAND_SHOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    };

    /**
     * Brings IntroBannerActivity forward and clears activities above it. When the app is not
     * running, setFlags replaces those flags instead of adding to them, so a new task is started
     * with the intro as its root.
     */
    private View.OnClickListener mHomeClickListener = v -> {
        Intent intent = new Intent(getContext(), IntroBannerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!AppInitializer.getInstance(getContext()).isAppRunning(getContext())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("from_activity", "CommWebHeaderView");
        getContext().startActivity(intent);
    };

    /**
     * General search entry; it passes no title or keyword, unlike the section search listeners.
     */
    private View.OnClickListener mRightSearchClickListener = v -> {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
    };

    /**
     * Swaps the cart background first and then flips the flag, so each click alternates between
     * cart_all_on and cart_all_off, starting from on.
     */
    private View.OnClickListener mOnCartClickListener = view -> {
        if (mIsCartSelected) {
            setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_CART, R.drawable.cart_all_off);
            mIsCartSelected = false;
        } else {
            setButtonBackgroundResource(CommWebHeaderView.ButtonWidgetType.R_CART, R.drawable.cart_all_on);
            mIsCartSelected = true;
        }

    };

    /**
     * Maps a widget type to its binding view; R_SEARCH falls through to null, which every caller
     * checks.
     */
    private View getButton(ButtonWidgetType buttonWidgetType) {
        if (buttonWidgetType == ButtonWidgetType.R_BUTTON)
            return mBinding.rightButton;
        else if (buttonWidgetType == ButtonWidgetType.R_LIST)
            return mBinding.rightListChangeButton;
        else if (buttonWidgetType == ButtonWidgetType.R_SHOP)
            return mBinding.rightSeetodayButton;
        else if (buttonWidgetType == ButtonWidgetType.R_CART)
            return mBinding.rightCartSelectButton;
        else if (buttonWidgetType == ButtonWidgetType.R_CATEGORY)
            return mBinding.categoryButton;
        else if (buttonWidgetType == ButtonWidgetType.R_SELL)
            return mBinding.qsquareTosellButton;
        else if (buttonWidgetType == ButtonWidgetType.C_SHOP)
            return mBinding.titleButton;
        else
            return null;
    }

    public void initQStyleBrandClub(BrandClubInfo brandClubInfo, String startPage) {
    }

    public void setBrandClubTabClickListener(BrandClubTabListener listener) {
    }

    public void initSelectTab(SectionSearchActivity.Type type) {
    }

    public void selectBrandClubTab(UriChecker uriChecker) {
    }

    public void initQStyleKeywordSearch(UriHelper uriHelper, boolean isFromQStyleMain) {
    }

    public void setCategoryMenuClickListener(QstyleSearchHeaderMenuClickListener qstyleSearchHeaderMenuClickListener) {
    }

    public void setSpeechBtnVisibility(int visibility) {
    }

    public void setSpeechListener(SpeechPopup.SpeechPopupListener speechPopupListener) {
    }

    private void init() {
        // Attaching to this view makes the inflated header its child, which the binding fields
        // depend on.
        mBinding = ShoppingViewTopNavigationBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The close X button finishes the host activity.
        mBinding.closeXBtn.setOnClickListener(v -> ((Activity) getContext()).finish());

        mBinding.searchLayout.setHomeButtonClickListener(mHomeClickListener);

        mBinding.goodsLayout.loadSearchBoxAD();
        // The goods search field never keeps focus: as soon as it gains focus it clears it and
        // launches the search activity, so the field acts as a button.
        mBinding.goodsLayout.getmSearchEdit().setOnFocusChangeListener((view, isfocused) -> {
            if (isfocused) {
                mBinding.goodsLayout.getmSearchEdit().clearFocus();
                mBinding.goodsLayout.startSearchActivity();
            }
        });

        // The home button and the search layout's home action share one listener, so both follow
        // the same task-flag rules.
        mBinding.btnHome.setOnClickListener(mHomeClickListener);

        // On a shop page, clearing the keyword makes changeLayout(SHOP) show the shop layout again
        // instead of the search layout. On any other page type, cancel finishes the activity.
        // initDealsSearchHeader replaces this listener.
        mBinding.searchLayout.setCancelClickListener(v -> {
            //기존 Layout 초기화
            if (mPageType == PageType.SHOP) {
                setSearchKeyword("");
                changeLayout(PageType.SHOP);
                if (searchCancelAction != null) {
                    searchCancelAction.run();
                }

            } else {
                ((Activity) getContext()).finish();
            }
        });

        // Starts on the default header with mPageType set to DEFAULT.
        initLayout(PageType.DEFAULT);
    }

    /**
     * Only the exact string "SellerShop" selects the seller listener; any other value, including
     * null, gets the brand shop listener.
     */
    public void setOnSearchClickListener(String shopType) {
        if (Objects.equals(shopType, "SellerShop")) {
            mBinding.shopLayout.setSearchButtonListener(shopSearchClickListener);
        } else {
            mBinding.shopLayout.setSearchButtonListener(branShopSearchClickListener);
        }
    }

    /**
     * Uses the same "SellerShop" rule as setOnSearchClickListener, so null or any other value
     * selects the brand shop tab.
     */
    public void setSearchTypeByShop(String shopType) {
        if (Objects.equals(shopType, "SellerShop")) {
            mBinding.searchLayout.initSelectTab(SectionSearchActivity.Type.SELLER_SHOP);
        } else {
            mBinding.searchLayout.initSelectTab(SectionSearchActivity.Type.BRAND_SHOP);
        }
    }

    /**
     * One listener is wired to the side-menu control of every header variant; the shop layout also
     * gets the home listener here.
     */
    public void setOnSideMenuClickListener(OnClickListener listener) {
        mBinding.homeLeftMenuButton.setOnClickListener(listener);
        mBinding.shopLayout.setSideButtonListener(listener);
        mBinding.shopLayout.setHomeButtonListener(mHomeClickListener);
        mBinding.searchLayout.setSideMenuClickListener(listener);
        mBinding.goodsLayout.getSideMenuBtn().setOnClickListener(listener);
    }

    // Button Enable/Disable & Visible/Gone
    public void enableButtons() {
        // Changes only clickability, never visibility; disableButtons reverses exactly this set of
        // views.
        mBinding.titleButton.setClickable(true);
        mBinding.rightButton.setClickable(true);
        mBinding.rightListChangeButton.setClickable(true);
        mBinding.rightSeetodayButton.setClickable(true);
        mBinding.rightCartSelectButton.setClickable(true);
        mBinding.categoryButton.setClickable(true);
        mBinding.titleTalkButton.setClickable(true);
        mBinding.titleJoinfellowButton.setClickable(true);
        mBinding.rightSearchButton.setClickable(true);
        mBinding.qsquareTosellButton.setClickable(true);
        mBinding.payLayout.setBackButtonClickable(true);
    }

    /**
     * initSettings calls this, so the header buttons stay unclickable until enableButtons is
     * called.
     */
    public void disableButtons() {
        mBinding.titleButton.setClickable(false);
        mBinding.rightButton.setClickable(false);
        mBinding.rightListChangeButton.setClickable(false);
        mBinding.rightSeetodayButton.setClickable(false);
        mBinding.rightCartSelectButton.setClickable(false);
        mBinding.categoryButton.setClickable(false);
        mBinding.titleTalkButton.setClickable(false);
        mBinding.titleJoinfellowButton.setClickable(false);
        mBinding.rightSearchButton.setClickable(false);
        mBinding.qsquareTosellButton.setClickable(false);
        mBinding.payLayout.setBackButtonClickable(false);
    }

    /**
     * Re-shows the containers that initPopupHeader hides; initTitle calls it first so a previous
     * popup header does not carry over.
     */
    public void visibleButtons() {
        mBinding.leftButtonLayout.setVisibility(View.VISIBLE);
        mBinding.titleButton.setVisibility(View.VISIBLE);
        mBinding.titleButtonLayout.setVisibility(View.VISIBLE);
        mBinding.rightLayout.setVisibility(View.VISIBLE);
        mBinding.rightSearchButtonLayout.setVisibility(View.VISIBLE);

        mBinding.titleTextview.setVisibility(VISIBLE);
    }

    /**
     * True shows the badge and false removes it from layout (GONE).
     */
    public void setBadgeShownState(boolean isShown) {
        if (isShown) {
            mBinding.badgeView.setVisibility(View.VISIBLE);
        } else {
            mBinding.badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty fellowYN hides the fellow button and its divider. Otherwise the listener is
     * attached, and "Y" in any case picks the following images while any other value picks the
     * join images.
     */
    public void initFellowSetting(String fellowYN, OnClickListener fellowBtnClickListener) {
        mBinding.titleJoinfellowButton.setVisibility(View.VISIBLE);
        mBinding.titleButtonLineLeft.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(fellowYN)) {
            mBinding.titleJoinfellowButton.setOnClickListener(fellowBtnClickListener);
            if (fellowYN.equalsIgnoreCase("Y")) {
                mBinding.titleJoinfellowButton.setImageResource(R.drawable.btn_joinfollowing);

                Drawable drawable = getResources().getDrawable(R.drawable.icon_shop_following);
                mBinding.titleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                mIsFellow = true;
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_shop);
                mBinding.titleButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                mBinding.titleJoinfellowButton.setImageResource(R.drawable.btn_joinfellow);
                mIsFellow = false;
            }
        } else {
            mBinding.titleJoinfellowButton.setVisibility(View.GONE);
            mBinding.titleButtonLineLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the right-side buttons and divider; the right search button is left as it is.
     */
    public void initRightButtonWidgets() {
        mBinding.rightButton.setVisibility(View.GONE);
        mBinding.rightListChangeButton.setVisibility(View.GONE);
        mBinding.rightSeetodayButton.setVisibility(View.GONE);
        mBinding.rightCartSelectButton.setVisibility(View.GONE);
        mBinding.categoryButton.setVisibility(View.GONE);
        mBinding.qsquareTosellButton.setVisibility(View.GONE);
        mBinding.searchButtonLineRight.setVisibility(View.GONE);
    }

    /**
     * Caps the title button at three quarters of the parent's current width, minus 30 px when the
     * brandmon logo is visible. Example: parent 400 px gives 300, or 270 with the logo. The parent
     * must be a LinearLayout for the cast to succeed.
     */
    public void setTitleMiniShopButtonSize() {
        LinearLayout titleButtonLayout = (LinearLayout) mBinding.titleButton.getParent();
        int titleButtonWidth = titleButtonLayout.getWidth() * 3 / 4;

        if (mBinding.brandmonView.getVisibility() == View.VISIBLE) {
            titleButtonWidth = titleButtonWidth - 30;
        }
        mBinding.titleButton.setMaxWidth(titleButtonWidth);
    }

    /**
     * Turns the header into a close-only popup bar: the navigation containers are hidden, and the
     * title goes to both the default title view and the pay layout.
     */
    public void initPopupHeader(String title) {
        mBinding.leftButtonLayout.setVisibility(View.GONE);
        mBinding.titleButton.setVisibility(View.GONE);
        mBinding.titleButtonLayout.setVisibility(View.GONE);
        mBinding.rightLayout.setVisibility(View.GONE);
        mBinding.rightSearchButtonLayout.setVisibility(View.GONE);

        mBinding.closeXBtn.setVisibility(View.VISIBLE);

        mBinding.titleTextview.setVisibility(View.VISIBLE);
        mBinding.titleTextview.setText(title);
        mBinding.payLayout.setText(title);
    }

    public void initDealsHeader(String title, String pageType) {
        // Sets mPageType directly without calling changeLayout, so the DEAL type is recorded for
        // later cancel handling while the visible layout stays as it is.
        mPageType = PageType.DEAL;
        mBinding.titleTextview.setVisibility(View.VISIBLE);
        mBinding.titleTextview.setText(title);
        mBinding.rightSearchButton.setVisibility(View.VISIBLE);
        mBinding.btnHome.setVisibility(VISIBLE);

        mBinding.btnHome.setOnClickListener(mHomeClickListener);
        // Passes false for web search, so the intent gets no webSearch or searchType extras.
        mBinding.rightSearchButton.setOnClickListener(getDealSearchClickEvent(title, pageType, false));
    }

    public void initDealsSearchHeader(String title,
                                      SectionSearchActivity.Type type,
                                      View.OnClickListener searchCancelCallback) {
        // changeLayout is used instead of initLayout, so mPageType keeps its previous value while
        // the search layer is shown.
        isShowSearchLayer = true;
        changeLayout(PageType.SEARCH);
        // The search layer is seeded from the stored mKeyword and the given title.
        mBinding.searchLayout.initSearchLayout(mKeyword, title);
        // 이때는 무조건 자신의 타입으로 변경
        mBinding.searchLayout.setSearchType(type);
        // The type is stored both as the current and as the default deal search type.
        mBinding.searchLayout.setDefaultDealSearchType(type);
        // Replaces the cancel listener from init: clears the keyword, returns to the DEAL layout,
        // clears the search-layer flag and then calls searchCancelCallback, which must be
        // non-null.
        mBinding.searchLayout.setCancelClickListener(view -> {
            mKeyword = "";
            changeLayout(PageType.DEAL);
            isShowSearchLayer = false;
            searchCancelCallback.onClick(view);
        });
    }

    /**
     * Chooses the search target from pageType, ignoring case: null, empty or "QSTL" opens general
     * search, "O" the omni search, "T", "D" or "G" deal search with web-search extras, and
     * anything else section search. Example: "d" gives a deal search typed DAILY_DEAL.
     */
    public void setRightSearchButtonClickEvent(String title, String pageType) {
        if (TextUtils.isEmpty(pageType)) {
            mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
        } else if ("QSTL".equalsIgnoreCase(pageType)) {
            mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
        } else if ("O".equalsIgnoreCase(pageType)) {
            mBinding.rightSearchButton.setOnClickListener(getOmniSearchClickEvent(title, pageType));
        } else if ("T".equalsIgnoreCase(pageType)
                || "D".equalsIgnoreCase(pageType)
                || "G".equalsIgnoreCase(pageType)) {
            mBinding.rightSearchButton.setOnClickListener(getDealSearchClickEvent(title, pageType, true));
        } else {
            mBinding.rightSearchButton.setOnClickListener(getSectionSearchClickEvent(title, pageType));
        }
    }

    /**
     * Always points the right search button at general search, whatever the page type.
     */
    public void setRightSearchButtonListener() {
        mBinding.rightSearchButton.setOnClickListener(mRightSearchClickListener);
    }

    /**
     * Only reached from deal web search: "G" maps to GROUP_BUY, "D" to DAILY_DEAL, and anything
     * else, such as "T", to TIME_SALE.
     */
    private SectionSearchActivity.Type convertSearchType(String pageType) {
        if ("G".equalsIgnoreCase(pageType)) {
            return SectionSearchActivity.Type.GROUP_BUY;
        } else if ("D".equalsIgnoreCase(pageType)) {
            return SectionSearchActivity.Type.DAILY_DEAL;
        } else return SectionSearchActivity.Type.TIME_SALE;
    }

    /**
     * mKeyword is read when the button is clicked, not when the listener is built, and it is added
     * only if non-empty. isWebSearch is unboxed, and callers pass literal true or false.
     */
    private OnClickListener getDealSearchClickEvent(String title, String pageType, Boolean isWebSearch) {
        return view -> {
            Intent intent = new Intent(getContext(), SectionSearchActivity.class);
            intent.putExtra("startPage", title);
            intent.putExtra("pageType", pageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                intent.putExtra("sectionKeyword", mKeyword);
            }
            if (isWebSearch) {
                intent.putExtra("webSearch", true);
                intent.putExtra("searchType", convertSearchType(pageType));
            }

            ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        };
    }

    /**
     * Builds the same extras as the section search listener; it is kept separate as the handler
     * for page type "O".
     */
    private OnClickListener getOmniSearchClickEvent(String title, String pageType) {
        return view -> {
            Intent intent = new Intent(getContext(), SectionSearchActivity.class);
            intent.putExtra("startPage", title);
            intent.putExtra("pageType", pageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                intent.putExtra("sectionKeyword", mKeyword);
            }

            ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        };
    }

    /**
     * Fallback target for any page type not matched in setRightSearchButtonClickEvent; passes
     * title, page type and any non-empty keyword.
     */
    private OnClickListener getSectionSearchClickEvent(String title, String pageType) {
        return view -> {
            Intent intent = new Intent(getContext(), SectionSearchActivity.class);
            intent.putExtra("startPage", title);
            intent.putExtra("pageType", pageType);
            if (!TextUtils.isEmpty(mKeyword)) {
                intent.putExtra("sectionKeyword", mKeyword);
            }
            ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        };
    }

    /**
     * Uses a fixed QStyle start page and the "QSTL" page type, and never passes a keyword.
     */
    private OnClickListener getQstyleSearchClickListener() {
        return view -> {
            String title = getContext().getString(R.string.qstyle_shop);

            Intent intent = new Intent(getContext(), SectionSearchActivity.class);
            intent.putExtra("startPage", title);
            intent.putExtra("pageType", "QSTL");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((Activity) getContext()).startActivityForResult(intent, CommMainBaseActivity.SEARCH_REQUEST_CODE);
        };
    }

    /* --------------------------------------------------------------------------------------------
     * 레이아웃 변경내용 start
     */

    private void initLayout(PageType pageType) {
        // Records the type before switching, so later cancel and keyword logic can read it.
        mPageType = pageType;
        changeLayout(mPageType);
    }

    private void changeLayout(PageType pageType) {
        // Every child layout is hidden first, so at most one is visible afterwards.
        mBinding.searchLayout.setVisibility(View.GONE);
        mBinding.searchLayout.setVisibility(View.GONE);
        mBinding.shopLayout.setVisibility(View.GONE);
        mBinding.payLayout.setVisibility(View.GONE);
        mBinding.goodsLayout.setVisibility(View.GONE);
        mBinding.defaultHeaderLayout.setVisibility(View.GONE);

        if (pageType == PageType.DEFAULT || pageType == PageType.DEAL) {
            mBinding.defaultHeaderLayout.setVisibility(View.VISIBLE);
        } else if (pageType == PageType.PAY) {
            mBinding.payLayout.setVisibility(View.VISIBLE);
        } else if (pageType == PageType.GOODS || pageType == PageType.OSS_MALL || pageType == PageType.QSPECIAL) {
            mBinding.goodsLayout.setVisibility(View.VISIBLE);
            // The goods layout always gets its underline here; initQspecialTitle turns it off
            // afterwards.
            mBinding.goodsLayout.showUnderLine(true);
        } else if (pageType == PageType.SEARCH) {
            mBinding.searchLayout.setVisibility(View.VISIBLE);
        } else if (pageType == PageType.SHOP) {
            // On a shop page, a non-empty keyword in the search layout shows search instead of the
            // shop layout. Example: "bag" shows search, "" shows the shop layout.
            if (mBinding.searchLayout.getSearchKeyword().length() > 0) {
                mBinding.searchLayout.setVisibility(View.VISIBLE);
            } else {
                // The shop layout is activated before it is made visible.
                mBinding.shopLayout.activateLayout();
                mBinding.shopLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void activateSearchLayout(boolean isSearchPage) {
        // initTitle uses the true case for the QStyle search path; false falls back to the default
        // header.
        if (isSearchPage) {
            initLayout(PageType.SEARCH);
        } else {
            initLayout(PageType.DEFAULT);
        }
    }

    public void activatePayLayout(boolean isPayIntro) {
        // true shows the pay layout; false returns to the default header and records DEFAULT.
        if (isPayIntro) {
            initLayout(PageType.PAY);
        } else {
            initLayout(PageType.DEFAULT);
        }
    }

    /**
     * Records GOODS, so the goods layout is shown with its underline.
     */
    public void initGoodsLayout() {
        initLayout(PageType.GOODS);
    }

    public void initDefaultLayout() {
        initLayout(PageType.DEFAULT);
    }

    public void initOssMall(OssMallData ossMallData) {
        // Sets the goods layout's type and passes the short domain, or "" when no data is given,
        // to the search layout.
        mBinding.goodsLayout.setType(PageType.OSS_MALL);
        // 입점몰 전용 이미지와 배너를 사용하기 위해 셋팅해줌.
        if (ossMallData != null) {
            mBinding.searchLayout.initOssMallSearchLayout(ossMallData.getShortDomain());
        } else {
            mBinding.searchLayout.initOssMallSearchLayout("");
        }
    }

    public void initOssMallLayout(String path) {
        // A non-empty "keyword" parameter means a search result page. Example: "...?keyword=shoes"
        // gives SEARCH; with no keyword it gives OSS_MALL.
        UriHelper uriHelper = new UriHelper(path);
        String keyword = uriHelper.getParamterValue("keyword", "");
        if (keyword == null || keyword.isEmpty()) {
            initLayout(PageType.OSS_MALL);
        } else {
            initLayout(PageType.SEARCH);
        }
    }

    public void initQspecialTitle(QspecialTitleData qspecialTitleData, OnClickListener eventClickListener) {
        // Uses changeLayout, so mPageType is unchanged. The underline that changeLayout turned on
        // is turned off right after. qspecialTitleData must be non-null.
        changeLayout(PageType.QSPECIAL);
        mBinding.goodsLayout.showUnderLine(false);
        setTitleText(qspecialTitleData.getTitle());
    }

    public void initOssMallData(OssMallData ossMallData, String path) {
        // ossMallData must be non-null. The icon value is its short domain, or "" when that is
        // null.
        String iconUrl = "";
        if (ossMallData.getShortDomain() != null) {
            iconUrl = ossMallData.getShortDomain();
        }

        UriHelper uriHelper = new UriHelper(path);
        String keyword = uriHelper.getParamterValue("keyword", "");
        // With a keyword the search layout is configured; without one the goods layout gets the
        // data and the banner.
        if (keyword != null && !keyword.isEmpty()) {
            mBinding.searchLayout.initSearchLayout(keyword, iconUrl);
            mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.OSS_MALL);
            mBinding.searchLayout.setOssMallData(ossMallData, path);
            UriChecker uriChecker = new UriChecker(path);
            String shortDomain = uriChecker.getShortDomainOssMall();
            // A short domain taken from the path requests the banner by domain with number 0;
            // otherwise the oss_no parameter is used, defaulting to "0". Example: oss_no=12
            // requests ("", 12). A non-numeric oss_no makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(shortDomain)) {
                mBinding.searchLayout.requestOssMallBanner(shortDomain, 0);
            } else {
                int ossNo = Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"));
                mBinding.searchLayout.requestOssMallBanner("", ossNo);
            }
        } else {
            mBinding.goodsLayout.setOssMallData(ossMallData, path);
            UriChecker uriChecker = new UriChecker(path);
            String shortDomain = uriChecker.getShortDomainOssMall();
            if (!TextUtils.isEmpty(shortDomain)) {
                mBinding.goodsLayout.requestOssMallBanner(shortDomain, 0, iconUrl);
            } else {
                // Same fallback as the search branch: no short domain means the banner is
                // requested by the numeric oss_no, with the icon value passed as well.
                int ossNo = Integer.parseInt(uriHelper.getParameterWithDefaultValue("oss_no", "0"));
                mBinding.goodsLayout.requestOssMallBanner("", ossNo, iconUrl);
            }
        }
    }

    public void initSellerShopTitle(SellerShopHeaderInfo info, OnClickListener brandmonClickListener) {

        // 미니샵 헤더 브랜드몬 로고 추가.
        if (!TextUtils.isEmpty(info.getBrandmonImgUrl())) {

            mBinding.brandmonView.setVisibility(VISIBLE);
            Qoo10GlideImageLoader.displayImage(getContext(), info.getBrandmonImgUrl(), mBinding.brandmonView, new RequestListener<Drawable>() {
                // Returning false from both callbacks leaves Glide's normal handling in place, so
                // Glide updates the target itself.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            mBinding.brandmonView.setOnClickListener(brandmonClickListener);
            // Resizing runs after the logo is made visible, so the 30 px logo allowance is
            // subtracted.
            setTitleMiniShopButtonSize();
        } else {
            mBinding.brandmonView.setVisibility(GONE);
        }
    }

    public void activateSellerShopLayout() {
        // Records SHOP, so changeLayout chooses between the shop and search layouts by the current
        // keyword.
        initLayout(PageType.SHOP);
    }

    public void setOnBackButtonListener(OnClickListener eventClickListener) {
        // The back listener belongs to the pay layout only.
        mBinding.payLayout.setOnBackButtonClickListener(eventClickListener);
    }

    public void setTitleText(String title) {
        // The same text goes to every title slot (default view, pay, seller shop and brand shop)
        // so whichever layout is visible shows it; the title button is not touched.
        mBinding.titleTextview.setText(title);
        mBinding.payLayout.setText(title);
        mBinding.shopLayout.setText(title);
        mBinding.shopLayout.setBrandShopTitleText(title);
    }

    public void setTitleText(int strId) {
        // Resource-id overload that fills the same four title slots as the String version.
        mBinding.titleTextview.setText(strId);
        mBinding.payLayout.setText(strId);
        mBinding.shopLayout.setText(strId);
        mBinding.shopLayout.setBrandShopTitleText(strId);
    }

    public void setResetTitleText() {
        // Unlike setTitleText, this also clears the title button's text.
        mBinding.titleTextview.setText("");
        mBinding.payLayout.setText("");
        mBinding.shopLayout.setText("");
        mBinding.shopLayout.setBrandShopTitleText("");
        mBinding.titleButton.setText("");
    }

    public void setOnTitleTextClickListener(OnClickListener eventClickListener) {
        mBinding.titleTextview.setOnClickListener(eventClickListener);
    }

    public boolean titleTextViewHasOnClickListener() {
        // Lets callers check whether a title click listener is already attached before adding one.
        return mBinding.titleTextview.hasOnClickListeners();
    }

    public void setTitleText(String title, float textSize, int gravity) {
        // Sets all title slots, then overrides size and gravity on the default title view only.
        setTitleText(title);
        mBinding.titleTextview.setTextSize(textSize);
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setTitleTextViewVisibility(int visibility) {
        // Affects only the default title view; the titles of the other layouts keep their own
        // visibility.
        mBinding.titleTextview.setVisibility(visibility);
    }

    public void setTitleViewAttribute(float textSize, int gravity) {
        // The same attribute change that initTitle uses to size titles by length.
        mBinding.titleTextview.setTextSize(textSize);
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setTitleTextViewAlign(int gravity) {
        // Changes gravity only; size and text stay as they are.
        mBinding.titleTextview.setGravity(gravity);
    }

    public void setSearchHint(int hintId) {
        // The hint goes to the search layout only.
        mBinding.searchLayout.setSearchHint(hintId);
    }

    public void setSearchKeyword(String keyword) {
        // On a shop page the layout is switched again, so a non-empty keyword shows search and an
        // empty one restores the shop layout.
        mBinding.searchLayout.setSearchKeyword(keyword);
        if (mPageType == PageType.SHOP) {
            changeLayout(PageType.SHOP);
        }
    }

    public String getTitleString() {
        // Falls back to the title button's text when the title view is empty, which covers item
        // and minishop pages that show their title on the button.
        String title = mBinding.titleTextview.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = mBinding.titleButton.getText().toString();
        }

        return title;
    }

    public boolean isInitTitle() {
        // True when any of the four title sources has text; false only when all of them are empty.
        if (TextUtils.isEmpty(mBinding.titleTextview.getText().toString())
                && TextUtils.isEmpty(mBinding.shopLayout.getText())
                && TextUtils.isEmpty(mBinding.shopLayout.getBrandShopText())
                && TextUtils.isEmpty(mBinding.titleButton.getText().toString())) {
            return false;
        } else {
            return true;
        }
    }

    public void setSellerShopTitleText(String title) {
        // Sets only the seller shop title, leaving the brand shop title and the default title view
        // as they are.
        mBinding.shopLayout.setText(title);
    }

    public void setBrandShopTitleText(String title) {
        // Sets only the brand shop title inside the shop layout.
        mBinding.shopLayout.setBrandShopTitleText(title);
    }
    /*
     * 레이아웃 변경내용 end
     *-----------------------*/

    public void initTitle(String startPage, String path) {

        // Configures the header for a page. Path patterns are checked in order (item, popup,
        // minishop, brand shop, otherwise default) and the first match wins.
        visibleButtons();

        UriChecker uriChecker = new UriChecker(path);
        if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getItemPagePattern())) {

            // Item pages return early, so the page-type dispatch and title sizing at the end of
            // this method do not run for them.
            setResetTitleText();

            // For CN or HK service nations, or an empty startPage, the title view shows a generic
            // string and the title button is hidden; otherwise startPage goes on the title button.
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK) || TextUtils.isEmpty(startPage)) {
                startPage = getResources().getString(R.string.no_title_item_detail_view);
                mBinding.titleButton.setVisibility(View.GONE);
                setTitleText(startPage);
            } else {
                setTitleTextViewVisibility(View.GONE);
                mBinding.titleButton.setVisibility(View.VISIBLE);
                mBinding.titleButton.setText(startPage);
            }

            mBinding.rightSeetodayButton.setVisibility(View.GONE);
            mBinding.categoryButton.setVisibility(View.VISIBLE);
            mBinding.rightButton.setVisibility(View.GONE);
            mBinding.rightListChangeButton.setVisibility(View.GONE);
            mBinding.rightCartSelectButton.setVisibility(View.GONE);

            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.searchButtonLineRight.setVisibility(View.VISIBLE);

            // Runs after the title button is made visible, so the width cap applies to the button
            // as it will be shown.
            setTitleMiniShopButtonSize();

            // Visibility is set directly instead of through changeLayout, so mPageType is not
            // changed for item pages.
            mBinding.goodsLayout.setVisibility(View.VISIBLE);
            mBinding.defaultHeaderLayout.setVisibility(View.GONE);
            return;

        } else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPagePattern())
                || uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getPopupPageHiddenToolbarPattern())) {

            // INVISIBLE keeps the button's space in the layout while hiding it.
            mBinding.rightSearchButton.setVisibility(View.INVISIBLE);
            initPopupHeader(startPage);

        } else if (uriChecker.hasTargetPatternPath(AppInitializer.sApplicationInfo.getMinishopPagePattern())) {
            // When the deal search layer is shown, the layout switch and search seeding are
            // skipped so that layer stays in place.
            if(!isShowSearchLayer) {
                activateSellerShopLayout();
                mBinding.searchLayout.initSearchLayout("", getContext().getString(R.string.seller_shop));
                mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.SELLER_SHOP);
            }

            setResetTitleText();
            if (ServiceNationType.containsTargetNation(ServiceNationType.CN, ServiceNationType.HK) || TextUtils.isEmpty(startPage)) {
                startPage = getResources().getString(R.string.no_title_item_detail_view);
                mBinding.titleButton.setVisibility(View.GONE);
                setTitleText(startPage);
            } else {
                setTitleTextViewVisibility(View.GONE);
                // The seller shop slot gets the start page while the default title view stays
                // hidden.
                setSellerShopTitleText(startPage);

                mBinding.titleButton.setVisibility(View.VISIBLE);
                mBinding.titleButton.setText(startPage);
            }

            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);

            mBinding.rightButton.setVisibility(View.GONE);

        } else if (uriChecker.isBrandShopPage()) {
            // 브랜드샵의 경우
            if (!isShowSearchLayer) {
                // Unlike the minishop branch, activateSellerShopLayout runs even while the search
                // layer is shown; only the search seeding is skipped.
                mBinding.searchLayout.initSearchLayout("", getContext().getString(R.string.brand_shop));
                mBinding.searchLayout.setSearchType(SectionSearchActivity.Type.BRAND_SHOP);
            }
            activateSellerShopLayout();
            setResetTitleText();
            setTitleTextViewVisibility(View.GONE);
            setBrandShopTitleText(startPage);

            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);

            mBinding.rightButton.setVisibility(View.GONE);
        } else {
            // Default pages show startPage in the title view, with the title button and the
            // see-today button hidden.
            mBinding.titleButton.setVisibility(View.GONE);
            mBinding.rightSeetodayButton.setVisibility(View.GONE);
            setTitleText(startPage);

            mBinding.rightSearchButton.setVisibility(View.VISIBLE);
            mBinding.qsquareTosellButton.setVisibility(View.GONE);
            mBinding.searchButtonLineRight.setVisibility(View.GONE);

            mBinding.rightButton.setVisibility(View.GONE);
        }

        // The page type from DealPageUtil drives setRightSearchButtonClickEvent.
        String pageType = DealPageUtil.INSTANCE.getDealPageType(uriChecker);

        setRightSearchButtonClickEvent(startPage, pageType);

        // Applies only in the QStyle package: it switches to the search layout and seeds it with
        // the "k" parameter, falling back to "K" when "k" is empty.
        if (uriChecker.hasTargetPath("/gmkt.inc/mobile/Qstyle/QstyleSearch.aspx") && AppUtils.isQStylePackage(getContext())) {
            activateSearchLayout(true);
            String title = getContext().getString(R.string.qstyle_shop);
            String keyword = uriChecker.getUriHelper().getParameterWithDefaultValue("k", "");
            if (keyword == null || keyword.isEmpty()) {
                keyword = uriChecker.getUriHelper().getParameterWithDefaultValue("K", "");
            }
            mBinding.searchLayout.initSearchLayout(keyword, title);
        }
        // Titles longer than 22 characters use size 14; shorter, empty or null titles use 18, both
        // centered. Example: a 30-character title gets 14.
        if(!TextUtils.isEmpty(startPage) && startPage.length() > 22) {
            setTitleViewAttribute(14, Gravity.CENTER);
        } else {
            setTitleViewAttribute(18, Gravity.CENTER);
        }

    }

    public void initBrandTitle(BrandTitleData brandTitleData, OnClickListener onClickListener) {
    }

    /**
     * Webview settings. init
     */
    public void initShouldOverrideSettings() {
        // Resets the header for a new web page: optional buttons and the badge are hidden, all
        // titles are cleared before the app name is shown, and the search-layer flag is reset.
        mBinding.searchButtonLineRight.setVisibility(GONE);
        mBinding.titleButton.setVisibility(GONE);
        mBinding.categoryButton.setVisibility(GONE);
        mBinding.rightButton.setVisibility(GONE);
        mBinding.rightCartSelectButton.setVisibility(GONE);
        mBinding.rightListChangeButton.setVisibility(GONE);
        mBinding.badgeView.setVisibility(GONE);

        mBinding.titleTextview.setVisibility(VISIBLE);
        setResetTitleText();

        setTitleText(getResources().getString(R.string.app_name));
        isShowSearchLayer = false;
    }

    public void initSettings() {
        // Shows the header with its progress bar visible. The divider lines are INVISIBLE so they
        // keep their space, and buttons stay unclickable until enableButtons is called.
        setVisibility(View.VISIBLE);

        mBinding.headerProgress.setVisibility(View.VISIBLE);
        mBinding.titleJoinfellowButton.setVisibility(View.GONE);
        mBinding.titleButtonLineLeft.setVisibility(View.INVISIBLE);
        mBinding.titleButtonLineRight.setVisibility(View.INVISIBLE);
        mBinding.badgeView.setVisibility(View.GONE);

        disableButtons();

        mBinding.btnHome.setVisibility(VISIBLE);
    }

    public void initQsquareMngSettings(boolean isPossibleEdit) {
        // Hides the sell button through the widget-type lookup and the divider beside it.
        setButtonVisibility(ButtonWidgetType.R_SELL, View.GONE);
        mBinding.searchButtonLineRight.setVisibility(View.GONE);
    }

    public void setHomeButtonVisibility(int visibility) {
        // Visibility value goes straight to the home button; initSettings and initDealsHeader show
        // it again.
        mBinding.btnHome.setVisibility(visibility);
    }

    public void setButtonTextWithMultiLineCheck(String title) {
        // Measures the title at paint size 14 with the button's typeface and scales the width by
        // 1.5. If that exceeds the button width minus 10, spaces become line breaks. Example:
        // bounds 80 gives 120; a 100 px button gives 90 < 120, so it wraps.
        Paint p = new Paint();
        Rect bounds = new Rect();

        p.setTypeface(mBinding.rightButton.getTypeface());
        p.setTextSize(14);
        p.getTextBounds(title, 0, title.length(), bounds);

        int length = (int) (bounds.width() * 1.5d);

        if (mBinding.rightButton.getWidth() - 10 < length) {
            title = title.replace(" ", "\n");

        }

        mBinding.rightButton.setTextSize(14);
        mBinding.rightButton.setText(title);
    }


    /**
     * A null type returns at once; a type without a mapped view, such as R_SEARCH, changes
     * nothing.
     */
    public void setButtonVisibility(ButtonWidgetType buttonWidgetType, int visibility) {
        if (buttonWidgetType == null)
            return;

        View view = getButton(buttonWidgetType);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void onClickCartButton() {
        // Toggles the cart state in code; only the internal toggle runs, not any listener added
        // through setOnButtonClickListener.
        mOnCartClickListener.onClick(getButton(ButtonWidgetType.R_CART));
    }

    /**
     * Null type or listener returns without change.
     */
    public void setOnButtonClickListener(ButtonWidgetType buttonWidgetType, OnClickListener eventClickListener) {
        if (buttonWidgetType == null || eventClickListener == null) {
            return;
        }
        View view = getButton(buttonWidgetType);
        if (view != null) {
            // For the cart the internal toggle runs first and then the caller's listener, so the
            // caller already sees the new background; other types simply get the caller's
            // listener.
            if (buttonWidgetType == ButtonWidgetType.R_CART) {
                view.setOnClickListener(v -> {
                    mOnCartClickListener.onClick(v);
                    eventClickListener.onClick(v);
                });

            } else {
                view.setOnClickListener(eventClickListener);
            }
        }
    }

    /**
     * A null type returns and an unmapped type changes nothing; otherwise the background resource
     * is replaced.
     */
    public void setButtonBackgroundResource(ButtonWidgetType buttonWidgetType, int resid) {
        if (buttonWidgetType == null)
            return;

        View view = getButton(buttonWidgetType);
        if (view != null) {
            view.setBackgroundResource(resid);
        }
    }

    public ProgressBar getProgressView() {
        // The header's progress bar, for callers that report page-load progress.
        return mBinding.headerProgress;
    }

    public void setSlideMenuVisible(int visibility) {
        mBinding.homeLeftMenuButton.setVisibility(visibility);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the button gets a measured size at
        // once without waiting for a layout pass.
        mBinding.homeLeftMenuButton.measure(0, 0);
    }

    public void setSearchLayoutPadding(int paddingLeft) {
        // Sets only the left padding; the top, right and bottom padding are set to zero.
        mBinding.rightSearchButtonLayout.setPadding(paddingLeft, 0, 0, 0);
    }

    public ImageButton getSideMenuBtn() {
        // Exposes the side-menu button that setOnSideMenuClickListener and setSlideMenuVisible
        // also use.
        return mBinding.homeLeftMenuButton;
    }


    public Boolean isFellow() {
        // Reflects the most recent initFellowSetting call, and is false before any call.
        return mIsFellow;
    }


    public void setKeyword(String mKeyword) {
        // The search listeners read this value when clicked, and initDealsSearchHeader seeds from
        // it.
        this.mKeyword = mKeyword;
    }

    public String getKeyword() {
        // Returns the stored keyword, which can be null if none has been set.
        return this.mKeyword;
    }

    private void showPopup() {
        // The first call builds the popup (290 dp wide, content height, focusable, closed by an
        // outside touch); calls after that show it at top center, 86 dp down from this view's
        // window.
        if (mPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.shopping_view_header_guide_popup, null);

            ImageView closeBtn = popupView.findViewById(R.id.best_guide_help_close);
            closeBtn.setOnClickListener(view -> {
                // The null check guards the dismiss in case the field is empty when the close
                // button is clicked.
                if(mPopup != null) {
                    mPopup.dismiss();
                }
            });
            mPopup = new PopupWindow(popupView, DisplayUtils.INSTANCE.dpToPixel(290), FrameLayout.LayoutParams.WRAP_CONTENT);
            mPopup.setTouchable(true);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
        } else {
            mPopup.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.INSTANCE.dpToPixel(86));
        }
    }

}
