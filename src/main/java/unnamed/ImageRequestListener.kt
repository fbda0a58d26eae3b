/*
 * Extends the image request listener with hooks for sizing, data mapping, fetching and decoding,
 * all with empty default bodies, so an implementer overrides only what it needs. A factory creates
 * one listener per request, and both the listener and the factory have a shared no-op instance.
 */
package unnamed

import android.graphics.Bitmap
import coil.decode.Decoder
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ImageRequest
import coil.request.Options
import coil.size.Size

/**
 * A listener for observing the lifecycle of an [ImageRequest].
 */
interface ImageRequestListener : ImageRequest.Listener {

    companion object {

        /**
         * Overrides nothing, so every callback on it does nothing.
         */
        @JvmField
        val NO_OP = object : ImageRequestListener {}
    }

    override fun onCancel(request: ImageRequest) {}

    fun onSizeResolving(request: ImageRequest) {}

    fun onSizeResolved(request: ImageRequest, size: Size) {}

    fun onDataMapping(request: ImageRequest, data: Any) {}

    fun onDataMapped(request: ImageRequest, mappedData: Any) {}

    fun onFetchStart(request: ImageRequest, fetcher: Fetcher, options: Options) {}

    fun onFetchResult(request: ImageRequest, fetcher: Fetcher, options: Options, result: FetchResult) {}

    fun onBitmapSuccess(request: ImageRequest, image: Bitmap) {}

    fun onFinish(request: ImageRequest) {}

    fun onDecodeStarted(
        request: ImageRequest,
        decoder: Decoder,
        options: Options,
    ) {
    }

    fun onBitmapDecoded(request: ImageRequest, image: Bitmap) {}

    fun onDecodeCompleted(
        request: ImageRequest,
        decoder: Decoder,
        options: Options,
        result: DecodeResult,
    ) {
    }

    /**
     * As a fun interface, it can be written as a lambda that takes the request and returns a
     * listener.
     */
    fun interface Factory {

        fun create(request: ImageRequest): ImageRequestListener

        companion object {

            /**
             * Returns the same shared no-op listener for every request.
             */
            @JvmField
            val NO_OP: Factory = Factory { ImageRequestListener.NO_OP }
        }
    }
}
