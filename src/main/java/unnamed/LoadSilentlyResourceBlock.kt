package unnamed

class LoadSilentlyResourceBlock(
    private val resource: JivoChatHost,
) : (ResourceBuilder) -> Unit {

    /**
     * Only success and error-message results reach the host.
     */
    override fun invoke(block: ResourceBuilder) {
        block.onSuccess(block = resource::handleResourceLoaded)
        block.onErrorMessage(block = resource::handleResourceErrorMessage)
    }

}
