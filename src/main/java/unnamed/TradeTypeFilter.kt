package unnamed

object TradeTypeFilter: Function1<ResolvedTradeSpec, Boolean> {
    override fun invoke(spec: ResolvedTradeSpec): Boolean {
        val descriptor = spec.owner.declarationDescriptor
        // Accepts a spec only when its owner's descriptor is TradeNode or ListItem2.
        return descriptor is TradeNode || descriptor is ListItem2
    }
}
