/*
 * Turns an Android Lifecycle into an Rx stream of lifecycle events. Each subscription registers
 * its own ArchLifecycleObserver with the lifecycle. That observer forwards every event to its
 * subscriber and also records it in one BehaviorSubject shared by all subscriptions of this
 * observable. getSubject reads the latest recorded event, and emitCurrentState can seed that
 * record from the lifecycle's present state before any event has arrived. Disposing a subscription
 * unregisters its observer.
 */
package com.rallazo.autodispose.arch;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleObservable extends Observable<Lifecycle.Event> {

    private final Lifecycle lifecycle;
    /**
     * Holds the latest event seen by any subscription or set by emitCurrentState; getValue gives
     * null until the first one.
     */
    private final BehaviorSubject<Lifecycle.Event> subject;

    public LifecycleObservable(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.subject = BehaviorSubject.create();
    }

    public final Lifecycle.Event getSubject() {
        return subject.getValue();
    }

    @Override
    protected void subscribeActual(Observer<? super Lifecycle.Event> observer) {
        ArchLifecycleObserver archObserver = new ArchLifecycleObserver(lifecycle, observer, subject);
        // onSubscribe must come before addObserver. The lifecycle can deliver events to a new
        // observer straight away to catch it up with the current state, and Rx requires
        // onSubscribe before any onNext. An observer that disposed in onSubscribe is not added.
        observer.onSubscribe(archObserver);
        if (archObserver.isDisposed()) {
            return;
        }
        lifecycle.addObserver(archObserver);
    }

    // Seeds the subject with an event matching the current lifecycle state.
    public final void emitCurrentState() {
        // For example, a lifecycle in STARTED records ON_RESUME, the same as RESUMED, and any
        // state not listed falls through to ON_DESTROY.
        Lifecycle.State state = lifecycle.getCurrentState();
        Lifecycle.Event event;
        switch(state) {
            case INITIALIZED:
                event = Lifecycle.Event.ON_CREATE;
                break;
            case CREATED:
                event = Lifecycle.Event.ON_START;
                break;
            case STARTED:
            case RESUMED:
                event = Lifecycle.Event.ON_RESUME;
                break;
            case DESTROYED:
            default:
                event = Lifecycle.Event.ON_DESTROY;
        }
        // Only the shared subject is updated; no subscriber's onNext is called here.
        subject.onNext(event);
    }

    public static final class ArchLifecycleObserver implements LifecycleObserver, Disposable {

        private final Lifecycle lifecycle;
        private final Observer<? super Lifecycle.Event> observer;
        private final BehaviorSubject<Lifecycle.Event> subject;
        private final AtomicBoolean disposed;

        public ArchLifecycleObserver(Lifecycle lifecycle, Observer<? super Lifecycle.Event> observer,
                                     BehaviorSubject<Lifecycle.Event> subject) {
            this.lifecycle = lifecycle;
            this.observer = observer;
            this.subject = subject;
            this.disposed = new AtomicBoolean(false);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

        @Override
        public void dispose() {
            // getAndSet makes the removal run once, even when dispose is called twice or from two
            // threads.
            if (!disposed.getAndSet(true)) {
                lifecycle.removeObserver(this);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public final void onStateChange(LifecycleOwner owner, Lifecycle.Event event) {
            // After dispose, any event still delivered is dropped, and neither the subject nor the
            // subscriber sees it.
            if (isDisposed()) {
                return;
            }
            // Avoid pushing ON_CREATE to the subject twice in a row.
            if (event != Lifecycle.Event.ON_CREATE || subject.getValue() != event) {
                subject.onNext(event);
            }
            // The subscriber gets every event, including an ON_CREATE that was kept out of the
            // subject because ON_CREATE was already its latest value.
            observer.onNext(event);
        }
    }
}
