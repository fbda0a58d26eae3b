package unnamed

/**
 * Module of MainActivity's component for the bindings it takes from the core component.
 */
class CoreModule
