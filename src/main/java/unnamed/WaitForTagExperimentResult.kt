/*
 * Runs one child coroutine per OneSignalTagType, each collecting that tag through the processor
 * and fetching its experiments. It returns only after every child finishes, because coroutineScope
 * waits for them.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WaitForTagExperimentResult(
    private val processor: TagExperimentsProcessor
) {
    suspend operator fun invoke() {
        // Запускаем коллекцию для каждого тэга.
        coroutineScope {
            OneSignalTagType.entries.forEach { tag ->
                launch {
                    processor.collect(tag) {
                        processor.fetch(processor.experimentsProvider, tag)
                    }
                }
            }
        }
    }
}
