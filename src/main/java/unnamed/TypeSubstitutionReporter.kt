/*
 * Declares callbacks that report type aliases, substituted alias arguments, annotations and type
 * parameter substitutions, using the Kotlin reflection internal descriptor and type classes
 * imported under alias names. A nested object implements every callback with an empty body, for
 * callers that need no reporting.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TypeAlias
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ListItem2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractTradeSpec
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeArgument
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface TypeSubstitutionReporter {

    // Reports a type alias together with a substituted argument
    fun onTypeAliasSubstituted(typeAlias: TypeAlias, substitutedArgument: TypeArgument)

    // Reports an annotation
    fun onAnnotation(annotation: ClassIdentifier)

    /**
     * Receives the substitutor, the argument before and after substitution, and the type parameter
     * that the argument belongs to.
     */
    fun onTypeParameterSubstituted(
        substitutor: TypeSubstitutor,
        unsubstitutedArgument: AbstractTradeSpec,
        argument: AbstractTradeSpec,
        typeParameter: ListItem2
    )

    /**
     * Reports a type alias on its own, without any substituted argument.
     */
    fun onTypeAlias(typeAlias: TypeAlias)

    // Implementation that ignores every report
    object NoOpTypeSubstitutionReporter : TypeSubstitutionReporter {
        override fun onTypeAlias(typeAlias: TypeAlias) {
        }

        override fun onTypeAliasSubstituted(typeAlias: TypeAlias, substitutedArgument: TypeArgument) {
        }

        override fun onAnnotation(annotation: ClassIdentifier) {
        }

        override fun onTypeParameterSubstituted(
            substitutor: TypeSubstitutor,
            unsubstitutedArgument: AbstractTradeSpec,
            argument: AbstractTradeSpec,
            typeParameter: ListItem2
        ) {
        }
    }
}
