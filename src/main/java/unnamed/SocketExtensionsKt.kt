/*
 * Holds top-level helpers of two kinds: socket and stream wrappers that pair a source or sink with
 * a timeout, and type-substitution helpers. substituteTypeParameters copies type parameters onto a
 * new containing declaration and builds substitutors that map the old type constructors to the
 * copies. It then substitutes each original upper bound and adds the result to the matching copy.
 * withSubstitution and substituteWithOrigin attach an enhancement to a type, unwrapping an
 * existing EnhancedType first.
 */
package unnamed

import java.io.InputStream
import java.net.Socket

val conditionFalse = Symbol("CONDITION_FALSE")

fun ByteSink.wrapTypeContext(): BufferedByteSink = BufferedByteSink(this)

fun ByteSource.wrapIntersectionContext(): BufferedByteSource = BufferedByteSource(this)

/**
 * Gives the enhancement only for an EnhancedType; any other spec gives null.
 */
fun AbstractTradeSpec.unwrapAbbreviation(): AbstractTradeSpec? = when (this) {
    is EnhancedType -> this.enhancement()
    else -> null
}

/**
 * Takes origin's enhancement in place of this type's own; if origin has no enhancement, the result
 * is this type with its enhancement stripped.
 */
fun UnwrappedKotlinType.substituteWithOrigin(origin: AbstractTradeSpec): UnwrappedKotlinType =
    this.withSubstitution(origin.unwrapAbbreviation())

fun AssertionError.isGetsockNameFailure(): Boolean {
    val logger = LoggerHolder.logger
    // True only when a cause is set and the message contains "getsockname failed" with matching
    // case.
    return cause != null && (message?.contains("getsockname failed", false) ?: false)
}

fun AbstractTradeSpec.isNothingType(): Boolean {
    val t = keyValue
    // Checks the key value for an error type, either directly or as the delegate of a flexible
    // type.
    return t is ErrorKotlinType || (t is FlexibleKotlinType && t.delegate() is ErrorKotlinType)
}

fun Socket.socketSink(): TimedSink {
    val logger = LoggerHolder.logger
    // The same timeout object goes to both the stream wrapper and the returned TimedSink, and
    // socketSource below follows the same pattern.
    val timeout = SocketTimeoutCloser(this)
    val sink = OutputStreamSink(outputStream, timeout)
    return TimedSink(timeout, sink)
}

fun Socket.socketSource(): TimedSource {
    val logger = LoggerHolder.logger
    val timeout = SocketTimeoutCloser(this)
    val source = InputStreamSource(inputStream, timeout)
    return TimedSource(timeout, source)
}

fun InputStream.source(): InputStreamSource {
    val logger = LoggerHolder.logger
    // Uses a fresh Timeout that is not tied to any socket.
    return InputStreamSource(this, Timeout())
}

fun substituteTypeParameters(
    typeParameters: List<ListItem2>,
    originalSubstitution: TypeScope,
    newContainingDeclaration: ContainingDeclaration,
    result: MutableList<ScopeModule>
): TypeSubstitutor {
    val substitution = substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
    // A null result from the five-argument overload means some bound could not be substituted;
    // this overload turns that into an AssertionError.
    return substitution ?: throw AssertionError("Substitution failed")
}

fun substituteTypeParameters(
    typeParameters: List<ListItem2>,
    originalSubstitution: TypeScope,
    newContainingDeclaration: ContainingDeclaration,
    result: MutableList<ScopeModule>,
    originalTypeAlias: BooleanArray?
): TypeSubstitutor? {
    val substitutionContext = HashMap<Any?, TypeArgumentProjection>()
    val typeParameterMap = HashMap<ListItem2?, ScopeModule?>()
    // i becomes each copy's index, matching its position in typeParameters.
    var i = 0
    typeParameters.forEach { typeParameter ->
        val descriptor = MutableTypeParameter.createForModification(
            newContainingDeclaration,
            typeParameter.annotations(),
            typeParameter.isReified(),
            typeParameter.variance(),
            typeParameter.getName(),
            i++,
            typeParameter.sourceElement()
        )
        // Maps each original type constructor to the copy's default type, so that substituted
        // bounds refer to the copies.
        substitutionContext[typeParameter.typeConstructor()] = TypeArgumentProjection(descriptor.defaultType())
        typeParameterMap[typeParameter] = descriptor
        result.add(descriptor)
    }

    val substitution = ConstructorSubstitution.Factory.fromConstructorMap(ConstructorSubstitution.factory, substitutionContext)
    val typeParameterSubstitutor = TypeSubstitutor.create(originalSubstitution, substitution)
    // Differs from typeParameterSubstitutor only in wrapping the scope in DelegatedTypeScope;
    // recursive bounds use the unwrapped substitutor instead.
    val typeSubstitutor = TypeSubstitutor.create(DelegatedTypeScope(originalSubstitution), substitution)

    typeParameters.forEach { originalTypeParameter ->
        val newTypeParameter = typeParameterMap[originalTypeParameter] as MutableTypeParameter

        originalTypeParameter.getUpperBounds().forEach { upperBound ->
            val descriptor = upperBound.owner.declarationDescriptor()
            var properBound = if (descriptor is ListItem2 && TypeParameterBounds.hasRecursiveBounds(descriptor)) {
                // Returning null ends the whole call, but the copies already added to result stay
                // there.
                typeParameterSubstitutor.substitute(upperBound, TypeVariance.OUT_VARIANCE) ?: return null
            } else {
                typeSubstitutor.substitute(upperBound, TypeVariance.OUT_VARIANCE) ?: return null
            }
            // This is a reference comparison: any bound the substitutor replaced sets slot 0 of
            // the flag array, when one is given.
            if (properBound !== upperBound) {
                originalTypeAlias?.let { originalTypeAlias[0] = true }
            }
            newTypeParameter.checkMutable()
            // Bounds for which isNothingType holds are not added to the copy.
            if (properBound?.isNothingType() == false) {
                newTypeParameter.upperBoundList.add(properBound)
            }
        }
        newTypeParameter.checkMutable()
        // Marks the copy as complete only after all of its bounds are added.
        newTypeParameter.initialized = true
    }
    // Returns the substitutor built on the original scope, not the one built on
    // DelegatedTypeScope.
    return typeParameterSubstitutor
}

/**
 * Wraps this type with [enhancement], or returns it unchanged when [enhancement] is null or equal to it.
 */
fun UnwrappedKotlinType.withSubstitution(enhancement: AbstractTradeSpec?): UnwrappedKotlinType {
    // An EnhancedType is unwrapped to its origin first, so enhancements never nest, and a null
    // enhancement strips an existing one; a type that is neither simple nor flexible throws.
    return when (this) {
        is EnhancedType -> {
            return this.origin().withSubstitution(enhancement)
        }
        else -> if (enhancement == null || enhancement == this) this else when (this) {
            is SimpleKotlinType -> EnhancedSimpleType(this, enhancement)
            is FlexibleKotlinType -> EnhancedFlexibleType(this, enhancement)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
