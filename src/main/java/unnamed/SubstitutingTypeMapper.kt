package unnamed

import org.jetbrains.kotlin.types.KotlinType

class SubstitutingTypeMapper(
    private val converter: r31,
    private val substitutor: av9,
) :
    mt9.c.a() {
    override fun a(state: mt9, type: wq4): hl8 {
        val substitution = converter.q(type) as KotlinType
        val projection = substitutor.safeSubstitute(substitution, o6a.INVARIANT)
        // Throws if converting the substituted type back yields null.
        return converter.n(projection)!!
    }
}
