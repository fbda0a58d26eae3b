package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Equality is decided by descriptor key, and the hash is cached in cachedHashCode.
 */
public abstract class KeyedEntity implements ScopeOwner {
    public int cachedHashCode;
    
    public abstract boolean isSameKey(@NotNull u31 descriptor);

    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScopeOwner)) {
            return false;
        } else if (other.hashCode() != this.hashCode()) {
            return false;
        } else if (((ScopeOwner)other).getValueParameters().size() != this.getValueParameters().size()) {
            return false;
        } else {
            u31 d1 = this.getDescriptor();
            u31 d2 = ((ScopeOwner)other).getDescriptor();
            if (d2 == null){
                return false;
            }else {
                // Descriptors failing either check are never compared by key
                boolean bothKeyed = !vp2.f(d1) && !p92.o(d1)
                        && !vp2.f(d2) && !p92.o(d2);

                if (!bothKeyed){
                    return false;
                }else {
                    return isSameKey(d2);
                }
            }
        }
    }

    
    @Override
    public final int hashCode() {
        int cached = this.cachedHashCode;
        // Zero means not yet computed. A hash that really is 0 gets recomputed on every call.
        if (cached != 0) {
            return cached;
        } else {
            u31 descriptor = this.getDescriptor();
            // Descriptors that fail either check hash by identity, and such instances only ever
            // equal themselves.
            int n = !vp2.f(descriptor) && !p92.o(descriptor) ? p92.g(descriptor).hashCode() : System.identityHashCode(this);
            this.cachedHashCode = n;
            return this.cachedHashCode;
        }
    }
}
