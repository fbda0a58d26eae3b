package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.api.resources.CenteredToolbar
import com.google.android.material.button.MaterialButton

/**
 * The change-language screen's views: [setsCommon] inflates them, [destroyView] lets them go.
 */
interface ChangeLanguageView {
    val toolbar: CenteredToolbar
    val recycler: RecyclerView
    val saveButton: MaterialButton

    fun setsCommon(inflater: LayoutInflater, container: ViewGroup?): View

    fun destroyView()
}
