package com.fensanix.sdk.db

import android.content.Context
import org.json.JSONObject
import unnamed.DbAgent

/**
 * The chat SDK's saved agents (id, name, title, photo), in its own preferences, so that the
 * agents of the history keep their names across starts.
 */
class SdkDb(context: Context) {
    private val prefs = context.getSharedPreferences("com.fensanix.sdk.db", Context.MODE_PRIVATE)

    fun agents(): List<DbAgent> = prefs.all.values.mapNotNull { value ->
        (value as? String)?.let { JSONObject(it) }?.let { DbAgent(it.getLong("id"), it.optString("name"), it.optString("title"), it.optString("photo")) }
    }

    fun saveAgent(agent: DbAgent) {
        val json = JSONObject().put("id", agent.id).put("name", agent.name).put("title", agent.title).put("photo", agent.photo)
        prefs.edit().putString(agent.id.toString(), json.toString()).apply()
    }

    fun clear() = prefs.edit().clear().apply()
}
