/*
 * Extensions that serialize any object to JSON and set one key=value cookie.
 */
package unnamed

import android.webkit.CookieManager
import com.google.gson.Gson

inline val Any.toJson: String get() = Gson().toJson(this)
fun CookieManager.setCookie(url: String, key: String, value: String) =
    setCookie(url, "$key=$value;")
