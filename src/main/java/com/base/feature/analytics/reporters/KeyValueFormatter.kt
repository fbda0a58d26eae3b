package com.base.feature.analytics.reporters

/**
 * Formats a pair as first=second, e.g. ("count", 3) gives "count=3".
 */
object KeyValueFormatter : (Pair<String, Long>) -> String {
    override fun invoke(pair: Pair<String, Long>) = "${pair.first}=${pair.second}"
}
