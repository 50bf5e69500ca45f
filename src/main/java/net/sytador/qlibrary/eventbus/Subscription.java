/*
 * Pairs a subscriber instance with one of its methods; the subscriber and method never change
 * after construction.
 */
package net.sytador.qlibrary.eventbus;

/**
 * A registered subscriber object and one of its subscriber methods. It goes inactive on
 * unregister, so posts still queued for it are dropped.
 */
final class Subscription {
    final Object subscriber;
    final SubscriberMethod subscriberMethod;
    /**
     * Volatile, so a delivering thread sees an unregister done on another thread.
     */
    volatile boolean active;

    Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        active = true;
    }
}
