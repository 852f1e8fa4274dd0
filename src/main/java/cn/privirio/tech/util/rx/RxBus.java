/*
 * Keeps one process-wide bus. post pushes an event into a serialized PublishSubject, and
 * toObservable narrows that stream to one class, so each subscriber gets only matching events
 * posted after it subscribed.
 */
package cn.privirio.tech.util.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 的事件发给所有按类型订阅的观察者（只收订阅之后的事件）
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
