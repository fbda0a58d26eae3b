/*
 * Adds authentication or tracking headers to API requests and refreshes the access_token query
 * parameter. When the repository holds a non-empty token and the URL matches no auth path, it
 * sends a Bearer header, or a session cookie on the token exchange path. Otherwise it sends
 * tracking cookies built from the language, account token and affiliate id. Both hooks read the
 * token state again on every request.
 */
package unnamed

import com.api.utils.CookieData
import com.api.utils.CookieUrl
import com.api.utils.CookieUrlParams
import com.api.utils.TrTraffic
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.internal.http.RealInterceptorChain

class CookieInterceptor(
  private val subIdProvider: AccountSession,
  private val languageList: LanguageListCommon,
  private val languageCookieManager: LanguageCookieManager,
  private val appDataRepository: AppDataRepository,
  originProvider: SiteUrlProvider
) : OriginInterceptor(originProvider) {
  private val originProvider2 = originProvider

  /**
   * Keeps only the digits of the account token, so a token "ab12c3" gives the id
   * "android_<language cookie>_123".
   */
  private fun buildClientId() =
    "android_${languageCookieManager.cookieValue(languageList.defaultValue())}_${subIdProvider.getToken().filter { it in '0'..'9' }}"


  override fun Request.Builder.addOriginHeader(chain: RealInterceptorChain) {
    apply {
      addHeader("X-Request-Type", "Api-Request")
      originProvider2.getSiteUrl()
      addHeader("Origin", "https://platform.example")
      addHeader("lang", languageCookieManager.cookieValue(languageList.defaultValue()))
      // A null state, a null token or an empty token all lead to the tracking-cookie branch.
      val token = appDataRepository.tokenState.value?.token

      if (!token.isNullOrEmpty()) {
        val url = chain.request().url.toString()

        // Auth paths are matched as substrings of the whole URL, so login and registration calls
        // send tracking cookies even when a token exists.
        if (!authPaths.any { url.contains(it) }) {
          if (url.contains(tokenExchangePath)) {
            addHeader("Cookie", "session=$token")
          } else {
            addHeader("Authorization", "Bearer $token")
          }
          return
        }
      }

      // Without a token, or on an auth endpoint, the tracking cookies are sent instead
      val cookieData = CookieData(
        trHttpReferer = "",
        trRequestUri = CookieUrl(
          trRequestUri = "/l/affiliate-new-form/affiliate",
          params = CookieUrlParams(
            lang = languageCookieManager.cookieValue(languageList.defaultValue()),
            deviceId = buildClientId(),
            token = subIdProvider.getToken(),
            storeId = appDataRepository.placeholderState.value?.affiliateId.toString()
          ),
        ),
        lang = languageCookieManager.cookieValue(languageList.defaultValue()),
        trTraffic = TrTraffic(
          domainId = appDataRepository.placeholderState.value?.affiliateId?.toLongOrNull() ?: 0L,
          deviceId = buildClientId(),
          token = subIdProvider.getToken(),
        ),
      )


      addHeader("Cookie", cookieData.toCookieString())
    }
  }

  /**
   * The parameter is rewritten only when the URL text contains "?access_token=", that is, when it
   * is the first query parameter. Removing it before adding prevents duplicates, and the new one
   * goes last: "?access_token=old&x=1" becomes "?x=1&access_token=<token>".
   */
  override fun HttpUrl.Builder.buildUrl(chain: RealInterceptorChain): HttpUrl {
    val url = chain.request().url.toString()

    appDataRepository.tokenState.value?.token?.takeIf { it.isNotEmpty() }?.let { token ->
      if (url.contains(accessTokenQuery))
        apply {
          removeAllQueryParameters(Companion.accessToken)
          addQueryParameter(Companion.accessToken, token)
        }
    }
    return build()
  }

  companion object {
    // Auth endpoints that should not use Bearer token
    private val authPaths = listOf(
      "registration-by-password",
      "login-by-password"
    )

    // Token exchange endpoint that uses Cookie instead
    private const val tokenExchangePath = "api/token/exchange/app/v1"

    private const val accessTokenQuery = "?access_token="
    private const val accessToken = "access_token"

  }
}
