/*
 * Provides a switchMap whose output is a SingleLiveEvent: each value from the source picks,
 * through func, an inner LiveData whose values are copied into the result, so the result follows
 * whichever inner source was chosen last.
 */
package sdk.toutiao;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LiveDataTransforms {
    @MainThread
    public static <X, Y> SingleLiveEvent<Y> switchMap(
            @NonNull LiveData<X> source,
            @NonNull final Function<X, LiveData<Y>> func) {
        final SingleLiveEvent<Y> result = new SingleLiveEvent<>();
        result.addSource(source, new Observer<X>() {
            LiveData<Y> mSource;

            @Override
            public void onChanged(@Nullable X x) {
                // 先拿到func，传入的x，得到 LiveData<Y>
                LiveData<Y> newLiveData = func.apply(x);
                // If func returns the same inner LiveData as before, the existing subscription is
                // kept; a null result drops the old source and leaves the result silent until a
                // later value yields a non-null one.
                if (mSource == newLiveData) {
                    return;
                }
                if (mSource != null) {
                    result.removeSource(mSource);
                }
                mSource = newLiveData;
                if (mSource != null) {
                    // 要对mSource进行订阅，在得到最终的值后，把result的值进行刷新
                    result.addSource(mSource, new Observer<Y>() {
                        @Override
                        public void onChanged(@Nullable Y y) {
                            result.setValue(y);
                        }
                    });
                }
            }
        });

        return result;
    }
}
