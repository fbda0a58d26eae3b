package unnamed;

import kotlin.jvm.internal.PropertyReference0;

/**
 * A property reference bound to its receiver (kotlin's PropertyReference0 as R8 leaves it):
 * subclasses read the property of {@code receiver} in get().
 */
public abstract class BoundPropertyReference extends PropertyReference0 {
    public BoundPropertyReference(Object receiver, Class<?> owner, String name, String signature) {
        super(receiver, owner, name, signature, 0);
    }
}
