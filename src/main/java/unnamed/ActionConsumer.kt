/*
 * Routes one ValueObserver callback to one of three handlers chosen by kind, casting target, owner
 * and the incoming value to the types that handler expects. Kind 0 merges an items snapshot into
 * the mediator's ScreenStateModel.State and then drives retry scheduling, rendering and layout.
 * Kind 1 replaces the state's events with a filtered list. Any other kind updates a contact form's
 * status text. A kind that does not match its target and owner fails on the first cast.
 */
package unnamed

/**
 * Observer shared by several screens; [kind] selects which one it serves.
 */
class ActionConsumer(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val owner: Any?,
) : ValueObserver {

    override fun onValueChanged(value: Any?) {
        when (kind) {
            0 -> {
                val mediator = target as StateMediator
                val model = owner as ScreenStateModel
                val snapshot = value as ItemsSnapshot
                // If the mediator holds no state yet, the snapshot is dropped and nothing else in
                // this branch runs.
                val state = mediator.getValue() as ScreenStateModel.State?
                if (state != null) {
                    mediator.setValue(state.copy(snapshot = snapshot))
                    // Re-check after a second while the list stays empty and nothing is pending
                    if (snapshot.items().isEmpty() && !state.isLoading && state.selection.current() == null) {
                        model.handler.postDelayed(model.retryRunnable, 1000L)
                    } else {
                        // A non-empty list, a loading state or a pending selection cancels any
                        // queued retry, so a retry posted for an earlier empty snapshot does not
                        // fire.
                        model.handler.removeCallbacks(model.retryRunnable)
                    }
                    model.render(state)
                    val settings = model.settings
                    // Until settings are configured, every non-empty snapshot resets single mode
                    // from the item count: one item gives true, three give false.
                    if (!settings.isConfigured() && snapshot.items().isNotEmpty()) {
                        val single = snapshot.items().size == 1
                        model.layoutController.setSingleMode(single)
                    }
                    // The stored value is applied again on each non-empty snapshot, so
                    // valueConsumer may receive the same value many times.
                    if (!isBlankValue(settings.storedValue()) && snapshot.items().isNotEmpty()) {
                        model.valueConsumer.apply(settings.storedValue())
                    }
                }
            }

            1 -> {
                val mediator = target as StateMediator
                @Suppress("UNCHECKED_CAST")
                val events = value as List<FeedEvent>
                // A missing state stays missing: setValue still runs, with null.
                val state = mediator.getValue() as ScreenStateModel.State?
                val updated = if (state != null) {
                    // Only coded events with code 1000 are kept
                    state.copy(events = events.filter { it is FeedEvent.Coded && it.code == 1000 })
                } else {
                    null
                }
                mediator.setValue(updated)
            }

            else -> {
                val binding = target as ContactFormBinding
                val screen = owner as ContactFormScreen
                val sent = value as Boolean
                val statusText = binding.statusText
                val context = screen.obtainContext()
                // true shows the sent status string, and false shows the send label.
                statusText.text = context.getString(
                    if (sent) CommonStringIds.contact_form_status_sent else CommonStringIds.common_send
                )
            }
        }
    }
}
