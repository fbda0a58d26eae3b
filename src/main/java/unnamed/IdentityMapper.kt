/*
 * Stream adapter that returns the given Scarlet stream unchanged, adding no conversion.
 */
package unnamed

import com.tinder.scarlet.Stream as StreamSource
import com.tinder.scarlet.StreamAdapter as Mapper

class IdentityMapper<T> : Mapper<T, StreamSource<T>> {

    override fun adapt(stream: StreamSource<T>): StreamSource<T> = stream
}
