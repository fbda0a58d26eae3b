package unnamed

/**
 * Core-component module of logging and analytics reporting.
 * CoreComponent takes one instance of every module, once per process.
 */
class LoggerModule
