/*
 * Delivery thread choice kept in each SubscriberMethod.
 */
package net.sytador.qlibrary.eventbus;

/**
 * Thread on which a subscriber method is called, chosen by the method name: onEvent runs on the
 * posting thread, onEventBackgroundThread on a background thread (through BackgroundPoster when
 * the event is posted from the main thread).
 */
public enum ThreadMode {
    PostThread,
    BackgroundThread
}
