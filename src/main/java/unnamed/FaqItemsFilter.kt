/*
 * Narrows and rewrites a list of FAQ items based on a radar flag and two experiment toggles from
 * the coordinator. The three checks run in order, and each one works on the previous result. So
 * the later steps only see items that earlier steps kept.
 */
package unnamed

class FaqItemsFilter(private val provider: DepositValuesCoordinator) {

    fun filter(faqItems: List<FaqItemUi>, isMfRadar: Boolean): List<FaqItemUi> {
        var faqItems = faqItems
        if (isMfRadar) {
            // mapNotNull with a null branch acts as a filter here, dropping each item whose
            // question is the activation title.
            val allowedFaq = faqItems.mapNotNull { if (it.questionTextRes != StringResourceIds.how_to_activate_my_acc_title) it else null }
            faqItems = allowedFaq
        }
        if (provider.reRegistrationDisabledLocalExperiment.isEnabled()) {
            val allowedFaq = faqItems.mapNotNull { if (it.questionTextRes != StringResourceIds.which_platform_account_title) it else null }
            faqItems = allowedFaq
        }
        // When both experiments are on, the platform-account item is already gone. This step also
        // rewrites the activation item's answer, unless the radar step removed that item first.
        if (provider.disableNotOurAccountExperiment.isEnabled()) {
            val allowedFaq = faqItems.mapNotNull {
                when (it.questionTextRes) {
                    StringResourceIds.which_platform_account_title -> null
                    // A new item is built instead of the old one being changed; every field except
                    // the answer and its arguments is copied over.
                    StringResourceIds.how_to_activate_my_acc_title ->
                        FaqItemUi(
                            itemType = it.itemType,
                            questionTextRes = it.questionTextRes,
                            answerTextRes = StringResourceIds.how_to_activate_account,
                            iconRes = it.iconRes,
                            argsAnswer = ImmutableListFactory.listOf(provider.context.getString(AppStringIds.platform_name)),
                            argsQuestion = it.argsQuestion
                        )
                    else -> it
                }
            }
            faqItems = allowedFaq
        }
        return faqItems
    }

}
