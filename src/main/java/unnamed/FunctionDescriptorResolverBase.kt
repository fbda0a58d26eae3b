/*
 * Specialises DescriptorResolver, built with null as its second argument, so that it collects
 * nothing from supertypes, has no dispatch receiver, and returns a result made from the given
 * parts with an empty list in the third slot.
 */
package unnamed

abstract class FunctionDescriptorResolverBase(c: ResolverContext) :
    DescriptorResolver(c, null) {
    override fun collectFromSupertypes(
        result: ArrayList<TypeArgConstantValue<*>>,
        name: TypeAliasRef
    ) {
    }

    final override fun getDispatchReceiverParameter(): ReceiverParameter? {
        return null
    }

    final override fun createResult(
        method: JavaMethod,
        methodTypeParameters: ArrayList<TypeVariable>,
        returnType: SimpleErasedType,
        valueParameters: List<InstanceLevel>
    ): DescriptorResolver.Result {
        return DescriptorResolver.Result(valueParameters, methodTypeParameters, listOf(), returnType)
    }
}
