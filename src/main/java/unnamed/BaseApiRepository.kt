/*
 * Abstract OutcomeEventsService base constructed with an ApiClient, held privately.
 */
package unnamed

internal abstract class BaseApiRepository(
    private val client: ApiClient
) : OutcomeEventsService
