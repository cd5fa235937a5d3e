package observer;

import io.reactivex.observers.DisposableObserver;
import timber.log.Timber;

/** An Rx observer that only needs onNext: an error is logged, completion ignored. */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Timber.tag("FT_BET_SLIP").e(e);
    }

    @Override
    public void onComplete() {
    }
}
