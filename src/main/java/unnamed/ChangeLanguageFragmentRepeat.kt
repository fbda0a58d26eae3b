package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** The change-language view model under the name its collectors take it by. */
typealias ChangeLanguageViewModel = ChangeLanguageViewModelBase

/** The change-language screen under the name ScreenRouter opens it by. */
typealias ChangeLanguageFragment = ChangeLanguageFragmentRepeat

/**
 * The change-language screen: the languages to pick from, the title, subtitle and save text in
 * the picked language, and the save button, which commits it (app locale and backend).
 */
class ChangeLanguageFragmentRepeat(
    private val viewModelFactory: ViewModelFactory,
) : BaseFragment() {
    val viewModel: ChangeLanguageViewModel by viewModels<ChangeLanguageViewModel> { viewModelFactory }

    /** The screen's views, held between onCreateView and onDestroyView. */
    val binding: ChangeLanguageView = ChangeLanguageFragmentView()

    private val presenter = ChangeLanguagePresenter(LanguageListAdapter { viewModel.selectLanguage(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.setsCommon(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.init(requireActivity())
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = presenter.renderer
        binding.saveButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch { ChangeLanguageCollector(this@ChangeLanguageFragmentRepeat).run() }
        }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            ChangeLanguageListCollector(owner, Lifecycle.State.STARTED, viewModel.languageList, presenter).invoke(this)
        }
        val picked = viewModel.languageList.mapNotNull { list -> list.firstOrNull { it.selected } }
            .onEach { binding.saveButton.text = it.languageSelectionButtonConfirmText }
        owner.lifecycleScope.launch {
            LanguageChangeCollector(owner, Lifecycle.State.STARTED, picked, this@ChangeLanguageFragmentRepeat).collect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.destroyView()
    }
}
