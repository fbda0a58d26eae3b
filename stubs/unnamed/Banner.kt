package unnamed

import android.app.Activity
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
 * Stand-in for the top/bottom bar library that the app carries under the names Banner, BannerView
 * and DismissAndRemove (a cookie-bar widget, served by no registry the build reaches). Only what
 * NetworkBannerUpdater calls: the builder's settings, the bar's view (the builder's layout with its
 * icon, title and message, sliding in at the builder's gravity; a tap runs the click listener),
 * hide(), and the slide-out after which a dismissed bar leaves its parent.
 */
class Banner(context: Context, builder: Builder) {
    /** The bar, made only over an activity (the library shows bars in an activity's window). */
    val view: BannerView? = if (context is Activity) BannerView(context, builder) else null

    /** Slides the bar out and removes it. */
    fun hide() {
        view?.animateOut(null)
    }

    class Builder {
        internal var icon = 0
        internal var title: String? = null
        internal var onClick: (() -> Unit)? = null
        internal var titleColor = 0
        internal var message: String? = null
        internal var messageColor = 0
        /** Neither the stand-in's bar dismisses itself nor does a swipe dismiss it: it stays until hidden. */
        internal var cancelable = true
        internal var touchDismissible = true
        internal var layout = 0
        internal var slideInTop = 0
        internal var slideInBottom = 0
        internal var slideOutTop = 0
        internal var slideOutBottom = 0
        internal var gravity = Gravity.TOP

        fun setIcon(id: Int) = apply { icon = id }
        fun setTitle(text: String) = apply { title = text }
        fun setOnClickListener(listener: () -> Unit) = apply { onClick = listener }
        fun setTitleColor(id: Int) = apply { titleColor = id }
        fun setMessage(text: String) = apply { message = text }
        fun setMessageColor(id: Int) = apply { messageColor = id }
        fun setCancelable(value: Boolean) = apply { cancelable = value }
        fun setTouchDismissible(value: Boolean) = apply { touchDismissible = value }
        fun setLayout(id: Int) = apply { layout = id }
        fun setSlideInTop(id: Int) = apply { slideInTop = id }
        fun setSlideInBottom(id: Int) = apply { slideInBottom = id }
        fun setSlideOutTop(id: Int) = apply { slideOutTop = id }
        fun setSlideOutBottom(id: Int) = apply { slideOutBottom = id }
        fun setGravity(value: Int) = apply { gravity = value }
    }
}

/** The bar on screen: the builder's layout, whose icon, title and message views it fills. */
class BannerView(context: Context, private val builder: Banner.Builder) : FrameLayout(context) {
    var isDismissing = false
    val dismissHandler = Handler(Looper.getMainLooper())
    var dismissListener: DismissListener? = null

    fun interface DismissListener {
        fun onDismiss()
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, builder.gravity)
        LayoutInflater.from(context).inflate(builder.layout, this, true)
        findViewById<ImageView>(R.id.banner_icon)?.setImageResource(builder.icon)
        // The title is the bar's action: a tap on it or on the bar runs the listener.
        findViewById<TextView>(R.id.banner_title)?.apply {
            text = builder.title
            setOnClickListener { builder.onClick?.invoke() }
            setTextColor(ContextCompat.getColor(context, builder.titleColor))
        }
        findViewById<TextView>(R.id.banner_message)?.apply {
            text = builder.message
            setTextColor(ContextCompat.getColor(context, builder.messageColor))
        }
        setOnClickListener { builder.onClick?.invoke() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val slideIn = if (builder.gravity == Gravity.BOTTOM) builder.slideInBottom else builder.slideInTop
        startAnimation(AnimationUtils.loadAnimation(context, slideIn))
    }

    /** Slides out, then leaves its parent and tells the listener; a second call does nothing. */
    fun animateOut(listener: DismissListener?) {
        if (isDismissing) return
        isDismissing = true
        val slideOut = AnimationUtils.loadAnimation(
            context, if (builder.gravity == Gravity.BOTTOM) builder.slideOutBottom else builder.slideOutTop
        )
        startAnimation(slideOut)
        dismissHandler.postDelayed({
            (parent as? ViewGroup)?.removeView(this)
            listener?.onDismiss()
        }, slideOut.duration)
    }
}

/** A dismissed bar's end when a new one replaces it: the old listener is told, then the new bar is added. */
class DismissAndRemove(
    private val listener: BannerView.DismissListener?,
    private val parent: ViewGroup,
    private val wrapper: BannerView,
) : BannerView.DismissListener {
    override fun onDismiss() {
        listener?.onDismiss()
        // A bar hidden while it waited is not shown.
        if (!wrapper.isDismissing) parent.addView(wrapper)
    }
}
