/*
 * Thrown when a write of a named item needs more bytes than are free; the message carries both
 * counts.
 */
package unnamed

class NotEnoughSpaceException(
    name: String,
    requiredBytes: Int,
    availableBytes: Int,
) : Exception("Not enough free space to write $name of $requiredBytes bytes, available $availableBytes bytes.")
