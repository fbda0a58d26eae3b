/*
 * Builds a fixed, ordered script of welcome-chat messages for re-registration from string
 * resources, once, when the object is constructed. getItems returns that same list on every call.
 * Several strings are filled with the app and platform names through String.format, so the text
 * reflects the resources in effect at construction. The script runs from an opening message and a
 * robot message, through a set of feature cards and a confirming user answer, to a group of quiz
 * questions with two answers each, where only the first answer is marked valid.
 */
package unnamed

import android.content.Context

class ReregistrationContent(context: Context) : MessageDataProvider {
    /**
     * Argument order must match the placeholders in each resource. The opening message receives
     * the app name and then the platform name. The second message and the second
     * account-difference answer receive only the app name. The confirming answer, the first refund
     * answer and the first account-difference answer receive only the platform name. Buttons are
     * attached only to the feature cards and the group.
     */
    private val items = listOf<WelcomeChatMessage>(
        // 1. Текстовое сообщение
        WelcomeChatMessage.Start(
            String.format(
                context.getString(StringResourceIds.reregestration_1_message),
                context.getString(AppStringIds.app_name),
                context.getString(AppStringIds.platform_name)
            )

        ),

        // 2. Текстовое сообщение
        WelcomeChatMessage.RobotMessage(
            String.format(
                context.getString(StringResourceIds.reregestration_2_message),
                context.getString(AppStringIds.app_name)
            )
        ),

        // 3. Сообщение карток
        WelcomeChatMessage.RobotFeatures(
            buttons = listOf(
                ChatButton.READY_CREATE_ACC,
                ChatButton.LOGIN
            ),
            items = listOf(
                FeatureItem(
                    text = context.getString(StringResourceIds.real_account),
                    icon = R.drawable.feature_icon_1
                ),
                FeatureItem(
                    text = context.getString(StringResourceIds.simple_withdrawal),
                    icon = R.drawable.feature_icon_2
                ),
                FeatureItem(
                    text = context.getString(StringResourceIds.tech_analysis),
                    icon = R.drawable.feature_icon_3
                ),
                FeatureItem(
                    text = context.getString(StringResourceIds.automated_trading),
                    icon = R.drawable.feature_icon_4
                )

            )
        ),
        // 4. Подтверждающее сообщение
        WelcomeChatMessage.UserQuestion(
            text = context.getString(StringResourceIds.reregestration_new_account),
            answerOption = AnswerOption(
                text = String.format(
                    context.getString(StringResourceIds.reregestration_3_message),
                    context.getString(AppStringIds.platform_name)
                ),
                isValid = true
            )
        ),

        // 5. Текстовое сообщение с кнопкой
        WelcomeChatMessage.Group(
            groupText = context.getString(StringResourceIds.create_or_ask),
            buttons = listOf(ChatButton.REGISTER),
            groupQuestions = listOf(
                QuestionItem(
                    text = context.getString(StringResourceIds.verify_question),
                    answers = listOf(
                        AnswerOption(context.getString(StringResourceIds.verify_answer_1), true),
                        AnswerOption(context.getString(StringResourceIds.verify_answer_2), false)
                    )
                ),
                QuestionItem(
                    text = context.getString(StringResourceIds.refund_question),
                    answers = listOf(
                        AnswerOption(String.format(context.getString(StringResourceIds.refund_answer_1), context.getString(AppStringIds.platform_name)), true),
                        AnswerOption(context.getString(StringResourceIds.refund_answer_2), false)
                    )
                ),

                QuestionItem(
                    text = context.getString(StringResourceIds.account_difference_question),
                    answers = listOf(
                        AnswerOption(String.format(context.getString(StringResourceIds.account_difference_answer_1), context.getString(AppStringIds.platform_name)), true),
                        AnswerOption(String.format(context.getString(StringResourceIds.account_difference_answer_2), context.getString(AppStringIds.app_name)), false)
                    )
                )
            )
        )
    )

    /**
     * No copy is made; every caller gets the list built in the constructor.
     */
    override fun getItems(): List<WelcomeChatMessage> = items
}
