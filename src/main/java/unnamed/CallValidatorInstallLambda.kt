/*
 * Executes each request through the handler, passes the call's response to the plugin for
 * validation, then returns that call.
 */
package unnamed

class CallValidatorInstallLambda(val plugin: HttpCallValidator): RequestHandler.Install {
        override suspend fun invoke(handler: RequestHandler, request: RequestBuilder): CallResponse {
            return handler.execute(request).also { call ->
                plugin.validateResponse(call.response())
            }
        }
    }
