/*
 * Sets up a resource builder so successful loads go to a SilentLoadHandler and error messages go
 * to HistoryErrorHandler.
 */
package unnamed

class SilentResourceLoader(private val resource: SdkDependencies) : (ResourceBuilder) -> Unit {
    override operator fun invoke(builder: ResourceBuilder) {
        builder.onSuccess(
            SilentLoadHandler(resource)
        )
        builder.onErrorMessage(HistoryErrorHandler)
    }
}
