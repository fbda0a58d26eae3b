/*
 * Drives a panel that shows an AI robot's trade votes: a sentiment header, a non-draggable
 * progress bar, buy/sell counts for two vote groups, a looping background video and an animated
 * status subtitle. The overrides are hooks of AiFragmentBase. initViews creates the player and
 * starts observing the view model's flows, and the loading, placeholder and completed states then
 * play or pause that player and restyle the dashed background. Two fields carry state between
 * calls: player, released in onDestroyView, and job, the subtitle phrase loop that resetSubtitle
 * cancels before any state rewrites the subtitle.
 */
package unnamed

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * The factory builds the activity-scoped view model, and the votes provider is passed straight to
 * the base class.
 */
class ActiveRobotAiPartFragment(
    private val viewModelFactory: ViewModelFactory,
    aiCalculatorVotesProvider: EntityDirectionHub,
) :
    AiFragmentBase<RobotInvestmentViewModel, ActiveRobotAiPartBinding>(aiCalculatorVotesProvider) {

    companion object {
        /**
         * Index of the first status phrase shown by the loop in showLoading.
         */
        const val DEFAULT_INDEX = 0
    }


    /**
     * The running phrase loop from showLoading, or null when no loop is running.
     */
    private var job: Job? = null
    /**
     * Created in initViews and nulled in onDestroyView, so the null-safe play and pause calls do
     * nothing outside that window.
     */
    private var player: ExoPlayer? = null

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, ActiveRobotAiPartBinding> =
        ActiveRobotAiPartBinding::inflate

    /**
     * Cancels the phrase loop first, because otherwise the loop would overwrite the "waiting for
     * the end" text set below. It then uses the same four-colour gradient as showLoading, hides
     * the count stubs, resumes the video and enables show-more.
     */
    override fun onInvestmentCompleted() {
        val binding = requireBinding()
        resetSubtitle()

        val dashedDrawable = ProgressDashedDrawable()
        dashedDrawable.apply {
            // Stroke width and dash length come from the same dimension, so each dash is as long
            // as the line is thick.
            strokeWidth = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()
            dashLength = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()
            setGradientColors(
                intArrayOf(
                    getColorCompat(GradientColorRes.progressGradientAI1),
                    getColorCompat(GradientColorRes.progressGradientAI2),
                    getColorCompat(GradientColorRes.progressGradientAI3),
                    getColorCompat(GradientColorRes.progressGradientAI4)
                )
            )
        }

        binding.apply {
            aiPartMvAvrBuyCountStub.setVisibility(View.INVISIBLE)
            aiPartMvAvrSellCountStub.setVisibility(View.INVISIBLE)

            aiPartTechBuyCountStub.setVisibility(View.INVISIBLE)
            aiPartTechSellCountStub.setVisibility(View.INVISIBLE)

            aiPartDashedProgressBackground.setBackground(dashedDrawable)
            player?.play()
            aiPartSubtitle.setText(getString(StringResourceIds.ai_status_waiting_for_the_end))
            aiPartShowMoreContainer.setEnabled(true)
            aiPartShowMoreText.setTextColor(getColorCompat(ColorRes.white))
        }
    }

    /**
     * Only CALL_UP and PUT_DOWN votes are counted, so other directions appear in neither total.
     * For example, [CALL_UP, PUT_DOWN, CALL_UP] gives 2 buy and 1 sell.
     */
    override fun setSummaryItems(calculationVotes: List<Pair<DirectionInfo, TradeDirection>>) {
        val binding = requireBinding()

        val callsUpVotes =
            calculationVotes.filter { it.second == TradeDirection.CALL_UP }
        val putsDownVotes =
            calculationVotes.filter { it.second == TradeDirection.PUT_DOWN }
        binding.apply {
            aiPartBuyTechNumText.setBracketedCount(callsUpVotes.size)
            aiPartSellNumTechText.setBracketedCount(putsDownVotes.size)
        }
    }

    /**
     * The loop can stop mid-cycle with the subtitle transparent or off-screen, so any running view
     * animation is cancelled and alpha, offset and visibility are restored.
     */
    private fun resetSubtitle() {
        val binding = requireBinding()
        job?.cancel()
        job = null
        binding.aiPartSubtitle.animate()?.cancel()
        binding.aiPartSubtitle.apply {
            alpha = 1f
            translationX = 0f
            visibility = View.VISIBLE
        }
    }


    /**
     * The view model is scoped to the activity, so other fragments of the same activity share this
     * instance.
     */
    override fun viewModelLazy(): Lazy<RobotInvestmentViewModel> =
        activityViewModels { viewModelFactory }



    override fun initViews() {
        val binding = requireBinding()
        binding.run {
            aiPartTitle.setText(
                getString(
                    StringResourceIds.robot_ai_title,
                    getString(AppStringIds.app_name_alt)
                )
            )

            // Releases any earlier player so that a repeated initViews does not leak one.
            player?.release()
            player = ExoPlayer.Builder(requireActivity().applicationContext).build()
            val videoUri = rawResourceUri(RawResources.circle_gradient, requireContext())
            val mediaItem = MediaItem.fromUri(videoUri)
            player?.apply {
                setMediaItem(mediaItem)
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
                prepare()
            }
            binding.aiPartVideoView.player = player
            // Scales the video view to 1.4x about its centre in 1 ms, and fillAfter keeps that
            // scale. The effect is an immediate, lasting zoom. Both listener callbacks are empty.
            fun animateVideoView() {
                val durationIn = 1.milliseconds

                val scaleAnimation =
                    ScaleAnimation(
                        1f, 1.4f, 1f, 1.4f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )

                scaleAnimation.apply {
                    fillAfter = true
                    duration = durationIn.inWholeMilliseconds

                    val onAnimationStart = {

                    }
                    val onAnimationEnd = {

                    }
                    setAnimationListener(
                        ScaleAnimationListener(
                            onAnimationStart,
                            onAnimationEnd
                        )
                    )
                }

                binding.aiPartVideoView.startAnimation(scaleAnimation)

            }
            animateVideoView()


            // The bar has a range of 0..420 and is disabled so the user cannot drag it. It starts
            // at the midpoint, 210, which is the same value showPlaceholder uses.
            aiPartProgressIndicator.max = 420
            aiPartProgressIndicator.isEnabled = false
            setProgress(
                aiPartProgressIndicator.max / 2
            )
            // These calls throw if viewModel is still null at this point.
            observeInvestmentState(viewModel!!.investmentStateFlow, viewModel!!.activeStateFlow)
            // Each tap flips the view model's expanded flag.
            requireBinding().aiPartShowMoreContainer.setOnClickListener {
                val model = viewModel!!
                model.setExpanded(!model.isExpanded)
            }
        }

    }

    /**
     * The net score is up votes minus down votes. For example, 5 up and 2 down give 3.
     * Sentiment.from picks the background, text, colour and thumb for that score, and
     * setProgressForState places the bar.
     */
    override fun setHeaderItems(calculationVotes: List<Pair<DirectionInfo, TradeDirection>>) {
        val binding = requireBinding()

        val callsUpVotes =
            calculationVotes.filter { it.second == TradeDirection.CALL_UP }.size
        val putsDownVotes =
            calculationVotes.filter { it.second == TradeDirection.PUT_DOWN }.size
        val summaryVotes = callsUpVotes - putsDownVotes
        val sentiment = Sentiment.from(summaryVotes)

        binding.apply {
            aiPartDirectionContainer.setBackground(getDrawableCompat(sentiment.backgroundRes))
            aiPartDirectionText.setText(getString(sentiment.textRes))
            aiPartDirectionText.setTextColor(getColorCompat(sentiment.colorRes))
            aiPartProgressIndicator.setThumb(getDrawableCompat(sentiment.thumbRes))
            setProgressForState(summaryVotes, sentiment)
        }
    }

    /**
     * Uses the same CALL_UP and PUT_DOWN counting as setSummaryItems, but fills the moving-average
     * count views.
     */
    override fun setFooterItems(calculationVotes: List<Pair<DirectionInfo, TradeDirection>>) {
        val binding = requireBinding()

        val callsUpVotes =
            calculationVotes.filter { it.second == TradeDirection.CALL_UP }
        val putsDownVotes =
            calculationVotes.filter { it.second == TradeDirection.PUT_DOWN }
        binding.apply {
            aiPartBuyMvAvrNumText.setBracketedCount(callsUpVotes.size)
            aiPartSellNumAvrText.setBracketedCount(putsDownVotes.size)
        }
    }

    /**
     * Shows the idle state: the dashed background in plain surface colour, the count stubs
     * visible, the bar at the 210 midpoint of 420, the default thumb, an empty direction text, the
     * video paused and show-more disabled.
     */
    override fun showPlaceholder() {
        val binding = requireBinding()

        resetSubtitle()

        val dashedDrawable = ProgressDashedDrawable()
        dashedDrawable.apply {
            strokeWidth = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()
            dashLength = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()

            setGradientColors(
                intArrayOf(
                    getColorCompat(SurfaceColorRes.surface),
                    getColorCompat(SurfaceColorRes.surface)
                )
            )

        }


        binding.apply {
            aiPartDashedProgressBackground.setBackground(dashedDrawable)
            aiPartMvAvrBuyCountStub.setVisibility(View.VISIBLE)
            aiPartMvAvrSellCountStub.setVisibility(View.VISIBLE)
            aiPartTechBuyCountStub.setVisibility(View.VISIBLE)
            aiPartTechSellCountStub.setVisibility(View.VISIBLE)
            setProgress(210)
            aiPartProgressIndicator.setThumb(getDrawableCompat(DrawableRes.progress_thumb_default))
            aiPartDirectionText.text =
                ""
            aiPartDirectionContainer.setBackground(getDrawableCompat(BackgroundDrawableRes.surface_rounded_bg))
            player?.pause()
            aiPartSubtitle.setText(getString(StringResourceIds.ai_status_previous_trade))
            aiPartShowMoreContainer.setEnabled(false)
            aiPartShowMoreText.setTextColor(getColorCompat(ColorRes.textGrey))
        }

    }

    /**
     * Below API 24 the bar jumps straight to the value. From API 24 on, SeekBarCompat animates it.
     */
    override fun setProgress(progress: Int) {
        val binding = requireBinding()


        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.N) {
            binding.aiPartProgressIndicator.setProgress(progress)
        } else {
            SeekBarCompat.setProgressAnimated(binding.aiPartProgressIndicator, progress)
        }
    }

    /**
     * Restyles the panel for loading with the gradient background, hidden stubs, the video paused
     * and show-more disabled. It then stops any earlier phrase loop before starting a new one.
     */
    override fun showLoading() {
        val binding = requireBinding()

        val dashedDrawable = ProgressDashedDrawable()
        dashedDrawable.apply {
            strokeWidth = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()

            dashLength = resources.getDimension(DimenRes.ai_dash_progress_width)
            invalidateSelf()

            setGradientColors(
                intArrayOf(
                    getColorCompat(GradientColorRes.progressGradientAI1),
                    getColorCompat(GradientColorRes.progressGradientAI2),
                    getColorCompat(GradientColorRes.progressGradientAI3),
                    getColorCompat(GradientColorRes.progressGradientAI4)
                )
            )

        }

        binding.run {

            aiPartMvAvrBuyCountStub.setVisibility(View.INVISIBLE)
            aiPartMvAvrSellCountStub.setVisibility(View.INVISIBLE)
            aiPartTechBuyCountStub.setVisibility(View.INVISIBLE)
            aiPartTechSellCountStub.setVisibility(View.INVISIBLE)

            aiPartDashedProgressBackground.setBackground(dashedDrawable)

            player?.pause()
            aiPartShowMoreContainer.setEnabled(false)
            aiPartShowMoreText.setTextColor(getColorCompat(ColorRes.textGrey))
        }

        val binding2 = requireBinding()
        resetSubtitle()

        val phrases = arrayOf(
            StringResourceIds.ai_status_historical,
            StringResourceIds.ai_status_tracking_trends,
            StringResourceIds.ai_status_recommendations,
            StringResourceIds.ai_status_analyzing_response
        )
        // Cycles through the status phrases, sliding each one in and fading it out again
        job = viewLifecycleOwner.lifecycleScope
            .launch {
                // Each phrase cycle takes 700 ms sliding in, a 500 ms hold, then 700 ms sliding
                // out, 1900 ms in total.
                val animDuration = 700L
                var id = DEFAULT_INDEX

                val subtitle: TextView = binding2.aiPartSubtitle


                // Runs until the job is cancelled, either by resetSubtitle or by the view
                // lifecycle scope when the view is destroyed.
                while (true) {
                    // Each phrase starts transparent and one root width to the right, outside the
                    // root.
                    subtitle.alpha = 0f
                    val rootWidth = binding2.root.width
                    subtitle.translationX = rootWidth.toFloat()

                    subtitle.setText(getString(phrases[id]))
                    // The index wraps round: 0, 1, 2, 3, 0 and so on.
                    id = (id + 1) % phrases.size

                    subtitle.animate().alpha(
                        1f
                    ).setDuration(500L).start()
                    // Widths are read on every pass, so the target follows the current layout;
                    // before layout they are 0.
                    val parentMiddleScreen = binding2.root.width / 2
                    val layout = subtitle.layoutParams as? ViewGroup.MarginLayoutParams
                    val width = subtitle.width
                    val leftMargin = layout?.leftMargin ?: 0
                    // For example, a root width of 1080 gives a middle of 540. With a subtitle
                    // width of 300 and a left margin of 40, the offset is 540 - 340 = 200. If the
                    // view sits at its left margin, its right edge lands on the root's middle.
                    val translationOffset = parentMiddleScreen - (width + leftMargin)
                    subtitle.animate().translationX(
                        translationOffset.toFloat()
                    ).setDuration(animDuration).start()
                    // Waits for the slide-in to finish, then holds the phrase for 500 ms.
                    delay(
                        animDuration
                    )

                    delay(
                        500L
                    )
                    // The fade-out runs for 250 ms while the slide moves a further root width
                    // right. The following delay lets the slide finish before the next phrase
                    // starts.
                    subtitle.animate().alpha(
                        0f
                    ).setDuration(250L).start()
                    subtitle.animate().translationXBy(
                        binding2.root.width.toFloat()
                    ).setDuration(animDuration).start()
                    delay(
                        animDuration
                    )
                }
            }
    }

    /**
     * Releases the player before the view goes away and nulls it, so later null-safe calls are
     * no-ops.
     */
    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * Returns the same inflater the base class uses.
     */
    fun provideInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, ActiveRobotAiPartBinding> {
        return bindingInflater
    }
}
