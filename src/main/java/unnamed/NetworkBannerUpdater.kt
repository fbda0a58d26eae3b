/*
 * Reacts to a network state change for the current route. It first shows or hides the owner's lock
 * view. Then, unless the route's fragment is an AnimatedFragment, it either puts up a
 * network-error banner or tears the current one down. The banner is held in owner.currentJob, and
 * the owner's isConnecting flag is set while one is up. Only showing the lock view is switched to
 * the main dispatcher.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkBannerUpdater(
    private val owner: NetworkManager,
    private val scopeHolder: HostFragment,
) {
    suspend fun update(route: NavRoute, connected: Boolean, connecting: Boolean, offlineDialogShown: Boolean, isGuest: Boolean) {
        val fragment = route.fragment
        // The lock view is hidden when connected, or when the fragment is not a PlatformFragment
        // and no connection attempt is under way. For example, connected=false and connecting=true
        // shows it on any fragment.
        if (connected || (fragment !is PlatformFragment && !connecting)) {
            owner.hideLockView(scopeHolder)
        } else {
            withContext(Dispatchers.Main) {
                owner.showLockView(scopeHolder)
            }
        }
        val hasConnection = connected || connecting
        if (fragment !is AnimatedFragment) {
            val isConnecting = owner.isConnecting
            // A banner is built only with no connection, no offline dialog shown and isGuest false.
            if (!hasConnection && !offlineDialogShown && !isGuest) {
                val context = owner.context
                // Clicking the banner pushes null into networkSubject while isConnecting is set,
                // and the app context otherwise. The flag is read at click time.
                val listener = ({
                    if (owner.isConnecting.value) {
                        owner.networkSubject.onNext(null)
                    } else {
                        owner.networkSubject.onNext(owner.getAppContext())
                    }
                })
                val banner = Banner(context, Banner.Builder().apply {
                    setIcon(DrawableIds.ic_network_error_small)
                    setTitle(context.getString(LocalizedStrings.refresh_text))
                    setOnClickListener(listener)
                    setTitleColor(ColorIds.primary)
                    setMessage(context.getString(LocalizedStrings.possible_network_error_text))
                    setMessageColor(ColorIds.cookieNetworkMessageColor)
                    setCancelable(false)
                    setTouchDismissible(false)
                    setLayout(LayoutIds.layout_banner_network_error)
                    setSlideInTop(AnimationIds.slide_in_top)
                    setSlideInBottom(AnimationIds.slide_in_bottom)
                    setSlideOutTop(AnimationIds.slide_out_top)
                    setSlideOutBottom(AnimationIds.slide_out_bottom)
                    setGravity(Gravity.TOP)
                })
                val wrapper = banner.view
                if (wrapper != null) {
                    // The context must be an Activity for these casts to succeed. The banner goes
                    // into the content view.
                    val decorView = (context as Activity).window.decorView as ViewGroup
                    val parent = decorView.findViewById<ViewGroup>(android.R.id.content)!!
                    if (wrapper.parent == null) {
                        // A banner already on screen is dismissed and replaced instead of stacking a new one.
                        var found = false
                        // Scans the children from the top down for the newest banner that is not
                        // already dismissing.
                        var index = parent.childCount - 1
                        while (index >= 0) {
                            val child = parent.getChildAt(index)
                            if (child is BannerView && !child.isDismissing) {
                                // The lowest-index live banner beneath it is marked dismissing and
                                // its pending callbacks are cleared. It is then removed 200 ms
                                // later.
                                for (previousIndex in 0 until index) {
                                    val previous = parent.getChildAt(previousIndex)
                                    if (previous is BannerView && !previous.isDismissing) {
                                        previous.isDismissing = true
                                        previous.dismissHandler.removeCallbacksAndMessages(null)
                                        previous.dismissListener?.onDismiss()
                                        previous.dismissHandler.postDelayed({ parent.removeView(previous) }, 200)
                                        break
                                    }
                                }
                                // The found banner animates out with a DismissAndRemove that
                                // receives the parent and the new wrapper. The wrapper is not
                                // added here.
                                child.animateOut(DismissAndRemove(child.dismissListener, parent, wrapper))
                                found = true
                                break
                            }
                            index -= 1
                        }
                        // With no live banner on screen, the new one is added directly.
                        if (!found) parent.addView(wrapper)
                    }
                }
                owner.currentJob = banner
                isConnecting.value = true
            }
            // This condition is the exact negation of the one above. Each call past the
            // AnimatedFragment check therefore either builds a banner or hides the current one,
            // never both.
            if (hasConnection || isGuest) {
                isConnecting.value = false
                val currentBannerJob = owner.currentJob
                currentBannerJob?.hide()
                owner.currentJob = null
            }
        }
    }
}
