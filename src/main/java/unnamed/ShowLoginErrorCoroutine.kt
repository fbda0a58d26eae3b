/*
 * Emits a login error into loginErrorEvents, suspending until emit returns.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

suspend fun LoginViewModelBase.showLoginError(error: CommonError){
    loginErrorEvents.emit(error)
}
