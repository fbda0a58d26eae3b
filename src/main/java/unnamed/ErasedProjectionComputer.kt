/*
 * Computes projections for erased type parameters and hands any attributes other than
 * JavaTypeAttributes to the parent class. Non-raw usage is forced to INFLEXIBLE, and then the
 * flexibility ordinal picks the projection.
 */
package unnamed

class ErasedProjectionComputer : DefaultProjectionComputer() {

    override fun computeProjection(
        parameter: TypeParameterDescriptor,
        typeAttr: TypeUsageInfo,
        typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
        erasedUpperBound: SimpleType
    ): TypeProjection {
        if (typeAttr !is JavaTypeAttributes) return super.computeProjection(
            parameter,
            typeAttr,
            typeParameterUpperBoundEraser,
            erasedUpperBound
        )

        val effectiveAttr = if (typeAttr.isRaw) typeAttr else typeAttr.withFlexibility(TypeFlexibility.INFLEXIBLE)

        return when (effectiveAttr.flexibility.ordinal) {
            0, 1 ->
                if (!parameter.variance.allowsOutPosition) {
                    TypeProjectionImpl(TypeUtils.erase(parameter).defaultType, Variance.INVARIANT)
                } else {
                    // An upper bound that has its own parameters is out-projected, and one without
                    // them goes to withVarianceOut.
                    if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                        TypeProjectionImpl(erasedUpperBound, Variance.OUT_VARIANCE)
                    } else {
                        withVarianceOut(parameter, effectiveAttr)
                    }
                }

            2 ->
                TypeProjectionImpl(erasedUpperBound, Variance.INVARIANT)

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
