/*
 * Holds the process-wide state of an ISP card payment round trip and turns the result URI returned
 * by the payment app into either a follow-up page load or a finish message for a registered
 * listener. A caller stores the returned Uri in m_uriResult and the progress state in m_nStat,
 * then calls checkResult, which reads the result codes, forwards the outcome through
 * ChangePaymentListener and clears m_uriResult. Every listener call is skipped when no listener is
 * set.
 */
package net.sytador.common.newweb.kcp;

import android.net.Uri;
import android.util.Log;

public class KcpConstants {

    public boolean b_type    = false;
    public Uri     m_uriResult;
    /**
     * Progress runs from PROGRESS_STAT_NOT_START through PROGRESS_STAT_IN to PROGRESS_DONE;
     * PROGRESS_STAT_IN is never assigned in this class, so checkFrom runs only after a caller has
     * set it.
     */
    public int     m_nStat           = PROGRESS_STAT_NOT_START;
    public static final int PROGRESS_STAT_NOT_START = 1;
    public static final int PROGRESS_STAT_IN        = 2;
    public static final int PROGRESS_DONE           = 3;
    private ChangePaymentListener listener;

    private static KcpConstants sInstance;

    public static KcpConstants getInstance() {
        // Lazily creates the single instance; the second null check inside the lock stops two
        // threads that both passed the first check from each creating an object.
        if (sInstance == null) {
            synchronized (KcpConstants.class) {
                if (sInstance == null) {
                    sInstance = new KcpConstants();
                }
            }
        }
        return sInstance;
    }

    public void checkResult(String appUrl) {
        String res_cd = "";

        if (m_uriResult != null) {
            res_cd = (m_uriResult.getQueryParameter("isp_res_cd") == null) ? "" : m_uriResult.getQueryParameter("isp_res_cd");

            // An isp_res_cd of 0000 loads the result page with result=OK and the returned a
            // parameter; any other value, including a missing one read as empty, only logs a
            // cancel.
            if (res_cd.equals("0000")) {
                Log.d("pay", "[PayDemoActivity] ISP Result = 0000");
                if (listener != null) {
                    listener.webviewLoadUrl("http://smpay.kcp.co.kr/lds/smart_phone_linux_jsp/sample/card/samrt_res.jsp?result=OK" + "&a=" + m_uriResult.getQueryParameter("a"));
                }

            } else {
                Log.d("pay", "[PayDemoActivity] ISP Result = cancel");
            }
        }

        // checkFrom still needs m_uriResult, so it runs here, before the field is cleared below.
        if (KcpConstants.getInstance().m_nStat == KcpConstants.PROGRESS_STAT_IN) {
            checkFrom(appUrl);
            b_type = false;
        }

        // Clearing the URI means a repeated checkResult call skips the first block, and checkFrom
        // finds nothing to examine.
        m_uriResult = null;
    }

    private void checkFrom(String appUrl) {

        try {
            KcpConstants instance = KcpConstants.getInstance();
            if (instance.m_uriResult != null) {
                KcpConstants.getInstance().m_nStat = KcpConstants.PROGRESS_DONE;

                //-- 결제 완료 및 취소 페이지에서 반환된 결과 형식로부터 4자리 응답코드 추출
                String result = instance.m_uriResult.getQueryParameter("approval_key");
                String res_cd = "";

                // A value of four characters or fewer has no room for both a key and a code, so it
                // ends with an error message.
                if (result == null || result.length() <= 4) {
                    if (listener != null) {
                        listener.onFinishActivity("ISP 결제 오류");
                    }
                    return;
                }

                // The last four characters are the response code and the rest is the key: for
                // ABCDEF0000, res_cd is 0000 and approval_key is ABCDEF.
                res_cd = result.substring(result.length() - 4);

                Log.d("pay", "[PayDemoActivity] result=[" + result + "]+res_cd=[" + res_cd + "]");

                // 0000 continues to the approval page with the extracted key; 3001 is reported as
                // a user cancel and every other code as a general error.
                if (res_cd.equals("0000")) {

                    //-- 결제 고유 키 추출
                    String approval_key = result.substring(0, result.length() - 4);

                    Log.d("pay", "[PayDemoActivity] approval_key=[" + approval_key + "]");

                    String url = "https://smpay.kcp.co.kr/app.do?ActionResult=app&AppUrl=" + appUrl + "&approval_key=" + approval_key;
                    if (listener != null) {
                        listener.webviewLoadUrl(url);
                    }

                } else if (res_cd.equals("3001")) {
                    if (listener != null) {
                        listener.onFinishActivity("ISP 결제 사용자 취소");
                    }
                } else {
                    if (listener != null) {
                        listener.onFinishActivity("ISP 결제 기타 오류");
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void setChangePaymentListener(ChangePaymentListener listener) {
        this.listener = listener;
    }

    public interface ChangePaymentListener {
        void webviewLoadUrl(String value);

        void onFinishActivity(String msg);
    }

}
