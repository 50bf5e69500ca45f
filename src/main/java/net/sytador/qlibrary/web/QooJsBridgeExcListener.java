/*
 * Declares operations with no implementation in this file. Every parameter is a String or a
 * primitive (int, boolean, float or double). All but checkInstallQtalk and getIframeId return
 * void, so most calls hand back no result to their caller. Several names are overloaded; the
 * overloads add or reorder trailing parameters, and an implementer must supply every one.
 */
package net.sytador.qlibrary.web;

public interface QooJsBridgeExcListener {

    void vibrateDevice(int millis);

    void requestIMEI(String callbackFunc);

    void print(String printContents);

    void mobilePrint(String printContents);

    void onRegisterComplete(String returnValue);

    void keepWebViewTimer();
    
    void onSignInComplete(String returnValue);
    
    void signOut();

    void setLocalPushMessage(String message);

    void scanCreditCardInfo(String callback);

    void existsQCoinPassword(String callback, String isFromPassword);

    void saveAuthInfoWithoutBiometric(String key, String value, String callback);

    void getAuthInfoWithoutBiometric(String key, String callback);

    void deleteAuthInfoWithoutBiometric(String valueKey, String callback);

    void saveQCoinPassword(String savedState, String uid, String callback);

    void loadQCoinPassword(String savedState, String callback);

    void openQCoinWalletSettingPage(String openSelectorKey, String openASMenu);

    void excuteRedeemNFC();

    void speechToText(String callbackFunc);

    void setListViewChangeButton(String type, String function);

    void showListViewChangeButton(boolean isShow);

    void showReviewListChangeButton(boolean isShow);

    void setReviewListChangeButton(String type, String function);

    void loginWithQoo10App();

    void setAppHeaderToolbarHidden(String hidden);

    void setEnablePageScroll(String enableScroll);

    void saveImageFile(String json);

    void setNavigationType(String type);

    void sendCriteoTransactionInfo(String orderNumber, String productList);

    void requestBiometricsLogin(String pageName, String sessionInfo);

    void getBiometricAuthConfig(String biometricType, String callbackFunc);

    void requestBiometricAuth(String sessionInfo, String pageName);

    void saveBiometricsDataForLogin(String bioType, String loginInfo, String encKey);

    void getBiometricsDataForLogin(String callbackFunc);

    void deleteBiometricsDataForLogin(String biometricType, String callbackFunc);

    void deleteBiometricConfig(String biometricType, String callbackFunc);

    void updateGenderInfoForMember(String gender);

    void updateUserAdultInfo(String adultInfo);

    /**
     * The only member taking a double.
     */
    void sendCriteoProductInfo(String goodsCode, double salePrice);

    void setLocationRequestSettings(String priority, String interval, String displacement);

    void checkInstalledApps(String packages, String callbackFunc);

    void checkEnableSamsungPay(String callFunc);

    void requestSamsungInAppPay(String sInfo);

    void sendproductionInfoToLinePay(String orderNumber);

    void sendRedeemResultByNFC(String ticket, String returnCode, String msg);

    void requestNETSPayInApp(String orderNumber);

    void checkFundAvailabilityNetsClick(String appName, String callbackFunc);

    void registrationNetsClick(String appName, String callbackFunc);

    void debitNetsClick(String appName, String data);

    void serverResponseNetsClick(String trustBadge, String data);

    void deregistrationNetsClick(String activity);

    void getRegistrationInfoNetsClick(String callback);

    void requestWxPay(String payInfo);

    void isAppLogin(String callbackFunc);

    void initiateSamsungPassAuthService(String callback);

    void checkEnableSamsungPass(String callback);

    void openSingpassAuth(String callback);

    void getTotalAuthConfig(String callback);

    void showTitle(boolean isShowed);

    /**
     * First of four uploadReviewImage overloads; this one takes no arguments.
     */
    void uploadReviewImage();

    void uploadReviewImage(String params, String callback, String id);

    /**
     * The int type comes before pickerType here, while the overload below takes pickerType with no
     * type, so the two are not interchangeable.
     */
    void uploadReviewImage(String params, String callback, String id, int type, String pickerType);

    void uploadReviewImage(String params, String callback, String id, String pickerType);

    /**
     * uploadCropImage repeats the four uploadReviewImage shapes, but declares the pickerType-only
     * form before the form with int type.
     */
    void uploadCropImage();

    void uploadCropImage(String params, String callback, String id);

    void uploadCropImage(String params, String callback, String id, String pickerType);

    void uploadCropImage(String params, String callback, String id, int type, String pickerType);

    void getLocationWithCallback(String callback);

    void notifyLoginDataChanged();

    void setIsLogin(boolean isLogin);

    void isWXAppInstalled(String callbackFunc);

    void getBiometricTotalConfig(String callback);

    void goodsInfoResult(String result);

    void shareLink(String title, String url);

    void showScrollTopButton(boolean isShow);

    void showSelectAllButton(boolean selected, String executeFunction);

    void moveQStyleThemeSlot(String slotNo);

    void sendPurchaseInfoToTune(String purchaseInfo);

    void saveBiometricInfo(String sessionInfo, String callback, String a, String b);

    void requestStoreReview();

    void sendEQS(String purchaseInfo);

    void sendPurchaseConversionForGoogleAds(String purchaseInfo);

    void sendPurchaseRemarketingForGoogleAds(String Ids, String purchaseInfo);

    void shareImageFile(String json);

    void showOrderButton(String title, String descKey, String isShowPopup);

    void showTopButton(boolean isShow);

    void showTodaysButton(boolean isShow);

    void showTodayDealsButton(boolean isShow);

    void showTimeSaleButton(boolean isShow);

    void showTodaysViewList();

    void hideTodaysViewList();

    void syncTodaysViewGoodsList(String todayItems);

    /**
     * Overloads the one-argument showTodaysButton declared above, adding an int count.
     */
    void showTodaysButton(boolean isShow, int count);

    void setDoNotShowAgainEventPopupHour(int hour);

    void addTodaysViewSpecial(String specialCode);

    void addWishItemList(String json);

    /**
     * One of three addWishItemList overloads: a single json string, two ids, or two ids plus image
     * and link strings.
     */
    void addWishItemList(String goodsNo, String auctionNo, String imageUrl, String linkUrl);

    void removeWishItemList(String goodsNo, String auctionNo);

    void addFavoriteSpecialList(String specialCode);

    void removeFavoriteSpecialList(String specialCode);

    void initCharityBadgeYN(String cgYN);

    /**
     * Mixes int, String and boolean parameters in one call.
     */
    void setSelectedOption(int optionLevel, String selectedOptionText, boolean isInventory);

    void showQsquareMngButton(boolean isShow);

    /**
     * Takes nine strings, width and height included, so any numeric parsing falls to the
     * implementer.
     */
    void openQsquareItem(String tabType, String userType, String postUrl, String myItemUrl, String callback, String folder, String basePath, String width, String height);

    void openQsquareMultiItem(String items);

    void openBrandClub(String brandClubInfo);

    void closeAndAction(String targetURL);

    void setSelectedInventoryOption(String json);

    void setExtensionNumber(String extensionNumber);

    void getLocation();

    void openEticketList();

    void openEticketDetail(String contrNo);

    void getHtml(String html);

    void openLiveCastWatchView(String scheduleId);

    void initBrandTitle(String brandName);

    void initQspecialTitle(String title);

    void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode, String gdscCode);

    /**
     * Same as the five-argument startImageSearch with one more trailing string.
     */
    void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode, String gdscCode, String flowPathPageNo);

    void logout();

    /**
     * One of only two members that return a value; this one returns a boolean.
     */
    boolean checkInstallQtalk();

    void initRightButton(String text, String executeFunction);

    void initTitle(String title);

    /**
     * initTitle has four overloads: title alone; title with alignment; title with a float size and
     * alignment; and that form plus a landingUrl.
     */
    void initTitle(String title, float textSize, boolean isCenterAlign);

    void initTitle(String title, boolean isCenterAlign);

    void initTitle(String title, float textSize, boolean isCenterAlign, String landingUrl);

    void initLiveTalkType(String talkType);

    void loginWithWeixin(String callback);

    void setDeliveryLocation(String locationName, String locationCode);

    void initFellowingYN(String follow);

    void closeEventPopupHour(int hour);

    void setOpenAffiliateCode(String affiliateCode);

    /**
     * Overloads the one-argument setOpenAffiliateCode declared just above.
     */
    void setOpenAffiliateCode(String affiliateCode, String reviewerInfo);
    
    void initLeftButton(String text, String executeFunction);

    void setEnableBackButton(boolean enable);

    void sendPushToken(String callBackFunc);

    void onJavascriptError(String message);

    void openDeliveryConfirmPage(String address);

    void getInventoryInfo(String goodsCode);

    void showRightButton(boolean show);

    void moveTab(int tabNo, String landingURL);

    void showAppSetting();

    void showLeftButton(boolean show);

    void showPremiumReviewImages(String thumbnailImages, String images);

    void copyClipboard(String text);

    /**
     * Shares its name with the three-string showOrderButton declared earlier, but its two strings
     * are named differently.
     */
    void showOrderButton(String tokenName, String applicationPrefix);

    void setAbleSwipeRefresh(boolean isAble);

    void hideOptionView();

    void showAppAlert(String message, String leftButtonInfo, String rightButtonInfo);

    void showOptionView();

    void openPopupWebView(String url, String name, String opt);

    void openPopup(String url, String title, String footer_btn);

    void autoCompleteSearchKeyword(boolean on);

    void showShareDialog(String link, String msg, String imgPath);

    void execApp(String execScheme);

    void openTab(String openURL, String tabSTR);

    void goPlayStoreDetail(String packageName);

    void goPlayStoreSearch(String searchKeyword);

    void addCartCnt(int cnt);

    void addWishItemList(String goodsNo, String auctionNo);

    void openOptionView();

    void changeCurrency(String currencyCode);

    void changeMyLanguage(String currentLang);

    void resetCartCnt(int cartCnt);

    void closeOptionView();

    void pushPage(String url);

    void searchKeyword(String searchKeyword);

    void clearContents();

    void loginWithApp(String appId);

    void changeSvcNationSetting(String svcNationCode);

    void showSelectNationDialog();

    void procOpenerFunc(String functionName, String closeYN, String param1, String param2, String param3);

    void changeWebSettingsForKcp(boolean isKcpPage);

    void clearSearchKeyword();

    void changeUserAgent(String packageName, String locationName, String fragmentName);

    void facebookLogin();

    void googleLogin();

    void setIsAbleRefresh(boolean isAble);

    void resetFoodBasketCnt(int cartCnt);

    void addFoodBasketCnt(int cnt);

    void goHome();

    void shareSns(String link, String msg, String type);

    void showSpecialMoreDialog(int count);

    /**
     * final on interface parameters has no effect on implementations; each may declare its own.
     */
    void applySetting(final String versionVal, final String pageName, final String requestData, final String callbackFunc);

    void canOpenScanner(String callbackFunc);

    void close();

    /**
     * The other member that returns a value, a String.
     */
    String getIframeId();

    void changeGender(final String genderType);

    void appPayResult(int resultCode, String resultMessage, String data);

    void executeScan();

    void notifyTodaysViewDataChanged();

    void readyDocument();

    void resetLogin();

    void saveLoginKeyValue(String loginKeyValue);

    void saveLoginKeyValue(String loginKeyValue, boolean isAutoLogin);

    /**
     * saveLoginKeyValue grows over three overloads: key alone, key with isAutoLogin, then a
     * callbackFunc as well.
     */
    void saveLoginKeyValue(String loginKeyValue, boolean isAutoLogin, String callbackFunc);

    void setCurrentAffiliatecode(String affiliateCode);

    void setWebHistoryBackFunction(String backFunction);

    void syncFollowTweet();

    void syncMultiOption();

    void syncTodaysView(String todayItems);

    void uploadMediaData(String params, String mediaType, int count, String callback);
}
