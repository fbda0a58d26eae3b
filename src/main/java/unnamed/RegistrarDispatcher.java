/*
 * Creates a component from a type code fixed at construction. Codes 0 and 1 have their own cases,
 * and every other value, negative ones included, takes the default case. The container is passed
 * on only in case 0 and in the default case.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class RegistrarDispatcher implements ComponentFactory {
    public final int type;

    public RegistrarDispatcher(int type) {
        this.type = type;
    }

    @Override // unnamed.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // This case ignores the container and returns whatever ExecutorsRegistrar.c
                // yields, cast to ScheduledExecutorService; the cast throws if that value has
                // another type.
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            default:
                return FirebasePerfRegistrar.a(componentContainer);
        }
    }
}
