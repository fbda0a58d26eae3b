/*
 * Pairs each type parameter of a type's constructor with the matching type argument and yields one
 * TypeAndQualifiers per pair. It returns null when the type, its constructor or its parameters are
 * missing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TypeArgumentPairer(
    private val context: SignatureParts<Any>
) : Lambda<List<SignatureParts.TypeAndQualifiers>?>(1),
    Function1<SignatureParts.TypeAndQualifiers, List<SignatureParts.TypeAndQualifiers>?> {
    override fun invoke(params: SignatureParts.TypeAndQualifiers): List<SignatureParts.TypeAndQualifiers>? {
        // With skipRawTypes set, a raw type gives null instead of being expanded, and any type
        // that is not a ClassicType fails the require check.
        if ((context as SignaturePartsImpl).skipRawTypes) {
            val rawCandidate = params.type
            val isRaw = if (rawCandidate != null) {
                require(rawCandidate is ClassicType) {
                    "ClassicTypeSystemContext couldn't handle: $rawCandidate, ${rawCandidate::class}"
                }
                rawCandidate is RawType
            } else {
                false
            }
            // raw types are not expanded into their arguments
            if (isRaw) {
                return null
            }
        }
        val type = params.type ?: return null
        // A flexible type takes its constructor from its lower bound.
        val simpleType = ClassicTypeContext.asSimpleType(type)
            ?: ClassicTypeContext.asFlexibleType(type)?.let { ClassicTypeContext.lowerBound(it) }
            ?: ClassicTypeContext.asSimpleType(type)!!
        val constructor = ClassicTypeContext.typeConstructor(simpleType) ?: return null
        val parametersList = ClassicTypeContext.getParameters(constructor) ?: return null
        // zip stops at the shorter list, so unmatched parameters or arguments are dropped. A star
        // projection gets a null type with the default qualifiers, and any other argument gets the
        // defaults merged with its annotations, e.g. Map<String, *> gives (String, merged) and
        // (null, defaults).
        return parametersList.zip(ClassicTypeContext.getArguments(type)) { parameter, argument ->
            if (ClassicTypeContext.isStarProjection(argument)) {
                SignatureParts.TypeAndQualifiers(null, params.defaultQualifiers, parameter)
            } else {
                val argumentType = ClassicTypeContext.getType(argument)
                SignatureParts.TypeAndQualifiers(
                    argumentType,
                    (context as SignaturePartsImpl).qualifierResolver()
                        .mergeQualifiers(params.defaultQualifiers, argumentType.annotations()),
                    parameter
                )
            }
        }
    }
}
