/*
 * Click listener bound to one FAQ item and its position; each click asks the owner's view model to
 * show it with the owner's context.
 */
package unnamed

import android.view.View

class FaqClickListener(
    private val owner: SupportFaqPart,
    private val faqItem: FaqItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val faqItem = faqItem
        val position = position
        val viewModel = owner.viewModel
        val context = owner.requireContext()
        viewModel.showFaqItem(faqItem, context, position)
    }
}
