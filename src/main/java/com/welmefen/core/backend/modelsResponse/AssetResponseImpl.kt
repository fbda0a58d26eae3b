/*
 * Holds one asset as Gson reads it and turns it into an AssetModel, putting 0 for absent numbers
 * and empty text for absent strings. Durations are compared in milliseconds against one-, five-
 * and fifteen-minute marks to derive the boolean arguments.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName
import kotlin.time.Duration.Companion.minutes
import unnamed.AssetModel

data class AssetResponseImpl(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("title")
    private var title: String? = null,
    @SerializedName("min_amount")
    private var minAmount: Int? = null,
    @SerializedName("max_amount")
    private var maxAmount: Int? = null,
    @SerializedName("winperc")
    private var winperc: Double? = null,
    @SerializedName("locked")
    private var locked: Boolean? = null,
    @SerializedName("min_duration")
    private var minDuration: Long = 0,
    @SerializedName("max_duration")
    private var maxDuration: Long = 0,
    @SerializedName("group")
    private var group: String? = null,
) {
    companion object {
        private val ONE_MIN = 1.minutes
        private val FIVE_MIN = 5.minutes
        private val FIFTEEN_MIN = 15.minutes
    }

    /**
     * winperc is truncated, so 82.7 gives 82. The first boolean needs locked to be exactly false,
     * so null counts as locked. Each later boolean is true only when its mark lies between
     * minDuration and maxDuration inclusive: with 60000 and 300000 the one- and five-minute ones
     * are true and the fifteen-minute one is false, and with both left at 0 all three are false.
     */
    fun toModel() = AssetModel(
        0,
        winperc?.toInt() ?: 0,
        (locked == false && minDuration <= FIFTEEN_MIN.inWholeMilliseconds),
        minAmount ?: 0,
        maxAmount ?: 0,
        title ?: "",
        name ?: "",
        (minDuration <= ONE_MIN.inWholeMilliseconds && ONE_MIN.inWholeMilliseconds <= maxDuration),
        (minDuration <= FIVE_MIN.inWholeMilliseconds && FIVE_MIN.inWholeMilliseconds <= maxDuration),
        (minDuration <= FIFTEEN_MIN.inWholeMilliseconds && FIFTEEN_MIN.inWholeMilliseconds <= maxDuration),
        group ?: "",
    )
}
