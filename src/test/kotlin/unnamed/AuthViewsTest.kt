package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The auth screens' hand-written bindings find their views in their layouts. */
@RunWith(RobolectricTestRunner::class)
class AuthViewsTest {

    private fun inflater(): LayoutInflater {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        return LayoutInflater.from(controller.setup().get())
    }

    @Test
    fun forgotPasswordViewHoldsItsFieldsWhileInflated() {
        val view = ForgotPasswordFragmentView()
        val root = view.inflate(inflater(), null)

        assertSame(root, view.container)
        assertSame(view.emailEditText.parent.parent, view.emailInputLayout)
        assertEquals(R.id.emailHint, view.hintCard.id)
        assertEquals(View.GONE, view.loadingView.visibility)
    }

    @Test
    fun registrationViewHoldsItsFieldsUntilCleared() {
        val view = RegistrationFragmentView()
        view.inflate(inflater(), null)

        assertSame(view.hintCard.parent, view.passwordEditText.parent.parent.parent)
        assertEquals(View.GONE, view.fullScreenLoading.visibility)
        view.clearBinding()
        assertThrows(NullPointerException::class.java) { view.root }
    }

    @Test
    fun captchaOverlayHidesItsErrorBlockUntilALoadFails() {
        val binding = CaptchaBinding.inflate(inflater())

        assertEquals(View.GONE, binding.errorBlock.visibility)
        binding.errorBlock.show()
        binding.commonProgressBar.hide()
        assertEquals(View.VISIBLE, binding.errorBlock.visibility)
        assertEquals(View.GONE, binding.commonProgressBar.visibility)
        assertSame(binding.captchaFragmentWebViewContainer, binding.captchaFragmentWebView.parent)
    }
}
