package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes deeplinks from Branch, intents and in-app messages as JSON objects with "type", "action"
 * and optional "additional_data" (see DeeplinkData). Links that come before the first screen has
 * decided where to go are kept, and handed on by process() or resolvePending(); later links go
 * to deeplinks at once.
 */
class DeeplinkManager {
    private val links = MutableSharedFlow<JSONObject>(extraBufferCapacity = 16)
    private val pending = ArrayDeque<JSONObject>()
    private var ready = false

    /** Links to open, for the handlers that navigate. */
    val deeplinks: SharedFlow<JSONObject>
        get() = links

    /** Branch referring params that carry an action and a type, as a JSON string. */
    fun processReferringParamsString(params: String) {
        parseJson(params)?.let(::deliver)
    }

    /** A link as JSON, or as a URI whose query holds type, action and additional_data. */
    fun open(deeplink: String) {
        val link = parseJson(deeplink) ?: parseUri(deeplink) ?: return
        deliver(link)
    }

    /** Hands on the links kept so far; later links are handed on as they come. */
    fun process() {
        resolvePending()
    }

    /** Like process(); true when a kept link was handed on. */
    fun resolvePending(): Boolean {
        ready = true
        val hadPending = pending.isNotEmpty()
        while (pending.isNotEmpty()) {
            links.tryEmit(pending.removeFirst())
        }
        return hadPending
    }

    private fun deliver(link: JSONObject) {
        if (ready) links.tryEmit(link) else pending.addLast(link)
    }

    private fun parseJson(text: String): JSONObject? =
        if (text.trimStart().startsWith("{")) {
            try {
                JSONObject(text)
            } catch (e: JSONException) {
                null
            }
        } else {
            null
        }

    private fun parseUri(text: String): JSONObject? {
        val uri = Uri.parse(text)
        if (uri.isOpaque) return null
        val type = uri.getQueryParameter("type") ?: return null
        val action = uri.getQueryParameter("action") ?: return null
        val link = JSONObject().put("type", type).put("action", action)
        uri.getQueryParameter("additional_data")?.let { link.put("additional_data", parseJson(it) ?: it) }
        return link
    }
}

/** The manager under the name MainActivity takes it by. */
typealias DeepLinkManager = DeeplinkManager
