/*
 * Binds a contact-form list item to its view model through data binding and observes two LiveData
 * values for the owner's lifetime. After a successful send, the header and message switch to
 * success texts. Each change in agent availability rewrites the message. bind forwards only
 * ContactFormEntry data.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner

class ContactFormViewHolder(
    itemView: View,
    lifecycleOwner: LifecycleOwner,
    val viewModel: ContactFormViewModel
) : BaseViewHolder<EventListItem>(itemView) {

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        val binding = ContactFormBinding.bind(itemView).apply {
            this.viewModel = this@ContactFormViewHolder.viewModel
            this.lifecycleOwner = lifecycleOwner
        }

        viewModel.hasSentContactInfo.observe(lifecycleOwner) {
            if (it) {
                binding.ngHeader.setText(binding.root.context.getString(R.string.dg_contact_form_sent_success_title))
                binding.ngMessage.setText(binding.root.context.getString(R.string.dg_contact_form_sent_success_message))
            }
            // Runs on every emission, true or false, after any text change.
            viewModel.onContactInfoSendSuccess()
        }

        viewModel.isAgentOnline.observe(lifecycleOwner) {
            binding.ngMessage
                .setText( viewModel.getAnswerText())
        }
    }

    override fun bind(item: ListItem3<EventListItem>) {

        if (item.data is ContactFormEntry)
            viewModel.bind(item.data)
    }

}
