/*
 * Drives a scripted onboarding chat. One MutableStateFlow of ChatViewState holds the shown
 * messages and buttons, and each action handled by onAction builds a new list and state and
 * assigns it. Messages come in order from messageDataProvider.getItems(), beginning with its first
 * Start message. A group message loses one option each time one is selected, and its option count
 * labels it First, Second or Third. Answers and choices are sent to reporter with text mapped
 * through resolveString, and the finishing paths mark the chat passed and notify callback.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import unnamed.WelcomeChatMessage.Group as QuestionMessage
import unnamed.WelcomeChatMessage.Start as StartMessage
import unnamed.WelcomeChatAction.Complete
import unnamed.WelcomeChatAction.Continue
import unnamed.WelcomeChatAction.MarkAsAnimated
import unnamed.WelcomeChatAction.Select
import unnamed.WelcomeChatAction.AskQuestion
import unnamed.WelcomeChatAction.Skip
import unnamed.WelcomeChatAction.Start

public class WelcomeChatViewModel(
    @JvmField public val messageDataProvider: MessageDataProvider,
    @JvmField public val callback: WelcomeChatCallback,
    @JvmField public val welcomeChatPassedUseCaseApi: WelcomeChatPassedUseCase,
    @JvmField public val reporter: ReporterApi,
    @JvmField public val enResources: Resources
) : BaseViewModel() {

    /**
     * Built during construction: findStartMessage runs here, so getItems() must already hold a
     * Start message, or first() throws and the view model cannot be created.
     */
    @JvmField
    public val stateFlow = MutableStateFlow(
            ChatViewState(
                    listOf(findStartMessage())
            )
    )

    @JvmField
    public val stateValue = stateFlow.asStateFlow()

    /** Sign-in taps, each an event that tells whether it was handled. */
    public val signInEvents = MutableSharedFlow<() -> Boolean>()

    /**
     * Click handler to create decisions depending on actions.
     */
    public fun onAction(action: WelcomeChatAction) {
        when (action) {
            // onStarted finishes before startChat runs, since both run in order in one coroutine.
            Start -> viewModelScope.launch {
                welcomeChatPassedUseCaseApi.onStarted()
                startChat()
            }
            Skip -> {
                // Reports the keep-my-account choice. callback.onSkip then runs without waiting
                // for onPassed to finish.
                showContinueMessage(want = false)
                viewModelScope.launch { welcomeChatPassedUseCaseApi.onPassed() }
                callback.onSkip()
            }
            is Complete -> {
                // Only a group message at the end leads to a report. Any other last message goes
                // straight to marking the chat passed.
                val finalQuestion = stateFlow.value.messages
                                .last()
                                .let { it as? QuestionMessage }
                val context = action.context
                finalQuestion?.let {
                    // Reads the message before the last one, so the list must hold at least two
                    // messages here.
                    val penultimateMsg = stateFlow.value.messages
                            .let { messages -> messages[messages.lastIndex - 1] }
                    // Checked in order: a three-option group with no asked question reports "None"
                    // with the previous message's text. A group with an asked question reports its
                    // label and that question's text. Otherwise a preceding group supplies both.
                    // Example: a last group with 2 options and asked item X gives ("Second", X's
                    // text).
                    val childQuestion = when {
                        finalQuestion.questionItem == null && finalQuestion.groupQuestions.size == 3 -> {
                            Pair("None", resolveString(context, penultimateMsg.messageText))
                        }
                        finalQuestion.questionItem != null -> {
                            Pair(
                                    getFirstNameLabel(finalQuestion),
                                    finalQuestion.questionItem?.text?.let {
                                        resolveString(
                                                context,
                                                it
                                        )
                                    }
                            )
                        }
                        penultimateMsg is QuestionMessage -> {
                            Pair(
                                    getFirstNameLabel(penultimateMsg),
                                    penultimateMsg.questionItem?.text?.let {
                                        resolveString(
                                                context,
                                                it
                                        )
                                    }
                            )
                        }
                        else -> null
                    }
                    // When no case matched, the pair is null and nothing is sent, but the chat
                    // still completes below.
                    childQuestion?.let {
                        reporter.sendOptionalDefaults(
                                RegistrationEventType.ACCOUNT_CREATE,
                                QuestionAnswerPayload(
                                        "Onboarding - Question - " + it.first,
                                        it.second
                                )
                        )
                    }
                }
                viewModelScope.launch { welcomeChatPassedUseCaseApi.onPassed() }
                callback.onComplete()
            }
            is Continue -> {
                // With forceSend, the new-account choice is reported before the next message is
                // appended.
                if (action.forceSend) showContinueMessage(want = true)
                addNextQuestion()
                // Must follow addNextQuestion, which publishes a state with no buttons. This call
                // then shows the buttons of the new last message.
                refreshButtons()
            }
            // A group's entry animation ended: the buttons of the last message show.
            is WelcomeChatAction.GroupAnimationEnded -> refreshButtons()
            // Reported as the new-account choice, then the next message shows.
            WelcomeChatAction.ReadyCreateAccount -> onAction(Continue(forceSend = true))
            WelcomeChatAction.CreateAccount -> {
                viewModelScope.launch { welcomeChatPassedUseCaseApi.onPassed() }
                callback.onComplete()
            }
            WelcomeChatAction.LogIn -> callback.onLoginClicked()
            // No screen sends Open.
            is WelcomeChatAction.Open -> Unit
            is Select -> {
                val questionMessage = stateFlow.value.messages
                        .last()
                        .let { it as? QuestionMessage }
                questionMessage?.let {
                    val questions = it.groupQuestions
                    val filteredQuestions = ArrayList<QuestionItem>()
                    // Keeps every option except the selected one. Example: options [a, b, c] with
                    // index 1 give [a, c], which are appended as a new group after the old one.
                    questions.forEachIndexed { index, questionItem ->
                        if (index != action.index) filteredQuestions.add(questionItem)
                    }
                    // If the selected option was the only one left, nothing is appended and the
                    // state stays as it was.
                    if (!filteredQuestions.isEmpty()) {
                        val nextQuestionMessage = QuestionMessage(
                                questionMessage.groupText,
                                questionMessage.buttons,
                                filteredQuestions
                        )
                        val messages = ArrayList(stateFlow.value.messages)
                        messages.add(nextQuestionMessage)
                        val newState = stateFlow.value.copy(messages = messages)
                        stateFlow.value = newState
                    }
                }
            }
            is MarkAsAnimated -> markAnswered(action.message)
            is AskQuestion -> {
                val index = action.index
                val questionMessage = stateFlow.value.messages
                        .last()
                        .let { it as? QuestionMessage }
                questionMessage?.let {
                    val questions = ArrayList(questionMessage.groupQuestions)
                    val currentMessages = stateFlow.value.messages
                    // The message is replaced by a copy holding the asked question (already shown, so
                    // not animated again), and questions[index] throws for an index outside the options.
                    val askedMessage = questionMessage.copy(questionItem = questions[index]).also { it.animated = true }
                    val messages = ArrayList(currentMessages)
                    // indexOf finds the group by equality, so the first message equal to it is the
                    // one replaced.
                    messages.set(
                            messages.indexOf(questionMessage),
                            askedMessage
                    )
                    val newState = stateFlow.value.copy(messages = messages)
                    stateFlow.value = newState
                    val user = questions[index].text.let {
                        resolveString(
                                action.context,
                                it
                        )
                    }
                    val firstNameLabel = getFirstNameLabel(questionMessage)
                    // The label follows the group's option count before this answer. Example: 3
                    // options give CHAT_GROUP_FIRST, 2 give CHAT_GROUP_SECOND, and any other count
                    // gives CHAT_GROUP_THIRD.
                    val type = when {
                        firstNameLabel == "First" -> {
                            RegistrationEventType.CHAT_GROUP_FIRST
                        }
                        firstNameLabel == "Second" -> {
                            RegistrationEventType.CHAT_GROUP_SECOND
                        }
                        else -> RegistrationEventType.CHAT_GROUP_THIRD
                    }
                    reporter.sendOptionalDefaults(
                            type,
                            OptionAnswer(user)
                    )
                }
            }
        }
    }

    /**
     * Add next question index-based list.
     */
    public fun addNextQuestion() {
        val question = ArrayList(stateFlow.value.messages)
        // The next message follows the last one taken from messageDataProvider.getItems(). When
        // none follows, no question follows
        // and the state stays unchanged.
        val items = messageDataProvider.getItems()
        // Example: with items [S, A, B] and messages [S, A], A is the last message found in items,
        // at index 1, so B at index 2 is appended. last throws if no message is in items.
        val nextQuestion = items.getOrNull(items.indexOf(question.last { it in items }) + 1)
        nextQuestion?.let {
            question.add(nextQuestion)
            // The new state drops all buttons; refreshButtons restores them from the new last
            // message.
            val state = ChatViewState(question, emptyList())
            stateFlow.value = state
        }
    }

    /**
     * Finds the first start message among the provided messages.
     */
    public fun findStartMessage(): StartMessage =
            messageDataProvider.getItems()
                    .filterIsInstance<StartMessage>()
                    .first()

    /**
     * Reports the chosen continue option.
     *
     * @param want true when a new account is requested.
     */
    public fun showContinueMessage(want: Boolean) {
        // The chosen text is read from enResources, not from a screen context, so the payload does
        // not depend on which context the caller uses.
        val textRes = if (want) {
            R.string.reregestration_new_account
        } else R.string.want_continue_with_my_account
        reporter.sendOptionalDefaults(
                RegistrationEventType.CHAT_CONTINUE,
                TextPayload(
                        enResources.getString(textRes)
                )
        )
    }

    /**
     * Marks the message as animated and republishes the list.
     */
    public fun markAnswered(message: WelcomeChatMessage) {
        val value = stateFlow.value
        val updatedMessages = value.messages
        // The message object itself is changed, so the old list already sees animated = true. A
        // new list and state are still built and assigned. The message must be in the list, or
        // indexOf gives -1 and set throws.
        message.animated = true
        val messages = ArrayList(updatedMessages)
        messages.set(messages.indexOf(message), message)
        val state = value.copy(messages = messages)
        stateFlow.value = state
    }

    /**
     * Refresh UI buttons for actions.
     */
    public fun refreshButtons() {
        val messages = stateFlow.value.messages
        // Takes the buttons of the last message, and null buttons become an empty list.
        val buttons = messages.last().buttons
        val state = ChatViewState(messages, buttons.orEmpty())
        stateFlow.value = state
    }

    /**
     * Looks up the string resource showing [value] in [context] and returns
     * the same resource from [enResources], or [value] if none matches.
     */
    public fun resolveString(context: Context, value: String): String {
        val resources = context.resources
        var resId = -1
        // Scans every R.string field by reflection and keeps the first whose text in context
        // equals value. getInt reads a static id, so its argument is ignored.
        for (field in R.string::class.java.fields) {
            val id = field.getInt(field)
            if (resources.getString(id) == value) {
                resId = id
                break
            }
        }
        // Example: if value matches the string under some id in context, that same id is read from
        // enResources. With no match, resId stays -1 and value is returned unchanged.
        return resId.takeIf { it != -1 }
                ?.let { enResources.getString(it) }
                ?: value
    }

    public companion object {
        @JvmStatic
        public fun getFirstNameLabel(questionMessage: QuestionMessage): String {
            // Each Select removes one option, so the option count tracks progress: 3 gives
            // "First", 2 gives "Second", and any other count gives "Third".
            return when (questionMessage.groupQuestions.size) {
                3 -> "First"
                2 -> "Second"
                else -> "Third"
            }
        }
    }
}

/** The text a message shows (a group's own text; none for the feature list). */
private val WelcomeChatMessage.messageText: String
    get() = when (this) {
        is WelcomeChatMessage.Start -> text
        is WelcomeChatMessage.RobotMessage -> text
        is WelcomeChatMessage.UserQuestion -> text
        is WelcomeChatMessage.Group -> groupText
        is WelcomeChatMessage.RobotFeatures -> ""
    }

/** The view model under the name the chat's start and sign-in take it by. */
typealias WelcomeChatViewModelBase = WelcomeChatViewModel
