/*
 * A checked exception for a parser that failed to initialize.
 */
package unnamed;

public final class ParserInitException extends Exception {
   public ParserInitException(String message) {
      super(message);
   }

   public ParserInitException(final IllegalArgumentException cause) {
      super("Failed to initialize Parser");
      this.cause = cause;
   }

   /**
    * Returns the public cause field, which the message-only constructor leaves null.
    */
   @Override
   public final Throwable getCause() {
      return this.cause;
   }

   public Throwable cause;
}
