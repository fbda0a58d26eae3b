package unnamed

/** The geolocation use case under the name MainActivity and the verification screen take it by. */
typealias GeolocationPermissionUseCase = GeolocationPermissionUseCaseImpl
