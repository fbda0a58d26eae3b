/*
 * Client plugin that, once installed, intercepts the Setup request phase with an installer bound
 * to the client scope; prepare ignores its configuration block and returns a fresh instance.
 */
package unnamed

class RequestLifecycle {

    companion object Feature : HttpPlugin<RequestLifecycle, RequestLifecycle> {
        override val key: AttributeKey<RequestLifecycle> = AttributeKey("RequestLifecycle")

        override fun prepare(block: RequestLifecycle.() -> Unit): RequestLifecycle = RequestLifecycle()

        override fun install(plugin: RequestLifecycle, scope: ClientScope) {
            val installer = HttpRequestLifecycleInstaller(scope)
            scope.pipeline.intercept(RequestPhase.Setup, installer)
        }
    }
}
