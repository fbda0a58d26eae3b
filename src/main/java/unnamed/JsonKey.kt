package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of a field, as Gson reads and writes it.
 */
typealias JsonKey = SerializedName

typealias JsonName = SerializedName

typealias JsonField = SerializedName

typealias FieldName = SerializedName

typealias SerializedKey = SerializedName

typealias SerialKey = SerializedName
