package unnamed

/**
 * Core-component module of the use cases built over the data layer.
 * CoreComponent takes one instance of every module, once per process.
 */
class DomainModule
