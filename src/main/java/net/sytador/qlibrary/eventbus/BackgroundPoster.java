/*
 * Delivers events to subscribers on a background thread, in the order they were queued. enqueue
 * adds a pending post and starts this runnable on the shared executor only when no runner is
 * active, and run drains the queue until it stays empty for a second. The executorRunning flag,
 * guarded by this object's lock, keeps at most one runner going at a time.
 */
package net.sytador.qlibrary.eventbus;

import android.util.Log;

final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventBus eventBus;

    private volatile boolean executorRunning;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Because this check happens under the same lock as the runner's final empty check, a
            // post is either taken by the current runner or starts a new one.
            if (!executorRunning) {
                executorRunning = true;
                EventBus.executorService.execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Waits up to 1000 ms, so a burst of posts reuses one thread instead of
                    // restarting it for each event.
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                executorRunning = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Clears the flag even after an interrupt or a subscriber exception, so a later
            // enqueue can start a new runner.
            executorRunning = false;
        }
    }

}
