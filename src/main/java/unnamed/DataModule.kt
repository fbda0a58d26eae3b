package unnamed

/**
 * Core-component module of the data layer: repositories and the stores they read.
 * CoreComponent takes one instance of every module, once per process.
 */
class DataModule
