/*
 * Error handler that takes a CommonError and does nothing; the shared instance saves creating new
 * ones.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError

class CommonErrorIgnorer : Function1<CommonError, Unit> {
    override fun invoke(p1: CommonError) {}

    companion object {
        val instance: Function1<CommonError, Unit> = CommonErrorIgnorer()
    }
}
