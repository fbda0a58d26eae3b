/*
 * Flow collector that replaces the presenter renderer's items with each emitted list, passing the
 * list on unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ListEmitter <T> (
    private val coroutineScope: CoroutineScope,
    private val presenter: ChangeLanguagePresenter
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        presenter.renderer.setItems(value)
    }
}
