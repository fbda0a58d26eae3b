/*
 * An unchecked exception for a missing Context, built either with a fixed message or around a
 * cause.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ContextNullException extends RuntimeException {
  public ContextNullException() {
    super("Context cannot be null");
  }

  public ContextNullException(@NonNull Throwable cause) {
    super(cause);
  }
}
