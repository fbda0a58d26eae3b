package unnamed

import android.view.View

/** A row of a kind this chat cannot show: the empty fallback row, which binds nothing. */
class FallbackViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView)
