/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, 0.10.x support-library build), not
 * served by Maven Central. request() asks Android for the runtime permissions not yet granted,
 * through a headless support Fragment added to the activity (or to the fragment's child fragment
 * manager), and emits once: true if every permission is granted, false otherwise.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Cancellable;

/**
 * Only request(...) exists; the library also has requestEach, requestEachCombined, ensure,
 * isGranted, isRevoked and setLogging.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsStandIn";

    // Only one of the two is set. Both are looked at when a request runs, not when this object is
    // made: the app makes it in field initialisers, before the activity is created.
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                final List<String> missing = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Context context = activity != null ? activity : fragment.getActivity();
                    if (context == null) {
                        return Observable.error(new IllegalStateException(
                                "RxPermissions: the fragment is not attached to an activity"));
                    }
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(context, permission)
                                != PackageManager.PERMISSION_GRANTED) {
                            missing.add(permission);
                        }
                    }
                }
                // With no permissions given, this emits true, while the library throws
                // IllegalArgumentException for an empty list.
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        final RequestFragment requester = requestFragment();
                        final int code = requester.ask(missing.toArray(new String[0]), emitter);
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                requester.forget(code);
                            }
                        });
                    }
                });
            }
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager()
                : fragment.getChildFragmentManager();
        RequestFragment requester = (RequestFragment) manager.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new RequestFragment();
            manager.beginTransaction().add(requester, TAG).commitNowAllowingStateLoss();
        }
        return requester;
    }

    /**
     * The headless fragment that asks Android and receives the answers. Each request gets its own
     * request code, so requests made one after another do not mix their answers.
     */
    public static class RequestFragment extends Fragment {

        private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        public RequestFragment() {
            setRetainInstance(true);
        }

        int ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int code = nextCode;
            // Fragment request codes must fit in the lower 16 bits.
            nextCode = nextCode == 0xffff ? 1 : nextCode + 1;
            pending.put(code, emitter);
            requestPermissions(permissions, code);
            return code;
        }

        void forget(int code) {
            pending.remove(code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            ObservableEmitter<Boolean> emitter = pending.get(requestCode);
            if (emitter == null) {
                return;
            }
            pending.remove(requestCode);
            // An empty answer means the request was interrupted; that counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
