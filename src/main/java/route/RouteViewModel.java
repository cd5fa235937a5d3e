package route;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The bet slip's page route events: a failure another page reports while the slip is open (the slip shows it as a
 * failed bet).
 */
public class RouteViewModel extends ViewModel {

    private final MutableLiveData<Throwable> routeEvent = new MutableLiveData<>();

    public LiveData<Throwable> getRouteEvent() {
        return routeEvent;
    }
}
