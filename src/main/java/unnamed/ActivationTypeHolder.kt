/*
 * Holds the current activation type as observable state: setType replaces it, and collectors of
 * type see each new value.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActivationTypeHolder : ActivationTypeSource {
    /**
     * Starts at ACTIVATION until setType is first called.
     */
    private val activationState = MutableStateFlow(ActivationType.ACTIVATION)
    private val typeFlow = activationState.asStateFlow()
    override fun setType(type: ActivationType) {
        activationState.value = type
    }

    override val type = typeFlow
}
