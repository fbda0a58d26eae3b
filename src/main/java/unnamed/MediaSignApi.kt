package unnamed

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.media.MediaSignResponse

interface MediaSignApi {

    /**
     * Asks for a signed upload target for one file, keyed by client, site and widget ids.
     */
    @if3("/api/1.0/auth/media/sign/put")
    @Headers("url:api")
    fun requestMediaSign(
        @i07("file_name") fileName: String,
        @i07("client_id") clientId: String,
        @i07("site_id") siteId: Long,
        @i07("public_id") widgetId: String
    ): LiveData<Resource<MediaSignResponse>>

    /**
     * Sends the body to the signed URL, with optional metadata in the x-metadata header.
     */
    @ec6
    fun uploadToSignedUrl(
        @Header("x-metadata") metadata: String?,
        @Url url: String?,
        @Body body: BodyContent
    ): LiveData<Resource<Void>>

    @hl3
    fun fetchByPath(
        @Url path: String
    ): LiveData<Resource<Void>>
}
