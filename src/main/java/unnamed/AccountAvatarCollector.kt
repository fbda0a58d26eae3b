/*
 * Loads account avatar URLs from a flow into the account info fragment's avatar view while a
 * lifecycle stays at or above a given state. collectAvatar drives repeatOnLifecycle, which builds
 * a fresh AvatarLoadingCollector each time that state is reached. That collector wraps the
 * fragment in an AvatarUrlCollector and hands it to the flow, so each emitted URL becomes a
 * rounded image load with the placeholder drawable.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountAvatarCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val avatarFlow: Flow<String>,
    private val infoPart: AccountMainInfoFragment
) {

    suspend fun collectAvatar() {
        // Suspends until the owner is destroyed; each drop below the state cancels collection, and
        // each return starts a new one.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            val imageCollector = AvatarLoadingCollector(avatarFlow, infoPart)
            imageCollector.collect(this)
        }
    }

    class AvatarLoadingCollector(
        private val avatarFlow: Flow<String>,
        private val infoPart: AccountMainInfoFragment
    ) {

        suspend fun collect(scope: CoroutineScope) {
            val avatarUrlCollector = AvatarUrlCollector(scope, infoPart)
            avatarFlow.collect(avatarUrlCollector)
        }

        class AvatarUrlCollector(
            val scope: CoroutineScope,
            val infoPart: AccountMainInfoFragment
        ) : FlowCollector<String> {

            override suspend fun emit(value: String) {
                // The binding is read on every emission.
                val avatarImage: ShapeableImageView =
                    infoPart.binding.accountMainInfoAvatarImage
                avatarImage.loadRoundedImage(
                    value,
                    DrawableIds.ic_account_avatar_placeholder
                )
            }
        }
    }
}
