package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.internal.Provider

/** The support screens: the chat. */
internal fun AppComponent2Impl.supportScreens(): Map<Class<out BaseFragment>, Provider<BaseFragment>> = mapOf(
    ChatFragment::class.java to Provider<BaseFragment> { ChatFragment() },
)

/** The support tab's navigation: knowledge-base pages, the chat, the tutorial. */
internal fun AppComponent2Impl.supportCallbacks(): SupportNavigator =
    SupportNavigator(routerHolderProvider.get().router, screensProviderProvider.get(), parentDependencies.appDataRepositoryProvider.get(), ScreenToChatTransitionProvider(), ::assetSelectionOnRobotTab,
        { setRobotParametersDialog().openDialog(it) })

/** The deep links the support screens take: the chat's. */
internal fun AppComponent2Impl.supportDeeplinks() = DeeplinkDispatcher(setOf(DeeplinkSupportChatHandler(supportCallbacks())))

/** The support tab's parts by placeholder: FAQ, popular questions, issue categories, tutorials. */
internal fun AppComponent2Impl.supportParts(): PlaceholderHandler {
    fun factory(vararg viewModels: Pair<Class<out ViewModel>, () -> ViewModel>) =
        ViewModelFactory(viewModels.associate { (type, build) -> type to javax.inject.Provider<ViewModel> { build() } })
    val core = parentDependencies
    val knowledgeBase = factory(PresenterBase::class.java to { PresenterBase(knowledgeBaseProvider.get(), supportCallbacks()) })
    return PlaceholderHandler(mapOf(
        R.id.faq_placeholder to javax.inject.Provider<Fragment> {
            SupportFaqPart(factory(SupportFaqViewModel::class.java to {
                SupportFaqViewModel(
                    supportCallbacks(), core.appDataRepositoryProvider.get(), AppFaqItems(), core.reporterProvider.get(),
                    SupportBottomSheetDataProvider(mainActivityModule.activity),
                )
            }))
        },
        R.id.popular_questions_placeholder to javax.inject.Provider<Fragment> { PopularQuestionsFragment(knowledgeBase) },
        R.id.issue_categories_placeholder to javax.inject.Provider<Fragment> { IssueCategoriesFragment(knowledgeBase) },
        R.id.tutorials_placeholder to javax.inject.Provider<Fragment> {
            TutorialsFragment(factory(EditorPresenter::class.java to {
                EditorPresenter(supportCallbacks(), parent.tutorialPassedValueUseCaseProvider.get(), true)
            }))
        },
    ))
}
