package unnamed

/**
 * Receives the referrer setup result and later service disconnects.
 */
interface AppsReferrerListener {
    /**
     * Called when the setup process is finished.
     *
     * @param responseCode Setup result code.
     */
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    /**
     * Called when service is disconnected.
     */
    fun onGetAppsServiceDisconnected()
}
