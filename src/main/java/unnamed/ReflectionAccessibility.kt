package unnamed

/**
 * A missing field or accessor counts as accessible. Properties also need the setter to be
 * accessible.
 */
internal fun ReflectiveMember.isReflectionAccessible(): Boolean =
    when (this) {
        is PropertyReflectiveMember<*> -> (javaFieldOf(this)?.isAccessible ?: true)
            && (javaMethodOf(getter)?.isAccessible ?: true)
            && (javaMethodOf(setter)?.isAccessible ?: true)
        else -> (javaFieldOf(this)?.isAccessible ?: true)
            && (javaMethodOf(getter)?.isAccessible ?: true)
    }
