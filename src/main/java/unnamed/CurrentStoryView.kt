/*
 * Binds the current-story layout to the StoryViewBinder properties, exposing its views and
 * reporting no action button and no actions layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

class CurrentStoryView : StoryViewBinder {

    /**
     * createView sets this and clearBinding clears it. Every view property reads it through
     * binding, so reading one outside that window fails in requireNotNull.
     */
    private var _binding: FragmentCurrentStoryBinding? = null
    private val binding get() = requireNotNull(_binding)

    /**
     * Null here means this layout offers no action button.
     */
    override val actionButton: MaterialButton? get() = null
    override val closeView get() = binding.closeView
    override val description get() = binding.description
    override val image get() = binding.image
    override val actionsLayout: LinearLayout? get() = null
    override val progressList get() = binding.progressList
    override val title get() = binding.title
    override val root: ConstraintLayout get() = binding.root

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentCurrentStoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun clearBinding() {
        _binding = null
    }

}
