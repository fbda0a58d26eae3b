/*
 * Supplies the stories feature: a cover list, three activation story groups, one tutorial group, a
 * flow of covers marked as viewed, and the full set of image URLs to load. The covers and story
 * lists are built on first use and reused afterwards, while images recomputes the URL list on
 * every read. getStoriesModel gathers URLs from covers and activation stories, and from tutorial
 * stories only while the tutorial experiment is enabled. The shown-stories flow is created once at
 * construction and reads covers and the feature flag only when collected.
 */
package unnamed

import com.bumptech.glide.Priority
import kotlinx.coroutines.flow.Flow

internal class StoriesRepositoryBase(
    val storiesIdsProvider: StoriesIdsProvider,
    shownStoriesUseCase: ShownStoriesUseCase,
    private val coversProvider: CoversProvider,
    private val howRobotWorksLocalExperiment: HowRobotWorksExperiment,
    val featureFlagValueManager: FeatureFlagValueManager
) : StoriesSource, StoriesRepositoryContract {

    /**
     * Built once on first access from the provider's covers. Each cover gets an image URL derived
     * from its name, with isViewed left false; ShownStoriesCollector builds fresh items from these
     * fields with the real viewed state.
     */
    val covers: List<ListItem> by lazy {
        coversProvider.getCovers().map {
            ListItem(
                backgroundUrl = "https://media.example/images/stories/new/${it.name}_cover.png",
                id = it.id,
                isViewed = false,
                nameId = it.nameId
            )
        }
    }

    /**
     * The flow only stores a reference to this repository and touches covers and the flag when
     * collected, so creating it here does not initialise the lazy lists.
     */
    private val shownStoriesFlow = ShownStoriesFlow(shownStoriesUseCase.value, this)

    override fun getPriority(): Priority = Priority.LOW

    /**
     * This is a getter, not a stored value: each read rebuilds the URL list through
     * getStoriesModel.
     */
    override val images: ImagesReferencesEntity get() = getStoriesModel()

    override fun getActivationStories(): List<StoriesData> = activationStories

    override fun getStoriesModel(): ImagesReferencesEntity {
        // The list holds cover URLs first, then activation story images, then tutorial images.
        // Stories without an image URL are skipped.
        return ImagesReferencesEntity(buildList {
            addAll(covers.map { it.backgroundUrl })
            getActivationStories().forEach { data ->
                addAll(data.stories.mapNotNull { it.imageUrl })
            }
            // Tutorial images are added only while the experiment is enabled, even though
            // getTutorialStories returns them regardless.
            if (howRobotWorksLocalExperiment.isEnabled()) {
                getTutorialStories().forEach { data ->
                    addAll(data.stories.mapNotNull { it.imageUrl })
                    // Each tutorial image is listed a second time with its /mini/ segment replaced
                    // by /big/, so duration.png appears under both folders.
                    // buildHowRobotWorksImageUrl always puts /mini/ in the path, so every tutorial
                    // image yields two entries.
                    addAll(data.stories.mapNotNull { it.imageUrl?.replace("/mini/", "/big/") })
                }
            }
        })
    }

    override fun getShownStoriesFlow(): Flow<List<ListItem>> = shownStoriesFlow

    /**
     * The JVM name is changed because the default private getter, getActivationStories, would
     * clash with the overriding getActivationStories function, which has the same signature.
     */
    @get:JvmName("activationStoriesList")
    private val activationStories: List<StoriesData> by lazy {
        // All three groups share the same analytics name, and getActivationStories returns them in
        // the order they are added here.
        buildList {
            add(StoriesData(
                name = ANALYTICS_ID,
                stories = listOf(
                    Story(
                        titleResId = LocalizedStrings.stories_tittle_1_3_text,
                        descriptionRes = LocalizedStrings.stories_description_1_3_text,
                        imageUrl = buildStoryImageUrl("indicators")
                    ),
                    Story(
                        titleResId = LocalizedStrings.stories_title_tech_analysis_1_2_text,
                        descriptionRes = LocalizedStrings.stories_description_1_2_text,
                        imageUrl = buildStoryImageUrl("analysis")
                    ),
                    Story(
                        titleResId = LocalizedStrings.stories_tittle_1_1_text,
                        titleSpannable = listOf(LocalizedStrings.percent_profit_with_signals_without_plus),
                        descriptionRes = LocalizedStrings.stories_description_1_1_text,
                        imageUrl = buildStoryImageUrl("accuracy")
                    )
                )
            ))
            // The first story of this group carries the app and platform name IDs as
            // descriptionResFields.
            add(StoriesData(
                name = ANALYTICS_ID,
                stories = listOf(
                    Story(
                        titleResId = LocalizedStrings.stories_tittle_2_1_text,
                        descriptionRes = LocalizedStrings.stories_description_2_1_text,
                        descriptionResFields = listOf(
                            AppStringIds.app_name,
                            AppStringIds.platform_name
                        ),
                        imageUrl = buildStoryImageUrl("investing_flags")
                    ),
                    Story(
                        titleResId = LocalizedStrings.stories_tittle_2_2_text,
                        descriptionRes = LocalizedStrings.stories_description_2_2_text,
                        imageUrl = buildStoryImageUrl("investing_settings")
                    )
                )
            ))
            add(StoriesData(
                name = ANALYTICS_ID,
                stories = listOf(
                    Story(
                        titleResId = LocalizedStrings.instant_support_label,
                        descriptionRes = LocalizedStrings.stories_description_4_1_text,
                        imageUrl = buildStoryImageUrl("support_questions")
                    )
                )
            ))
        }
    }

    override fun getTutorialStories(): List<StoriesData> = howRobotWorksStories

    /**
     * One group of five stories. Only the last story has a button and a feature list, which holds
     * four items, and every story carries its own analytics title.
     */
    private val howRobotWorksStories: List<StoriesData> by lazy {
        buildList {
            add(
                StoriesData(
                    "tutorial - how robot works",
                    stories = listOf(
                        Story(
                            titleResId = LocalizedStrings.robot_stories_initial_amount_title,
                            descriptionRes = LocalizedStrings.robot_stories_initial_amount_text,
                            imageUrl = buildHowRobotWorksImageUrl("duration"),
                            hasButton = false,
                            analyticsTitle = "Initial amount and duration"
                        ),
                        Story(
                            titleResId = LocalizedStrings.robot_stories_trading_asset_title,
                            descriptionRes = LocalizedStrings.robot_stories_trading_asset_text,
                            imageUrl = buildHowRobotWorksImageUrl("asset"),
                            hasButton = false,
                            analyticsTitle = "Trading assets and profit"
                        ),
                        Story(
                            titleResId = LocalizedStrings.summary_technical_indicators_title,
                            descriptionRes = LocalizedStrings.robot_stories_indicators_text,
                            imageUrl = buildHowRobotWorksImageUrl("indicator"),
                            hasButton = false,
                            analyticsTitle = "Technical indicators"
                        ),
                        Story(
                            titleResId = LocalizedStrings.more_risk_more_profit,
                            descriptionRes = LocalizedStrings.robot_stories_risk_text,
                            imageUrl = buildHowRobotWorksImageUrl("strategy"),
                            hasButton = false,
                            analyticsTitle = "More risk - more profit"
                        ),
                        Story(
                            titleResId = LocalizedStrings.unlock_all_robots_features,
                            descriptionRes = LocalizedStrings.change_your_account,
                            imageUrl = buildHowRobotWorksImageUrl("account"),
                            features = listOf(
                                StoryFeature(
                                    StoryIcons.story_feature_icon_1,
                                    LocalizedStrings.stories_trade_with_indicators_summary
                                ),
                                StoryFeature(
                                    StoryIcons.story_feature_icon_2,
                                    LocalizedStrings.stories_run_the_robot_with_strategies
                                ),
                                StoryFeature(
                                    StoryIcons.story_feature_icon_3,
                                    LocalizedStrings.simple_withdrawal
                                ),
                                StoryFeature(
                                    StoryIcons.story_feature_icon_4,
                                    LocalizedStrings.stories_no_restrictions_to_profit_limit
                                ),
                            ),
                            hasButton = true,
                            analyticsTitle = "Unlock all the robot's features",
                        )
                    )
                )
            )
        }
    }

    /**
     * The image URL helpers build paths from a plain base name such as indicators. Activation
     * stories use the stories folder, and tutorial stories use the mini folder of the
     * how-robot-works images.
     */
    companion object {
        private const val ANALYTICS_ID = "stories - activation"

        private fun buildStoryImageUrl(name: String) = "https://media.example/images/stories/new/$name.png"

        private fun buildHowRobotWorksImageUrl(name: String) =
            "https://media.example/images/how-robot-works/mini/$name.png"
    }
}
