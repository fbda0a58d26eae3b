package unnamed

/** A binding screen of the tab's parts, as the parts' collectors take it. */
typealias ScreenFragmentBase = BaseBindingFragment<*, *>

/** The issue categories part's binding, under the name its shimmer collector casts to. */
typealias SupportIssueCategoriesBinding = IssueCategoriesPartBinding

/** The popular questions part under the name SupportPopularQuestionsFlowCollector gives it. */
typealias SupportPopularQuestionsPart = PopularQuestionsFragment
