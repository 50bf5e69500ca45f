/*
 * Routes URLs from a payment web page. Ordinary web pages stay in the WebView and mailto and tel
 * links get the WebView's default handling. Payment-app schemes, intent URIs and download links
 * are handed to a QooWebClientListener to open a browser or the app market. url_scheme_intent
 * makes that choice, checking first whether particular card apps are installed. Without a listener
 * set, those hand-offs do nothing, but the URL is still consumed.
 */
package net.sytador.common.newweb.kcp;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import net.sytador.common.utils.AppUtils;
import net.sytador.qlibrary.web.QooWebClientListener;

public class KcpWebViewClient extends WebViewClient {

    private QooWebClientListener mListener;
    private Context              mContext;
    private final String TAG = "KCP_WEB_CLIENT";

    public KcpWebViewClient(Context context) {
        mContext = context;
    }

    public void setOnWebClientListener(QooWebClientListener listener) {
        mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Log.d(TAG, "[PayDemoActivity] called__shouldOverrideUrlLoading - url=[" + url + "]");

        // A null or about:blank URL is consumed, so nothing is loaded.
        if (url == null || url.equals("about:blank")) {
            return true;
        }

        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Market links, the security-app download site and .apk links leave the WebView; other
            // http or https URLs are loaded into this view.
            if (url.contains("http://market.android.com") || url.contains("http://m.ahnlab.com/kr/site/download") || url.endsWith(".apk")) {
                return url_scheme_intent(view, url);
            } else {
                view.loadUrl(url);
                return false;
            }
        }

        //-- [ Mobile SmartPhone에서 다른 프로토콜 사용 가능 설정 ] ---------------- //
        else if (url.startsWith("mailto:")) {
            // Returning false leaves mailto and tel links to the WebView's default handling.
            return false;
        } else if (url.startsWith("tel:")) {
            return false;
        }
        // 그 외 스킴은 결제앱 호출로 처리
        else {
            return url_scheme_intent(view, url);
        }
    }

    //	결제창 호출시 결제앱이 없는 경우 마켓으로 이동하도록
    private boolean url_scheme_intent(WebView view, String url) {

        Log.d(TAG, "[PayDemoActivity] called__test - url=[" + url + "]");

        // intent URI는 브라우저 호출로 넘김
        if (url.startsWith("intent")) {
            if (mListener != null) {
                mListener.startWebBrowser(url);
            }
            return true;
        }

        // 시작이 "ahnlabv3mobileplus"인 경우 ("ahnlabv3mobileplus://" 로 변환)
        else if (url.startsWith("ahnlabv3mobileplus")) {
            url = "ahnlabv3mobileplus://" + url.substring(19);
            Log.d(TAG, ">> - ahnlabv3mobileplus url=[" + url + "]");
        }

        // 삼성앱카드 설치 확인
        else if (url.startsWith("mpocket.online.ansimclick")) {

            if (!AppUtils.isInstalledApplication(mContext, "kr.co.samsungcard.mpocket")) {
                Toast.makeText(mContext, "어플을 설치 후 다시 시도해 주세요.", Toast.LENGTH_LONG).show();
                if (mListener != null) {
                    mListener.startMarketBrowser("kr.co.samsungcard.mpocket");
                }
            }

            // Returned whether or not the app is installed; when it is present, nothing further is
            // opened from here.
            return true;
        }

        // ispmobile 설치 확인
        else if (url.startsWith("ispmobile")) {
            // If the ISP app is missing, the market opens for a differently named package and
            // handling stops; if it is installed, the URL falls through to startWebBrowser below.
            if (!AppUtils.isInstalledApplication(mContext, "kvp.jjy.MispAndroid")) {
                if (mListener != null) {
                    mListener.startMarketBrowser("kvp.jjy.MispAndroid320");
                }
                return true;
            }
        }

        if (mListener != null) {
            mListener.startWebBrowser(url);
        }

        // Every path through this method reports the URL as handled.
        return true;
    }
}
