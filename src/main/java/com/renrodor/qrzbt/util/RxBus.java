/*
 * Holds one process-wide PublishSubject: send pushes an event to every current subscriber of
 * toObserverable, and a subscriber only gets events sent after it subscribed.
 */
package com.renrodor.qrzbt.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内事件总线
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    /**
     * toSerialized lets send be called from several threads without overlapping onNext calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObserverable() {
        return bus;
    }
}
