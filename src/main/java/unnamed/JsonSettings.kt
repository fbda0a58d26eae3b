/*
 * The values are read once at construction. Assigning the var properties later changes only this
 * object, never the source Json.
 */
package unnamed

import kotlinx.serialization.json.Json

/**
 * Settings copied from a [Json] instance's configuration, plus its serializers module.
 */
public class JsonSettings internal constructor(json: Json) {
    /**
     * Only some settings are var. The val ones, such as allowSpecialFloatingPointValues and
     * classDiscriminator, keep their copied values.
     */
    public var isLenient: Boolean = json.configuration.isLenient

    public val allowSpecialFloatingPointValues: Boolean = json.configuration.allowSpecialFloatingPointValues

    public var prettyPrint: Boolean = json.configuration.prettyPrint

    public var explicitNulls: Boolean = json.configuration.explicitNulls

    public var encodeDefaults: Boolean = json.configuration.encodeDefaults

    public var ignoreUnknownKeys: Boolean = json.configuration.ignoreUnknownKeys

    /**
     * The indent string that the library applies when prettyPrint is on.
     */
    public val prettyPrintIndent: String = json.configuration.prettyPrintIndent

    public val coerceInputValues: Boolean = json.configuration.coerceInputValues

    public var useArrayPolymorphism: Boolean = json.configuration.useArrayPolymorphism

    public val classDiscriminator: String = json.configuration.classDiscriminator

    public var useAlternativeNames: Boolean = json.configuration.useAlternativeNames

    public val allowStructuredMapKeys: Boolean = json.configuration.allowStructuredMapKeys

    /**
     * A reference to the source Json's module, not a copy.
     */
    public val serializersModule: kotlinx.serialization.modules.SerializersModule = json.serializersModule
}
