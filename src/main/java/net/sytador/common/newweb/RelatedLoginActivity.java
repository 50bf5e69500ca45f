/*
 * Web login screen that, after any saveLoginKeyValue overload stores a key, returns to
 * IntroBannerActivity with isAppFinish set. A dynamic link from the launching intent is passed
 * along. Its finish override also starts IntroBannerActivity with the nextUrl extra when one is
 * present.
 */
package net.sytador.common.newweb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import net.sytador.common.activitys.IntroBannerActivity;

public class RelatedLoginActivity extends ShoppingWebActivity {
    private String dynamicLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Kept so it can be passed to IntroBannerActivity after login.
        dynamicLinkUrl = intent.getStringExtra("dynamicLinkUrl");
    }

    @Override
    public void saveLoginKeyValue(String keyValue) {
        super.saveLoginKeyValue(keyValue);
        startMainActivity();
    }

    @Override
    public void saveLoginKeyValue(String keyValue, boolean isAppView) {
        super.saveLoginKeyValue(keyValue, isAppView);
        startMainActivity();
    }

    @Override
    public void saveLoginKeyValue(String keyValue, boolean isAppView, String loginInfo) {
        super.saveLoginKeyValue(keyValue, isAppView, loginInfo);
        startMainActivity();
    }

    /**
     * Calls finish at the end, so a nextUrl extra causes a second start of IntroBannerActivity
     * carrying appIntentUrl.
     */
    private void startMainActivity() {
        Intent introIntent = new Intent(this, IntroBannerActivity.class);
        introIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        introIntent.putExtra("isAppFinish", true);
        if (!TextUtils.isEmpty(dynamicLinkUrl))
            introIntent.putExtra("dynamicLinkUrl", dynamicLinkUrl);
        this.startActivity(introIntent);
        finish();
    }

    @Override
    public void finish() {
        Intent intent = getIntent();
        String nextUrl = intent.getStringExtra("nextUrl");
        if (!TextUtils.isEmpty(nextUrl)) {
            Intent introIntent = new Intent(this, IntroBannerActivity.class);
            introIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            introIntent.putExtra("isAppFinish", true);
            introIntent.putExtra("appIntentUrl", nextUrl);
            this.startActivity(introIntent);
        }

        super.finish();
    }
}
