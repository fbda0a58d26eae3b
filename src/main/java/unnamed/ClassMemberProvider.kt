/*
 * Abstracts how the members of a ClassDescriptor are looked up, with each query returning a
 * collection of descriptors. The nested object is an implementation whose queries all find
 * nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface ClassMemberProvider {

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor>

    fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<ClassifierDescriptor>

    /**
     * Only this query takes a Name, so callers ask for functions one name at a time rather than
     * all at once.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    fun getProperties(classDescriptor: ClassDescriptor): Collection<PropertyDescriptor>


    /**
     * Returns emptyList() for every query, so any class it is asked about appears to have no
     * constructors, nested classifiers, functions or properties.
     */
    object EmptyClassMemberProvider : ClassMemberProvider {

        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ConstructorDescriptor> = emptyList()

        override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<ClassifierDescriptor> =
            emptyList()

        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> =
            emptyList()

        override fun getProperties(classDescriptor: ClassDescriptor): Collection<PropertyDescriptor> = emptyList()
    }
}
