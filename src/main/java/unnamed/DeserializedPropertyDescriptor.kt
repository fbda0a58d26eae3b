/*
 * Describes a property that is rebuilt from a serialized Property proto, using the name resolver,
 * type table and version requirement table that are kept with it. A null source becomes
 * SourceElement.NO_SOURCE. Both copy overrides go through createCopy. It builds a new descriptor
 * from the same proto data, with the new kind, owner, original, source and annotations, and
 * carries initialSignatureDescriptor over to the copy.
 */
package unnamed

public class DeserializedPropertyDescriptor(
  containingDeclaration: ClassDescriptor,
  original: PropertyDescriptor?,
  annotations: Annotations,
  isVar: Boolean,
  kind: CallableMemberDescriptor.Kind,
  override val proto: Property,
  override val nameResolver: NameResolver,
  override val typeTable: TypeTable,
  val versionRequirementTable: VersionRequirementTable,
  override val containerSource: ContainerSource?,
  source: SourceElement?,
) : DeserializedCallableMemberDescriptor(
  containingDeclaration,
  original,
  annotations,
  isVar,
  kind,
  source ?: SourceElement.NO_SOURCE
), DeserializedMemberDescriptor {
  /**
   * These four flags are fixed to false and are not read from the proto.
   */
  public override fun isExternal(): Boolean = false
  public override fun isInline(): Boolean = false
  public override fun isExpect(): Boolean = false
  public override fun isActual(): Boolean = false

  /**
   * newOwner must be a ClassDescriptor, and original must be a PropertyDescriptor or null. Any
   * other type throws ClassCastException.
   */
  fun createCopy(
    kind: CallableMemberDescriptor.Kind,
    newOwner: DeclarationDescriptor,
    original: FunctionDescriptor?,
    source: SourceElement,
    annotations: Annotations,
  ): DeserializedPropertyDescriptor = DeserializedPropertyDescriptor(
      newOwner as ClassDescriptor,
      original as PropertyDescriptor?,
      annotations,
      isVar,
      kind,
      proto,
      nameResolver,
      typeTable,
      versionRequirementTable,
      containerSource,
      source
  ).also { copyDescriptor ->
      copyDescriptor.initialSignatureDescriptor = initialSignatureDescriptor
  }

  /**
   * The name argument is not forwarded to createCopy. The substitutes argument becomes the copy's
   * original.
   */
  public override fun copyWithOwner(
    kind: CallableMemberDescriptor.Kind,
    newOwner: DeclarationDescriptor,
    substitutes: FunctionDescriptor?,
    source: SourceElement,
    annotations: Annotations,
    name: Name?,
  ): PropertyDescriptorImpl {
    return createCopy(
      kind,
      newOwner,
      substitutes,
      source,
      annotations,
    )
  }

  /**
   * Builds the same copy as copyWithOwner and differs only in its declared return type.
   */
  public override fun copyInternal(
    kind: CallableMemberDescriptor.Kind,
    newOwner: DeclarationDescriptor,
    substitutes: FunctionDescriptor?,
    source: SourceElement,
    annotations: Annotations,
    name: Name?,
  ): DeserializedCallableMemberDescriptor {
    return createCopy(
      kind,
      newOwner,
      substitutes,
      source,
      annotations,
    )
  }
}
