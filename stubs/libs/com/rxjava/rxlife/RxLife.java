/*
 * Stand-in for RxLife 1.x for RxJava 2 (com.rxjava.rxlife.RxLife), not served by Maven Central.
 * asOnMain(owner) gives a converter for Observable.as(...): the resulting ObservableLife delivers
 * on the Android main thread and disposes its subscription when the owner (a support-library
 * FragmentActivity or Fragment, android.arch.lifecycle) reaches ON_DESTROY.
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /**
     * Only asOnMain(owner), fixed to ON_DESTROY; RxLife also has as(owner) and overloads taking an
     * event.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(final LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner.getLifecycle(), Lifecycle.Event.ON_DESTROY, true);
    }
}
