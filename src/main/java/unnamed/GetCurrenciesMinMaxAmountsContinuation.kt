/*
 * A suspend function object that asks the data source's api for currency minimum and maximum
 * amounts. It sends a new GetCurrenciesMinMaxAmountsRequestImpl to the configured platform values
 * URL and returns the result untyped.
 */
package unnamed

import com.welmefen.core.backend.modelsRequest.GetCurrenciesMinMaxAmountsRequestImpl

internal class GetCurrenciesMinMaxAmountsContinuation(val dataSource: AppDataSourceImpl) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return dataSource.api.getCurrenciesMinMaxAmounts(
            dataSource.appConfig.getPlatformValuesUrl(),
            GetCurrenciesMinMaxAmountsRequestImpl()
        )
    }
}
