/*
 * Caches the canonical names of h36 and t36; the cast throws when a class has no canonical name.
 */
package unnamed

object CanonicalNames {
    val firstClassName = h36::class.java.canonicalName as String

    val secondClassName = t36::class.java.canonicalName as String
}
