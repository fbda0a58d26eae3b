/*
 * Builds the view binding for the activation layout. It inflates the layout, optionally adds the
 * root to the parent, then looks up the required child views one by one. The lookups are nested,
 * so the first absent ID ends the chain and is stored in missingId. Only when all six views are
 * found is the binding returned; otherwise the method ends in the exception at the bottom.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.api.resources.CenteredToolbar
import com.google.android.material.appbar.AppBarLayout

/** Inflates [ActivationFragmentBinding], for viewBinding feature */
object ActivationBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivationFragmentBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivationFragmentBinding {
        // The layout is inflated without attaching, and the root is added by hand below, so the
        // returned root is the inflated view itself. When attachToParent is true, parent must be
        // non-null or the !! throws.
        val root = inflater.inflate(R.layout.activation_fragment, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // Exactly one branch assigns this before control falls through to the throw, so it is
        // always set when read.
        var missingId: Int
        val actionButtonContainer = root.findViewById<FrameLayout>(R.id.actionButtonContainer)
        if (actionButtonContainer == null) {
            missingId = R.id.actionButtonContainer
        } else {
            // The app bar must be present, but it is not passed into the binding.
            val appBarLayout = root.findViewById<AppBarLayout>(R.id.app_bar_layout)
            if (appBarLayout == null) {
                missingId = R.id.app_bar_layout
            } else {
                val bigStoriesContainer = root.findViewById<FrameLayout>(R.id.bigStoriesContainer)
                if (bigStoriesContainer == null) {
                    missingId = R.id.bigStoriesContainer
                } else {
                    val fragmentChangeLanguageToolbar = root.findViewById<CenteredToolbar>(R.id.fragment_change_language_toolbar)
                    if (fragmentChangeLanguageToolbar == null) {
                        missingId = R.id.fragment_change_language_toolbar
                    } else {
                        val stepDescriptionContainer = root.findViewById<FrameLayout>(R.id.stepDescriptionContainer)
                        if (stepDescriptionContainer == null) {
                            missingId = R.id.stepDescriptionContainer
                        } else {
                            val topStepsContainer = root.findViewById<FrameLayout>(R.id.topStepsContainer)
                            if (topStepsContainer == null) {
                                missingId = R.id.topStepsContainer
                            } else {
                                // The cast throws ClassCastException if the layout's root element
                                // is not a ConstraintLayout.
                                return ActivationFragmentBinding(
                                    rootView = root as ConstraintLayout,
                                    actionButtonContainer = actionButtonContainer,
                                    bigStoriesContainer = bigStoriesContainer,
                                    fragmentChangeLanguageToolbar = fragmentChangeLanguageToolbar,
                                    stepDescriptionContainer = stepDescriptionContainer,
                                    topStepsContainer = topStepsContainer)
                            }
                        }
                    }
                }
            }
        }
        // Example: if bigStoriesContainer is absent, the first two lookups succeed and missingId
        // becomes R.id.bigStoriesContainer. getResourceName then gives that ID as package:id/entry
        // in the message.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }
}
