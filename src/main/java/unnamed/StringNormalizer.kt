/*
 * Normalizes text to NFC, so an e followed by a combining acute becomes é.
 */
package unnamed

import java.text.Normalizer

object StringNormalizer : (String) -> String {
    override fun invoke(value: String): String {
        return Normalizer.normalize(value, Normalizer.Form.NFC)
    }
}
