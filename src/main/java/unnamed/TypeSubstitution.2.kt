package unnamed

fun buildSubstitution(from: ClassDescriptor, to: TargetDescriptor): ValueMap {
    val fromParams = from.getDeclaredTypeParameters()
    val toParams = to.getDeclaredTypeParameters()

    assert(fromParams.size == toParams.size)

    // Parameters pair up by position, each mapped to its counterpart's default type.
    return TypeSubstitutor.Companion.to(
        fromParams.map { it.getTypeConstructor() }                .zip(
        toParams  .map { TypeUtils.toProjection(it.getDefaultType()) }).toMap())
}
