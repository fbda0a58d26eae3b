package unnamed

import android.content.DialogInterface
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
 * A bottom sheet that lists items under its [title] (the account selection, the strategy and the
 * indicator selections, which the robot screen's DialogFragmentRouter opens as dialogs): its
 * [viewModel] comes from [provideViewModel] (or [createViewModel]) and is started on create, the list's [adapter] from
 * [createAdapter] and its decoration, if any, from [createItemDecoration]; [setupViews] and
 * [onContentReady] run once the view is made, [onDismissed] when the sheet is dismissed.
 */
abstract class ActivityFragment<VM : ViewModel> : BottomSheetDialogFragment() {
    abstract val title: String

    /** The screen's view model, as `viewModels { factory }` gives it; null for a sheet without one. */
    open fun provideViewModel(): Lazy<VM>? = null

    /** The screen's view model itself (the one [provideViewModel] gives, unless a sheet makes it here). */
    open fun createViewModel(): VM? = provideViewModel()?.value

    private val createdViewModel: VM? by lazy { createViewModel() }

    val viewModel: VM by lazy { checkNotNull(createdViewModel) { "${javaClass.name} gives no view model" } }

    /** The list's adapter; null until the view is made. */
    var adapter: RecyclerView.Adapter<*>? = null
        private set

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    open fun createItemDecoration(): RecyclerView.ItemDecoration? = null

    open fun setupViews() {}

    open fun onContentReady() {}

    open fun onDismissed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model starts its work (onInit) with the sheet, as the other screens' bases do.
        (createdViewModel as? BaseViewModel)?.initialize()
    }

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
        setupViews()
        onContentReady()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }
}
