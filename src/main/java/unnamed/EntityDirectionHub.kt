package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class EntityDirectionHub {

  /**
   * Collectors see NoEvent until the first publish.
   */
  private val allEvents = MutableStateFlow<Any>(NoEvent)
  val allEventsFlow: StateFlow<Any> = allEvents.asStateFlow()

  private val movingAvrEvents = MutableStateFlow<Any>(NoEvent)
  val movingAvrFlow: StateFlow<Any> = movingAvrEvents.asStateFlow()

  private val otherEvents = MutableStateFlow<Any>(NoEvent)
  val otherEventsFlow: StateFlow<Any> = otherEvents.asStateFlow()

  /** The votes since the last reset, as the AI screens list them: all, then split as publish splits them. */
  val headerVotes = MutableStateFlow<List<Pair<DirectionInfo, TradeDirection>>>(emptyList())
  val footerVotes = MutableStateFlow<List<Pair<DirectionInfo, TradeDirection>>>(emptyList())
  val summaryVotes = MutableStateFlow<List<Pair<DirectionInfo, TradeDirection>>>(emptyList())

  /**
   * Every event goes to allEventsFlow and to exactly one of the two typed flows.
   */
  fun publish(entity: DirectionInfo, direction: TradeDirection) {
    val event = Pair(entity, direction)
    allEvents.value = event
    headerVotes.value += event

    if (entity.type == DirectionType.MovingAvr) {
      movingAvrEvents.value = event
      footerVotes.value += event
    } else {
      otherEvents.value = event
      summaryVotes.value += event
    }
  }

  /**
   * Puts every flow back to NoEvent, so that only votes published after it are shown.
   */
  fun resetAll() {
    allEvents.value = NoEvent
    movingAvrEvents.value = NoEvent
    otherEvents.value = NoEvent
    headerVotes.value = emptyList()
    footerVotes.value = emptyList()
    summaryVotes.value = emptyList()
  }
}
