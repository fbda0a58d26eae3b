/*
 * Abstract hooks for checking descriptors, class ids and modules and for getting supertypes and
 * simple types. DefaultTypeCheckerContext skips every check, casts types directly, and reads
 * supertypes from the class's type constructor; one shared instance is exposed.
 */
package unnamed

abstract class TypeCheckerContext : AbstractCodec() {
    abstract fun checkDescriptor(descriptor: DeclarationDescriptor)
    
    abstract fun checkClassId(classId: ClassId)
    
    abstract fun checkModuleDescriptor(moduleDescriptor: ModuleDescriptor)
    
    abstract fun getSupertypes(classDescriptor: ClassDescriptor): Collection<AbstractTradeSpec>
    
    abstract fun getSimpleType(type: UnwrappedType): AbstractTradeSpec
    
    class DefaultTypeCheckerContext : TypeCheckerContext() {
        override fun createRenderer(type: UnwrappedType): AbstractTradeSpec {
            // Throws ClassCastException when the type is not an AbstractTradeSpec.
            return type as AbstractTradeSpec
        }
        
        override fun checkDescriptor(descriptor: DeclarationDescriptor) {
            // do not check
        }
        
        override fun checkClassId(classId: ClassId) {
            // do not check
        }
        
        override fun checkModuleDescriptor(moduleDescriptor: ModuleDescriptor) {
            // do not check
        }
        
        /**
         * Returns the declared direct supertypes only.
         */
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<AbstractTradeSpec> {
            return classDescriptor.typeConstructor.supertypes
        }
        
        override fun getSimpleType(type: UnwrappedType): AbstractTradeSpec {
            return type as AbstractTradeSpec
        }
        
        companion object {
            /**
             * Exposed to Java as a static field rather than through a getter.
             */
            @JvmField
            val instance: DefaultTypeCheckerContext = DefaultTypeCheckerContext()
        }
    }
}
