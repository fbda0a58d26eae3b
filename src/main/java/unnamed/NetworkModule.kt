package unnamed

/**
 * Core-component module of the HTTP services and their clients.
 * CoreComponent takes one instance of every module, once per process.
 */
class NetworkModule
