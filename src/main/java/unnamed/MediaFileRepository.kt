/*
 * Turns a media path into a LiveData<MediaState> that is cached per path. Paths that fully match
 * mediaUrlPattern are fetched through api.fetchByPath, and the loading, success and error results
 * update the cached entry. Any other path becomes Success at once, with a file name guessed from
 * the URL. For fetched media, the name comes from the content-disposition header via
 * extractFileName.
 */
package unnamed

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import java.net.URLDecoder
import java.util.regex.Pattern

class MediaFileRepository(
    val api: MediaSignApi,
    private val schedulers: ExecutorProvider
) : MediaLoader {

    private val resourceCache = ResourceCache<String, MediaState>()

    override fun load(path: String): LiveData<MediaState> {
        return if (mediaUrlPattern.matcher(path).matches()) {
            resourceCache.load(path, MediaState.Idle).also {
                // Only an entry that is still Idle starts a request, so repeated loads of the same
                // path reuse the entry without fetching again.
                if (it.value is MediaState.Idle) {
                    fetchResource(path).observeResult {
                        onLoading { loading ->
                            if (loading) resourceCache.set(path, MediaState.Loading)
                        }
                        onSuccess { media ->
                            if (media.isExpired)
                                // Expired media are cached as Empty rather than Success.
                                resourceCache.set(path, MediaState.Empty)
                            else
                                resourceCache.set(path, MediaState.Success(media))
                        }
                        onErrorMessage {
                            resourceCache.set(path, MediaState.Error())
                        }
                    }
                }
            }
        } else {
            // Content disposition and MIME type are null, so the name is guessed from the URL
            // alone.
            val name = URLUtil.guessFileName(path, null, null)
            resourceCache.load(path, MediaState.Success(MediaInfo(name, path)))
        }
    }

    private fun fetchResource(path: String): LiveData<Resource<MediaInfo>> =
        ResourceLoaderBuilder<MediaInfo>(schedulers)
            .source { api.fetchByPath(path) }
            .onHeaders { headers ->
                extractFileName(headers).let { name ->
                    if (name.isNotEmpty())
                        // A parsed name sets the extra true flag; with no name, the file name
                        // stays empty.
                        MediaInfo(name, path, headers.isEmpty(), true)
                    else
                        MediaInfo("", path, headers.isEmpty())
                }
            }
            .build()
            .build()

    private fun extractFileName(headers: Map<String, List<String>>?): String {
        var fileName = ""
        // Only the first value under the exact lowercase key is read; null headers or no such key
        // return "".
        headers?.get("content-disposition")?.get(0)?.let { disposition ->
            try {
                // Requires the "attachment; " prefix and accepts filename=name or
                // filename*=charset'lang'name. An opening quote is captured and must close the
                // value, e.g. attachment; filename="a%20b.pdf" gives group 2 a%20b.pdf, decoded to
                // "a b.pdf".
                val pattern =
                    "attachment; filename(?:\\*=[a-zA-Z0-9_-]+'[\\w_-]*?'|=)([\"']?)(.+)(\\1)"
                val matcher = Pattern.compile(
                    pattern,
                    Pattern.CASE_INSENSITIVE
                ).matcher(disposition)
                if (matcher.matches()) fileName = matcher.group(2) ?: ""
                // Runs even without a match, decoding "" to "".
                fileName = URLDecoder.decode(fileName, "UTF-8")
            } catch (e: Exception) {
                // A bad percent escape makes decode throw; fileName then keeps the raw, undecoded
                // group.
                SdkLogger.logError("Content disposition parsing problem", e)
            }
        }
        return fileName
    }

    companion object {
        /**
         * The whole path must match, since matches() is used, and only https URLs qualify.
         */
        private val mediaUrlPattern = Pattern.compile("https://media.*\\.fensanix\\.com.*")
    }

}
