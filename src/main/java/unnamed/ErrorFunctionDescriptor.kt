package unnamed

/**
 * Placeholder function under an error class. Every copy and substitute path returns this same
 * instance, so it never changes after init.
 */
internal class ErrorFunctionDescriptor(containingDeclaration: ErrorClassDescriptor) :
    BaseFunctionDescriptor(
        containingDeclaration,
        null,
        Annotations.EMPTY,
        PropertyName.special("<Error function>"),
        CallableMemberDescriptor.Kind.DECLARATION,
        /* source = */ SourceElement.NO_SOURCE
    ) {
    init {
        // Set up once: no receivers, no type or value parameters, and an error type as the return
        // type.
        initialize(
            null,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            ErrorUtils.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION),
            Modality.OPEN,
            Visibilities.PUBLIC
        )
    }

    /**
     * Owner, modality and visibility are ignored because the shared instance must stay as
     * initialized.
     */
    override fun substituteOn(newOwner: DeclarationDescriptor, modality: Modality, visibility: DelegatedDescriptorVisibility): SimpleFunctionDescriptor {
        return this
    }

    public override fun substitute(newOwner: DeclarationDescriptor, modality: Modality, visibility: DelegatedDescriptorVisibility): CallableMemberDescriptor {
        // The result is discarded because it is this instance anyway.
        substituteOn(newOwner, modality, visibility)
        return this
    }

    override fun substituteFunction(newOwner: DeclarationDescriptor, modality: Modality, visibility: DelegatedDescriptorVisibility): FunctionDescriptor {
        substituteOn(newOwner, modality, visibility)
        return this
    }

    /**
     * All arguments are ignored, so a copy is the same object with the same name, kind and owner.
     */
    public override fun newCopy(
        kind: CallableMemberDescriptor.Kind,
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        source: SourceElement,
        annotations: Annotations,
        name: PropertyName?
    ): AbstractFunctionDescriptor {
        return this
    }

    /**
     * Nothing is ever stored, so every key yields null.
     */
    public override fun <V> getUserData(key: UserDataKey<V>): V? {
        return null
    }

    override val isExternal: Boolean
        get() = false

    /**
     * Each setter discards its argument and returns the builder, so chained calls still work and
     * build() returns this descriptor unchanged.
     */
    public override fun newCopyBuilder(): CopyBuilder<out SimpleFunctionDescriptor?> {
        return object : CopyBuilder<SimpleFunctionDescriptor?> {
            override fun setOwner(owner: DeclarationDescriptor): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setDispatchReceiverParameter(dispatchReceiverParameter: ReceiverParameterDescriptor?): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setReturnType(type: UnwrappedType): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setExtensionReceiverType(receiver: ExtensionReceiver?): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setOriginal(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setModality(modality: Modality): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setVisibility(visibility: DescriptorVisibility): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setKind(kind: CallableMemberDescriptor.Kind): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setCopyOverrides(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setPreserveSourceElement(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setName(name: PropertyName): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setSubstitution(substitution: TypeSubstitution): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setValueParameters(parameters: MutableList<ValueParameterDescriptor?>): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setTypeParameters(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setSignatureChange(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun setRetainedState(): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun putUserData(value: Boolean?): CopyBuilder<SimpleFunctionDescriptor?> {
                return this
            }

            override fun build(): SimpleFunctionDescriptor? {
                return this@ErrorFunctionDescriptor
            }
        }
    }

    /**
     * The given overridden descriptors are discarded.
     */
    public override fun setOverriddenDescriptors(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor?>) {}
}
