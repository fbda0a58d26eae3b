/*
 * Suspending extension that hands straight off to the view model's downloader.downloadOrOpen.
 */
package unnamed

suspend fun PlatformViewModelBase.downloadOrOpenApp() {
    downloader.downloadOrOpen()
}
