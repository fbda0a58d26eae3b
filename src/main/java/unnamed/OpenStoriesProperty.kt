/*
 * Analytics property carrying a total, a source and a name, with value-based equality. equals
 * compares from, name and total. hashCode combines the same three fields as (from·31 + name)·31 +
 * total, so equal objects hash alike.
 */
package unnamed

class OpenStoriesProperty(
    @JsonName("total")
    val total: Int,
    @JsonName("from")
    val from: String,
    @JsonName("name")
    val name: String,
) : AnalyticsProperty() {

    override fun hashCode(): Int {
        var result = from.hashCode()
        result = result * 31 + name.hashCode()
        return result * 31 + total
    }

    override fun toString(): String {
        return "OpenStoriesProperty(from=" + from + ", name=" + name + ", total=" + total + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OpenStoriesProperty) {
            return false
        }
        if (from != other.from) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return total == other.total
    }
}
