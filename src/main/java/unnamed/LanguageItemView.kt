package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One row of the language list: its flag and name, valid between [onCreateView] and
 * [onDestroyView].
 */
interface LanguageItemView {
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    fun onDestroyView()

    val languageIcon: AppCompatImageView
    val languageRoot: ConstraintLayout
    val root: ConstraintLayout
    val languageName: TextView
}
