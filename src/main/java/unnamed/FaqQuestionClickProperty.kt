package unnamed

/**
 * The ub8 keys repeat the property names, so renaming a property keeps its key.
 */
data class FaqQuestionClickProperty(
    @ub8("category")
    val category: String,
    @ub8("text")
    val text: String,
    @ub8("position")
    val position: Int,
) : BaseEventProperty()
