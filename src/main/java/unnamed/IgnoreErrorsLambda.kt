/*
 * Error callback that discards every CommonError and returns Unit with no side effects.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

object IgnoreErrorsLambda : Function1<CommonError, Unit> {
    override fun invoke(it: CommonError) = Unit
}
