package unnamed

/** kotlinx.coroutines' FlowCollector under the name some collectors take it by. */
typealias FlowCollector2<T> = kotlinx.coroutines.flow.FlowCollector<T>
