package unnamed

import android.webkit.GeolocationPermissions

/**
 * A web page's request for the device location: the page's [origin] and the [callback] that
 * gets the answer once the screen has asked the user.
 */
data class GeolocationRequest(
    val origin: String,
    val callback: GeolocationPermissions.Callback
)
