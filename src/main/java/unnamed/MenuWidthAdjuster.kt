package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

/**
 * Изменяет ширину элементов меню.
 *
 * @property menuView ViewGroup, содержащий элементы меню.
 */
class MenuWidthAdjuster(
    val menuView: ViewGroup
) {

    /**
     * Устанавливает ширину для всех текстовых элементов в меню
     * и выравнивает их текст по центру.
     *
     * @param width Новая ширина в пикселях.
     */
    fun setItemWidths(width: Int) {
        // Every child must be a TextView, otherwise the cast throws ClassCastException.
        menuView.children.map { it as TextView }.forEach { textView ->
            with(textView) {
                val layoutParams = layoutParams
                layoutParams.width = width
                // Assigning layoutParams back requests a new layout. Changing the width in place
                // would not re-measure the view.
                this.layoutParams = layoutParams
                this.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        }
    }
}
