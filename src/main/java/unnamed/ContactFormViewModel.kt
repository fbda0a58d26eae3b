/*
 * Backs a contact form with three text inputs and keeps each input's validity in one shared
 * CanSendState. Each input starts empty and is overwritten from the entry's state on every entry
 * emission. CanSendState merges the entry and the three inputs into per-field flags. The exposed
 * LiveData values are projections of that combined state.
 */
package unnamed

class ContactFormViewModel(
    storage: ChatSettings,
    val contactFormRepository: ContactsView,
    val agentRepository: AgentStore
) : BaseEntryViewModel<ContactFormEntry>() {

    val nameInput = LiveDataMediator<String>().apply {
        setValue("")
        // Any new entry emission replaces what the user typed with the stored name.
        addSource(entry) { value = it.state.name }
    }

    val phoneInput = LiveDataMediator<String>().apply {
        setValue("")
        addSource(entry) { value = it.state.phone }
    }

    val emailInput = LiveDataMediator<String>().apply {
        setValue("")
        addSource(entry) { value = it.state.email }
    }

    val hasSentContactInfo = LiveDataTransformations.map(entry) { it.state.hasSentContactInfo }

    /**
     * Starts with a default value, so each copy() below can rely on value being set before sources
     * fire.
     */
    private val canSendState = LiveDataMediator<CanSendState>().apply {
        setValue(CanSendState())
        addSource(entry) { value = value.copy(hasSentContactForm = it.state.hasSentContactInfo) }
        // A value made only of spaces counts as missing, so "  " sets isNameValid to false.
        addSource(nameInput) { value = value.copy(isNameValid = it.isNotBlank()) }
        addSource(phoneInput) { value = value.copy(isPhoneValid = it.isNotBlank()) }
        addSource(emailInput) { value = value.copy(isEmailValid = it.isNotBlank()) }
    }

    val isNameValid = LiveDataTransformations.map(canSendState) { it.isNameValid }

    val isPhoneValid = LiveDataTransformations.map(canSendState) { it.isPhoneValid }

    val isEmailValid = LiveDataTransformations.map(canSendState) { it.isEmailValid }

    /**
     * Checks only the three field flags, so the form can be valid even after hasSentContactForm
     * becomes true.
     */
    val isFormValid = LiveDataTransformations.map(canSendState) { it.isNameValid && it.isPhoneValid && it.isEmailValid }

    /** true if agent is online, otherwise false */
    val isAgentOnline = LiveDataTransformations.map(agentRepository.hasAgentOnline) { it }

    data class CanSendState(
        val hasSentContactForm: Boolean = false,
        val isNameValid: Boolean = false,
        val isPhoneValid: Boolean = false,
        val isEmailValid: Boolean = false
    )
}
