/*
 * Renders JSON as text and deletes every double quote, so the string "ab" becomes ab.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

object QuoteStripper : Function1<JsonElement, String> {
    override fun invoke(json: JsonElement): String {
        return json.toString().replace("\"", "")
    }
}
