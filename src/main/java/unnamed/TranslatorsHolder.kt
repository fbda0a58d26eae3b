/*
 * Holds the list of translators passed at construction as a read-only property.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator as Translator

internal class TranslatorsHolder(translators: List<Translator>) {
    val translators: List<Translator> = translators
}
