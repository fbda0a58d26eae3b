package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys repeat the property names, so renaming a property keeps its key.
 */
data class FaqQuestionClickProperty(
    @SerializedName("category")
    val category: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("position")
    val position: Int,
) : BaseEventProperty()
