package unnamed

/**
 * Core-component module of local storage (DataStore preferences, experiment flags).
 * CoreComponent takes one instance of every module, once per process.
 */
class StorageModule
