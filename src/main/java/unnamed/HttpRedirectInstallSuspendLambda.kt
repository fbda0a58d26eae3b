/*
 * Sends the request, then returns the response unchanged when redirects are enabled and its method
 * is not a redirect method; otherwise passes it to the plugin's redirect routine.
 */
package unnamed

suspend fun installRedirect(sender: RequestSender, request: RequestBuilder, config: HttpRedirect, scope: ClientScope): HttpResponse {
        val response = sender.execute(request)
        // Checks the method of the request attached to the response, not the builder.
        if (config.enabled && response.request.method !in HttpMethodSets.redirectMethods) {
            return response
        }
        return HttpRedirect.Plugin.redirect(
                call = sender,
                request = request,
                response = response,
                allowDowngrade = config.allowDowngrade,
                scope = scope
        )
}
