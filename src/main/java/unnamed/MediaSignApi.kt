/*
 * Retrofit interface for media uploads. It requests a signed upload target for a file, PUTs
 * content to a given URL with an optional metadata header, and sends HEAD to a path. Each call
 * returns LiveData wrapping a Resource, which needs a matching call adapter.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.media.MediaSignResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface MediaSignApi {

    @GET("/api/1.0/auth/media/sign/put")
    @Headers("url:api")
    fun requestMediaSign(
        @Query("file_name") fileName: String,
        @Query("client_id") clientId: String,
        @Query("site_id") siteId: Long,
        @Query("public_id") widgetId: String
    ): LiveData<Resource<MediaSignResponse>>

    @PUT
    fun uploadToSignedUrl(
        @Header("x-metadata") metadata: String?,
        @Url url: String?,
        @Body body: BodyContent
    ): LiveData<Resource<Void>>

    @HEAD
    fun fetchByPath(
        @Url path: String
    ): LiveData<Resource<Void>>
}
