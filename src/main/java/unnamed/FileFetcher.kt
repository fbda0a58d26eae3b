/*
 * Supplies image data for a local file by streaming it from disk, with a MIME type looked up from
 * the file extension and the source marked as disk. The cache key is the path, optionally followed
 * by the modification time.
 */
package unnamed

import android.webkit.MimeTypeMap

import coil.size.Size

import java.io.File
import java.io.FileInputStream

class FileFetcher(val includeLastModified: Boolean) : DataFetcher<File> {

    override fun handles(data: File): Boolean = true

    override fun key(data: File): String {
        if (!includeLastModified) return data.path
        // For example, path /a/b.png last modified at 1000 gives the key /a/b.png:1000, so editing
        // the file yields a new key.
        return "${data.path}:${data.lastModified()}"
    }

    override suspend fun fetch(
        pool: BitmapCache,
        data: File,
        size: Size,
        options: ImageOptions,
    ): StreamFetchResult {
        val source = SourceBuffers.buffer(StreamSource(FileInputStream(data), IoTimeout.NONE))
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(data.name.substringAfterLast('.', ""))
        return StreamFetchResult(source, mimeType, ImageDataSource.DISK)
    }
}
