/*
 * Receives calls from JavaScript running in an Android WebView and hands each one to a single
 * QooJsBridgeExcListener. Almost every exposed method follows one path: build a trace line for
 * log, check that a listener is set, then post a Runnable to mHandler so the listener method with
 * the same name and arguments runs later on the Looper thread that created the bridge, not on the
 * WebView's bridge thread. Calls made while no listener is attached are dropped, not queued. A few
 * methods skip the post: checkInstallQtalk and getIframeId return a value directly, the Q-Coin
 * methods call the listener on the calling thread, and the NETS methods post without writing a
 * trace line.
 */
package net.sytador.qlibrary.web;

import android.os.Handler;
import android.webkit.JavascriptInterface;

/**
 * Custom JavaScriptInterface
 */
public class QooJsBridge implements QooJsBridgeExcListener {

    /**
     * Tag text placed in every trace line, so output from this bridge can be told apart from other
     * System.out lines when tracing is switched on.
     */
    private final String FILTER = "JavascriptInterface";

    /**
     * Static, so one switch turns tracing on or off for every bridge instance in the process. It
     * starts false, which makes log print nothing. It is a plain field rather than volatile, so a
     * change made on one thread is not guaranteed to be seen at once by the bridge thread.
     */
    public static boolean sIsShowLogCat = false;

    /**
     * The one receiver of every forwarded call. It stays null until setExecuteListener runs, and
     * while it is null each bridge method only traces; checkInstallQtalk then returns false and
     * getIframeId returns null.
     */
    private QooJsBridgeExcListener mListener;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * bridge. That thread must already have a Looper or construction throws, and every posted
     * listener call later runs on it. Building the bridge on the main thread is what puts listener
     * work on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Does nothing beyond the field initialisers, but the constructing thread still matters
     * because it fixes mHandler's Looper. No call from the page has any effect until
     * setExecuteListener attaches a listener.
     */
    public QooJsBridge() {
    }

    /**
     * Prints nothing unless sIsShowLogCat is set. The thread ID is taken from the thread calling
     * log, which for bridge methods is the WebView's JavaScript bridge thread, not the Looper
     * thread the work is posted to. Callers build msg before this check, so the concatenation
     * still happens when output is off.
     */
    private void log(String msg) {
        if (sIsShowLogCat) {
            // Worked example: thread 42 calling clearContents produces "#Dev TID:42
            // #JavascriptInterface [ clearContents() ]", with two spaces before the hash that
            // comes before the filter text.
            String str = "#Dev" + " " + "TID:" + Thread.currentThread().getId() + "  #" + FILTER + " [ " + msg + " ]";
            // On Android, System.out is routed to logcat under the System.out tag, so trace lines
            // appear there and not under a tag of their own.
            System.out.println(str);
        }
    }

    /**
     * Replaces the single listener; there is no list, so a second call discards the first. Passing
     * null turns later bridge calls into trace-only calls. Posted Runnables read mListener again
     * when they run, so the listener that receives a call is the one set at that moment, not
     * necessarily the one seen at the null check.
     */
    public void setExecuteListener(QooJsBridgeExcListener listener) {
        mListener = listener;
    }

    /***********************************************************************************************
     * 배치 / 이벤트
     **********************************************************************************************/

    /*
     * JS 호출 : 로그인 정보 저장
     */
    @JavascriptInterface
    @Override
    public void saveLoginKeyValue(final String keyValue) {
        // the login key itself is not written to the log
        log("saveLoginKeyValue( *** )");
        // The check runs on the bridge thread at call time. If no listener is attached the key is
        // dropped with no retry, so a page that calls this before the app attaches its listener
        // loses the value.
        if (mListener != null) {
            // post only enqueues the Runnable on mHandler's Looper and returns at once. JavaScript
            // carries on before the listener has stored anything, and calls posted through this
            // handler run in the order they were posted.
            mHandler.post(new Runnable() {
                public void run() {
                    // keyValue is captured by the anonymous Runnable, which is why the parameter
                    // is final. The one-String listener overload receives it unchanged.
                    mListener.saveLoginKeyValue(keyValue);
                }
            });
        }
    }

    /*
     * JS 호출 : 로그인 정보 저장
     */
    @Override
    @JavascriptInterface
    public void saveLoginKeyValue(final String keyValue, final boolean isKeep) {
        // This is the two-argument form. The three saveLoginKeyValue overloads take one, two and
        // three arguments, and the WebView bridge chooses among them by the number of arguments
        // the JavaScript call passes. The key stays masked while the flag is shown, for example
        // "saveLoginKeyValue( *** , true )".
        log("saveLoginKeyValue( *** , " + isKeep + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.saveLoginKeyValue(keyValue, isKeep);
                }
            });
        }
    }

    /*
     * JS 호출 : 로그인 정보 저장
     */
    @Override
    @JavascriptInterface
    public void saveLoginKeyValue(final String loginKey, final boolean isMobileWebLogin, final String loginInfoJson) {
        // Both String arguments are replaced by *** and only isMobileWebLogin is printed, so
        // neither the key nor loginInfoJson reaches System.out even with tracing on. Keep that
        // masking if the trace format changes.
        log("saveLoginKeyValue( *** , " + isMobileWebLogin + " , *** )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    // loginInfoJson is passed on as the raw string, with no parsing in this class,
                    // so handling malformed JSON is left to the listener.
                    mListener.saveLoginKeyValue(loginKey, isMobileWebLogin, loginInfoJson);
                }
            });
        }
    }


    /*
     * JS 호출 : 특정 링크 열기 후 닫기
     */
    @Override
    @JavascriptInterface
    public void closeAndAction(final String targetURL) {
        // targetURL is printed verbatim and forwarded with no check on its content or scheme.
        log("closeAndAction( " + targetURL + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.closeAndAction(targetURL);
                }
            });
        }
    }

    /*
     * JS 호출 : 컨텐츠 초기화
     */
    @Override
    @JavascriptInterface
    public void clearContents() {
        // Takes no arguments, so the Runnable captures nothing and only reads mListener when it
        // runs.
        log("clearContents()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.clearContents();
                }
            });
        }
    }

    /*
     * JS 호출 : 구글 마켓 상세 이동
     */
    @Override
    @JavascriptInterface
    public void goPlayStoreDetail(final String appPackageName) {
        // appPackageName passes through untouched; this class does no format check and no lookup.
        log("goPlayStoreDetail( " + appPackageName + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.goPlayStoreDetail(appPackageName);
                }
            });
        }
    }

    /*
     * JS 호출 : 구글 마켓 검색
     */
    @Override
    @JavascriptInterface
    public void goPlayStoreSearch(final String searchKeyword) {
        // searchKeyword appears raw in the trace, unlike the masked login values, so search text
        // is printed whenever tracing is on.
        log("goPlayStoreSearch( " + searchKeyword + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.goPlayStoreSearch(searchKeyword);
                }
            });
        }
    }

    /*
     * JS 호출 : 이벤트 팝업 특정 시간 동안 열지 않기
     */
    @Override
    @JavascriptInterface
    public void setDoNotShowAgainEventPopupHour(final int hour) {
        // hour reaches Java as an int converted by the WebView bridge from a JavaScript number. No
        // range check is made here, so zero or negative values reach the listener as given.
        log("setDoNotShowAgainEventPopupHour( " + hour + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setDoNotShowAgainEventPopupHour(hour);
                }
            });
        }
    }

    /*
     * JS 호출 : 이벤트 팝업 특정 시간 동안 닫기
     */
    @Override
    @JavascriptInterface
    public void closeEventPopupHour(final int hour) {
        // Same shape as setDoNotShowAgainEventPopupHour but forwards to a different listener
        // method; neither method calls the other.
        log("closeEventPopupHour( " + hour + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.closeEventPopupHour(hour);
                }
            });
        }
    }



    /*
     * JS 호출 : 검색어 삭제
     */
    @Override
    @JavascriptInterface
    public void clearSearchKeyword() {
        // This Runnable carries @Override and many others in the class do not. Both forms compile
        // the same, since run is Runnable's only abstract method.
        log("clearSearchKeyword()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.clearSearchKeyword();
                }
            });
        }
    }

    /*
     * JS 호출 : 자동 검색어 기능 설정
     * on 자동 완성 검색어 설정. true/on, false/off
     */
    @JavascriptInterface
    @Override
    public void autoCompleteSearchKeyword(final boolean on) {
        // The boolean is captured by value when the Runnable is built. A later call with the
        // opposite value queues a second Runnable instead of changing the first, and the listener
        // sees both in call order.
        log("autoCompleteSearchKeyword( " + on + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.autoCompleteSearchKeyword(on);
                }
            });
        }
    }

    /*
     * JS 호출 : Facebook 로그인
     */
    @Override
    @JavascriptInterface
    public void facebookLogin() {
        // Only a trigger. A posted call cannot return anything to the JavaScript caller, so any
        // login result has to come back to the page through the listener.
        log("facebookLogin()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.facebookLogin();
                }
            });
        }
    }

    /**
     * JS 호출 : 페이지 추가
     */
    @Override
    @JavascriptInterface
    public void pushPage(final String url) {
        // Each pushPage call posts its own Runnable, so rapid calls reach the listener in the
        // order the page made them, one url per call.
        log("pushPage( " + url + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.pushPage(url);
                }
            });
        }
    }

    /*
     * JS 호출 : WebView Timer 유지
     */
    @Override
    @JavascriptInterface
    public void keepWebViewTimer() {
        // Has no arguments and no result. With no listener attached the call only produces a trace
        // line.
        log("keepWebViewTimer()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.keepWebViewTimer();
                }
            });
        }
    }

    /*
     * JS 호출 : QTalk 설치 여부 파악 (호출한 스레드에서 바로 결과 반환)
     */
    @Override
    @JavascriptInterface
    public boolean checkInstallQtalk() {
        // Unlike the posting methods, this one runs on the bridge thread and returns at once,
        // because a value can reach JavaScript only as the method's return value. The listener's
        // checkInstallQtalk must therefore cope with being called off the Looper thread.
        log("checkInstallQtalk()");
        // Reading mListener once into a local means the null check and the call use the same
        // reference, even if setExecuteListener runs in between.
        QooJsBridgeExcListener listener = mListener;
        if (listener != null) {
            return listener.checkInstallQtalk();
        }
        // With no listener the answer is false, so the page cannot tell an uninstalled app apart
        // from a missing listener.
        return false;
    }

    /***********************************************************************************************
     * Quick Menu Bridge
     **********************************************************************************************/
    /**
     * JS 호출 : 리뷰 이미지 업로드
     */
    @Override
    @JavascriptInterface
    public void uploadReviewImage(final String params, final String callback, final String id) {
        // Three-string overload of uploadReviewImage. callback and id are forwarded as plain text,
        // and all three values appear in the trace.
        log("uploadReviewImage( " + params + " , " + callback + " , " + id + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadReviewImage(params, callback, id);
                }
            });
        }
    }

    /**
     * JS 호출 : 미디어 데이터 업로드
     */
    @Override
    @JavascriptInterface
    public void uploadMediaData(final String params, final String mediaType, final int count, final String callback) {
        // count is an int taken from a JavaScript number. It is printed and forwarded without
        // bounds checking, so zero or negative counts reach the listener.
        log("uploadMediaData( " + params + " , " + mediaType + " , " + count + " , " + callback + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadMediaData(params, mediaType, count, callback);
                }
            });
        }
    }

    /***********************************************************************************************
     * Header Title Skin
     **********************************************************************************************/
    /*
     * JS 호출 : 타이틀 설정
     */
    @Override
    @JavascriptInterface
    public void initTitle(final String title, final float textSize, final boolean isCenterAlign, final String landingUrl) {
        // Four-argument form. Together with the one-, two- and three-argument forms below, each
        // initTitle call from the page is routed by its argument count; for example initTitle("A",
        // 14, true) reaches the three-argument form.
        log("initTitle( " + title + " , " + textSize + " , " + isCenterAlign + "," + landingUrl + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    // textSize is a float converted from the JavaScript number. No unit conversion
                    // or clamping happens in this class.
                    mListener.initTitle(title, textSize, isCenterAlign, landingUrl);
                }
            });
        }
    }

    /*
     * JS 호출 : 타이틀 설정
     */
    @Override
    @JavascriptInterface
    public void initTitle(final String title, final float textSize, final boolean isCenterAlign) {
        // Forwards to the listener's three-argument initTitle instead of calling the four-argument
        // form with a filler landingUrl, so each listener overload is reached directly.
        log("initTitle( " + title + " , " + textSize + " , " + isCenterAlign + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initTitle(title, textSize, isCenterAlign);
                }
            });
        }
    }

    /*
     * JS 호출 : 타이틀 설정 (제목)
     */
    @Override
    @JavascriptInterface
    public void initTitle(final String title) {
        // Title-only form. No size or alignment is made up here; the listener's one-argument
        // method receives just the title.
        log("initTitle( " + title + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initTitle(title);
                }
            });
        }
    }

    /**
     * JS 호출 : 타이틀 설정 (문자 정렬)
     */
    @Override
    @JavascriptInterface
    public void initTitle(final String title, final boolean isCenterAlign) {
        // Two-argument form carrying alignment but no size, forwarded to the matching two-argument
        // listener method.
        log("initTitle( " + title + " , " + isCenterAlign + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initTitle(title, isCenterAlign);
                }
            });
        }
    }

    /*
     * JS 호출 : 타이틀 보여주기 설정
     */
    @Override
    @JavascriptInterface
    public void showTitle(final boolean show) {
        // A single visibility flag. Each call posts its own Runnable, so when several arrive the
        // last one posted decides the final state the listener applies.
        log("showTitle( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTitle(show);
                }
            });
        }
    }

    /*
     * JS 호출 : 좌측 버튼 초기화
     */
    @Override
    @JavascriptInterface
    public void initLeftButton(final String text, final String executeFunction) {
        // executeFunction is a string passed through untouched; this class never evaluates it in
        // the page.
        log("initLeftButton( " + text + " , " + executeFunction + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initLeftButton(text, executeFunction);
                }
            });
        }
    }

    /*
     * JS 호출 : 좌측 버튼 보여주기 설정
     */
    @Override
    @JavascriptInterface
    public void showLeftButton(final boolean show) {
        // Independent of initLeftButton. The two are separate posts, so calling show before init
        // still reaches the listener in that order.
        log("showLeftButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showLeftButton(show);
                }
            });
        }
    }


    /*
     * JS 호출 : 우측 버튼 초기화
     */
    @Override
    @JavascriptInterface
    public void initRightButton(final String text, final String executeFunction) {
        // Same pass-through as initLeftButton, with text and executeFunction going to the
        // right-hand listener method.
        log("initRightButton( " + text + " , " + executeFunction + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initRightButton(text, executeFunction);
                }
            });
        }
    }

    /*
     * JS 호출 : 우측 버튼 보여주기 설정
     */
    @Override
    @JavascriptInterface
    public void showRightButton(final boolean show) {
        // Boolean flag forwarded unchanged; no button state is stored in this class.
        log("showRightButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showRightButton(show);
                }
            });
        }
    }

    /*
     * JS 호출 : 타임세일 버튼 보여주기 설정
     */
    @Override
    @JavascriptInterface
    public void showTimeSaleButton(final boolean show) {
        // Forwarded as a captured boolean. With no listener attached the call only leaves a trace
        // line.
        log("showTimeSaleButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTimeSaleButton(show);
                }
            });
        }
    }

    /**
     * JS 호출 : Today Deals 버튼 보여주기 설정
     */
    @Override
    @JavascriptInterface
    public void showTodayDealsButton(final boolean show) {
        // Another captured visibility flag; repeated calls queue in order on mHandler.
        log("showTodayDealsButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTodayDealsButton(show);
                }
            });
        }
    }

    /**
     * JS 호출 : 라이브톡 타입 설정
     */
    @Override
    @JavascriptInterface
    public void initLiveTalkType(final String talkType) {
        // talkType is treated as plain text: it is printed and forwarded without any
        // interpretation.
        log("initLiveTalkType( " + talkType + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initLiveTalkType(talkType);
                }
            });
        }
    }

    /********************************************************************************************
     * Header Title 2
     *******************************************************************************************/
    /*
     * JS 호출 : 부모 창의 함수 실행
     */
    @Override
    @JavascriptInterface
    public void procOpenerFunc(final String functionName, final String closeYN, final String param1, final String param2, final String param3) {
        // All five parameters are strings, including closeYN, which is not turned into a boolean
        // here. All five appear in the trace line.
        log("procOpenerFunc( " + functionName + " , " + closeYN + " , " + param1 + " , " + param2 + " , " + param3 + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.procOpenerFunc(functionName, closeYN, param1, param2, param3);
                }
            });
        }
    }

    /**
     * JS 호출 : 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadReviewImage() {
        // Zero-argument overload. A JavaScript call with no arguments lands here and reaches the
        // listener's no-argument uploadReviewImage.
        log("uploadReviewImage()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadReviewImage();
                }
            });
        }
    }

    /*
     * JS 호출 : 장바구니 Count 추가
     */
    @Override
    @JavascriptInterface
    public void addCartCnt(final int count) {
        // This class keeps no count of its own and neither sums nor stores values; each call's
        // count reaches the listener exactly as sent.
        log("addCartCnt( " + count + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.addCartCnt(count);
                }
            });
        }
    }


    /*
     * JS 호출 : 장바구니 Count 설정
     */
    @Override
    @JavascriptInterface
    public void resetCartCnt(final int count) {
        // Uses the same int path as addCartCnt. Because posts keep their order, an add followed by
        // a reset reaches the listener in that order.
        log("resetCartCnt( " + count + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.resetCartCnt(count);
                }
            });
        }
    }


    /*
     * JS 호출 : 예약 바구니 Count 추가
     */
    @Override
    @JavascriptInterface
    public void addFoodBasketCnt(final int count) {
        // int count forwarded as sent, with no range check, on the same queue as the cart calls.
        log("addFoodBasketCnt( " + count + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.addFoodBasketCnt(count);
                }
            });
        }
    }


    /*
     * JS 호출 : 예약 바구니 Count 설정
     */
    @Override
    @JavascriptInterface
    public void resetFoodBasketCnt(final int count) {
        // Ordering with addFoodBasketCnt is preserved by the shared handler queue.
        log("resetFoodBasketCnt( " + count + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.resetFoodBasketCnt(count);
                }
            });
        }
    }


    /*
     * JS 호출 : 리스트 타입 변경 버튼 설정
     */
    @Override
    @JavascriptInterface
    public void setListViewChangeButton(final String type, final String function) {
        // type and function are both strings. function is not checked against the page, so an
        // unknown name still reaches the listener.
        log("setListViewChangeButton( " + type + " , " + function + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setListViewChangeButton(type, function);
                }
            });
        }
    }


    /*
     * JS 호출 : 리스트 타입 변경 버튼 보여주기/숨기기 여부
     */
    @Override
    @JavascriptInterface
    public void showListViewChangeButton(final boolean show) {
        // Captured boolean forwarded on the Looper thread; nothing is remembered between calls.
        log("showListViewChangeButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showListViewChangeButton(show);
                }
            });
        }
    }

    /*
     * JS 호출 : 리뷰 리스트 타입 변경 버튼 설정
     */
    @Override
    @JavascriptInterface
    public void setReviewListChangeButton(final String type, final String function) {
        // Same two-string pass-through as setListViewChangeButton but to the review-list listener
        // method.
        log("setReviewListChangeButton( " + type + " , " + function + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setReviewListChangeButton(type, function);
                }
            });
        }
    }

    /*
     * JS 호출 : 리뷰 리스트 타입 변경 버튼 보여주기/숨기기 여부
     */
    @Override
    @JavascriptInterface
    public void showReviewListChangeButton(final boolean show) {
        // Visibility flag forwarded unchanged.
        log("showReviewListChangeButton( " + show + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showReviewListChangeButton(show);
                }
            });
        }
    }

    /*
     * JS 호출 : 프리미엄 리뷰 이미지 보여주기
     */
    @Override
    @JavascriptInterface
    public void showPremiumReviewImages(final String thumbnailImages, final String images) {
        // thumbnailImages and images arrive as two separate strings and are forwarded without
        // splitting or pairing, so keeping them aligned is up to the page and the listener.
        log("showPremiumReviewImages( " + thumbnailImages + " , " + images + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showPremiumReviewImages(thumbnailImages, images);
                }
            });
        }
    }


    /*
     * JS 호출 : 전체 선택 버튼 보여주기
     */
    @Override
    @JavascriptInterface
    public void showSelectAllButton(final boolean selected, final String executeFunction) {
        // selected is a boolean and executeFunction a string; both are printed and captured for
        // the Runnable.
        log("showSelectAllButton( " + selected + " , " + executeFunction + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showSelectAllButton(selected, executeFunction);
                }
            });
        }
    }

    /******************************************************************************************
     * App Bridge
     ********************************************************************************************/
    /*
     * JS 호출 : 공유 function 사용
     */
    @Override
    @JavascriptInterface
    public void shareLink(final String title, final String link) {
        // title and link are both printed and forwarded; this class does no URL checking.
        log("shareLink( " + title + " , " + link + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.shareLink(title, link);
                }
            });
        }
    }

    /*
     * JS 호출 : Document Load Complete
     */
    @Override
    @JavascriptInterface
    public void readyDocument() {
        // Posted like the other calls, so the listener learns the document is ready only after
        // earlier posted bridge calls have run.
        log("readyDocument()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.readyDocument();
                }
            });
        }
    }

    /*
     * JS 호출 : 최근 본 상품(Today's view) 동기화
     */
    @Override
    @JavascriptInterface
    public void syncTodaysView(final String result) {
        // result is forwarded as raw text and printed in full when tracing is on.
        log("syncTodaysView(" + result + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.syncTodaysView(result);
                }
            });
        }
    }

    /*
     * JS 호출 : EQS 전송
     */
    @Override
    @JavascriptInterface
    public void sendEQS(final String type) {
        // type is a String forwarded without mapping to any fixed set of values.
        log("sendEQS(" + type + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendEQS(type);
                }
            });
        }
    }

    /*
     * JS 호출 : Push Token 전달
     */
    @Override
    @JavascriptInterface
    public void sendPushToken(final String callBackFunc) {
        // Only the name of a page callback crosses here. Since nothing is returned, getting the
        // token back to that function is the listener's job.
        log("sendPushToken(" + callBackFunc + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendPushToken(callBackFunc);
                }
            });
        }
    }

    /*
     * JS 호출 : 큐스타일 테마 슬롯 영역 이동
     */
    @Override
    @JavascriptInterface
    public void moveQStyleThemeSlot(final String slotNo) {
        // slotNo is a String, not a number, so no parsing or range check happens here.
        log("moveQStyleThemeSlot(" + slotNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.moveQStyleThemeSlot(slotNo);
                }
            });
        }
    }

    /*
     * JS 호출 : 특정 Tab으로 이동
     */
    @Override
    @JavascriptInterface
    public void moveTab(final int tabNo, final String landingURL) {
        // tabNo is an int and landingURL a string; both are captured as final values for the
        // Runnable.
        log("moveTab(" + tabNo + " , " + landingURL + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.moveTab(tabNo, landingURL);
                }
            });
        }
    }

    /*
     * JS 호출 : 오늘 본 상품 동기화
     */
    @Override
    @JavascriptInterface
    public void syncTodaysViewGoodsList(final String json) {
        // json is printed whole when tracing is on, so long lists give long trace lines.
        log("syncTodaysViewGoodsList( " + json + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.syncTodaysViewGoodsList(json);
                }
            });
        }
    }

    /*
     * JS 호출 : 옵션 화면 보여주기
     */
    @Override
    @JavascriptInterface
    public void showOptionView() {
        // No arguments. The call is queued behind any bridge calls posted before it.
        log("showOptionView()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showOptionView();
                }
            });
        }
    }

    /**
     * JS 호출 : 옵션 선택 화면 바로 열기
     */
    @Override
    @JavascriptInterface
    public void openOptionView() {
        // Posted separately from showOptionView and closeOptionView; if the page calls open then
        // close quickly, the listener still sees both, in order.
        log("openOptionView()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openOptionView();
                }
            });
        }
    }

    /*
     * JS 호출 : 옵션 화면 접기
     */
    @Override
    @JavascriptInterface
    public void closeOptionView() {
        // Shares the handler queue with the other option-view calls, so their relative order is
        // preserved.
        log("closeOptionView()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.closeOptionView();
                }
            });
        }
    }

    /*
     * JS 호출 : ACTION 버튼 설정
     */
    @Override
    @JavascriptInterface
    public void showOrderButton(final String optionDataYN, final String wishYN) {
        // Two-flag form. optionDataYN and wishYN stay strings, and this overload is picked when
        // the page passes exactly two arguments.
        log("showOrderButton(" + optionDataYN + " , " + wishYN + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showOrderButton(optionDataYN, wishYN);
                }
            });
        }
    }

    /*
     * JS 호출 : ACTION 버튼 설정
     */
    @Override
    @JavascriptInterface
    public void showOrderButton(final String optionDataYN, final String wishYN, final String alarmYN) {
        // Three-argument form adding alarmYN, forwarded to the listener's three-argument
        // showOrderButton.
        log("showOrderButton(" + optionDataYN + " , " + wishYN + " , " + alarmYN + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showOrderButton(optionDataYN, wishYN, alarmYN);
                }
            });
        }
    }

    /*
     * JS 호출 : 옵션 화면 숨기기
     */
    @Override
    @JavascriptInterface
    public void hideOptionView() {
        // No arguments; only queued and forwarded.
        log("hideOptionView()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.hideOptionView();
                }
            });
        }
    }

    /**
     * 재고 옵션 정보 전달
     */
    @Override
    @JavascriptInterface
    public void getInventoryInfo(final String json) {
        // Returns nothing despite its name. json flows one way, from the page to the listener.
        log("getInventoryInfo( " + json + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.getInventoryInfo(json);
                }
            });
        }
    }

    /**
     * 오늘 본 상품 목록 보여주기
     */
    @Override
    @JavascriptInterface
    public void showTodaysViewList() {
        // No state kept here; the listener decides what showing the list means.
        log("showTodaysViewList()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTodaysViewList();
                }
            });
        }
    }

    /**
     * Counterpart of showTodaysViewList. The two are separate listener calls and this class tracks
     * no visibility.
     */
    @Override
    @JavascriptInterface
    public void hideTodaysViewList() {
        log("hideTodaysViewList()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.hideTodaysViewList();
                }
            });
        }
    }


    /*
     * JS 호출 : 리뷰 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadReviewImage(final String params, final String callback, final String id, final String pickerType) {
        // Four-argument form adding pickerType to params, callback and id; all four are printed.
        log("uploadReviewImage( " + params + " , " + callback + " , " + id + " , " + pickerType + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadReviewImage(params, callback, id, pickerType);
                }
            });
        }
    }

    /**
     * JS 호출 : 리뷰 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadReviewImage(final String params, final String callback, final String id, final int type, final String pickerType) {
        // Five-argument form with an int type between id and pickerType. The trace shows params,
        // callback, id and pickerType, while type is forwarded without being printed.
        log("uploadReviewImage( " + params + " , " + callback + " , " + id + " , " + pickerType + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadReviewImage(params, callback, id, type, pickerType);
                }
            });
        }
    }



    /*
     * Popup WebView 로 URL 열기
     */
    @Override
    @JavascriptInterface
    public void openPopup(final String url, final String title, final String footer_btn) {
        // The trace holds only the method name. url, title and footer_btn are forwarded but not
        // printed.
        log("openPopup()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openPopup(url, title, footer_btn);
                }
            });
        }
    }

    /*
     * JS 호출 : 로그아웃
     */
    @Override
    @JavascriptInterface
    public void logout() {
        // A trigger with no arguments; the listener does the work on the Looper thread.
        log("logout()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.logout();
                }
            });
        }
    }

    /*
     * JS 호출 : Close
     */
    @Override
    @JavascriptInterface
    public void close() {
        // No arguments. It only posts the listener's close; the bridge stays usable after it.
        log("close()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.close();
                }
            });
        }
    }

    /*
     * JS 호출 : iFrame ID 확인
     */
    @Override
    @JavascriptInterface
    public String getIframeId() {
        // Synchronous like checkInstallQtalk: the value has to be returned on the bridge thread,
        // so the listener is called directly instead of through a post.
        log("getIframeId()");
        QooJsBridgeExcListener listener = mListener;
        // Gives null when no listener is attached, and that null is what the page receives.
        return listener != null ? listener.getIframeId() : null;
    }


    /*
     * JS 호출 : WebLink Open
     */
    @Override
    @JavascriptInterface
    public void openTab(final String url, final String title) {
        // Only the method name is printed; url and title are forwarded without being shown.
        log("openTab()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openTab(url, title);
                }
            });
        }
    }

    /*
     * JS 호출 : 옵션 값 선택 설정
     */
    @Override
    @JavascriptInterface
    public void setSelectedOption(final int optionLevel, final String selectedOptionText, final boolean isInventory) {
        // optionLevel is an int from a JavaScript number and isInventory a boolean. Neither is
        // printed, only the method name.
        log("setSelectedOption()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setSelectedOption(optionLevel, selectedOptionText, isInventory);
                }
            });
        }
    }

    /**
     * Forwards isShow to the listener's showTopButton; the flag itself is not included in the
     * trace text.
     */
    @Override
    @JavascriptInterface
    public void showTopButton(final boolean isShow) {
        log("showMiniOptionButton()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTopButton(isShow);
                }
            });
        }
    }

    /*
     * JS 호출 : 멀티 옵션 정보 동기화
     */
    @Override
    @JavascriptInterface
    public void syncMultiOption() {
        // No data crosses here; any option data comes from the listener's own sources.
        log("syncMultiOption()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.syncMultiOption();
                }
            });
        }
    }

    /*
     * JS 호출 : App 결제 결과 전달
     */
    @Override
    @JavascriptInterface
    public void appPayResult(final int resultCode, final String transactionNo, final String sign) {
        // resultCode, transactionNo and sign are forwarded but kept out of the trace, which prints
        // only the method name.
        log("appPayResult()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.appPayResult(resultCode, transactionNo, sign);
                }
            });
        }
    }

    /**
     * JS 호출 : 제휴사 코드 전달
     */
    @Override
    @JavascriptInterface
    public void setOpenAffiliateCode(final String affiliateCode) {
        // One-argument form, used when the page passes only affiliateCode.
        log("setOpenAffiliateCode( " + affiliateCode + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setOpenAffiliateCode(affiliateCode);
                }
            });
        }
    }

    /**
     * JS 호출 : 제휴사 코드, 리뷰어 정보 전달
     */
    @Override
    @JavascriptInterface
    public void setOpenAffiliateCode(final String affiliateCode, final String reviewerInfo) {
        // Two-argument form adding reviewerInfo. Both values are printed, separated by a comma.
        log("setOpenAffiliateCode( " + affiliateCode + ", " + reviewerInfo + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setOpenAffiliateCode(affiliateCode, reviewerInfo);
                }
            });
        }
    }

    /*
     * JS 호출 : 홈으로 이동
     */
    @Override
    @JavascriptInterface
    public void goHome() {
        // A no-argument trigger, posted in order with the other bridge calls.
        log("goHome()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.goHome();
                }
            });
        }
    }

    /*
     * JS 호출 : Scan 작업
     */
    @Override
    @JavascriptInterface
    public void executeScan() {
        // Posting matters here: any UI the listener opens is started on the Looper thread, not the
        // bridge thread.
        log("executeScan()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.executeScan();
                }
            });
        }
    }

    /**
     * JS 호출 : SNS 공유
     *
     * @param link Target URL
     * @param msg  공유 메시지
     * @param type 공유 대상 구분
     */
    @Override
    @JavascriptInterface
    public void shareSns(final String link, final String msg, final String type) {
        // link, msg and type are all strings and all appear in the trace line.
        log("shareSns(" + link + " , " + msg + " , " + type + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.shareSns(link, msg, type);
                }
            });
        }
    }

    /**
     * JS 호출 : 공유 다이얼로그
     *
     * @param link    Target URL
     * @param msg     공유 메시지
     * @param imgPath 이미지 경로
     */
    @Override
    @JavascriptInterface
    public void showShareDialog(final String link, final String msg, final String imgPath) {
        // imgPath is forwarded as a path string; nothing here checks that it exists or loads it.
        log("shareSns(" + link + " , " + msg + " , " + imgPath + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showShareDialog(link, msg, imgPath);
                }
            });
        }
    }

    /***********************************************************************************************
     * Q+ 인터락 통신용
     **********************************************************************************************/

    /**
     * loginWithQoo10App
     * <p>
     * Qoo10 앱 로그인 정보 연동
     */
    @Override
    @JavascriptInterface
    public void loginWithQoo10App() {
        // No arguments; it only queues the listener's loginWithQoo10App.
        log("loginWithQoo10App()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.loginWithQoo10App();
                }
            });
        }
    }

    /**
     * sendRedeemResultByNFC
     * <p>
     * NFC 레디머 결과 전달
     */
    @Override
    @JavascriptInterface
    public void sendRedeemResultByNFC(final String ticket, final String returnCode, final String msg) {
        // ticket, returnCode and msg are all printed when tracing is on, and forwarded in the same
        // order.
        log("sendRedeemResultByNFC(" + ticket + " , " + returnCode + " , " + msg + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendRedeemResultByNFC(ticket, returnCode, msg);
                }
            });
        }
    }

    /**
     * excuteRedeemNFC
     * <p>
     * NFC 레디머 실행
     */
    @Override
    @JavascriptInterface
    public void excuteRedeemNFC() {
        // The name is kept as spelled in the listener interface. Renaming it here alone would
        // break the @Override and change the name JavaScript has to call.
        log("excuteRedeemNFC()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.excuteRedeemNFC();
                }
            });
        }
    }


    /**
     * No arguments; posted and forwarded like the other triggers.
     */
    @Override
    @JavascriptInterface
    public void openEticketList() {
        log("openEticketList()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openEticketList();
                }
            });
        }
    }

    /**
     * contrNo is forwarded as a string without checking it.
     */
    @Override
    @JavascriptInterface
    public void openEticketDetail(final String contrNo) {
        log("openEticketList(" + contrNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openEticketDetail(contrNo);
                }
            });
        }
    }

    /**
     * One-argument form; the page reaches it by passing only the visibility flag.
     */
    @Override
    @JavascriptInterface
    public void showTodaysButton(final boolean visible) {
        log("showTodaysButton(" + visible + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTodaysButton(visible);
                }
            });
        }
    }

    /**
     * Two-argument form. loc is an int passed on with no range check.
     */
    @Override
    @JavascriptInterface
    public void showTodaysButton(final boolean visible, final int loc) {
        log("showTodaysButton(" + visible + " , " + loc + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showTodaysButton(visible, loc);
                }
            });
        }
    }

    /**
     * execScheme is passed straight through; this class neither parses nor launches it.
     */
    @Override
    @JavascriptInterface
    public void execApp(final String execScheme) {
        log("execApp(" + execScheme + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.execApp(execScheme);
                }
            });
        }
    }

    /**
     * The odd capitalisation matches the listener interface, and JavaScript must use the same
     * spelling.
     */
    @Override
    @JavascriptInterface
    public void sendproductionInfoToLinePay(final String productionsScheme) {
        log("sendproductionInfoToLinePay(" + productionsScheme + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendproductionInfoToLinePay(productionsScheme);
                }
            });
        }
    }

    /**
     * The flag stays a String; no conversion to boolean happens here.
     */
    @Override
    @JavascriptInterface
    public void initFellowingYN(final String isFellowingYN) {
        log("initFellowingYN(" + isFellowingYN + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initFellowingYN(isFellowingYN);
                }
            });
        }
    }

    /**
     * The text is printed in full when tracing is on. The clipboard write itself is left to the
     * listener on the Looper thread.
     */
    @Override
    @JavascriptInterface
    public void copyClipboard(final String text) {
        log("copyClipboard(" + text + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.copyClipboard(text);
                }
            });
        }
    }

    /**
     * item is forwarded as raw text.
     */
    @Override
    @JavascriptInterface
    public void addTodaysViewSpecial(final String item) {
        log("addTodaysViewSpecial(" + item + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.addTodaysViewSpecial(item);
                }
            });
        }
    }

    /**
     * data is forwarded unparsed and printed whole when tracing is enabled.
     */
    @Override
    @JavascriptInterface
    public void sendPurchaseInfoToTune(final String data) {
        log("sendPurchaseInfoToTune(" + data + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendPurchaseInfoToTune(data);
                }
            });
        }
    }

    /**
     * enable is a String rather than a boolean. The text is forwarded as is, not converted.
     */
    @Override
    @JavascriptInterface
    public void setEnablePageScroll(final String enable) {
        log("setEnablePageScroll(" + enable + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setEnablePageScroll(enable);
                }
            });
        }
    }

    /**
     * Returns nothing despite its name, so any location result has to reach the page through the
     * listener.
     */
    @Override
    @JavascriptInterface
    public void getLocation() {
        log("getLocation()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.getLocation();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void getLocationWithCallback(final String callback) {
        log("getLocationWithCallback( " + callback + " )");
        // Uses a lambda instead of an anonymous Runnable with the same effect. callback needs no
        // final modifier because it is effectively final.
        if (mListener != null) mHandler.post(() -> mListener.getLocationWithCallback(callback));
    }

    @Override
    @JavascriptInterface
    public void showSelectNationDialog() {
        // A trigger with no arguments, queued on the Looper thread.
        log("showSelectNationDialog()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showSelectNationDialog();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void showQsquareMngButton(final boolean visible) {
        // A boolean flag forwarded as captured.
        log("showQsquareMngButton(" + visible + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showQsquareMngButton(visible);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void applySetting(final String branchNo, final String goodsNo, final String tableNo, final String themeCategoryCode) {
        // The trace prints goodsNo, tableNo and themeCategoryCode. branchNo is forwarded to the
        // listener but does not appear in the line.
        log("applySetting(" + goodsNo + " , " + tableNo + " , " + themeCategoryCode + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.applySetting(branchNo, goodsNo, tableNo, themeCategoryCode);
                }
            });
        }
    }

    /**
     * Same post-and-forward path as the others, apart from how the flag is captured.
     */
    @Override
    @JavascriptInterface
    public void setAbleSwipeRefresh(boolean isAble) {
        log("setAbleSwipeRefresh(" + isAble + ")");
        // isAble is not declared final, so it is copied into a final local that the anonymous
        // Runnable can capture.
        final boolean param = isAble;
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setAbleSwipeRefresh(param);
                }
            });
        }
    }

    /**
     * cust_json_info is printed in full when tracing is on and forwarded unparsed.
     */
    @Override
    @JavascriptInterface
    public void onRegisterComplete(final String cust_json_info) {
        log("onRegisterComplete(" + cust_json_info + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.onRegisterComplete(cust_json_info);
                }
            });
        }
    }

    /**
     * Same pass-through as onRegisterComplete, to a different listener method.
     */
    @Override
    @JavascriptInterface
    public void onSignInComplete(final String cust_json_info) {
        log("onSignInComplete(" + cust_json_info + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.onSignInComplete(cust_json_info);
                }
            });
        }
    }

    /**
     * Only the callback name crosses here; no card data passes through this method.
     */
    @Override
    @JavascriptInterface
    public void scanCreditCardInfo(final String callbackFunc) {
        log("scanCreditCardInfo(" + callbackFunc + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.scanCreditCardInfo(callbackFunc);
                }
            });
        }
    }

    /**
     * A trigger with no arguments.
     */
    @Override
    @JavascriptInterface
    public void showAppSetting() {
        log("showAppSetting()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showAppSetting();
                }
            });
        }
    }

    /**
     * Not linked to logout or resetLogin; each forwards to its own listener method.
     */
    @Override
    @JavascriptInterface
    public void signOut() {
        log("signOut()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.signOut();
                }
            });
        }
    }

    /**
     * Separate from setAbleSwipeRefresh. The two reach different listener methods and share no
     * state here.
     */
    @Override
    @JavascriptInterface
    public void setIsAbleRefresh(final boolean isAble) {
        log("setIsAbleRefresh(" + isAble + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setIsAbleRefresh(isAble);
                }
            });
        }
    }

    /**
     * The boolean is forwarded only; this class keeps no login state.
     */
    @Override
    @JavascriptInterface
    public void setIsLogin(final boolean isLogin) {
        log("setIsLogin(" + isLogin + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setIsLogin(isLogin);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void print(String jsonData) {
        // jsonData is captured by the anonymous Runnable without a final modifier. That compiles
        // because the parameter is effectively final, and reassigning it in this method would
        // break compilation.
        log("print(" + jsonData + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.print(jsonData);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void changeUserAgent(String goodsNo, String floorNo, String tableNo) {
        // goodsNo, floorNo and tableNo pass through unchanged; this class never changes the
        // WebView's settings itself.
        log("print(" + goodsNo + "," + floorNo + "," + tableNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeUserAgent(goodsNo, floorNo, tableNo);
                }
            });
        }
    }


    @Override
    @JavascriptInterface
    public void canOpenScanner(String callbackFunc) {
        // Posted like the others, so any answer reaches the page only later, through callbackFunc.
        log("canOpenScanner(" + callbackFunc + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.canOpenScanner(callbackFunc);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void sendPurchaseConversionForGoogleAds(String value) {
        // value is a String, so any number formatting or parsing is left to the listener.
        log("sendPurchaseConversionForGoogleAds(" + value + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendPurchaseConversionForGoogleAds(value);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void sendPurchaseRemarketingForGoogleAds(String actionType, String category) {
        // Two strings forwarded in the same order they arrive.
        log("sendPurchaseRemarketingForGoogleAds(" + actionType + " , " + category + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendPurchaseRemarketingForGoogleAds(actionType, category);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void setCurrentAffiliatecode(String affilite_code) {
        // The parameter name is used as written; the value is forwarded without change.
        log("setCurrentAffiliatecode(" + affilite_code + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setCurrentAffiliatecode(affilite_code);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void openDeliveryConfirmPage(String json) {
        // json is forwarded raw and printed whole when tracing is on.
        log("openDeliveryConfirmPage(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openDeliveryConfirmPage(json);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void setLocationRequestSettings(String prioryty, String interval, String displacement) {
        // All three settings arrive as strings and none is parsed to a number here, so text that
        // is not a number reaches the listener unchanged.
        log("setLocationRequestSettings(" + prioryty + "," + interval + "," + displacement + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.setLocationRequestSettings(prioryty, interval, displacement);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void changeWebSettingsForKcp(boolean isKcpPage) {
        // Posting puts any WebView work the listener does on the Looper thread the bridge was
        // built on, which is the thread WebView calls require when that is the UI thread.
        log("changeWebSettingsForKcp(" + isKcpPage + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeWebSettingsForKcp(isKcpPage);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode, String gdscCode) {
        // Five-argument form; every value is printed, comma-separated.
        log("startImageSearch(" + imageUrl + "," + groupCode + "," + gdlcCode + "," + gdmcCode + "," + gdscCode + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.startImageSearch(imageUrl, groupCode, gdlcCode, gdmcCode, gdscCode);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void startImageSearch(String imageUrl, String groupCode, String gdlcCode, String gdmcCode,
                                 String gdscCode, String flowPathPageNo) {
        // Six-argument form adding flowPathPageNo; a page call with six arguments resolves here.
        log("startImageSearch(" + imageUrl + "," + groupCode + "," + gdlcCode + "," + gdmcCode + "," + gdscCode + "," + flowPathPageNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.startImageSearch(imageUrl, groupCode, gdlcCode, gdmcCode, gdscCode, flowPathPageNo);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void changeSvcNationSetting(String nationCode) {
        // nationCode is forwarded as text without checking it.
        log("changeSvcNationSetting(" + nationCode + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeSvcNationSetting(nationCode);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void openQsquareItem(String tabType, String userType, String postUrl,
                                String myItemUrl, String callback, String folder,
                                String basePath, String width, String height) {
        // Nine strings, width and height included, pass through in order and are not parsed here.
        // Because all nine share one type, swapping two in the listener call would still compile,
        // so keep the order matched.
        log("openSqaureItem(" + tabType + "," + userType + "," + postUrl + "," + myItemUrl + "," + callback + "," + folder + "," + basePath + "," + width + ", " + height + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openQsquareItem(tabType, userType, postUrl, myItemUrl, callback, folder, basePath, width, height);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void openQsquareMultiItem(String jsonStr) {
        // jsonStr is forwarded unparsed.
        log("openQsquareMultiItem(" + jsonStr + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openQsquareMultiItem(jsonStr);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void changeCurrency(String currencyCode) {
        // currencyCode is forwarded as text; no currency lookup is done here.
        log("changeCurrency(" + currencyCode + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeCurrency(currencyCode);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void loginWithWeixin(String callback) {
        // Only a callback name crosses here; the login result must come back through it.
        log("loginWithWeixin(" + callback + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.loginWithWeixin(callback);
                }
            });
        }
    }

    /*
     * JS 호출 : 로그인 초기화
     */
    @Override
    @JavascriptInterface
    public void resetLogin() {
        // A trigger with no arguments, queued behind earlier calls.
        log("resetLogin()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.resetLogin();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void onJavascriptError(String msg) {
        // Lets the page report its own errors. The message is printed and passed on, and it is
        // lost if no listener is attached.
        log("onJavascriptError(" + msg + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onJavascriptError(msg);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void setEnableBackButton(boolean enable) {
        // A boolean flag forwarded unchanged.
        log("setEnableBackButton(" + enable + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.setEnableBackButton(enable);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void setSelectedInventoryOption(String json) {
        // json is forwarded raw.
        log("setSelectedInventoryOption(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.setSelectedInventoryOption(json);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void getHtml(String html) {
        // The page pushes its HTML as the argument; with tracing on, the whole document goes into
        // one trace line.
        log("getHtml(" + html + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.getHtml(html);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void googleLogin() {
        // A no-argument trigger.
        log("googleLogin()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.googleLogin();
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void openPopupWebView(String url, String name, String opt) {
        // Distinct from openPopup: it takes url, name and opt and reaches a different listener
        // method.
        log("openPopupHeaderWebView(" + url + "," + name + "," + opt + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.openPopupWebView(url, name, opt);
                }
            });
        }
    }


    @Override
    @JavascriptInterface
    public void initCharityBadgeYN(String makeYN) {
        // makeYN stays a String.
        log("initCharityBadgeYN(" + makeYN + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.initCharityBadgeYN(makeYN);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void changeGender(String genderType) {
        // genderType is forwarded as text.
        log("changeGender(" + genderType + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeGender(genderType);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void mobilePrint(String printData) {
        // printData is forwarded raw and printed whole when tracing is on.
        log("mobilePrint(" + printData + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.mobilePrint(printData);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void requestWxPay(String data) {
        // data is forwarded unparsed to the listener on the Looper thread.
        log("requestWxPay(" + data + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.requestWxPay(data);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void showScrollTopButton(boolean isShow) {
        // Separate from showTopButton; each reaches its own listener method.
        log("showScrollTopButton(" + isShow + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.showScrollTopButton(isShow);
                }
            });
        }
    }


    /*
     * 오늘 본 상품 데이터 변경 알림
     */
    @Override
    @JavascriptInterface
    public void notifyTodaysViewDataChanged() {
        // A no-argument notification, queued in order.
        log("notifyTodaysViewDataChanged()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.notifyTodaysViewDataChanged();
                }
            });
        }
    }

    /*
     * 삼성 페이 관련
     */
    @Override
    @JavascriptInterface
    public void checkEnableSamsungPay(String callback) {
        // The answer goes back through the named callback, not a return value, because the check
        // is posted and runs later.
        log("checkEnableSamsungPay(" + callback + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.checkEnableSamsungPay(callback);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void requestSamsungInAppPay(String json) {
        // json is printed and forwarded unparsed.
        log("requestSamsungInAppPay(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.requestSamsungInAppPay(json);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void notifyLoginDataChanged() {
        // A no-argument notification.
        log("notifyLoginDataChanged()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.notifyLoginDataChanged();
                }
            });
        }
    }

    /**
     * 멤버 계정 성별 변경 웹-> 앱
     **/
    @Override
    @JavascriptInterface
    public void updateGenderInfoForMember(String gender) {
        // gender is forwarded as text.
        log("updateGenderInfoForMember(" + gender + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.updateGenderInfoForMember(gender);
                }
            });
        }
    }

    /**
     * 멤버 성인 여부 변경 웹-> 앱
     **/
    @Override
    @JavascriptInterface
    public void updateUserAdultInfo(String adult_auth) {
        // adult_auth is forwarded as text.
        log("updateUserAdultInfo(" + adult_auth + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.updateUserAdultInfo(adult_auth);
                }
            });
        }
    }

    /**
     * Criteo 관련 product call
     **/
    @Override
    @JavascriptInterface
    public void sendCriteoProductInfo(String productID, double price) {
        // price is a double, and string concatenation prints it in Java's default form, so a price
        // of 1500 shows as "1500.0" in the trace.
        log("sendCriteoProductInfo(" + productID + " , " + price + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.sendCriteoProductInfo(productID, price);
                }
            });
        }
    }


    /**
     * Criteo 관련 trans call.
     **/
    @Override
    @JavascriptInterface
    public void sendCriteoTransactionInfo(String transactionID, String json) {
        // transactionID and json are both printed and forwarded in order.
        log("sendCriteoTransactionInfo(" + transactionID + " , " + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.sendCriteoTransactionInfo(transactionID, json);
                }
            });
        }
    }

    /**
     * Samsung Pass 관련
     **/
    @Override
    @JavascriptInterface
    public void checkEnableSamsungPass(String callback) {
        // As with the other check methods, the result reaches the page only through callback.
        log("checkEnableSamsungPass(" + callback + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.checkEnableSamsungPass(callback);
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void initiateSamsungPassAuthService(String json) {
        // json is forwarded unparsed.
        log("initiateSamsungPassAuthService(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.initiateSamsungPassAuthService(json);
                }
            });
        }
    }

    /**
     * 앱 네비게이션 타입 설정
     **/
    @Override
    @JavascriptInterface
    public void setNavigationType(String type) {
        // type is forwarded as text.
        log("setNavigationType(" + type + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.setNavigationType(type);
                }
            });
        }
    }

    /**
     * APP 로그인 상태 체크
     **/
    @Override
    @JavascriptInterface
    public void isAppLogin(String callback) {
        // Answers through callback later, unlike the synchronous checkInstallQtalk; nothing is
        // returned to the caller.
        log("isAppLogin(" + callback + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.isAppLogin(callback);
                }
            });
        }
    }

    /**
     * goods info result
     **/
    @Override
    @JavascriptInterface
    public void goodsInfoResult(String data) {
        // data is forwarded raw.
        log("goodsInfoResult(" + data + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.goodsInfoResult(data);
                }
            });
        }
    }

    /**
     * 위시리스트 담기
     **/
    @Override
    @JavascriptInterface
    public void addWishItemList(String goodsNo, String auctionNo, String imageUrl, String linkUrl) {
        // Four-argument form. The three addWishItemList overloads take four, two and one
        // arguments, and the page picks one by how many it passes.
        log("addWishItemList(" + goodsNo + " , " + auctionNo + " , " + imageUrl + " , " + linkUrl + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.addWishItemList(goodsNo, auctionNo, imageUrl, linkUrl);
                }
            });
        }
    }

    /**
     * 위시리스트 담기
     **/
    @Override
    @JavascriptInterface
    public void addWishItemList(String goodsNo, String auctionNo) {
        // Two-argument form with goodsNo and auctionNo only.
        log("addWishItemList(" + goodsNo + " , " + auctionNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.addWishItemList(goodsNo, auctionNo);
                }
            });
        }
    }

    /**
     * 위시리스트 담기
     **/
    @Override
    @JavascriptInterface
    public void addWishItemList(String json) {
        // One-string form; for example addWishItemList(json) from the page lands here.
        log("addWishItemList(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.addWishItemList(json);
                }
            });
        }
    }

    /**
     * 위시리스트 삭제
     **/
    @Override
    @JavascriptInterface
    public void removeWishItemList(String goodsNo, String auctionNo) {
        // Only the two-argument form exists for removal.
        log("removeWishItemList(" + goodsNo + " , " + auctionNo + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.removeWishItemList(goodsNo, auctionNo);
                }
            });
        }
    }

    /**
     * 즐겨찾기 스페셜 담기
     **/
    @Override
    @JavascriptInterface
    public void addFavoriteSpecialList(String specialCode) {
        // specialCode is forwarded as text.
        log("addFavoriteSpecialList(" + specialCode + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.addFavoriteSpecialList(specialCode);
                }
            });
        }
    }

    /**
     * 즐겨찾기 스페셜 삭제
     **/
    @Override
    @JavascriptInterface
    public void removeFavoriteSpecialList(String specialCode) {
        // Mirror of addFavoriteSpecialList, to a separate listener method.
        log("removeFavoriteSpecialList(" + specialCode + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.removeFavoriteSpecialList(specialCode);
                }
            });
        }
    }

    /**
     * Q-Coin Password 설정 유무를 확인
     **/
    @Override
    @JavascriptInterface
    public void existsQCoinPassword(String type, String callback) {
        // The Q-Coin methods call the listener directly on the bridge thread instead of posting.
        // The listener therefore runs them off the Looper thread and must not assume UI-thread
        // access, and the call finishes before control returns to JavaScript.
        log("existsQCoinPassword( " + type + " , " + callback + " )");
        // The local copy keeps the null check and the call on the same listener reference.
        QooJsBridgeExcListener listener = mListener;
        if (listener != null) {
            listener.existsQCoinPassword(type, callback);
        }
    }

    /**
     * Q-Coin Password 저장.
     **/
    @Override
    @JavascriptInterface
    public void saveQCoinPassword(String encData, String iv, String callback) {
        // encData and iv are masked in the trace and only callback is printed; keep them masked if
        // this line changes.
        log("saveQCoinPassword( *** , *** , " + callback + " )");
        QooJsBridgeExcListener listener = mListener;
        if (listener != null) {
            listener.saveQCoinPassword(encData, iv, callback);
        }
    }

    /**
     * Q-Coin Password 조회.
     **/
    @Override
    @JavascriptInterface
    public void loadQCoinPassword(String type, String callback) {
        // Runs synchronously on the bridge thread like the other Q-Coin calls.
        log("loadQCoinPassword( " + type + " , " + callback + " )");
        QooJsBridgeExcListener listener = mListener;
        if (listener != null) {
            listener.loadQCoinPassword(type, callback);
        }
    }

    /**
     * Q-Coin 설정 화면으로 연결
     **/
    @Override
    @JavascriptInterface
    public void openQCoinWalletSettingPage(String type, String callback) {
        // Also synchronous. If the listener opens a screen, it has to move that work to the UI
        // thread itself.
        log("openQCoinWalletSettingPage( " + type + " , " + callback + " )");
        QooJsBridgeExcListener listener = mListener;
        if (listener != null) {
            listener.openQCoinWalletSettingPage(type, callback);
        }
    }

    @Override
    @JavascriptInterface
    public void requestStoreReview() {
        // A no-argument trigger, posted.
        log("requestStoreReview()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.requestStoreReview();
                }
            });
        }
    }

    /*
     * JS 호출 : 언어 셋팅(App)
     */
    @Override
    @JavascriptInterface
    public void changeMyLanguage(String country) {
        // country is forwarded as text.
        log("changeMyLanguage( " + country + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.changeMyLanguage(country);
                }
            });
        }
    }

    /*
     * JS 호출 : NETS Pay(WebView)
     */
    @Override
    @JavascriptInterface
    public void requestNETSPayInApp(String json) {
        // json is forwarded unparsed.
        log("requestNETSPayInApp(" + json + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.requestNETSPayInApp(json);
                }
            });
        }
    }

    /**
     * 생체인증 설정 조회
     **/
    @Override
    @JavascriptInterface
    public void getBiometricAuthConfig(String key, String callback) {
        // key and callback are both printed when tracing is on.
        log("getBiometricAuthConfig( " + key + ", " + callback + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.getBiometricAuthConfig(key, callback);
                }
            });
        }
    }

    /**
     * 생체인증 설정 저장
     **/
    @Override
    @JavascriptInterface
    public void saveBiometricInfo(String setting, String key, String value, String callback) {
        // All four values, value included, are printed when tracing is on.
        log("saveBiometricInfo( " + setting + ", " + key + ", " + value + ", " + callback + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.saveBiometricInfo(setting, key, value, callback);
                }
            });
        }
    }

    /**
     * 생체인증 서비스 연결
     * callback 의 결과로 생체 인증 결과가 전달된다.
     **/
    @Override
    @JavascriptInterface
    public void requestBiometricAuth(String key, String callback) {
        // Posted, so the authentication result arrives later through callback.
        log("requestBiometricAuth( " + key + ", " + callback + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.requestBiometricAuth(key, callback);
                }
            });
        }
    }

    /**
     * Toolbar 노출 여부 처리
     **/
    @Override
    @JavascriptInterface
    public void setAppHeaderToolbarHidden(String hidden) {
        // hidden is a String, not a boolean, and is forwarded as text.
        log("requestBiometricAuth( " + hidden + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.setAppHeaderToolbarHidden(hidden);
                }
            });
        }
    }

    /**
     * 단말기 진동 기능 설정
     **/
    @Override
    @JavascriptInterface
    public void vibrateDevice(int millis) {
        // millis is an int forwarded as given. No clamp is applied, so zero or negative durations
        // reach the listener.
        log("vibrateDevice( " + millis + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.vibrateDevice(millis);
                }
            });
        }
    }

    /**
     * 통합된 생체 정보 리턴
     **/
    @Override
    @JavascriptInterface
    public void getBiometricTotalConfig(String callback) {
        log("getBiometricTotalConfig(" + callback + ")");
        // Lambda form of the same post-and-forward path.
        if (mListener != null) mHandler.post(() -> mListener.getBiometricTotalConfig(callback));
    }

    /**
     * 대상으로 하는 인증 정보 리턴
     **/
    @Override
    @JavascriptInterface
    public void getTotalAuthConfig(String type) {
        log("getTotalAuthConfig(" + type + ")");
        // Takes no callback parameter, unlike its neighbours; type is the only value passed.
        if (mListener != null) mHandler.post(() -> mListener.getTotalAuthConfig(type));
    }

    /**
     * 대상으로 하는 생체 정보 삭제
     **/
    @Override
    @JavascriptInterface
    public void deleteBiometricConfig(String type, String callback) {
        log("deleteBiometricConfig( " + type + " , " + callback + " )");
        // type and callback are captured by the lambda.
        if (mListener != null) mHandler.post(() -> mListener.deleteBiometricConfig(type, callback));
    }

    /**
     * 생체인증을 제외한 인증 정보를 획득한다.
     **/
    @Override
    @JavascriptInterface
    public void getAuthInfoWithoutBiometric(String type, String callback) {
        // Same posted path; the result is expected through callback.
        log("getAuthInfoWithoutBiometric( " + type + ", " + callback + " )");
        if (mListener != null)
            mHandler.post(() -> mListener.getAuthInfoWithoutBiometric(type, callback));
    }

    /**
     * 생체인증을 제외한 인증 정보를 저장한다.
     **/
    @Override
    @JavascriptInterface
    public void saveAuthInfoWithoutBiometric(String version, String desc, String userInfo) {
        // version, desc and userInfo are all printed when tracing is on.
        log("saveAuthInfoWithoutBiometric( " + version + ", " + desc + ", " + userInfo + " )");
        if (mListener != null)
            mHandler.post(() -> mListener.saveAuthInfoWithoutBiometric(version, desc, userInfo));
    }

    /**
     * 생체인증을 제외한 인증 정보를 삭제한다.
     **/
    @Override
    @JavascriptInterface
    public void deleteAuthInfoWithoutBiometric(String type, String callback) {
        // type and callback are forwarded in order.
        log("deleteAuthInfoWithoutBiometric( " + type + ", " + callback + " )");
        if (mListener != null)
            mHandler.post(() -> mListener.deleteAuthInfoWithoutBiometric(type, callback));
    }

    /**
     * 앱 로그인 처리.
     * */
    @Override
    @JavascriptInterface
    public void loginWithApp(String params) {
        log("loginWithApp( " + params + " )");
        // params is forwarded unparsed.
        if (mListener != null) mHandler.post(() -> mListener.loginWithApp(params));
    }
    
    /**
     * 설치된 App 체크
     * */
    @Override
    @JavascriptInterface
    public void checkInstalledApps(String params, String callback) {
        log("checkInstalledApps( " + params + ", " + callback + " )");
        // Unlike checkInstallQtalk, this one is posted and returns nothing, so the result has to
        // come back through callback.
        if (mListener != null) mHandler.post(() -> mListener.checkInstalledApps(params, callback));
    }

    /**
     * App Alert 처리
     * */
    @Override
    @JavascriptInterface
    public void showAppAlert(String message, String leftButtonInfo, String rightButtonInfo) {
        log("showAppAlert( " + message + ", " + leftButtonInfo + ", " + rightButtonInfo + " )");
        // The button infos are plain strings. Any dialog is shown by the listener on the Looper
        // thread.
        if (mListener != null) mHandler.post(() -> mListener.showAppAlert(message, leftButtonInfo, rightButtonInfo));
    }

    /**
     * follow tweet sync.
     */
    @Override
    @JavascriptInterface
    public void syncFollowTweet() {
        // The trace text here is the bare method name.
        log("syncFollowTweet");
        if (mListener != null) mHandler.post(() -> mListener.syncFollowTweet());
    }

    /**
     * SetWebHistoryBackFunction
     */
    @Override
    @JavascriptInterface
    public void setWebHistoryBackFunction(String function) {
        // This class keeps no copy of function, so each later call just posts a new value.
        log("setWebHistoryBackFunction( " + function + " )");
        if (mListener != null) mHandler.post(() -> mListener.setWebHistoryBackFunction(function));
    }

    /**
     * Set Push Message
     */
    @Override
    @JavascriptInterface
    public void setLocalPushMessage(String message) {
        // message is forwarded as text.
        log("setLocalPushMessage( " + message + " )");
        if (mListener != null) mHandler.post(() -> mListener.setLocalPushMessage(message));
    }

    /**
     * SpeechToText
     */
    @Override
    @JavascriptInterface
    public void speechToText(String callback) {
        // Only the callback name crosses here.
        log("speechToText( " + callback + " )");
        if (mListener != null) mHandler.post(() -> mListener.speechToText(callback));
    }

    /**
     * Special Title
     */
    @Override
    @JavascriptInterface
    public void initQspecialTitle(String title) {
        // title is forwarded as text, separate from the initTitle family.
        log("initQspecialTitle( " + title + " )");
        if (mListener != null) mHandler.post(() -> mListener.initQspecialTitle(title));
    }

    /**
     * 이미지 파일 저장하기
     */
    @Override
    @JavascriptInterface
    public void saveImageFile(final String json) {
        // json is forwarded unparsed.
        log("saveImageFile( " + json + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.saveImageFile(json);
                }
            });
        }
    }

    /**
     * 특정 이미지 파일 공유하기
     */
    @Override
    @JavascriptInterface
    public void shareImageFile(final String json) {
        // json is forwarded unparsed.
        log("shareImageFile( " + json + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.shareImageFile(json);
                }
            });
        }
    }

    /**
     * 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadCropImage(String params, String callback, String id) {
        // Three-argument form of uploadCropImage, parallel to the uploadReviewImage overloads.
        log("uploadCropImage( " + params + " , " + callback + " , " + id + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadCropImage(params, callback, id);
                }
            });
        }
    }

    /**
     * 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadCropImage(String params, String callback, String id, String pickerType) {
        // Four-argument form adding pickerType.
        log("uploadCropImage( " + params + " , " + callback + " , " + id + " , " + pickerType + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadCropImage(params, callback, id, pickerType);
                }
            });
        }
    }

    /**
     * 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadCropImage(String params, String callback, String id, int type, String pickerType) {
        // Five-argument form. The int type is forwarded but not printed.
        log("uploadCropImage( " + params + " , " + callback + " , " + id + " , " + pickerType + " )");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadCropImage(params, callback, id, type, pickerType);
                }
            });
        }
    }

    /**
     * 이미지 업로드 화면 바로 가기
     */
    @Override
    @JavascriptInterface
    public void uploadCropImage() {
        // Zero-argument form.
        log("uploadCropImage()");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.uploadCropImage();
                }
            });
        }
    }

    /**
     * Search Keyword
     */
    @Override
    @JavascriptInterface
    public void searchKeyword(String keyword) {
        // keyword is printed raw when tracing is on.
        log("searchKeyword(" + keyword + ")");
        if (mListener != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    mListener.searchKeyword(keyword);
                }
            });
        }
    }

    /**
     * 생체인증 사용을 위한 인증정보 저장
     */
    @Override
    @JavascriptInterface
    public void saveBiometricsDataForLogin(String uid, String token, String userConfirmFunction) {
        // token is masked as *** while uid and userConfirmFunction are printed.
        log("saveBiometricsDataForLogin(" + uid + " , *** , " + userConfirmFunction + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.saveBiometricsDataForLogin(uid, token, userConfirmFunction));
        }
    }

    /**
     * 사용자 인증결과 반환
     */
    @Override
    @JavascriptInterface
    public void getBiometricsDataForLogin(String method) {
        // method is forwarded as text.
        log("getBiometricsDataForLogin(" + method + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.getBiometricsDataForLogin(method));
        }
    }

    /**
     * 사용자 인증정보 삭제
     */
    @Override
    @JavascriptInterface
    public void deleteBiometricsDataForLogin(String uid, String method) {
        // uid and method are both printed.
        log("deleteBiometricsDataForLogin(" + uid + " , " + method + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.deleteBiometricsDataForLogin(uid, method));
        }
    }

    /**
     * Biometrics 사용한 로그인을 위한 인증정보 요청
     */
    @Override
    @JavascriptInterface
    public void requestBiometricsLogin(String method, String doLoginFunction) {
        // doLoginFunction is forwarded as a name only.
        log("requestBiometricsLogin(" + method + " , " + doLoginFunction + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.requestBiometricsLogin(method, doLoginFunction));
        }
    }

    /**
     * Brand Club
     */
    @Override
    @JavascriptInterface
    public void openBrandClub(String brandClubInfo) {
        // brandClubInfo is forwarded raw.
        log("openBrandClub(" + brandClubInfo + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.openBrandClub(brandClubInfo));
        }
    }

    /**
     * WeChat
     * <p>
     * WeChat 어플리케이션 설치 여부 Callback
     */
    @Override
    @JavascriptInterface
    public void isWXAppInstalled(String callback) {
        // The result reaches the page only through callback.
        log("isWXAppInstalled(" + callback + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.isWXAppInstalled(callback));
        }
    }


    /**
     * 브랜드 클럽 Title
     */
    @Override
    @JavascriptInterface
    public void initBrandTitle(String title) {
        // title is forwarded as text.
        log("initBrandTitle( " + title + " )");
        if (mListener != null) mHandler.post(() -> mListener.initBrandTitle(title));
    }

    /**
     * 내선번호 등록
     */
    @Override
    @JavascriptInterface
    public void setExtensionNumber(String extensionNumeber) {
        // The parameter name is used as written and the value is forwarded as text.
        log("setExtensionNumber(" + extensionNumeber + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.setExtensionNumber(extensionNumeber));
        }
    }

    /**
     * 배송국가 등록
     */
    @Override
    @JavascriptInterface
    public void setDeliveryLocation(String locationName, String locationCode) {
        // locationName and locationCode are forwarded in order.
        log("setDeliveryLocation(" + locationName + ", " + locationCode + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.setDeliveryLocation(locationName, locationCode));
        }
    }

    /**
     * IMEI
     */
    @Override
    @JavascriptInterface
    public void requestIMEI(String callback) {
        // Only the callback name crosses here.
        log("requestIMEI(" + callback + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.requestIMEI(callback));
        }
    }

    /**
     * show specialMoreDialog
     */
    @Override
    @JavascriptInterface
    public void showSpecialMoreDialog(int imageIndex) {
        // imageIndex is an int with no bounds check here.
        log("showSpecialMoreDialog(" + imageIndex + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.showSpecialMoreDialog(imageIndex));
        }
    }

    /**
     * WatchView
     */
    @Override
    @JavascriptInterface
    public void openLiveCastWatchView(String url) {
        // url is forwarded without checking it.
        log("openLiveCastWatchView(" + url + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.openLiveCastWatchView(url));
        }
    }

    /**
     * singpass Auth
     */
    @Override
    @JavascriptInterface
    public void openSingpassAuth(String url) {
        // url is forwarded without checking it.
        log("openSingpassAuth(" + url + ")");
        if (mListener != null) {
            mHandler.post(() -> mListener.openSingpassAuth(url));
        }
    }

    /**
     * The NETS methods write no trace line, so sIsShowLogCat has no effect on them; they still
     * check the listener and post.
     */
    @Override
    @JavascriptInterface
    public void serverResponseNetsClick(String params, String callback) {
        if (mListener != null) {
            mHandler.post(() -> mListener.serverResponseNetsClick(params, callback));
        }
    }

    /**
     * params and callback are captured by the lambda.
     */
    @Override
    @JavascriptInterface
    public void registrationNetsClick(String params, String callback) {
        if (mListener != null) {
            mHandler.post(() -> mListener.registrationNetsClick(params, callback));
        }
    }

    /**
     * Takes params only, with no callback.
     */
    @Override
    @JavascriptInterface
    public void deregistrationNetsClick(String params) {
        if (mListener != null) {
            mHandler.post(() -> mListener.deregistrationNetsClick(params));
        }
    }

    /**
     * params and callback are forwarded in order.
     */
    @Override
    @JavascriptInterface
    public void debitNetsClick(String params, String callback) {
        if (mListener != null) {
            mHandler.post(() -> mListener.debitNetsClick(params, callback));
        }
    }

    /**
     * Same posted path as the other NETS calls.
     */
    @Override
    @JavascriptInterface
    public void checkFundAvailabilityNetsClick(String params, String callback) {
        if (mListener != null) {
            mHandler.post(() -> mListener.checkFundAvailabilityNetsClick(params, callback));
        }
    }

    /**
     * Takes params only; any answer has to come from the listener.
     */
    @Override
    @JavascriptInterface
    public void getRegistrationInfoNetsClick(String params) {
        if (mListener != null) {
            mHandler.post(() -> mListener.getRegistrationInfoNetsClick(params));
        }
    }
}
