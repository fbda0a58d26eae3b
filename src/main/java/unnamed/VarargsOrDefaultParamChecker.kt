/*
 * A descriptor check that passes a function only when none of its value parameters is a vararg or
 * declares a default value, so an empty parameter list passes.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.util.Check

object VarargsOrDefaultParamChecker : Check {
  override fun getDescription(): String = "should not have varargs or parameters with default values"

  override fun invoke(functionDescriptor: FunctionDescriptor): String? = Check.DefaultImpls.invoke(this, functionDescriptor)

  override fun check(functionDescriptor: FunctionDescriptor): Boolean =
    functionDescriptor.valueParameters.all { it.varargElementType == null && !it.declaresDefaultValue() }
}
