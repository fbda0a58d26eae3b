/*
 * Shows the welcome chat as a RecyclerView list of WelcomeChatMessage items, with one layout and
 * holder for each message subtype. getItemViewType maps each item to a number code.
 * onCreateViewHolder turns that code into an inflated binding and a holder wired with the
 * constructor callbacks. Both onBindViewHolder overloads then hand the item to that holder.
 * Diffing runs through DIFF_CALLBACK, so when a new list is submitted to the ListAdapter, only the
 * rows DiffUtil reports as changed are rebound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ChatAdapter(
    private val startChatAction: () -> Unit,
    private val continueChatAction: () -> Unit,
    private val groupAnimationEnded: (Int) -> Unit,
    private val scrollAction: () -> Unit,
    private val markAsAnimated: (WelcomeChatMessage) -> Unit,
    private val askQuestionAction: (Int) -> Unit
): ListAdapter<WelcomeChatMessage, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Item identity is plain equals, and content equality is left to isSameContent. An item
         * that is no longer equal to its old version is treated as a removal plus an insertion,
         * not as a change in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WelcomeChatMessage>() {
            override fun areItemsTheSame(oldItem: WelcomeChatMessage, newItem: WelcomeChatMessage): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: WelcomeChatMessage, newItem: WelcomeChatMessage): Boolean {
                return oldItem.isSameContent(newItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Codes must match the branches in onCreateViewHolder. With no else, this when compiles
        // only while it covers every WelcomeChatMessage subtype, so a new subtype forces an update here.
        return when (getItem(position)) {
            is WelcomeChatMessage.Start -> 10
            is WelcomeChatMessage.UserQuestion -> 20
            is WelcomeChatMessage.Group -> 50
            is WelcomeChatMessage.RobotFeatures -> 40
            is WelcomeChatMessage.RobotMessage -> 30
        }
    }

    /**
     * Any payloads collected for a partial update go on to the holder. The cast throws
     * ClassCastException if a created holder is not a ChatViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ChatViewHolder<WelcomeChatMessage>
        holder.bind(getItem(position), payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatViewHolder<WelcomeChatMessage>
        // A full bind passes null instead of a payload list, which is how bind can tell it apart
        // from a partial update.
        holder.bind(getItem(position), null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            10 -> {
                // Each branch inflates with attachToRoot false, because RecyclerView attaches the
                // row itself, and passes only the callbacks that holder type takes.
                val binding = StartMessageBinding.bind(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.start_message_view, parent, false)
                )
                StartMessageViewHolder(binding, startChatAction)
            }
            30 -> {
                val binding = RobotMessageBinding.bind(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.robot_message_view_holder, parent, false)
                )
                RobotMessageViewHolder(binding, markAsAnimated)
            }
            40 -> {
                val binding = RobotFeaturesBinding.bind(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.robot_features_view, parent, false)
                )
                RobotFeaturesViewHolder(binding, markAsAnimated)
            }
            50 -> {
                val binding = GroupMessageBinding.bind(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.group_message_view, parent, false)
                )
                GroupMessageViewHolder(binding, groupAnimationEnded, scrollAction, askQuestionAction)
            }
            20 -> {
                val binding = UserQuestionBinding.bind(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.user_question_view, parent, false)
                )
                // Code 20 builds UserQuestionViewModel, which onCreateViewHolder's return type
                // requires to be a RecyclerView.ViewHolder.
                UserQuestionViewModel(binding, continueChatAction, markAsAnimated)
            }
            else -> throw NotImplementedError("ViewHolder for type $viewType not yet implemented")
        }
    }
}
