package unnamed

import com.api.core.backend.domain.models.other.Coupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Преобразует поток из [Coupon] в [Flow] отформатированных строк [String].
 *
 * @property upstream Исходный поток с данными типа [Coupon].
 * @property fragment Фрагмент, который предоставляет доступ к контексту
 * для форматирования строки.
 */
class MappingFlow(
    private val upstream: Flow<Coupon>,
    private val fragment: PlatformFragment,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect {
            val couponTime = it.time
            // This is fetched for every coupon. It throws IllegalStateException if the fragment is
            // detached when a coupon arrives, and that ends collection.
            val context = fragment.requireContext()
            val formattedTime = formatDuration(couponTime, context)
            collector.emit(formattedTime)
        }
}
