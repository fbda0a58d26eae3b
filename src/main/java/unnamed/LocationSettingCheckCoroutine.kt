package unnamed

/**
 *@function отправляет true в поток разрешения геолокации
 */
class LocationSettingCheckCoroutine(val useCase: GeolocationPermissionUseCaseImpl) {

    suspend operator fun invoke() {
        // Only ever emits true, whatever the actual setting state is.
        useCase.permissionFlow.emit(true)
    }
}
