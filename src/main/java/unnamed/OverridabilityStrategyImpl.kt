/*
 * Supplies an external overridability rule for properties that are Java fields. isOverridable
 * rules only on two properties with the same name. It returns OVERRIDABLE when both are Java
 * fields, INCOMPATIBLE when just one is, and UNKNOWN in all other cases.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as NamedMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JavaDescriptorUtilKt
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition as OverridabilityCondition
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition.Contract
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition.Result

class OverridabilityStrategyImpl : OverridabilityCondition {
  override fun isOverridable(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor, classDescriptor: ClassDescriptor?): Result {
    // Non-properties and differing names get UNKNOWN, not a verdict.
    if (subDescriptor !is NamedMemberDescriptor || superDescriptor !is NamedMemberDescriptor) {
      return Result.UNKNOWN
    }

    // Names are compared exactly, so a property x over a property y gets UNKNOWN even when both
    // are Java fields.
    if (subDescriptor.name != superDescriptor.name) {
      return Result.UNKNOWN
    }

    // Neither a Java field gives no opinion, both fields overridable, exactly one field
    // incompatible.
    return when {
      !JavaDescriptorUtilKt.isJavaField(subDescriptor) &&
        !JavaDescriptorUtilKt.isJavaField(superDescriptor) -> Result.UNKNOWN
      // Example: a Java field count over a Java field count is OVERRIDABLE, while a Kotlin
      // property count over a Java field count reaches else and is INCOMPATIBLE.
      JavaDescriptorUtilKt.isJavaField(subDescriptor) &&
        JavaDescriptorUtilKt.isJavaField(superDescriptor) -> Result.OVERRIDABLE

      else -> Result.INCOMPATIBLE
    }
  }

  /**
   * Declares the BOTH contract for every pair of descriptors.
   */
  override fun getContract(): Contract = Contract.BOTH
}
