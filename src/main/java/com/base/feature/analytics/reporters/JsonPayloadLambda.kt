package com.base.feature.analytics.reporters

import org.json.JSONObject
import unnamed.AnalyticsTriggerType

/**
 * Function object for one analytics trigger that, when applied to a JSONObject, reads the
 * trigger's key.
 */
class JsonPayloadLambda(private val trigger: AnalyticsTriggerType) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        trigger.key
    }
}
