package unnamed

/**
 * A stateless singleton that exposes AbstractTradeSpec.toString as a function value.
 */
internal object ToStringFunction : (AbstractTradeSpec) -> String {
    override fun invoke(spec: AbstractTradeSpec): String {
        return spec.toString()
    }
}
