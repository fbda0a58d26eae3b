package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch

/**
 * The stub onboarding: a pager of [OnboardingPageFragment]s with a page indicator and a next
 * button. The view model's page is shown while the view is started; a swipe tells the view model.
 */
class StubOnboardingFragment(
    val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<OnboardingViewModel, StubOnboardingBinding>() {

    override val bindingInflater: BindingInflater<StubOnboardingBinding> = StubOnboardingBinding::inflate

    override fun viewModelLazy(): Lazy<OnboardingViewModel> = viewModels { viewModelFactory }

    val viewPager: ViewPager2
        get() = binding.viewPager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pageIndicator.count = viewModel.pages.size
        viewPager.adapter = OnboardingPagerAdapter(this, viewModel.pages.size, viewModelFactory)
        viewPager.registerOnPageChangeCallback(PageChangeListener(this))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.onPageSelected(position)
        })
        binding.nextButton.setOnClickListener { viewModel.onNext() }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.collectOnboardingPages(Lifecycle.State.STARTED, viewModel.currentPage, this@StubOnboardingFragment)
        }
    }
}

/** A row of [count] dots; the dot at the value set is filled, the others faint. */
class StubOnboardingPageIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selected = 0

    var count = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setValue(position: Int) {
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        val start = (width - (count * 3 - 1) * radius) / 2 + radius
        for (i in 0 until count) {
            paint.color = if (i == selected) 0xFF2EBD85.toInt() else 0x552EBD85
            canvas.drawCircle(start + i * 3 * radius, radius, radius, paint)
        }
    }
}
