/*
 * Chooses once, when the class is loaded, how interface default methods are called reflectively.
 * If java.util.Optional can be loaded, the shared instance is a Java8Invoker. Otherwise it is a
 * Fallback, which keeps the base behaviour: it reports no method as default and throws
 * UnsupportedOperationException from invoke.
 */
package unnamed

import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Single class to perform default method calls.
 * Java 8 detection is also centralized here.
 */
internal abstract class DefaultMethodInvoker {
    open fun isDefaultMethod(method: Method): Boolean {
        return false
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open fun invoke(method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
        throw UnsupportedOperationException()
    }

    private class Java8Invoker : DefaultMethodInvoker() {
        override fun isDefaultMethod(method: Method): Boolean {
            return method.isDefault()
        }

        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        override fun invoke(method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
            // The non-public Lookup(Class, int) constructor yields a lookup that belongs to
            // declaringClass. unreflectSpecial needs that lookup to run the interface's own
            // default body instead of dispatching back through the proxy.
            val constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(
                Class::class.java, Integer.TYPE
            )
            constructor.setAccessible(true)
            return constructor.newInstance(declaringClass, -1)
                .unreflectSpecial(method, declaringClass)
                .bindTo(proxy)
                .invokeWithArguments(*args.flatMap { it.asList() }.toTypedArray())
        }
    }

    private class Fallback : DefaultMethodInvoker()

    companion object {
        // java.util.Optional is only present from Java 8 on
        val instance: DefaultMethodInvoker = try {
            Class.forName("java.util.Optional")
            Java8Invoker()
        } catch (e: ClassNotFoundException) {
            Fallback()
        }
    }
}
