package unnamed

/**
 * A nullability qualifier together with a flag telling whether it only produces warnings.
 */
internal data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean,
)
