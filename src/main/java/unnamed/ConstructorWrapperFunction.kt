/*
 * A one-argument function reference that wraps a reflective Constructor in ConstructorWrapper. Its
 * name, owner and signature describe that wrapper's constructor, and INSTANCE is one shared
 * object.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor as ConstructorWrapper
import java.lang.reflect.Constructor
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ConstructorWrapperFunction : FunctionReference(1), (Constructor<*>) -> Any? {

    /**
     * The return type is narrowed to ConstructorWrapper, which still satisfies the Any? result
     * declared by the function type.
     */
    override fun invoke(p0: Constructor<*>): ConstructorWrapper {
        return ConstructorWrapper(p0)
    }

    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ConstructorWrapper::class.java)
    }

    override fun getSignature(): String {
        return "<init>(Ljava/lang/reflect/Constructor;)V"
    }

    companion object {
        @JvmField
        val INSTANCE = ConstructorWrapperFunction()
    }
}
