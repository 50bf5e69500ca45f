/*
 * Web page shown with a popup header, using the page title or a fallback string when the page
 * supplies none.
 */
package net.sytador.common.newweb;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import net.sytador.common.R;

public class PopupWebViewActivity extends ShoppingWebActivity {

    @Override
    protected void onPageFinishedForUi(WebView view, String url) {
        super.onPageFinishedForUi(view, url);
        // Falls back to the qoo10 string only if no title was set by the time the page finished.
        if(TextUtils.isEmpty(mTopView.getTitleString())) {
            mTopView.initPopupHeader(getResources().getString(R.string.qoo10));
        }
    }

    @Override
    public void initTitle(String title) {
        mTopView.initPopupHeader(title);
    }

    @Override
    public View getPageContainer() {
        // Returns no page container.
        return null;
    }
}
