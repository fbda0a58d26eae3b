/*
 * Supplies a type substitution backed by a fixed map: each type constructor key maps to its
 * projection, unknown keys give null, and the constructor flag controls captured-type
 * approximation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as ScopeOwner
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as ValueMapBase
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

public class ValueMap(
    private val entries: Map<ScopeOwner, TypeProjection>,
    private val enabled: Boolean
) : ValueMapBase() {
    override fun get(key: ScopeOwner): TypeProjection? {
        return entries[key]
    }

    override fun approximateCapturedTypes(): Boolean = enabled

    override fun isEmpty(): Boolean = entries.isEmpty()
}
