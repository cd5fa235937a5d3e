package observer;

import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/** An observer that only needs its values: an error is logged, the end does nothing. */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public void onComplete() {
    }
}
