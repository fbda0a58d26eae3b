/*
 * Reads a response body as text. A charset from the Content-Type header wins over the one passed
 * in. The body is fetched as Input and decoded with no length limit. consume completes the
 * response's Job, which must be present in its coroutine context and be a CompletableJob.
 */
package unnamed

import java.nio.charset.Charset
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

@OptIn(ExperimentalStdlibApi::class)
suspend fun AbstractHttpResponse.readBodyAsText(charset: Charset): String {
  val contentType = contentType()

  val defaultCharset = when (contentType) {
    null -> null
    else -> contentType.charset()
  }

  val actualCharset = defaultCharset ?: charset
  val decoder = actualCharset.newDecoder()
  val inputType = typeOf<Input>()
  val bytes = request.bodyNullable(typeInfoImpl(inputType.javaType, Input::class, inputType)) as Input

  return decoder.decode(bytes, Int.MAX_VALUE)
}

fun AbstractHttpResponse.consume() {
  (coroutineContext[Job]!! as CompletableJob).complete()
}
