package unnamed

/** The block WriteDemoValueReference runs: a function of no arguments, called for its value. */
typealias DemoValueWriter = Function<Any?>
