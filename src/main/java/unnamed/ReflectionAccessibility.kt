/*
 * Reports whether a reflected member's backing field and accessor methods are all marked
 * accessible. For a mutable property the setter is checked as well, and any part with no Java
 * counterpart counts as accessible.
 */
package unnamed

import kotlin.reflect.KMutableProperty as PropertyReflectiveMember
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

internal fun ReflectiveMember.isReflectionAccessible(): Boolean =
    when (this) {
        is PropertyReflectiveMember<*> -> (this.javaField?.isAccessible ?: true)
            && (getter.javaMethod?.isAccessible ?: true)
            && (setter.javaMethod?.isAccessible ?: true)
        else -> (this.javaField?.isAccessible ?: true)
            && (getter.javaMethod?.isAccessible ?: true)
    }
