/*
 * Fragment screen that adds a background, hardware-layered transitions and a running progress
 * animation to its base class. Once its view exists, it starts a runner tied to the view lifecycle
 * that reacts to the view model's secondStepState while the view is at least STARTED.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AnimatedFragment constructor(
    viewModelFactory: ViewModelFactory,
    callback: LaunchAppCallback,
    override val binding: ViewBindingFragment,
    notificationsPermissionUseCase: NotificationsPermissionUseCase
) : BaseAnimatedFragment(
    viewModelFactory,
    callback,
    binding,
    notificationsPermissionUseCase
) {

    override val backgroundResId: Int? = R.drawable.background

    internal var animationCounter: Int = 0
    internal val delayMillis = 1000L

    /**
     * The hardware layer is switched on only when the base class returns an animation, and
     * switched off again when that animation ends. view? covers the case where the view is already
     * gone by then, where requireView() would throw.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return super.onCreateAnimation(transit, enter, nextAnim)?.also {
            requireView().setLayerType(View.LAYER_TYPE_HARDWARE, null)
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation) {
                    view?.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        (binding.progressLayout.drawable as? Animatable)?.start()

        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            LaunchAppObserverRunner(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.secondStepState, this@AnimatedFragment).run()
        }

    }
}
