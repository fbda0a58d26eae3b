package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Binding of layout/tutorial_page: a tutorial slide's animation, title and description. */
class TutorialPageBinding(
    private val rootView: LinearLayout,
    val animationView: LottieAnimationView,
    val description: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The slide's picture, shown in the animation's place (the onboarding pages have pictures). */
    val image: ImageView get() = animationView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialPageBinding {
            val view = inflater.inflate(R.layout.tutorial_page, parent, false)
            if (attachToParent) parent!!.addView(view)
            return TutorialPageBinding(
                view as LinearLayout,
                view.findViewById(R.id.animation_view)!!,
                view.findViewById(R.id.description)!!,
                view.findViewById(R.id.title)!!,
            )
        }
    }
}
