package unnamed

/** The registration callback under the name the re-registration view models take it by. */
typealias ActivationRegisterCallback = BaseRegistrationCallback
