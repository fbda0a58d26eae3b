/*
 * Function object that returns a CaseInsensitiveString's content, for use as a selector.
 */
package unnamed

object FieldSelector : (CaseInsensitiveString) -> String? {
    override fun invoke(receiver: CaseInsensitiveString): String? {
        return receiver.content
    }
}
