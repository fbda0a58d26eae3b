/*
 * Concrete currency repository; all of its behavior comes from CurrencyRepositoryBase.
 */
package unnamed

class CurrencyRepository(currencyDataSource: CurrencyDataSource, safeRequestsApi: SafeRequestsApi) :
    CurrencyRepositoryBase(currencyDataSource, safeRequestsApi)
