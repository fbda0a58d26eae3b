package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.onboarding.views.PostOnboardingLineChart
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout/fragment_postonboarding_chart, built by PostOnboardingChartFragment's
 * ChartBindingInflater: the demo chart with its asset, price tag and timer, the step's title and
 * text, the illustrations, the up/down, next and finish buttons and the close icon.
 */
class FragmentPostonboardingChartBinding(
    private val rootView: ConstraintLayout,
    val postOnboardingChartAsset: TextView,
    val postOnboardingChartBackgroundIllustration: ImageView,
    val postOnboardingChartDownButton: MaterialButton,
    val postOnboardingChartFinishButton: MaterialButton,
    val postOnboardingChartIllustration: ImageView,
    val postOnboardingChartNextButton: MaterialButton,
    val postOnboardingChartPriceTag: TextView,
    val postOnboardingChartSubTitle: TextView,
    val postOnboardingChartTitle: TextView,
    val postOnboardingChartUpButton: MaterialButton,
    val postOnboardingCloseIcon: ImageView,
    val postOnboardingLineChart: PostOnboardingLineChart,
    val postOnboardingTimerFrame: FrameLayout,
    val postOnboardingTimerText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    // The views under the names the chart's state collector reads them by.
    val title get() = postOnboardingChartTitle
    val text get() = postOnboardingChartSubTitle
    val nextButton get() = postOnboardingChartNextButton
    val finishButton get() = postOnboardingChartFinishButton
    val upButton get() = postOnboardingChartUpButton
    val downButton get() = postOnboardingChartDownButton
    val priceTag get() = postOnboardingChartPriceTag
    val asset get() = postOnboardingChartAsset
    val closeIcon get() = postOnboardingCloseIcon
    val illustration get() = postOnboardingChartIllustration
    val backgroundIllustration get() = postOnboardingChartBackgroundIllustration
    val lineChart get() = postOnboardingLineChart
}
