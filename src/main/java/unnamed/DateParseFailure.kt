/*
 * Wraps a date-time parse failure as an IllegalArgumentException, keeping it as cause.
 */
package unnamed

import java.time.format.DateTimeParseException

class DateParseFailure(cause: DateTimeParseException) : IllegalArgumentException(cause)
