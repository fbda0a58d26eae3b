package unnamed

public class ValueMap(
    private val entries: Map<ScopeOwner, TypeProjection>,
    private val enabled: Boolean
) : ValueMapBase() {
    /**
     * Returns null for keys with no entry.
     */
    override fun getValue(key: ScopeOwner): TypeProjection? {
        return entries[key]
    }

    override fun isEnabled(): Boolean = enabled

    /**
     * Depends only on the entries, not on enabled.
     */
    override fun isEmpty(): Boolean = entries.isEmpty()
}
