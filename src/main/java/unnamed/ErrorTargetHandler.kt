package unnamed

class ErrorTargetHandler(
    target: ErrorTarget
) : AbstractFormHandler() {
    /**
     * Exposed through its HandlerTarget supertype rather than as the ErrorTarget passed in.
     */
    @JvmField
    val target: HandlerTarget = target

    public override fun validate() {
        val result = ValidationResult.ERROR
    }

    override fun resolveTie() = Unit
}
