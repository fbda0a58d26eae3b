package unnamed

import java.lang.reflect.Type

class JavaClassType(val reflectType: Class<*>) : se7(), vd4 {
    // void has no type here
    override val type: vs6?
        get() = if (reflectType == Void.TYPE) null else el4.g(reflectType.name).k()

    /**
     * Returns the wrapped class itself as the reflective Type.
     */
    override fun U(): Type = reflectType

    override fun l(): Collection<fc4> = emptyList()

    override fun q() {}
}
