package unnamed

// The kotlin-stdlib copies name some of the library's public classes under other names; these
// point those names at the real ones.

/** FileTreeWalk's walk direction: kotlin.io's FileWalkDirection (TOP_DOWN, BOTTOM_UP). */
typealias TraversalDirection = kotlin.io.FileWalkDirection

/** A closed Int range (`Logger2(80, 100)`, `Random.nextInt(range)`, `substring(range)`): kotlin.ranges.IntRange. */
typealias Logger2 = IntRange
