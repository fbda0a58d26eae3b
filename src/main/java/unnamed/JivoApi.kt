/*
 * Retrofit interface declaring two GET calls, one for a widget config and one for a client's
 * message history, each returned as LiveData wrapping an ApiResponse.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.config.Config
import com.fensanix.sdk.model.pojo.history.HistoryResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface JivoApi 
{
    @GET(value = "config/{widgetId}")
    @Headers(value = ["url:sdk"])
    fun fetchConfig(@Path(value = "widgetId") widgetId: String): LiveData<ApiResponse<Config>>

    // The client id goes in a request header, and the site and widget ids fill the path.
    @GET(value = "client/{siteId}/{widgetId}/messages?")
    @Headers(value = ["url:node"])
    fun fetchMessages(@Header(value = "x-jv-client-id") clientId: String, @Path(value = "siteId") siteId: Long, @Path(value = "widgetId") widgetId: String): LiveData<ApiResponse<HistoryResult>>

}
