package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * The activity that hosts every screen, as the services and network helpers see it: its views,
 * its coroutine scope and the web socket service it runs. Java, so that Kotlin callers read
 * host.binding while the activity overrides getBinding().
 */
public interface HostFragment {
    BaseActivity getHostActivity();

    ActivityMainBinding getBinding();

    LifecycleCoroutineScope getActivityScope();

    /** The trading service once bound (BinderServiceConnection); MainActivity hands it to its notification manager. */
    void onServiceBound(TradingConfig service);

    /** Logs out and stops the web socket service; called when the service must end with the app. */
    void stopWebSocketService();
}
