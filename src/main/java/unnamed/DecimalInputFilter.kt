/*
 * Limits typed or pasted text to digits and at most one '.' across the whole field; any bad
 * character rejects the entire insertion by returning an empty string.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * InputFilter that allows only digits AND one '.' character.
 */
class DecimalInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int,
    ): CharSequence? {
        for (i in start until end) {
            if (source[i] == '.') {
                var canP = (start until i).none { source[it] == '.' }
                // All existing text counts, even a selection being replaced, so replacing a '.'
                // with '.' is refused.
                for (j in 0 until dest.length) {
                    if (dest[j] == '.') {
                        canP = false
                        break
                    }
                }
                if (canP)
                    continue
                else return ""
            }
            if (!Character.isDigit(source[i])) {
                return ""
            }
        }
        // returning null indicates that the input is valid
        return null
    }
}
