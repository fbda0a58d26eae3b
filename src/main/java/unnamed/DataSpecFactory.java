/*
 * Builds a DataSpec for one byte range of a media representation, resolving the range's reference
 * against the given base URI.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;

public final class DataSpecFactory {
    public static DataSpec buildDataSpec(MediaRepresentation mediaParams, String baseUri, UriRange dashParams, int keys, RequestHeaders requestHeaders) {
        Collections.emptyMap();
        Uri uri = Uri.parse(UriResolver.resolve(baseUri, dashParams.reference));
        long start = dashParams.start;
        long length = dashParams.length;
        String cacheKey = mediaParams.getCacheKey();
        // Without an explicit cache key, the key becomes the reference resolved against the first
        // base URL, so that list needs at least one entry.
        if (cacheKey == null)
            cacheKey = Uri.parse(UriResolver.resolve(mediaParams.baseUrls.get(0).url, dashParams.reference)).toString();
        Checks.checkNotNull(uri, "The uri must be set.");
        return new DataSpec(uri, 0L, 1, null, requestHeaders, start, length, cacheKey, keys, null);
    }
}
