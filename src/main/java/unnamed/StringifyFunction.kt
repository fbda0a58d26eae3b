package unnamed

/**
 * Singleton function object, usable wherever a (SimpleErasedType) -> String is expected.
 */
internal object StringifyFunction : (SimpleErasedType) -> String {

    override fun invoke(type: SimpleErasedType) = type.toString()
}
