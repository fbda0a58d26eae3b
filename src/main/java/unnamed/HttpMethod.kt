/*
 * Wraps an HTTP method name in a value type whose equality and hash depend on the name alone, so
 * HttpMethod("GET") equals the predefined GET. The companion holds seven shared instances, which
 * DefaultMethods lists in the order they are declared.
 */
package unnamed

public class HttpMethod(public val value: String) {
  override fun toString(): String = "HttpMethod(value=$value)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HttpMethod) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int = value.hashCode()

  public companion object {
    public val GET: HttpMethod = HttpMethod("GET")
    public val Post: HttpMethod = HttpMethod("POST")
    public val Put: HttpMethod = HttpMethod("PUT")
    public val Patch: HttpMethod = HttpMethod("PATCH")
    public val Delete: HttpMethod = HttpMethod("DELETE")
    public val Head: HttpMethod = HttpMethod("HEAD")
    public val Options: HttpMethod = HttpMethod("OPTIONS")

    public val DefaultMethods: List<HttpMethod> = listOf(
      GET,
      Post,
      Put,
      Patch,
      Delete,
      Head,
      Options,
    )
  }
}
