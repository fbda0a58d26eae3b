/*
 * Open subclass that adds nothing to UpdaterCoordinator; it passes the token flow, updater set and
 * readiness provider straight through.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.flow.Flow

open class UpdatersHub(
    starterObservable: Flow<CommonToken?>,
    updaters: Set<@JvmSuppressWildcards Startable>,
    readyToStartUpdatersProvider: ReadyToStartUpdatersProvider,
) : UpdaterCoordinator(starterObservable, updaters, readyToStartUpdatersProvider)
