package unnamed

import com.welmefen.core.backend.modelsRequest.GetAccountsRequestImpl

// Request block run by UserRepositoryImpl.getAccounts
internal fun UserRepositoryImpl.getAccountsRequest(): suspend () -> Any? = {
    val dataSource = userDataSource2
    dataSource.api().getAccounts(dataSource.credentials.token(), GetAccountsRequestImpl(null)).body()
}
