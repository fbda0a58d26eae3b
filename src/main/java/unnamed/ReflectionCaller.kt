/*
 * Wraps a reflected Method as a Caller in two forms: the static form takes the receiver as its
 * first argument, and the bound form fixes the receiver when it is built.
 */
package unnamed

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type

sealed class ReflectionCaller(
  protected val method: Method,
  override val parameterTypes: List<Type>
) : Caller {
  override val returnType: Type = method.returnType

  override val member: Member?
    get() = null

  class StaticReflectionCaller(
    unboxMethod: Method
  ) : ReflectionCaller(
    unboxMethod, listOf(unboxMethod.declaringClass)
  ) {
    override fun call(args: Array<out Any?>): Any? {
      checkArguments(args)
      // args[0] is the receiver and any remaining arguments go to the method, so [r, a, b] invokes
      // method on r with (a, b).
      return method.invoke(
        args[0], *if (args.size <= 1) arrayOf<Any?>() else args.copyOfRange(1, args.size)
      )
    }
  }

  class BoundReflectionCaller(
    private val receiver: Any?,
    unboxMethod: Method
  ) : ReflectionCaller(unboxMethod, listOf()), BoundCaller {
    override fun call(args: Array<out Any?>): Any? {
      checkArguments(args)
      return method.invoke(receiver, *args)
    }
  }
}
