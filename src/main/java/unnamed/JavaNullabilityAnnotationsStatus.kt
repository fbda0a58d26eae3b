package unnamed

data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: lj7,
    val sinceVersion: ar4? = ar4(1, 0, 0),
    val reportLevelAfter: lj7 = reportLevelBefore,
) {
    companion object {
        /**
         * Strict on both sides, since 1.0.0.
         */
        val DEFAULT = JavaNullabilityAnnotationsStatus(lj7.STRICT)
    }
}
