package unnamed;

import com.google.firebase.inject.Provider;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * A {@link Provider} that provides a singleton {@link java.util.Set} over a set of other providers, combining them.
 */
public final class LazySetProvider<T> implements Provider<Set<T>> {
    // Providers within the set are only called once and only when needed,
    // and the value itself is only constructed once.
    public volatile Set<Provider<T>> providers;
    public volatile Set<T> instance = null;

    public LazySetProvider(Collection<Provider<T>> collection) {
        // Backed by a concurrent map, so duplicate providers collapse and null providers are
        // rejected.
        final Set<Provider<T>> mSet = Collections.newSetFromMap(new ConcurrentHashMap());
        this.providers = mSet;
        mSet.addAll(collection);
    }

    @Override
    public final Set<T> get() {
        // Fast path - looks up instance reference only once.
        Set<T> result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    resolveAll();
                    result = instance;
                }
            }
        }
        // Each call returns a fresh read-only view over the same backing set.
        return Collections.unmodifiableSet(result);
    }

    // Guarded by 'this'
    public final synchronized void resolveAll() {
        final Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap());
        for (Provider<T> module : providers) {
            // Equal values from different providers collapse into one element.
            set.add(module.get());
        }
        instance = set;
        // Releases the providers; resolveAll must not run again, because iterating null would
        // throw.
        providers = null;
    }
}
