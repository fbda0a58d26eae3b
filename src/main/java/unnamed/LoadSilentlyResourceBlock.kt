/*
 * Configures a Config resource builder so its success result and its error message go to the
 * host's two handlers.
 */
package unnamed

import com.fensanix.sdk.model.pojo.config.Config

class LoadSilentlyResourceBlock(
    private val resource: JivoChatHost,
) : (ResourceBuilder<Config>) -> Unit {

    override fun invoke(block: ResourceBuilder<Config>) {
        block.onSuccess(consumer = resource::handleResourceLoaded)
        block.onErrorMessage(consumer = resource::handleResourceErrorMessage)
    }

}
