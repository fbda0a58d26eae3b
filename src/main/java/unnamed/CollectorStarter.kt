/*
 * Invoking this object launches the model's state-link collection on the default dispatcher in the
 * model's scope.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectorStarter(private val model: ConnectivityViewModel) : () -> Unit {
    override fun invoke() {
        model.scope.launch(Dispatchers.Default) {
            model.collectStateLink()
        }
    }
}
