/*
 * Wraps an event name, plus an optional payload, in a QshoppingEventObj and posts it on the
 * default EventBus; the one-argument overload leaves the payload unset.
 */
package net.sytador.common.utils.EventBusUtils;

import net.sytador.qlibrary.eventbus.EventBus;

public class EventBusPostHelper {
    private EventBusPostHelper() {
    }

    public static void postEvent(String eventMethodName, Object eventObj) {
        EventBus.getDefault().post(new QshoppingEventObj().setmEventMethodName(eventMethodName).setmEventObj(eventObj));
    }

    public static void postEvent(String eventMethodName) {
        EventBus.getDefault().post(new QshoppingEventObj().setmEventMethodName(eventMethodName));
    }
}
