/*
 * Serialising the PublishSubject lets post be called from several threads. A subscriber receives
 * only keys posted after it subscribes, since a PublishSubject replays nothing.
 */
package net.sytador.common.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Lets a group of views act as one selection: each view subscribes to the observable, and the view
 * that gets picked posts its key (a title, a menu type, "close" ...) so every other view can react,
 * for example by closing its list.
 */
public class RxSelector {
    private final Subject<Object, Object> mSubject = new SerializedSubject<>(PublishSubject.create());

    public void post(Object key) {
        mSubject.onNext(key);
    }

    public Observable<Object> getObservable() {
        return mSubject;
    }
}
