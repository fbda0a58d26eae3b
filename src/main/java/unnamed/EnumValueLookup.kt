/*
 * Maps an integer to a Variant: an entry from screenInfoMap wins, then entries at that index,
 * otherwise NONE.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers as Variant
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers.Companion as VariantCompanion

class EnumValueLookup(
    private val lookupTable: ScreenRegistry?,
    private val entries: Array<Variant>
) : (Int) -> Variant {

    override fun invoke(intValue: Int): Variant =
        lookupTable?.screenInfoMap?.get(intValue) ?: if (intValue in 0..entries.size - 1) {
            entries[intValue]
        } else {
            VariantCompanion.getNONE()
        }
}
