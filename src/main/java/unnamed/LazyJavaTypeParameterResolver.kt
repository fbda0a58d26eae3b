/*
 * Resolves the Java type parameters of one owner to lazy descriptors, memoized per parameter by
 * the storage manager. The init block numbers the owner's parameters in declaration order. The
 * cache builds a descriptor only for a parameter in that map, using position
 * firstTypeParameterIndex plus the local number. For parameters not owned here the cache gives
 * null, and resolveTypeParameter then falls back to the enclosing context's resolver.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as ListItem
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor as LazyJavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNullable

class LazyJavaTypeParameterResolver(
    val context: ResolverContext,
    val containingDeclaration: DeclarationDescriptor,
    typeParameterOwner: JavaTypeParameterListOwner,
    val firstTypeParameterIndex: Int
) : TypeParameterResolver {
    /**
     * Insertion order follows declaration order; if the same parameter object appears twice, it
     * keeps the later index.
     */
    val indexByTypeParameter: LinkedHashMap<JavaTypeParameter, Int> = linkedMapOf<JavaTypeParameter, Int>()
    private val typeParameterCache: MemoizedFunctionToNullable<JavaTypeParameter, LazyJavaTypeParameter>

    init {
        var index = 0
        typeParameterOwner.typeParameters.forEach { typeParameter ->
            indexByTypeParameter[typeParameter] = index++
        }
        typeParameterCache = context.components.storageManager
            .createMemoizedFunctionWithNullableValues<JavaTypeParameter, LazyJavaTypeParameter> { typeParameter ->
                indexByTypeParameter[typeParameter]?.let { typeParamIndex ->
                    val resolverContext = ContextKt.child(context, this)
                        .let { ContextKt.copyWithNewDefaultTypeQualifiers(it, containingDeclaration.annotations) }

                    // Example: firstTypeParameterIndex 2 and local index 1 give descriptor index
                    // 3.
                    val idx = firstTypeParameterIndex + typeParamIndex

                    LazyJavaTypeParameter(resolverContext, typeParameter, idx, containingDeclaration)
                }
            }
    }

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): ListItem? {
        return typeParameterCache.invoke(javaTypeParameter)
            ?: context.typeParameterResolver.resolveTypeParameter(javaTypeParameter)
    }

}
