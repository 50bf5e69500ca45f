/*
 * Registers a plain object on a new EventBus and checks delivery by method name and parameter
 * type. Subscriber records what onEvent receives in a thread-safe list. It signals the background
 * method through a one-count latch, which the test awaits for up to 5 seconds.
 */
package net.sytador.qlibrary.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * onEvent runs on the posting thread for every event its parameter type accepts;
 * onEventBackgroundThread runs off the main thread; after unregister nothing is delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Subscriber {
        final List<String> seen = new CopyOnWriteArrayList<>();
        volatile Thread backgroundThread;
        final CountDownLatch background = new CountDownLatch(1);

        /**
         * A CharSequence parameter also accepts the String post, which is how "wish added"
         * arrives; the Integer post 42 matches no method.
         */
        public void onEvent(CharSequence text) {
            seen.add("main:" + text);
        }

        public void onEventBackgroundThread(String text) {
            backgroundThread = Thread.currentThread();
            background.countDown();
        }

        /**
         * The test expects this method never to be called, so seen must hold only the one onEvent
         * entry.
         */
        public void onEventSomethingElse(String text) {
            seen.add("never");
        }
    }

    @Test
    public void deliversByTypeAndThreadUntilUnregistered() throws Exception {
        EventBus bus = new EventBus();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        // Registering twice still yields a single main: entry, so a repeated register adds no
        // second delivery.
        bus.register(subscriber);

        bus.post("wish added");
        bus.post(42);
        assertEquals(List.of("main:wish added"), subscriber.seen);
        assertTrue(subscriber.background.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), subscriber.backgroundThread);

        // After unregister, the "after" post leaves seen at size 1.
        bus.unregister(subscriber);
        bus.post("after");
        assertEquals(1, subscriber.seen.size());
    }
}
