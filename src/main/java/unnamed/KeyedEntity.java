/*
 * Gives a TypeConstructor equality and hashing keyed by its declaration descriptor. A descriptor
 * that is neither an error nor local hashes by its fully qualified name, and any other hashes by
 * object identity. equals passes identity, hash, parameter-count and null checks before asking the
 * subclass's isSameKey, which it does only when both descriptors are keyable. The first computed
 * hash is kept in cachedHashCode.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import org.jetbrains.annotations.NotNull;

public abstract class KeyedEntity implements TypeConstructor {
    /**
     * 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
     */
    public int cachedHashCode;
    
    public abstract boolean isSameKey(@NotNull ClassifierDescriptor descriptor);

    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TypeConstructor)) {
            return false;
        } else if (other.hashCode() != this.hashCode()) {
            return false;
        } else if (((TypeConstructor)other).getParameters().size() != this.getParameters().size()) {
            return false;
        } else {
            ClassifierDescriptor d1 = this.getDeclarationDescriptor();
            ClassifierDescriptor d2 = ((TypeConstructor)other).getDeclarationDescriptor();
            if (d2 == null){
                return false;
            }else {
                // Descriptors failing either check are never compared by key
                boolean bothKeyed = !ErrorUtils.isError(d1) && !DescriptorUtils.isLocal(d1)
                        && !ErrorUtils.isError(d2) && !DescriptorUtils.isLocal(d2);

                // A local or error descriptor on either side ends here, so such constructors are
                // equal only when they are the same object.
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
        if (cached != 0) {
            return cached;
        } else {
            ClassifierDescriptor descriptor = this.getDeclarationDescriptor();
            int n = !ErrorUtils.isError(descriptor) && !DescriptorUtils.isLocal(descriptor) ? DescriptorUtils.getFqName(descriptor).hashCode() : System.identityHashCode(this);
            this.cachedHashCode = n;
            return this.cachedHashCode;
        }
    }
}
