package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * One account row's views (container, icon, title, balance, currency), valid between [inflate]
 * and [clearBinding].
 */
interface AccountItemBinding {
    val container: View
    val balance: TextView
    val currency: TextView
    val icon: ImageView
    val title: TextView

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): View

    fun clearBinding()
}
