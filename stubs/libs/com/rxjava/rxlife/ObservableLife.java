/*
 * Stand-in for RxLife 1.x for RxJava 2 (com.rxjava.rxlife.ObservableLife), not served by Maven
 * Central. subscribe(...) subscribes the upstream (observed on the main thread when asked) and
 * watches the lifecycle: at the given event, or if the lifecycle is already destroyed, the
 * subscription is disposed and no further callbacks arrive. Without an error consumer an error goes
 * to RxJavaPlugins.onError, as with RxJava's own subscribe(onNext).
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Lifecycle lifecycle;
    private final Lifecycle.Event event;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, Lifecycle lifecycle, Lifecycle.Event event, boolean onMain) {
        this.upstream = upstream;
        this.lifecycle = lifecycle;
        this.event = event;
        this.onMain = onMain;
    }

    /**
     * Only these two subscribe forms exist, so there is no onComplete action; RxLife's
     * ObservableLife also offers subscribe() with no arguments, subscribe(onNext, onError,
     * onComplete) and subscribe(Observer).
     */
    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(onNext, onError, lifecycle, event);
        (onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream).subscribe(observer);
        return observer;
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, GenericLifecycleObserver {

        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final Lifecycle lifecycle;
        private final Lifecycle.Event event;

        LifeObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                     Lifecycle lifecycle, Lifecycle.Event event) {
            this.onNext = onNext;
            this.onError = onError;
            this.lifecycle = lifecycle;
            this.event = event;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    lifecycle.addObserver(this);
                }
            }
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event e) {
            if (e == event) {
                dispose();
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) return;
            try {
                onNext.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                get().dispose();
                onError(ex);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (isDisposed()) {
                RxJavaPlugins.onError(t);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            lifecycle.removeObserver(this);
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(new CompositeException(t, ex));
            }
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                lifecycle.removeObserver(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            lifecycle.removeObserver(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
