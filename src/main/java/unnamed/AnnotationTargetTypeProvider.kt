/*
 * Maps a module to the type of the default-named parameter of the built-in annotation-target
 * class. That class is looked up through the module's own built-ins, and a missing result falls
 * back to an error type instead of failing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as BuiltInNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as AnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils as SharedUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes

// Resolves the annotation target type of a module, or an error type when it is not mapped
object AnnotationTargetTypeProvider : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        // A null result here means the built-in class has no parameter with the default annotation
        // member name.
        val parameter = SharedUtils.getAnnotationParameterByName(
            AnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME,
            module.builtIns.getBuiltInClassByFqName(BuiltInNames.FqNames.annotationTarget)
        )
        val type = parameter?.type
        // Callers always receive a KotlinType. A missing parameter or parameter type becomes an
        // error type of the UNMAPPED_ANNOTATION_TARGET_TYPE kind rather than an exception.
        return type ?: ErrorTypes.createErrorType(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
