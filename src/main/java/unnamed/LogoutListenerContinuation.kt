package unnamed

internal suspend fun MainActivity.collectLogoutEvents() {
    appDataRepository.eventFlowB.collect(LogoutCollector(this))
}
