/*
 * A Dagger factory with one shared instance in SingletonHolder, whose get builds a new
 * LaunchAppBindingHolder on every call.
 */
package unnamed;

public final class ServiceFactory3 implements dagger.internal.Factory<Object> {

    public static final class SingletonHolder {
        public static final ServiceFactory3 INSTANCE = new ServiceFactory3();
    }

    @Override
    public final Object get() {
        return new LaunchAppBindingHolder();
    }
}
