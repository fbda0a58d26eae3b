package unnamed

class EnumValueLookup(
    private val lookupTable: ScreenRegistry?,
    private val entries: Array<Variant>
) : (Int) -> Variant {

    override fun invoke(intValue: Int): Variant =
        lookupTable?.entries?.get(intValue) ?: if (intValue in 0..entries.size - 1) {
            entries[intValue]
        } else {
            Variant.DEFAULT
        }
}
