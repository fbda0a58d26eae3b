package unnamed

// Request block run by UserRepositoryImpl.getState (the user's accounts)
internal fun UserRepositoryImpl.getAccountsRequest(): suspend () -> Any? = {
    val dataSource = userDataSource
    dataSource.getAccounts()
}
