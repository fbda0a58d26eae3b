package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser

class FilteringCollector5<T>(
    private val upstream: FlowCollector2<T>,
) : FlowCollector2<T> {
    // Passes on only users whose avatar URL is set.
    override suspend fun emit(value: T) {
        // A non-null value that is not a CommonUser throws ClassCastException; null values are
        // dropped.
        val user = value as CommonUser?
        if (user != null && user.avatarUrl.isNotEmpty()) {
            upstream.emit(value)
        }
    }
}
