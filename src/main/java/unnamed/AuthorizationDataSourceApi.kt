package unnamed

/** The sign-in data source UserRepositoryBase calls (login, OAuth login and registration). */
typealias AuthorizationDataSourceApi = UserAuthApi

/** The HTTP implementation UserRepositoryImpl casts its sign-in data source to. */
internal typealias AuthorizationDataSource = AuthorizationDataSourceImpl

/** The platform's HTTP service the sign-in data source posts to. */
internal typealias RequestApi = PlatformHttpService
