/*
 * Switches the app to another service nation and then brings the login state in line with it. The
 * nation code is checked first. If the user is logged in, the user's joined-nation list is
 * fetched. Then the new nation is stored, the app is re-initialized, and nation-dependent helpers
 * are reset. After that, a login or logout step runs inside an Rx Observable, and its single
 * outcome reaches the subclass on the main thread through the abstract callbacks. A 5-second
 * timeout guards that step.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.jsonentity.UserCustomJoinedNationData;
import net.sytador.common.newweb.CommWebViewHolder;
import net.sytador.common.newweb.LoginLogOutWebHolder;
import net.sytador.common.shopping.categorymap.QStyleCategoryDataHelper;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.utils.managers.PreferenceLoginManager;
import net.sytador.common.utils.network.QooRetrofitClient;
import net.sytador.common.utils.network.api.GetCustomJoinedNationList;
import net.sytador.qlibrary.utils.UriHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class ServiceNationChanger {
    /**
     * Markers emitted by the Observable so onNext can tell a finished login from a finished
     * logout.
     */
    private static final int LOGIN_FINISHED = 0;
    private static final int LOGOUT_FINISHED = 1;

    private Context mContext;

    public ServiceNationChanger(Context context) {
        this.mContext = context;
    }

    /**
     * Does nothing if the code is empty or canChangeNation rejects it. For a logged-in user the
     * change waits for the joined-nation request, and a null response drops the change entirely.
     */
    public void initiateChangeNation(String valueOfNation) {
        if (!TextUtils.isEmpty(valueOfNation) && ServiceNationType.canChangeNation(mContext, valueOfNation)) {
            if (PreferenceLoginManager.getInstance(mContext).isLogin()) {
                GetCustomJoinedNationList.getInstance(mContext).request(data -> {
                    if (data != null) {
                        changeNationObservable(ServiceNationType.get(valueOfNation), data.getNationList());
                    }
                });
            } else {
                changeNationObservable(ServiceNationType.get(valueOfNation), null);
            }
        }
    }

    /**
     * relatedNationList is null on the logged-out path, which is harmless because that path never
     * checks it.
     */
    public void changeNationObservable(ServiceNationType nationType, List<UserCustomJoinedNationData.NationData> relatedNationList) {
        if (nationType == null) return;

        // Both values are read before setServiceNationType. tempNation therefore still holds the
        // previous nation, whose code is later passed to relatedLogin and to getUnRelatedLoginUrl.
        boolean isLogin = PreferenceLoginManager.getInstance(mContext).isLogin();
        ServiceNationType tempNation = DefaultDataManager.getInstance(mContext).getServiceNationType(mContext);

        DefaultDataManager.getInstance(mContext).setServiceNationType(nationType);
        AppInitializer.newInstance(mContext, () -> { // 국가 변경하여 Application 초기화
            NationHashMap.newInstance();
            CurrencyDataHelper.newInstance();

            if (AppUtils.isQStylePackage(CommApplication.sAppContext) && QStyleCategoryDataHelper.hasInstance()) {
                QStyleCategoryDataHelper.getInstance().clearCache();
            }
            QooRetrofitClient.destroy();
            // Subclass hook that runs after the nation-dependent helpers are reset and the client
            // is destroyed, but before any login or logout work starts.
            onApplicationReady();

            // The source emits at most one value. If no event arrives within 5 seconds, the
            // timeout fails the stream and onError reports onTimeOut.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    // Uses the login state captured before the switch. If login info is still
                    // present, it finishes at once. Otherwise it tries a related login when the
                    // new nation is among the user's joined nations.
                    if (isLogin) {
                        if (PreferenceLoginManager.getInstance(mContext).getLoginInfoValue() != null) {
                            subscriber.onNext(LOGIN_FINISHED);
                        } else {
                            if (isRelatedSelectedApp(nationType.name(), relatedNationList)) {
                                new LoginLogOutWebHolder(mContext) {
                                    @Override
                                    protected void actionFinished() {
                                        CommWebViewHolder.initWebController(ServiceNationChanger.this.mContext, true, true);
                                        subscriber.onNext(LOGIN_FINISHED); // 모든 작업이 완료된 상태
                                    }
                                }.relatedLogin(tempNation.name());
                            } else {
                                // Unrelated nation: the URL is built before appLogOut, while the
                                // stored key and name for the previous nation are still read. It
                                // completes without onNext, so neither completion callback fires.
                                String loginUrl = getUnRelatedLoginUrl(tempNation.name());
                                AppUtils.appLogOut(mContext);
                                onUnRelatedLoginUrl(loginUrl);
                                subscriber.onCompleted();
                            }
                        }
                    } else {
                        // Logged-out user: the web logout runs first, then local data is cleared
                        // while today-view data is kept.
                        new LoginLogOutWebHolder(mContext) {
                            @Override
                            protected void actionFinished() {
                                AppUtils.appLogOutKeepTodayViewData(ServiceNationChanger.this.mContext);
                                subscriber.onNext(LOGOUT_FINISHED); // 모든 작업이 완료된 상태
                            }
                        }.logOut();
                    }
                }
            })
                    .timeout(5, TimeUnit.SECONDS) // 5초안에 이벤트가 오지 않으면 timeout
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any stream error, not only the timeout, is reported as a timeout.
                            onTimeOut();
                            unsubscribe();
                        }

                        @Override
                        public void onNext(Object obj) {
                            // The emitted value is a boxed Integer, and equals autoboxes the
                            // constant for the comparison.
                            if (obj.equals(LOGIN_FINISHED)) {
                                onCompleteRelatedLogin();
                            } else if (obj.equals(LOGOUT_FINISHED)) {
                                onCompleteLogOut();
                            }
                            // Called directly so the subscriber unsubscribes right after its
                            // single value.
                            onCompleted();
                        }
                    });
        });
    }

    /**
     * Matches each entry's nation code exactly against the enum name. It returns false for an
     * empty name, a null list or an empty list.
     */
    private boolean isRelatedSelectedApp(String nation, List<UserCustomJoinedNationData.NationData> relatedNationList) {
        if (!TextUtils.isEmpty(nation) && relatedNationList != null && relatedNationList.size() > 0) {
            for (UserCustomJoinedNationData.NationData data : relatedNationList) {
                if (data.getNationCode().equals(nation)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a login URL on the configured website. It carries the stored key value and user name
     * for the given nation code, the code itself, and isRelatedLogin=N.
     */
    private String getUnRelatedLoginUrl(String relateNationCode) {
        String keyValue = PreferenceLoginManager.getInstance(mContext).getOtherNationLoginKeyValue(mContext, relateNationCode);
        String userName = PreferenceLoginManager.getInstance(mContext).getOtherNationLoginInfoValue(mContext, relateNationCode).getUserName();
        String url = AppInitializer.sApplicationInfo.getWebSiteUrl() + "/gmkt.inc/Mobile/Login/RelatedLoginByApp.aspx";
        UriHelper helper = new UriHelper(url);
        helper.addParameter("key_value", keyValue, true);
        helper.addParameter("cust_nm", userName, true);
        helper.addParameter("request_nation_cd", relateNationCode, true);
        helper.addParameter("isRelatedLogin", "N", true);
        return helper.getUri().toString();
    }

    /**
     * Invoked on the main thread when the login or logout step errors or exceeds 5 seconds.
     */
    protected abstract void onTimeOut();

    protected abstract void onCompleteRelatedLogin();

    protected abstract void onCompleteLogOut();

    /**
     * Receives the login URL after the local logout for a nation the user has not joined.
     */
    protected abstract void onUnRelatedLoginUrl(String url);

    protected abstract void onApplicationReady();

}
