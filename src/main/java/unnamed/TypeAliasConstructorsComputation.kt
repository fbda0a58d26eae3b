/*
 * Builds one constructor descriptor for each constructor of the class a type alias expands to,
 * expressed in the alias's own terms. Each class constructor is substituted through the alias's
 * underlying type. It is then wrapped in a TypeAliasConstructorDescriptorImpl contained in the
 * alias, and its value parameters, return type, extension receiver and context receivers are
 * carried over with the same substitutor. Constructors whose substitution or parameter creation
 * returns null are dropped. An alias without a class yields an empty list.
 */
package unnamed

internal class TypeAliasConstructorsComputation(
    private val typeAliasDescriptor: TypeAliasDeclaration
) : () -> List<TypeAliasConstructorDescriptorImpl> {
    override fun invoke(): List<TypeAliasConstructorDescriptorImpl> {
        val aliasDescriptor = typeAliasDescriptor
        val classDescriptor = aliasDescriptor.classDescriptor ?: return emptyList()

        return classDescriptor.constructors.mapNotNull { constructor ->
            // A substitutor only exists while the alias still refers to a class
            val typeSubstitutor = (if (aliasDescriptor.classDescriptor == null) null
            else TypeArgumentSubstitutor.create(aliasDescriptor.underlyingType))
                ?: return@mapNotNull null

            // A null substitution drops only this constructor; the remaining constructors are
            // still processed.
            val typeAliasConstructor = constructor.substitute(typeSubstitutor)
                ?: return@mapNotNull null

            val descriptorImpl = TypeAliasConstructorDescriptorImpl(
                storageManager = aliasDescriptor.storageManager,
                containingDeclaration = aliasDescriptor,
                underlyingConstructorDescriptor = typeAliasConstructor,
                original = null,
                annotations = constructor.annotations,
                kind = constructor.kind,
                source = aliasDescriptor.source
            )

            // descriptorImpl is passed as the first argument, so it has to be created before its
            // value parameters; a null result drops this constructor.
            val valueParameters = FunctionDescriptorBase.createValueParameters(
                descriptorImpl, constructor.valueParameters, typeSubstitutor, false, false, null
            )
                ?: return@mapNotNull null

            // The substituted return type is unwrapped and expanded, then wrapped with the alias's
            // defaultType as its enhancement.
            val returnType = typeAliasConstructor.returnType.unwrap().expand()
                .wrapEnhancement(aliasDescriptor.defaultType)

            val subPackageContextReceiver =
                constructor.extensionReceiverParameter?.let {
                    typeSubstitutor.substitute(it.type, Variance.INVARIANT)
                }
            val extensionReceiverParameter = subPackageContextReceiver?.let {
                DescriptorFactory.createExtensionReceiver(
                    descriptorImpl, it,
                    Annotations.EMPTY
                )
            }

            val expectedDispatchReceiver = aliasDescriptor.classDescriptor
            val contextReceivers: List<ReceiverParameterDescriptorImpl> =
                if (expectedDispatchReceiver != null) {
                    // Receiver names come from the index, so the first context receiver is named
                    // by getContextReceiverName(0), the second by getContextReceiverName(1).
                    constructor.contextReceiverParameters.mapIndexed { index, contextReceiver ->
                        val contextReceiverType = typeSubstitutor.substitute(
                            contextReceiver.type,
                            Variance.INVARIANT
                        )
                        val value = contextReceiver.value as ImplicitContextReceiver
                        val contextReceiverValue = ClassReceiverContext(
                            expectedDispatchReceiver,
                            contextReceiverType,
                            value.name
                        )
                        ReceiverParameterDescriptorImpl(
                            containingDeclaration = expectedDispatchReceiver,
                            value = contextReceiverValue,
                            annotations = Annotations.EMPTY,
                            name = ContextReceiverNames.getContextReceiverName(index)
                        )
                    }
                } else emptyList()

            // initialize runs last, after every part it receives has been built against
            // descriptorImpl.
            descriptorImpl.initialize(
                /* extensionReceiverParameter = */ extensionReceiverParameter,
                /* dispatchReceiverParameter = */ null,
                /* contextReceiverParameters =  */contextReceivers,
                /* typeParameters = */ aliasDescriptor.declaredTypeParameters,
                /* unsubstitutedValueParameters = */ valueParameters,
                /* returnType = */ returnType,
                /* modality = */ Modality.FINAL,
                /* visibility = */ aliasDescriptor.visibility
            )
            descriptorImpl
        }
    }
}
