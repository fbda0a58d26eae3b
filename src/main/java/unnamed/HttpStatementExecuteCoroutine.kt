package unnamed

import io.ktor.client.call.save
import io.ktor.client.statement.HttpResponse

/**
 * Saves the call of the given response and returns the response of the saved call.
 *
 * @receiver Response whose call is saved.
 * @return Response of the saved call.
 */
internal suspend fun HttpResponse.httpStatementExecute(): HttpResponse = call.save().response
