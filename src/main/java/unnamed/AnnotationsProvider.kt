package unnamed

object AnnotationsProvider : hv8 {
    override fun createAnnotations(moduleDescriptor: ModuleDescriptor): ClassDescriptor {
        // Resolves the class from the supplied module using ss8.u.
        return moduleDescriptor.findClass(ss8.u)
    }
}
