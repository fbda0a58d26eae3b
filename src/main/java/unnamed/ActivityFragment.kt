package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that lists items under its [title] (the account selection, which the robot
 * screen's DialogFragmentRouter opens as a dialog): the list's [adapter] comes
 * from [createAdapter] and its decoration, if any, from [createItemDecoration]; [onContentReady]
 * runs once the view is made.
 */
abstract class ActivityFragment : BottomSheetDialogFragment() {
    abstract val title: String

    /** The screen's view model, as `viewModels { factory }` gives it. */
    abstract val viewModel: Lazy<ViewModel>?

    /** The list's adapter; null until the view is made. */
    var adapter: RecyclerView.Adapter<*>? = null
        private set

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?

    abstract fun onContentReady()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = createAdapter().also { adapter = it }
        createItemDecoration()?.let(list::addItemDecoration)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onContentReady()
    }
}
