package unnamed

object VarargsOrDefaultParamChecker : Check {
  override val description: String = "should not have varargs or parameters with default values"

  /**
   * Passes only when no parameter is vararg or has a default.
   */
  override fun check(functionDescriptor: FunctionDescriptor): Boolean =
    functionDescriptor.valueParameters.all { !it.isVararg && it.defaultValue() == null }
}
