package unnamed

/**
 * The strategies the strategy list offers and the feature flags name ("fixed", "conservative",
 * "optimal", "agressive"), from the lowest risk to the highest.
 */
enum class Strategy {
    FIXED,
    CONSERVATIVE,
    OPTIMAL,
    AGGRESSIVE,
}
