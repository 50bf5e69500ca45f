/*
 * Subscriptions are kept in two maps, which the synchronized register and unregister keep in step.
 * One is indexed by event type and read without a lock by post; the other is indexed by subscriber
 * and used to undo a registration. post runs on the caller's thread through a per-thread queue and
 * walks the event's class, superclasses and interfaces. It invokes each matching method directly
 * or hands it to the background poster. Subscriber methods are found by reflection once per class
 * and cached for the life of the process.
 */
package net.sytador.qlibrary.eventbus;

import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide event bus. register(subscriber) finds the subscriber's public one-argument methods
 * named onEvent (called on the posting thread) or onEventBackgroundThread (called off the main
 * thread); post(event) calls each of them whose parameter type accepts the event.
 */
public class EventBus {

    private static final String TAG = "Event";
    private static final String METHOD_NAME = "onEvent";

    /**
     * Static, so every EventBus instance shares this one pool, which creates threads on demand and
     * reuses idle ones.
     */
    static final ExecutorService executorService = Executors.newCachedThreadPool();

    private static volatile EventBus defaultInstance;

    /**
     * Shared by all instances, whose register calls are not serialized against each other, so
     * every access locks the map itself. A class with no subscriber methods is cached as an empty
     * list too.
     */
    private static final Map<Class<?>, List<SubscriberMethod>> methodCache = new HashMap<Class<?>, List<SubscriberMethod>>();

    /**
     * A concurrent map and copy-on-write lists, because post reads them without the lock. A
     * delivery pass iterates a snapshot, so a register or unregister during delivery neither
     * throws nor changes that pass.
     */
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new ConcurrentHashMap<Class<?>, CopyOnWriteArrayList<Subscription>>();
    /**
     * A plain HashMap touched only inside the synchronized register and unregister. Keys are
     * matched with the subscriber's own equals and hashCode.
     */
    private final Map<Object, List<Subscription>> subscriptionsBySubscriber = new HashMap<Object, List<Subscription>>();
    private final BackgroundPoster backgroundPoster;

    /** Events posted on the current thread while one of its posts is still being delivered. */
    private final ThreadLocal<PostingThreadState> currentPostingThreadState = new ThreadLocal<PostingThreadState>() {
        @Override
        protected PostingThreadState initialValue() {
            return new PostingThreadState();
        }
    };

    public static EventBus getDefault() {
        // Double-checked creation. volatile makes the fully built instance visible to threads that
        // skip the lock.
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public EventBus() {
        backgroundPoster = new BackgroundPoster(this);
    }

    /** Registers every subscriber method of the object; registering it again changes nothing. */
    public synchronized void register(Object subscriber) {
        // A second register returns here, so each method is called once per event. A subscriber
        // without matching methods is still recorded, with an empty list.
        if (subscriber == null || subscriptionsBySubscriber.containsKey(subscriber)) {
            return;
        }
        List<Subscription> subscriptions = new ArrayList<Subscription>();
        for (SubscriberMethod subscriberMethod : findSubscriberMethods(subscriber.getClass())) {
            Subscription subscription = new Subscription(subscriber, subscriberMethod);
            CopyOnWriteArrayList<Subscription> byType = subscriptionsByEventType.get(subscriberMethod.eventType);
            if (byType == null) {
                byType = new CopyOnWriteArrayList<Subscription>();
                subscriptionsByEventType.put(subscriberMethod.eventType, byType);
            }
            // Appended at the end, so for one event type subscribers are called in registration
            // order.
            byType.add(subscription);
            subscriptions.add(subscription);
        }
        subscriptionsBySubscriber.put(subscriber, subscriptions);
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + (subscriber == null ? null : subscriber.getClass()));
            return;
        }
        for (Subscription subscription : subscriptions) {
            // Clearing active stops events already queued for the background poster, because
            // invokeSubscriber(PendingPost) checks it before calling.
            subscription.active = false;
            CopyOnWriteArrayList<Subscription> byType = subscriptionsByEventType.get(subscription.subscriberMethod.eventType);
            if (byType != null) {
                byType.remove(subscription);
            }
        }
    }

    /** Delivers the event to every subscriber method whose parameter type accepts it. */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        PostingThreadState postingState = currentPostingThreadState.get();
        postingState.eventQueue.add(event);
        // A post from inside a subscriber on the same thread only queues its event and returns. If
        // a handler of A posts B, B reaches its subscribers after every subscriber of A has run.
        if (postingState.isPosting) {
            return;
        }
        postingState.isPosting = true;
        // Decided once per outer post and used for every event drained in that pass.
        postingState.isMainThread = Looper.getMainLooper() == Looper.myLooper();
        try {
            while (!postingState.eventQueue.isEmpty()) {
                postSingleEvent(postingState.eventQueue.remove(0), postingState.isMainThread);
            }
        } finally {
            // Runs even when a subscriber throws, so later posts on this thread still work. Events
            // left in the queue at that point are delivered by the next post on this thread.
            postingState.isPosting = false;
            postingState.isMainThread = false;
        }
    }

    private void postSingleEvent(Object event, boolean isMainThread) {
        boolean delivered = false;
        // A subscriber with methods for both the exact class and a supertype is called once per
        // matching method.
        for (Class<?> eventType : eventTypesOf(event.getClass())) {
            CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(eventType);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                postToSubscription(subscription, event, isMainThread);
                delivered = true;
            }
        }
        if (!delivered) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
    }

    private void postToSubscription(Subscription subscription, Object event, boolean isMainThread) {
        switch (subscription.subscriberMethod.threadMode) {
            case BackgroundThread:
                // On the main thread a background method is queued to backgroundPoster; on any
                // other thread it runs at once on the posting thread.
                if (isMainThread) {
                    backgroundPoster.enqueue(subscription, event);
                } else {
                    invokeSubscriber(subscription, event);
                }
                break;
            case PostThread:
            default:
                invokeSubscriber(subscription, event);
                break;
        }
    }

    /** Called by the posters for an event taken from their queue. */
    void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        // event and subscription are read before the pending post is released, so nothing reads it
        // afterwards.
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            invokeSubscriber(subscription, event);
        }
    }

    void invokeSubscriber(Subscription subscription, Object event) {
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // An exception thrown by the subscriber is logged with its cause and swallowed, so the
            // remaining subscribers still get the event.
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /** The class of the event, its superclasses and all their interfaces. */
    private static List<Class<?>> eventTypesOf(Class<?> eventClass) {
        List<Class<?>> eventTypes = new ArrayList<Class<?>>();
        // Walks from the event's class up to Object, adding each class followed by its interfaces.
        // An ArrayList event therefore also reaches subscribers of List, Collection and Object.
        for (Class<?> clazz = eventClass; clazz != null; clazz = clazz.getSuperclass()) {
            eventTypes.add(clazz);
            addInterfaces(eventTypes, clazz.getInterfaces());
        }
        return eventTypes;
    }

    private static void addInterfaces(List<Class<?>> eventTypes, Class<?>[] interfaces) {
        for (Class<?> interfaceClass : interfaces) {
            // The contains check skips an interface already reached along another path, together
            // with its whole subtree, so each type appears once. The list is rebuilt on every
            // post.
            if (!eventTypes.contains(interfaceClass)) {
                eventTypes.add(interfaceClass);
                addInterfaces(eventTypes, interfaceClass.getInterfaces());
            }
        }
    }

    private static List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        // The lookup and the store each hold the lock only briefly, and the reflection scan
        // between them runs unlocked.
        synchronized (methodCache) {
            List<SubscriberMethod> cached = methodCache.get(subscriberClass);
            if (cached != null) {
                return cached;
            }
        }
        List<SubscriberMethod> subscriberMethods = new ArrayList<SubscriberMethod>();
        // getMethods() gives the public methods of the class and its supertypes, each overridden
        // method once.
        for (Method method : subscriberClass.getMethods()) {
            String name = method.getName();
            // Keeps only instance methods whose name starts with onEvent and that take exactly one
            // parameter. Bridge and synthetic methods are dropped, so a generic override is not
            // registered twice.
            if (!name.startsWith(METHOD_NAME) || method.isBridge() || method.isSynthetic()
                    || Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                continue;
            }
            ThreadMode threadMode;
            // The rest of the name picks the thread mode: an empty suffix gives PostThread,
            // "BackgroundThread" gives BackgroundThread, and any other suffix skips the method.
            String modifier = name.substring(METHOD_NAME.length());
            if (modifier.length() == 0) {
                threadMode = ThreadMode.PostThread;
            } else if (modifier.equals("BackgroundThread")) {
                threadMode = ThreadMode.BackgroundThread;
            } else {
                continue;
            }
            // Lets invoke reach a public method declared in a class that is not itself public.
            method.setAccessible(true);
            // The single parameter type is the event type the method is filed under in
            // subscriptionsByEventType.
            subscriberMethods.add(new SubscriberMethod(method, threadMode, method.getParameterTypes()[0]));
        }
        if (subscriberMethods.isEmpty()) {
            Log.w(TAG, "Subscriber " + subscriberClass + " has no public methods called " + METHOD_NAME);
        }
        synchronized (methodCache) {
            methodCache.put(subscriberClass, subscriberMethods);
        }
        return subscriberMethods;
    }

    private static final class PostingThreadState {
        /**
         * Touched only by its own thread, so it needs no locking. remove(0) drains it first in,
         * first out.
         */
        final List<Object> eventQueue = new ArrayList<Object>();
        boolean isPosting;
        boolean isMainThread;
    }
}
