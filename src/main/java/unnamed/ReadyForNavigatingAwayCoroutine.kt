/*
 * Runs the splash view model's deeplink processing inside a coroutine.
 */
package unnamed

suspend fun SplashViewModel.onReadyForNavigatingAway() {
  deeplinkManager.process()
}
