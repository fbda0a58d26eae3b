/*
 * Wraps a profile id string, with data-class equality and copying.
 */
package unnamed

public data class ProfileState(
  val id: String,
)
