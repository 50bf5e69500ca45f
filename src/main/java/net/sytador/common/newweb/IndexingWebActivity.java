/*
 * Handles a deep-link ACTION_VIEW intent, on first launch and when the activity is reused, and
 * decides where it should go. isLoadUrl stores the link in mLoadUrl and reports whether it carries
 * a real path. needToChangeNation compares the link's target nation with the stored service
 * nation. When they differ, a MoveNationDialog lets the user cancel, move or log in to the related
 * nation. Otherwise the activity forwards to IntroBannerActivity, passing the URL under
 * APP_INTENT_URL when the app is not already running.
 */
package net.sytador.common.newweb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.sytador.common.AppInitializer;
import net.sytador.common.R;
import net.sytador.common.activitys.IntroBannerActivity;
import net.sytador.common.utils.AppUtils;
import net.sytador.common.utils.ServiceNationType;
import net.sytador.common.utils.database.DefaultDataManager;
import net.sytador.common.views.MoveNationDialog;
import net.sytador.qlibrary.utils.UriChecker;
import net.sytador.qlibrary.utils.UriHelper;

/**
 * App Indexing Url로 진입했을 때 국가 이동 여부를 판단하고 IntroBannerActivity 로 전달하는 Activity 이다.
 */
public class IndexingWebActivity extends ShoppingWebActivity {
    /**
     * Extra key under which the deep-link URL, or the related-login key value, is handed to
     * IntroBannerActivity.
     */
    public static final String APP_INTENT_URL = "appIntentUrl";
    /**
     * Extra key carrying the deep-link URL to open after the related-nation login finishes.
     */
    public static final String APP_INTENT_LOGIN_NEXT_URL = "appIntentNextUrl";
    /**
     * Set only once the nation dialog is shown; onPause uses it to tell whether the dialog was
     * opened.
     */
    private MoveNationDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isLoadUrl runs before the superclass onCreate and stores the intent data in mLoadUrl,
        // which needToChangeNation and the dialog then read.
        boolean isLoadUrl = isLoadUrl(getIntent());
        super.onCreate(savedInstanceState);
        if (needToChangeNation()) { //현재 nation 과 딥링크 URL의 Nation 이 다른경우 국가이동 처리를 한다.
            showMoveNationDialog(isLoadUrl);
        } else {
            if (isLoadUrl) {
                // When the app is already running and a URL is present, nothing is forwarded and
                // this activity stays open.
                if (!isAppRunning()) { //로딩해야 할 Url이 있고 App이 실행 중이지 않은 경우 IntroBannerActivity 로 forward 처리 한다.
                    Intent introIntent = new Intent(getApplicationContext(), IntroBannerActivity.class);
                    introIntent.putExtra(APP_INTENT_URL, mLoadUrl);
                    introIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(introIntent);
                    this.finish();
                }
            } else {
                // With no usable URL the activity never stays open: it clears back to an existing
                // IntroBannerActivity, or starts one in a new task when the app is not running.
                if (isAppRunning()) { //App 이 실행 중인 경우
                    Intent nextIntent = new Intent(IndexingWebActivity.this, IntroBannerActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(nextIntent);
                    IndexingWebActivity.this.finish();
                } else { //App이 실행 중이지 않을 경우
                    Intent introIntent = new Intent(getApplicationContext(), IntroBannerActivity.class);
                    introIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(introIntent);
                    this.finish();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads the new intent, so mLoadUrl reflects the latest link before the nation check.
        boolean isLoadUrl = isLoadUrl(intent);
        super.onNewIntent(intent);
        if (needToChangeNation()) { //현재 nation 과 딥링크 URL의 Nation 이 다른경우 국가이동 처리를 한다.
            showMoveNationDialog(isLoadUrl);
        } else if (!isLoadUrl) {
            if (!isLoadUrl) {
                if (isAppRunning()) { //App 이 실행 중인 경우
                    Intent nextIntent = new Intent(IndexingWebActivity.this, IntroBannerActivity.class);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(nextIntent);
                    IndexingWebActivity.this.finish();
                } else { //App이 실행 중이지 않을 경우
                    Intent introIntent = new Intent(getApplicationContext(), IntroBannerActivity.class);
                    introIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(introIntent);
                    this.finish();
                }
            } else {
                if (!isAppRunning()) {
                    Intent introIntent = new Intent(getApplicationContext(), IntroBannerActivity.class);
                    introIntent.putExtra(APP_INTENT_URL, mLoadUrl);
                    introIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(introIntent);
                    this.finish();
                }
            }
        }
    }

    /**
     * Counts the app as running when IntroBannerActivity is the base activity of a task in this
     * package.
     */
    private boolean isAppRunning() {
        return AppUtils.isBaseActivityRunning(IndexingWebActivity.this, getPackageName(), IntroBannerActivity.class.getName());
    }

    /**
     * Returns true only for ACTION_VIEW with non-empty data whose path still has more than one
     * character after the app-indexing path is removed. For example, a path that reduces to "/"
     * gives length 1 and false, while "/goods/123" gives true. In other cases mLoadUrl is left as
     * it was.
     */
    private boolean isLoadUrl(Intent intent) {
        final String intentAction = intent.getAction();
        final String intentDataString = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(intentAction) && !TextUtils.isEmpty(intentDataString)) {
            //딥링크 URL가 존재해야만 한다. Url 이 있어야만 국가 이동 처리가 된다.
            mLoadUrl = intentDataString;
            UriHelper uriHelper = new UriHelper(intentDataString);
            String uriData = uriHelper.getPath().replace(getString(R.string.app_indexing_path), "");
            return uriData.length() > 1; //App Indexing에서 사용한 스크린유알엘(Host+Path) + "/" 판별해서 Url이 있는지 판단한다.
        }
        return false;
    }

    //국가 이동 설정이 필요한지 판단한다.
    private boolean needToChangeNation() {
        // All three conditions must hold: the target nation differs from the current one, the host
        // is not in the domain-change exception pattern, and the URI is not marked to keep its
        // site.
        UriChecker uriChecker = new UriChecker(mLoadUrl);

        DefaultDataManager mDefaultDataManager = DefaultDataManager.getInstance(getApplicationContext());
        ServiceNationType currentServiceNationType = mDefaultDataManager.getServiceNationType(getApplicationContext());

        return ServiceNationType.getTargetNation(getApplicationContext(), mLoadUrl) != currentServiceNationType // 타겟국가와 현제국가가 다른경우
                && uriChecker.hasTargetPatternHost(AppInitializer.sApplicationInfo.getDomainChangeExceptionPattern()) == false // 도메인 이동을 허용하지 않은 페이지가 아니거나
                && uriChecker.hasKeepSite() == false; //해당페이지에서 국가이동을 permission하지 않은 페이지
    }


    private void showMoveNationDialog(final boolean isLoadUrl) {
        // Stops the web view before the dialog appears, so the page does not keep loading behind
        // it.
        webviewStopLoading();
        // The dialog receives the current URL, the deep-link URL and the target nation's enum
        // name.
        mDialog = new MoveNationDialog(IndexingWebActivity.this, mCurrentUrl, mLoadUrl, ServiceNationType.getTargetNation(getApplicationContext(), mLoadUrl).name()) {
            @Override
            public void onCancel() {
                // When the app is running, cancelling just closes this activity; otherwise it
                // starts the intro screen so the app opens normally.
                if (isAppRunning()) { //App 이 실행 중인 경우
                    IndexingWebActivity.this.finish();
                } else { //App이 / 이 실행 중이지 않을 경우
                    Intent introIntent = new Intent(getApplicationContext(), IntroBannerActivity.class);
                    introIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                    startActivity(introIntent);
                    IndexingWebActivity.this.finish();
                }
            }

            @Override
            public void onMove() {
                //국가를 변경 하기 위해서 App을 다시 실행 한다.
                final Intent introActivity = new Intent(IndexingWebActivity.this, IntroBannerActivity.class);
                introActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (isLoadUrl) { //로딩해야할 URL이 있는 경우
                    introActivity.putExtra(APP_INTENT_URL, mLoadUrl);
                }
                startActivity(introActivity);
                IndexingWebActivity.this.finish();
            }

            @Override
            public void requestRelateLogin(String keyValue) {
                //관련국가 자동로그인 수행
                final Intent introActivity = new Intent(IndexingWebActivity.this, IntroBannerActivity.class);
                introActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (isLoadUrl) { //로딩해야할 URL이 있는 경우
                    introActivity.putExtra(APP_INTENT_URL, keyValue);
                    introActivity.putExtra(APP_INTENT_LOGIN_NEXT_URL, mLoadUrl);
                }
                startActivity(introActivity);
                IndexingWebActivity.this.finish();
            }
        };
        mDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDialog != null) {
            mDialog.disMiss();
            finish();
        }
    }

}
