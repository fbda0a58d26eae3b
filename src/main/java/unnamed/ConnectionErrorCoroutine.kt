/*
 * Asks the wrapped use case to show a connection error, passing null.
 */
package unnamed

public class ConnectionErrorCoroutine(
  private val useCase: LaunchAppThirdStepUseCaseBase,
)  {
  public suspend fun showConnectionError(): Unit {
    this.useCase.showConnectionError(null)
  }
}
