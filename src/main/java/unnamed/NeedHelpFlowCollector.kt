/*
 * Restyles a fragment's need-help section from a Boolean flow while the lifecycle is at least the
 * given state. true sets the "still need help" title, its top margin, the surface card colour and
 * the card margins. false only switches the card to the background colour.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class NeedHelpFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val collectFlow: Flow<Boolean>,
    private val fragment: SupportNeedHelpPartBase,
) {
    suspend fun run() {
        // Collection restarts each time the state is reached and is cancelled when it falls below;
        // run suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            collectFlow.collect { isResetVisible ->
                with(fragment) {
                    val card = binding.card.root
                    if (isResetVisible) {
                        binding.needHelpTitle.setText(StringResourceIds.still_need_help)
                        binding.needHelpTitle.setMargins(
                            top = getDimen(R.dimen.still_need_help_top_margin)
                        )
                        card.setCardBackgroundColor(
                            getColorByAttr(R.attr.surface)
                        )
                        // Assumes the card's parent is a ConstraintLayout; any other parent makes
                        // this cast throw ClassCastException.
                        val params = (card.layoutParams as ConstraintLayout.LayoutParams)
                        params.setMargins(
                            getDimen(R.dimen.common_outer_margin),
                            getDimen(R.dimen.common_outer_margin),
                            getDimen(R.dimen.common_outer_margin),
                            getDimen(R.dimen.chat_with_support_bottom_margin),
                        )
                        // Reassigning layoutParams makes the view lay out again with the new
                        // margins.
                        card.layoutParams = params
                    } else {
                        // The title and margins are not reverted here, so once shown they remain
                        // until the view is rebuilt.
                        card.setCardBackgroundColor(
                            fragment.getColorByAttr(R.attr.background)
                        )
                    }
                }
            }
        }
    }
}
