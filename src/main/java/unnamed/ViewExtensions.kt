/*
 * Android View extensions for looking up a lifecycle scope, dimming disabled views, setting
 * ConstraintLayout margins and showing a custom snackbar. showSnackbar inflates a custom layout
 * and checks that its three child views exist. It then fills them in and embeds the layout in a
 * Material Snackbar, whose own padding is cleared and whose background is replaced. getDrawable
 * loads drawables from the view's context.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar

/**
 * Extension on View, to get the LifecycleScope from a View that gets the lifecycleOwner from the
 * ViewTreeLifecycleOwner. This has a default precondition that the LifecycleOwner is set properly
 * and will throw an exception if otherwise.
 */
val View.lifecycleScope: LifecycleCoroutineScope
  get() {
    return findViewTreeLifecycleOwner()?.lifecycleScope
      ?: error("LifecycleOwner responsible for managing this View is not present")
  }

fun Button.setButtonEnabled(enabled: Boolean) {
  // Dims the button to half opacity when disabled and restores full opacity when enabled, in
  // addition to setting the real enabled flag.
  this.setEnabledWithAlpha(enabled, 0.5f)
  this.isEnabled = enabled
}

fun View.setEnabledWithAlpha(enabled: Boolean, alphaIfNotEnabled: Float) {
  // Changes only alpha and leaves isEnabled untouched, so callers that need both should use
  // setButtonEnabled.
  this.alpha = if (enabled) 1f else alphaIfNotEnabled
}

/** Sets the margins; any value left out keeps the view's current margin. */
fun View.setMargins(
  @Px left: Int = this.marginStart,
  @Px top: Int = this.marginTop,
  @Px right: Int = this.marginEnd,
  @Px bottom: Int = this.marginBottom
) {
  // The cast throws ClassCastException unless the view's params are ConstraintLayout.LayoutParams,
  // and assigning them back makes the view request a new layout.
  val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
  layoutParams.setMargins(left, top, right, bottom)
  this.layoutParams = layoutParams
}

fun View.showSnackbar(
  text: CharSequence,
  icon: Int?,
  actionText: String? = null,
  onClick: (() -> Unit)? = null,
  anchorView: View? = null,
  duration: Int = -1,
  gravity: Int? = null
) {
  val htmlText = SpannedString(text)
  val customView =
    LayoutInflater.from(this.context).inflate(R.layout.custom_snackbar, null, false) as LinearLayout
  val button: TextView? = ViewBindings.findChildViewById<TextView>(customView, R.id.snackbar_button)
  val icon_: ImageView? = ViewBindings.findChildViewById<ImageView>(customView, R.id.snackbar_icon)
  val label: TextView? = ViewBindings.findChildViewById<TextView>(customView, R.id.snackbar_text)
  // If any of the three children is missing, this fails at once and names the first missing id,
  // checked in the order button, icon, text.
  if (button == null || icon_ == null || label == null) {
    val missingId = when {
      button == null -> R.id.snackbar_button
      icon_ == null -> R.id.snackbar_icon
      else -> R.id.snackbar_text
    }
    val resourceName = customView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
  // A null icon hides the image view with GONE, which removes it from the layout.
  if (icon != null)
    icon_.loadWithPriority(icon)
  else
    icon_.visibility = View.GONE
  label.text = htmlText
  button.text = actionText
  // The click only calls onClick if one was given and does not dismiss the snackbar itself.
  button.setOnClickListener {
    onClick?.invoke()
  }
  // The snackbar's own text is empty because the custom label shows the text, and the default
  // duration of -1 is Snackbar.LENGTH_SHORT.
  val snackbar = Snackbar.make(this, "", duration)
  val altSurface = R.color.altSurface
  val colorStateList = ColorStateList.valueOf(
    ContextCompat.getColor(snackbar.context, altSurface)
  )
  snackbar.view.backgroundTintList = colorStateList

  // Replaces any earlier anchor; the anchor follows the view's layout and attach changes.
  snackbar.anchorView = anchorView
  val snackbackLayout = snackbar.view as Snackbar.SnackbarLayout
  // With the padding cleared and the view inserted at index 0, the custom view sits before the
  // layout's built-in children.
  snackbackLayout.setPadding(0, 0, 0, 0)
  snackbackLayout.addView(customView, 0)
  val layoutParams = snackbackLayout.layoutParams as FrameLayout.LayoutParams
  // Gravity is changed only when given; otherwise the existing FrameLayout gravity stays.
  if (gravity != null) {
    layoutParams.gravity = gravity
  }
  snackbackLayout.layoutParams = layoutParams

  // This runs after the tint list was set on the same view, so the new drawable is drawn with that
  // tint.
  ViewCompat.setBackground(snackbackLayout, snackbackLayout.getDrawable(R.drawable.snackbar_background))
  snackbar.show()
}

fun View.getDrawable(@DrawableRes id: Int): Drawable? =
  ContextCompat.getDrawable(this.context, id)
