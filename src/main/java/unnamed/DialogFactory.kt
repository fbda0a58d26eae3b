/*
 * Creates a tutorial bottom sheet and inflates its binding without a parent before running the
 * caller's builder, so builderAction can already use binding.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater

public class DialogFactory : DialogProvider {
    override fun createDialog(
        context: Context,
        builderAction: TutorialBottomSheetFragment.() -> Unit
    ): TutorialBottomSheetFragment {
        return TutorialBottomSheetFragment(context).apply {
            binding = TutorialBottomSheetBinding.inflate(
                LayoutInflater.from(this@apply.context),
                null,
                false
            )
            builderAction()
        }
    }
}
