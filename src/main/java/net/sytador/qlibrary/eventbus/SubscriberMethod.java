/*
 * Immutable record of one subscriber method: the reflective Method to invoke, the thread to call
 * it on, and the single event type it accepts.
 */
package net.sytador.qlibrary.eventbus;

import java.lang.reflect.Method;

/**
 * One onEvent* method of a subscriber class with the event type it takes and its thread mode.
 */
final class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;

    SubscriberMethod(Method method, ThreadMode threadMode, Class<?> eventType) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }
}
