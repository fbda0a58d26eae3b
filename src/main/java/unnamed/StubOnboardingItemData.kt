package unnamed

/**
 * Style falls back to StubOnboardingStyle.Default when omitted; equality compares all three fields.
 */
internal data class StubOnboardingItemData(
    val imageRes: Int,
    val textRes: Int,
    val style: StubOnboardingStyle = StubOnboardingStyle.Default,
)
