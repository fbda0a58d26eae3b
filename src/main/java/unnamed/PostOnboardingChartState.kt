/*
 * Lists the post-onboarding chart screens, each carrying a numeric code, a title and the
 * registration event type reported for that screen. Finished derives both its title and its event
 * from whether the trade was won.
 */
package unnamed

sealed class PostOnboardingChartState(
    val code: Int,
    val title: String,
    val screen: RegistrationEventType
) {

    data class BetInProcess(val direction: TradeDirection) :
        PostOnboardingChartState(
            4,
            "Wait for the end",
            RegistrationEventType.POSTONBOARDING_WAIT_END
        )

    /**
     * Title and event both follow hasWon, so Finished(true) and Finished(false) share only code 5.
     */
    data class Finished(val hasWon: Boolean) :
        PostOnboardingChartState(
            5,
            if (hasWon) "You're like a pro trader!" else "Ooops! You predicted the price wrong",
            if (hasWon) RegistrationEventType.POSTONBOARDING_PRO_TRADER else RegistrationEventType.POSTONBOARDING_OOOOPS
        )

    /**
     * Codes used here run from 2 to 6; no state declares 0 or 1.
     */
    data object Idle : PostOnboardingChartState(
        2,
        "Price chart",
        RegistrationEventType.POSTONBOARDING_PRICE_CHART
    )

    data object WaitForBet : PostOnboardingChartState(
        3,
        "Choose right direction",
        RegistrationEventType.POSTONBOARDING_CHOOSER_DIRECTION
    )

    /**
     * Shares code 6 with ReadyToNavigateToPlatform, so the code alone cannot tell these two apart.
     */
    data object ReadyToTryTradingApp : PostOnboardingChartState(
        6,
        "One account for everything",
        RegistrationEventType.POSTONBOARDING_ONE_ACCOUNT
    )

    data object ReadyToNavigateToPlatform : PostOnboardingChartState(
        6,
        "You can trade now",
        RegistrationEventType.POSTONBOARDING_YOU_CAN_TRADE
    )
}
