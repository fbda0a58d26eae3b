package unnamed

/**
 * Adapter class that wraps a [Flowable] type into a [Publisher] for consuming it.
 */
class FlowableAdapter<T>(
  flowable: Flowable<T>
) : Publisher<T>, Subscribable<T> {
  private val flowable: SubscriberSource<T> = flowable

  /**
   * Subscribers are handed straight to the source, with no wrapping or buffering.
   */
  override fun subscribe(subscriber: Subscriber<in T>) {
    flowable.subscribe(subscriber)
  }
}
