/*
 * Maps a map entry to a KeyValueEntry, wrapping its key in CaseInsensitiveString and keeping its
 * value unchanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object EntryToPairMapper : Lambda<KeyValueEntry<*, *>>(1), Function1<Map.Entry<*, *>, KeyValueEntry<*, *>> {
    override fun invoke(entry: Map.Entry<*, *>): KeyValueEntry<*, *> {
        // A key that is not a String fails this cast with ClassCastException.
        return KeyValueEntry(CaseInsensitiveString(entry.key as String), entry.value)
    }
}
