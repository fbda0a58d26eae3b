/*
 * Holds an identity transform that returns its receiver ReporterState unchanged.
 */
package com.api.feature.analytics.reporters

import unnamed.ReporterState

internal object ReporterStateIdentity {
    val identity: ReporterState.() -> ReporterState = { this }
}
