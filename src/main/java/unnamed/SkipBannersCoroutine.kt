/*
 * Sends a skip-tutorial request and then a skip-deposit-motivation request through the
 * repository's data source. The second request starts only after the first returns without
 * throwing.
 */
package unnamed

import com.welmefen.core.backend.modelsRequest.SkipDepositMotivationRequest
import com.welmefen.core.backend.modelsRequest.SkipTutorialRequest

class SkipBannersCoroutine (private val repository: AppRepository) {

    suspend operator fun invoke() {
        repository.dataSource.skipTutorial(SkipTutorialRequest())
        repository.dataSource.skipDepositMotivation(SkipDepositMotivationRequest())
    }
}
