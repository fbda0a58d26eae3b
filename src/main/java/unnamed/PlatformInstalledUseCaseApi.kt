package unnamed

/**
 * Whether the options platform's own app is installed, and the package name it is looked up by.
 */
interface PlatformInstalledUseCaseApi {
    suspend fun checkOptionsInstalled(): Boolean

    suspend fun getOptionsPackage(): String
}
