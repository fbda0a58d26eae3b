/*
 * Renders FAQ entries into four section containers while the lifecycle is at least at
 * minActiveState. Collection starts again each time the owner reaches that state again. Each
 * emitted list clears all sections and rebuilds them, sending every item to the container for its
 * type and numbering it within that container.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SupportFaqFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<List<FaqItem>>,
    private val part: SupportFaqPart
) {

    suspend fun collect() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below the state and
        // suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect(FaqItemsRenderer(this, part))
        }
    }

    private class FaqItemsRenderer(
        private val scope: CoroutineScope,
        private val part: SupportFaqPart
    ) : FlowCollector<List<FaqItem>> {

        override suspend fun emit(value: List<FaqItem>) {
            render(value)
        }

        private fun render(items: List<FaqItem>) {
            val inflater = LayoutInflater.from(part.requireContext())
            val binding = part.binding()

            // Clearing all sections first makes each emission replace the views, not append to
            // them, and restarts numbering at 1.
            binding.faqSurfers.removeAllViews()
            binding.faqPssh.removeAllViews()
            binding.faqHw.removeAllViews()
            binding.faqGeneral.removeAllViews()

            items.forEach { faqItem ->
                val containerView: ViewGroup = when (faqItem.itemType) {
                    FaqItemType.SURFERS -> binding.faqSurfers
                    FaqItemType.HARDWARE -> binding.faqHw
                    FaqItemType.PSSH -> binding.faqPssh
                    FaqItemType.GENERAL -> binding.faqGeneral
                }

                // The view is inflated with no parent, so its layout params are set by hand below.
                val itemView = inflater.inflate(R.layout.faq_item, null)

                itemView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // Argument resource ids are resolved to strings and spread as format arguments. A
                // null list gives no arguments.
                val args = faqItem.argsQuestion?.map { part.getString(it) }?.toTypedArray() ?: emptyArray()
                val questionText = part.getString(faqItem.questionTextRes, *args)
                itemView.findViewById<TextView>(R.id.faq_item_text)!!.text = questionText

                // Position of the item inside its section, starting at 1
                val number = containerView.childCount + 1
                itemView.setOnClickListener(FaqClickListener(part, faqItem, number))

                containerView.addView(itemView)
            }
        }
    }
}
