package unnamed

class ResolverHolder : ClassResolver {
    /**
     * Must be assigned before resolveClass, else UninitializedPropertyAccessException is thrown.
     */
    lateinit var resolver: ClassDescriptorResolver

    override fun resolveClass(javaClass: JavaClassInput): ClassDescriptor? {
        return resolver.resolveClass(javaClass)
    }
}
