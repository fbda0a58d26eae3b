/*
 * Pairs an image loader with its reference counter in one holder.
 */
package unnamed

class ImageLoaderHolder(val imageLoader: ImageLoader, val referenceCounter: ReferenceCounter)
