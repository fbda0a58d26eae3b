/*
 * Holds one payload whose type is set by kind, and offers operations that each assume a matching
 * payload. Task completion needs a PendingTask, settings reading needs a File, supertype lookup
 * needs a ClassModelResolver, and the JSON text form needs a JSONObject. Calling an operation on a
 * holder of another kind fails at its cast.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject

class ValueHolder : GraphWalker.Neighbors {
    val kind: Int
    var payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 starts with no payload, the Bundle and JSON kinds start with fresh empty
        // containers, and any other number gets a new PendingTask.
        this.payload = when (kind) {
            2 -> null
            Kind.BUNDLE -> Bundle()
            Kind.JSON_OBJECT -> JSONObject()
            else -> PendingTask<Any?>()
        }
    }
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }
    constructor(payload: FileStore) {
        this.kind = Kind.FILE
        this.payload =
            File(payload.rootDir, "com.crashlytics.settings.json")
    }

    override fun getSupertypeDescriptors(node: Any?): Iterable<Any> {
        val resolver = payload as ClassModelResolver
        // Supertypes whose classifier is not a ClassModel are dropped before resolving.
        return (node as ClassModel).typeConstructor.supertypes.mapNotNull { supertype ->
            (supertype.constructor.declaredClassifier?.original as? ClassModel)?.let { resolver.resolve(it) }
        }
    }

    object Kind {
        val BUNDLE = 4
        val FILE = 3
        val JSON_OBJECT = 5
    }

    override fun toString(): String {
        when (kind) {
            Kind.JSON_OBJECT -> return "ImmutableJSONObject{jsonObject=" + payload + "}"
            else -> return super.toString()
        }
    }

    fun failTask(exception: Exception) {
        val task = payload as PendingTask<*>
        // The lock makes completion happen only once: a later failTask or completeTask returns
        // without touching the stored outcome. Listeners are flushed after the lock is released.
        synchronized(task.lock) {
            if (task.isComplete) {
                return
            }
            task.isComplete = true
            task.exception = exception
        }
        task.listenerQueue.flush(task)
    }

    fun completeTask(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val task = payload as PendingTask<Any?>
        synchronized(task.lock) {
            if (task.isComplete) {
                return
            }
            task.isComplete = true
            task.result = result
        }
        task.listenerQueue.flush(task)
    }

    fun readCachedSettings(): JSONObject? {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        var fileInputStream: FileInputStream? = null
        // A missing file yields null. Unreadable content or malformed JSON is logged and also
        // yields null, and the stream is closed in every case.
        try {
            val file = payload as File
            if (!file.exists()) {
                Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                return null
            }
            fileInputStream = FileInputStream(file)
            return JSONObject(StreamUtils.streamToString(fileInputStream))
        } catch (th: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", th)
            return null
        } finally {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }
}
