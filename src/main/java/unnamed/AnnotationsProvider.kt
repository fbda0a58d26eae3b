package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt.findClassAcrossModuleDependencies as findClass
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.StandardClassIds as ss8
import kotlin.reflect.jvm.internal.impl.resolve.StdlibClassFinder as hv8

object AnnotationsProvider : hv8 {
    override fun findEnumEntriesClass(moduleDescriptor: ModuleDescriptor): ClassDescriptor? {
        // Resolves the class from the supplied module using ss8.enumEntries; null when the module lacks it.
        return findClass(moduleDescriptor, ss8.INSTANCE.enumEntries)
    }
}
