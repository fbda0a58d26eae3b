/*
 * Maps protobuf metadata enums for visibility and member kind to their descriptor counterparts.
 * Both extensions accept a null receiver. Null or unlisted values fall back to PRIVATE for
 * visibility and DECLARATION for member kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.MemberKind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Visibility

fun Visibility?.toDescriptorVisibility(): DescriptorVisibility = when (this) {
    Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
    Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
    Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
    Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
    Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
    // The else branch below covers both null and any enum value not listed, mapping them to
    // PRIVATE.
    Visibility.LOCAL -> DescriptorVisibilities.LOCAL
    else -> DescriptorVisibilities.PRIVATE
}

/**
 * Each listed kind maps to the descriptor kind with the same name.
 */
fun MemberKind?.toMemberKind(): CallableMemberDescriptor.Kind = when (this) {
    MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
    MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
    MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
    // Null or any unlisted kind falls through to the else branch below, which gives DECLARATION.
    MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
    else -> CallableMemberDescriptor.Kind.DECLARATION
}
