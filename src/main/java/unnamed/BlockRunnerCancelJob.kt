/*
 * Waits for blockRunner.c, then, only if blockRunner.a.g() is false, calls g(null) on f and clears
 * that reference.
 */
package unnamed

import kotlinx.coroutines.delay

internal class BlockRunnerCancelJob(
    private val blockRunner: BlockRunner<*>
) {

    suspend fun run() {
        delay(blockRunner.c)

        if (!blockRunner.a.g()) {
            blockRunner.f?.g(null)
            blockRunner.f = null
        }
    }
}
