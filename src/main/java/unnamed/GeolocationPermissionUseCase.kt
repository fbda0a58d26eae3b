package unnamed

/** The geolocation use case under the name MainActivity and the verification screen take it by. */
typealias GeolocationPermissionUseCase = GeolocationPermissionUseCaseImpl

/** The same use case under the name the verification screen's base takes it by. */
typealias GeolocationPermissionUseCaseApi = GeolocationPermissionUseCaseImpl
