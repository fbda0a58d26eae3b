package unnamed

/** Injected into App at start; App reads none of its members. */
class FallbackProvider
