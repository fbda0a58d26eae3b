/*
 * A bound reference to EventDataMapper.mapToData. The mapper is stored as the bound receiver, and
 * invoke casts it back and forwards each Event, returning the resulting Maybe.
 */
package unnamed

import com.tinder.scarlet.Event
import io.reactivex.Maybe
import kotlin.jvm.internal.FunctionReferenceImpl

class MapToDataFunction(mapper: EventDataMapper) : FunctionReferenceImpl(
    1,
    mapper,
    EventDataMapper::class.java,
    "mapToData",
    "mapToData(Lcom/tinder/scarlet/Event;)Lio/reactivex/Maybe;",
    0
), (Event) -> Maybe<*> {

    override fun invoke(p1: Event): Maybe<*> = (boundReceiver as EventDataMapper).mapToData(p1)
}
