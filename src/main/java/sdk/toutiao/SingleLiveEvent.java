/*
 * A MediatorLiveData that delivers each value set through setValue at most once, to a single
 * observer, even when observers are re-attached.
 */
package sdk.toutiao;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class SingleLiveEvent<T> extends MediatorLiveData {

    private static final String TAG = "MediatorSingleLiveEvent";

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    @MainThread
    public void observe(LifecycleOwner owner, final Observer observer) {
        // Every observer is wrapped, but the wrappers share one pending flag, so only the first to
        // run after a setValue receives the value.
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.");
        }

        // Only the first change after a setValue reaches the observer
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    @MainThread
    public void setValue(@Nullable Object t) {
        // pending is raised before super.setValue because the superclass dispatches to observers
        // synchronously inside that call.
        pending.set(true);
        super.setValue((T) t);
    }

    /**
     * Fires the event with a null value, for observers that only need to know it happened.
     */
    @MainThread
    public void call() {
        setValue(null);
    }

}
