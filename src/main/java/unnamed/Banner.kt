package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * An in-app banner: a [BannerView] built from a [Builder]'s layout, texts, colours and slide
 * animations. The caller adds [view] to the activity's content frame; [hide] slides it out and
 * removes it.
 */
class Banner(context: Context, builder: Builder) {
    val view: BannerView? = BannerView(context, builder)

    fun hide() {
        view?.takeIf { !it.isDismissing }?.dismiss()
    }

    /** What the banner shows; ids are resource ids, 0 for none. */
    class Builder {
        internal var iconId = 0
        internal var titleText: String? = null
        internal var clickListener: (() -> Unit)? = null
        internal var titleColorId = 0
        internal var messageText: String? = null
        internal var messageColorId = 0
        internal var dismissOnBack = true
        internal var dismissOnTouch = true
        internal var layoutId = 0
        internal var inTop = 0
        internal var inBottom = 0
        internal var outTop = 0
        internal var outBottom = 0
        internal var gravityValue = Gravity.TOP

        fun setIcon(id: Int) = apply { iconId = id }
        fun setTitle(text: String) = apply { titleText = text }
        fun setOnClickListener(listener: () -> Unit) = apply { clickListener = listener }
        fun setTitleColor(id: Int) = apply { titleColorId = id }
        fun setMessage(text: String) = apply { messageText = text }
        fun setMessageColor(id: Int) = apply { messageColorId = id }
        fun setCancelable(cancelable: Boolean) = apply { dismissOnBack = cancelable }
        fun setTouchDismissible(dismissible: Boolean) = apply { dismissOnTouch = dismissible }
        fun setLayout(id: Int) = apply { layoutId = id }
        fun setSlideInTop(id: Int) = apply { inTop = id }
        fun setSlideInBottom(id: Int) = apply { inBottom = id }
        fun setSlideOutTop(id: Int) = apply { outTop = id }
        fun setSlideOutBottom(id: Int) = apply { outBottom = id }
        fun setGravity(gravity: Int) = apply { gravityValue = gravity }
    }
}

/** Told when a banner leaves the screen. */
fun interface BannerDismissListener {
    fun onDismiss()
}

/** The banner's wrapper in the content frame: slides in when attached, out through [animateOut]. */
class BannerView(context: Context, private val builder: Banner.Builder) : FrameLayout(context) {
    var isDismissing = false
    val dismissHandler = Handler(Looper.getMainLooper())
    var dismissListener: BannerDismissListener? = null
    private val fromTop = builder.gravityValue and Gravity.VERTICAL_GRAVITY_MASK != Gravity.BOTTOM

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, builder.gravityValue)
        LayoutInflater.from(context).inflate(builder.layoutId, this, true)
        findViewById<ImageView>(R.id.banner_icon)?.apply { if (builder.iconId != 0) setImageResource(builder.iconId) }
        findViewById<TextView>(R.id.banner_title)?.apply {
            text = builder.titleText
            if (builder.titleColorId != 0) setTextColor(ContextCompat.getColor(context, builder.titleColorId))
            setOnClickListener { builder.clickListener?.invoke() }
        }
        findViewById<TextView>(R.id.banner_message)?.apply {
            text = builder.messageText
            if (builder.messageColorId != 0) setTextColor(ContextCompat.getColor(context, builder.messageColorId))
        }
        if (builder.dismissOnTouch) setOnClickListener { dismiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val id = if (fromTop) builder.inTop else builder.inBottom
        if (id != 0) startAnimation(AnimationUtils.loadAnimation(context, id))
    }

    /** Slides the banner out, then runs [then] on it once the animation's time is up. */
    fun animateOut(then: (BannerView) -> Unit) {
        isDismissing = true
        val id = if (fromTop) builder.outTop else builder.outBottom
        val animation = if (id != 0) AnimationUtils.loadAnimation(context, id) else null
        animation?.let { startAnimation(it) }
        dismissHandler.postDelayed({ then(this) }, animation?.duration ?: 0L)
    }

    /** Slides the banner out and takes it off the screen. */
    fun dismiss() = animateOut {
        (it.parent as? ViewGroup)?.removeView(it)
        it.dismissListener?.onDismiss()
    }
}

/** Ends a replaced banner: takes it out of [parent] and puts the new [wrapper] in its place. */
class DismissAndRemove(
    private val listener: BannerDismissListener?,
    private val parent: ViewGroup,
    private val wrapper: BannerView,
) : (BannerView) -> Unit {
    override fun invoke(old: BannerView) {
        parent.removeView(old)
        listener?.onDismiss()
        if (wrapper.parent == null) parent.addView(wrapper)
    }
}
