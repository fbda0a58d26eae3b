/*
 * Sends a RequestWorker result to a callback on the handler's thread, posting a success task with
 * the payload or a failure task with the code.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

public final class CallbackDispatcher {
  @NonNull public final RequestCallback callback;
  @NonNull public final Handler handler;

  public CallbackDispatcher(@NonNull ResultCallbacks.Default callback, @NonNull Handler handler) {
    this.callback = callback;
    this.handler = handler;
  }

  public final void postResult(@NonNull RequestWorker.Result result) {
    // A code of 0 means the request succeeded and carries a payload.
    if (result.code == 0) {
      handler.post(new SuccessTask(callback, result.payload));
    } else {
      // Any nonzero code, negative or positive, goes to the callback as a failure.
      handler.post(new FailureTask(callback, result.code));
    }
  }
}
