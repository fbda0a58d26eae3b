/*
 * Maps file extensions, lowercase and without the dot, to one of four category names: photo,
 * document, audio or video. Archives, fonts, stylesheets and calendar files all count as document.
 * An extension that is not listed gives null from a map lookup.
 */
package unnamed

class FileCategories {
    companion object {
        /**
         * Keys must match exactly, so "JPG" or ".jpg" finds nothing.
         */
        val extensionCategories = mapOf(
            "jpg" to "photo",
            "jpeg" to "photo",
            "png" to "photo",
            "gif" to "photo",
            "svg" to "photo",
            "webp" to "photo",
            "psd" to "photo",
            "djvu" to "photo",
            "txt" to "document",
            "pdf" to "document",
            "csv" to "document",
            "log" to "document",
            "ics" to "document",
            "odt" to "document",
            "html" to "document",
            "css" to "document",
            "xlsx" to "document",
            "pptx" to "document",
            "odp" to "document",
            "ods" to "document",
            "vsd" to "document",
            "rtf" to "document",
            "ttf" to "document",
            "doc" to "document",
            "docx" to "document",
            "json" to "document",
            "ppt" to "document",
            "xls" to "document",
            "epub" to "document",
            "rar" to "document",
            "tar" to "document",
            "7z" to "document",
            "gz" to "document",
            "zip" to "document",
            "aac" to "audio",
            "mp3" to "audio",
            "oga" to "audio",
            "wav" to "audio",
            "mp4" to "video",
            "mp4a" to "video",
            "mov" to "video",
            "webm" to "video",
            "weba" to "video",
            "ogv" to "video",
            "avi" to "video",
            "mpeg" to "video"
        )

        /**
         * A four-entry subset of the full map: three image extensions and txt, each with the same
         * category it has there.
         */
        val shortExtensionCategories = mapOf(
            "jpg" to "photo",
            "jpeg" to "photo",
            "png" to "photo",
            "txt" to "document"
        )
    }
}
