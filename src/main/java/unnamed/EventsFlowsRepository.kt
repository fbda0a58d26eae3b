/*
 * Events loader backed by the given flows provider, adding no behaviour.
 */
package unnamed

internal class EventsFlowsRepository(eventsFlowsProvider: EventsFlowsProvider) : EventsLoader(eventsFlowsProvider)
