/*
 * Gives Coil's image pipeline a listener whose callbacks all return without acting. This covers
 * start, size resolution, mapping, fetch, decode, transform and transition, plus the success,
 * error and cancel outcomes. It can be passed wherever a listener is required, and nothing is
 * recorded.
 */
package unnamed

import android.graphics.Bitmap
import coil.EventListener
import unnamed.DecodeResult
import coil.decode.Decoder
import coil.decode.Options
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ImageRequest
import unnamed.ImageResult
import coil.size.Size

/** An [EventListener] implementation that does nothing. */
class NoOpImageRequestListener : EventListener {

    override fun transformEnd(request: ImageRequest, output: Bitmap) = Unit

    /**
     * Outcome callbacks use empty bodies, while stage callbacks return Unit by expression. Both
     * forms behave the same way.
     */
    override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {}

    override fun onStart(request: ImageRequest) {}

    override fun resolveSizeStart(request: ImageRequest) = Unit

    override fun mapEnd(request: ImageRequest, output: Any) = Unit

    override fun fetchEnd(request: ImageRequest, fetcher: Fetcher<*>, options: Options, result: FetchResult) = Unit

    override fun transitionStart(request: ImageRequest) = Unit

    override fun transitionEnd(request: ImageRequest) = Unit

    override fun onCancel(request: ImageRequest) {}

    /**
     * The throwable is dropped, so a failed request leaves no trace through this listener.
     */
    override fun onError(request: ImageRequest, throwable: Throwable) {}

    override fun transformStart(request: ImageRequest, input: Bitmap) = Unit

    override fun mapStart(request: ImageRequest, input: Any) = Unit

    override fun decodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) = Unit

    override fun fetchStart(request: ImageRequest, fetcher: Fetcher<*>, options: Options) = Unit

    override fun resolveSizeEnd(request: ImageRequest, size: Size) = Unit

    override fun decodeStart(request: ImageRequest, decoder: Decoder, options: Options) = Unit
}
