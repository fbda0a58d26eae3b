/*
 * Runs the opening of the welcome chat. It reports a chat-start event with English texts, marks
 * the start message answered, waits one second, adds two questions 1.5 seconds apart and then
 * refreshes the buttons. Cancelling the caller's coroutine stops the sequence at the next delay.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun WelcomeChatViewModelBase.startChat() {

        reporter.sendOptionalDefaults(
            event = RegistrationEventType.CHAT_START,
            payload = StartQuestionProperty(
                message = enResources.getString(
                    LocalizedStrings.reregestration_1_message,
                    enResources.getString(AppStringIds.app_name),
                    enResources.getString(AppStringIds.platform_name)
                ),
                question = enResources.getString(LocalizedStrings.why),
            )
        )


        markAnswered(findStartMessage())


        delay(1000L)

        //add next question and show
        repeat(times = 2) {
            addNextQuestion()
            delay(timeMillis = 1500L)
        }
        refreshButtons()
    }
