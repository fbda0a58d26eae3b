/*
 * Runs one request on an HTTP client engine only while the engine's coroutine Job is active,
 * returning the engine's result; otherwise it throws l41. As a suspend function type, an instance
 * can be passed wherever a suspending block over a CoroutineScope is expected.
 */
@file:OptIn(io.ktor.util.InternalAPI::class)
package unnamed

import io.ktor.client.engine.ClientEngineClosedException as l41
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.HttpRequestData as ds3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ExecuteWithinCallContextCoroutine(
    private val engine: HttpClientEngine,
    private val call: ds3
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        val executionJob = engine.coroutineContext[Job]
        // A missing Job reads as null, so this check also sends that case to the throw.
        if (executionJob?.isActive == true) {
            return engine.execute(call)
        }
        // The engine's job is no longer active, so it cannot execute requests
        throw l41()
    }
}
