/*
 * Forwards a value to the wrapped collector only when, cast to CommonToken, it is non-null and has
 * a non-empty token string; every other value is dropped.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.flow.FlowCollector

internal class TokenNonEmptyFilter<T>(
  private val upstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val token = value as CommonToken?

    if (token == null || token.token.isEmpty()) return

    upstream.emit(value)
  }
}
