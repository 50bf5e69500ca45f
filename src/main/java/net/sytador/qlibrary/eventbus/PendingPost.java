/*
 * Recycles the holder objects that carry one event to one subscription through a PendingPostQueue.
 * obtainPendingPost takes the last pooled holder or makes a new one. releasePendingPost clears a
 * holder and returns it to a pool shared by all threads. A holder must therefore be released only
 * after its event was delivered or dropped, and must not be used afterwards.
 */
package net.sytador.qlibrary.eventbus;

import java.util.ArrayList;
import java.util.List;

/**
 * An event waiting in a PendingPostQueue for one subscription; instances are pooled.
 */
final class PendingPost {
    /**
     * Shared by every thread; each access locks the list itself.
     */
    private static final List<PendingPost> pendingPostPool = new ArrayList<PendingPost>();
    private static final int MAX_POOL_SIZE = 10000;

    Object event;
    Subscription subscription;
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        synchronized (pendingPostPool) {
            int size = pendingPostPool.size();
            if (size > 0) {
                // Taking the last element means the ArrayList never has to shift its contents.
                PendingPost pendingPost = pendingPostPool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        // Created outside the lock, because nothing shared is touched here.
        return new PendingPost(event, subscription);
    }

    static void releasePendingPost(PendingPost pendingPost) {
        // Cleared before pooling, so pooled holders keep no references to delivered events or
        // subscribers.
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pendingPostPool) {
            // Once 10000 holders are pooled, an extra one is left to the garbage collector.
            if (pendingPostPool.size() < MAX_POOL_SIZE) {
                pendingPostPool.add(pendingPost);
            }
        }
    }
}
