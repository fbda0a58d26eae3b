package unnamed

/**
 * Событие, возникающее при необходимости верификации аккаунта.
 *
 * Содержит callback, вызываемый пассивной кнопкой оповещения.
 *
 * @property passiveBtnCallback функция-обработчик, вызываемая при
 * нажатии пассивной кнопки
 */
data class ShowVerificationAlertEvent(
    val passiveBtnCallback: () -> Unit = {}
) : BaseEvent() {

    // Lambdas compare by reference, so two events are equal only when they hold the same callback
    // instance.
    override fun toString(): String =
        "ShowVerificationOfIdentityRequiredAlertEvent(passiveBtnCallback=$passiveBtnCallback)"
}
