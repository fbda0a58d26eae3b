/*
 * Builds a kotlin-reflect TypeCheckerState. Callers choose whether error and stub types equal
 * anything and may replace the type system context, preparator and refiner, which default to the
 * classic or default instances.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as TypeCheckerContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

object TypeCheckerStateFactory {
    /**
     * Only isErrorTypeEqualsToAnything is required, and the two positional flags passed after the
     * stub flag are fixed as false and then true.
     */
    fun create(
        isErrorTypeEqualsToAnything: Boolean,
        isStubTypeEqualsToAnything: Boolean = true,
        typeSystemContext: TypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
        kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
        kotlinTypeRefiner: TypeCheckerContext = TypeCheckerContext.Default.INSTANCE
    ) = TypeCheckerState(
        isErrorTypeEqualsToAnything,
        isStubTypeEqualsToAnything,
        // 2.1.21's constructor also takes allowedTypeVariable and isDnnTypesEqualToFlexible.
        false,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner
    )
}
