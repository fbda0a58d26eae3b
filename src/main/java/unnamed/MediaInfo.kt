package unnamed

/** A chat media file (name, path, whether it expired, whether the media service serves it), under the name the media loader takes it by. */
typealias MediaInfo = Media
