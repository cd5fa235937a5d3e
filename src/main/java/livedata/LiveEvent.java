/*
 * Wraps each observer in Once, which passes a change on only after setValue has marked it pending.
 * A wrapper added later starts with nothing pending, so the last value that LiveData replays to a
 * new observer is swallowed.
 */
package livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * A LiveData whose value is delivered once to each observer present when it is set, and not
 * replayed to an observer that starts observing later.
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    /**
     * Keeps the wrappers so that setValue can mark them and removeObserver can find the wrapper of
     * a plain observer.
     */
    private final List<Once<? super T>> observers = new ArrayList<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Once<? super T> once = new Once<>(observer);
        observers.add(once);
        super.observe(owner, once);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // The loop runs over a copy because it removes from the list while going through it.
        for (Once<? super T> once : new ArrayList<>(observers)) {
            // This matches the wrapper itself, which LiveData passes when its owner is destroyed,
            // or the plain observer a caller passes.
            if (once == observer || once.observer == observer) {
                observers.remove(once);
                super.removeObserver(once);
            }
        }
    }

    @Override
    public void setValue(T value) {
        // Every wrapper is marked before dispatch. An observer that is inactive keeps its mark and
        // gets this value once when it becomes active.
        for (Once<? super T> once : observers) {
            once.pending = true;
        }
        super.setValue(value);
    }

    private static final class Once<T> implements Observer<T> {
        final Observer<T> observer;
        boolean pending;

        Once(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T value) {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        }
    }
}
