/*
 * Carries an event name and an untyped payload in two mutable fields; each setter returns the same
 * instance, so an event can be built and posted in one chained call.
 */
package net.sytador.common.utils.EventBusUtils;

/**
 * The one event type posted on the app's EventBus: the name of the event (for example
 * "refresh_login_info") and an optional payload. Receivers switch on the name and cast the payload.
 */
public class QshoppingEventObj {
    private String mEventMethodName;
    /**
     * Stays null when the sender sets no payload.
     */
    private Object mEventObj;

    public String getmEventMethodName() {
        return mEventMethodName;
    }

    public QshoppingEventObj setmEventMethodName(String eventMethodName) {
        mEventMethodName = eventMethodName;
        return this;
    }

    public Object getmEventObj() {
        return mEventObj;
    }

    public QshoppingEventObj setmEventObj(Object eventObj) {
        mEventObj = eventObj;
        return this;
    }
}
