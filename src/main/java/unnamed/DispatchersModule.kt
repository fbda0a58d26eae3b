package unnamed

/**
 * Core-component module of the coroutine dispatchers the graph hands out.
 * CoreComponent takes one instance of every module, once per process.
 */
class DispatchersModule
