/*
 * A descriptor that is also visible, a member and substitutable into another StatefulItemList. It
 * adds a list of type parameter descriptors, exposed as items, and a readiness flag.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Substitutable;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import org.jetbrains.annotations.NotNull;

public interface StatefulItemList extends DeclarationDescriptor, DeclarationDescriptorWithVisibility, MemberDescriptor, Substitutable<StatefulItemList> {
    /**
     * Never null; an empty list stands for no items.
     */
    @NotNull
    List<TypeParameterDescriptor> getItems();

    boolean isReady();
}
