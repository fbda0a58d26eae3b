/*
 * Holds typed references to the views of an authorization screen layout, so callers reach them
 * without lookups by id. Every reference comes in through the single constructor and is stored in
 * a final field, so the set of views is fixed for the object's lifetime. getRoot returns the outer
 * FrameLayout as the screen's top view, as the ViewBinding contract requires. The two HintBinding
 * fields are nested bindings for the email and password input areas.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AuthFragmentBinding implements ViewBinding {
    @NonNull
    public final TextInputEditText passwordInput;

    /**
     * This is a nested binding rather than a single view, so the password area's own children are
     * reached through it.
     */
    @NonNull
    public final HintBinding passwordLayoutBinding;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final SpinKitView loadingSpinner;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final HintBinding emailLayoutBinding;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leadingIcon;

    @NonNull
    public final ImageView trailingIcon;

    /**
     * A standard ProgressBar is bound here alongside the two SpinKitView spinners, and each is a
     * separate view.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final SpinKitView captchaSpinner;

    @NonNull
    public final MaterialButton retryButton;

    /**
     * This is the top-level container of the layout and the only field getRoot reads.
     */
    @NonNull
    public final FrameLayout rootLayout;

    public AuthFragmentBinding(
    @NonNull FrameLayout rootView,
    @NonNull TextInputEditText passwordInput,
    @NonNull HintBinding passwordLayoutBinding,
    @NonNull TextInputLayout passwordInputLayout,
    @NonNull ConstraintLayout contentLayout,
    @NonNull MaterialButton primaryButton,
    @NonNull MaterialButton secondaryButton,
    @NonNull TextView titleView,
    @NonNull TextView subtitleView,
    @NonNull SpinKitView loadingSpinner,
    @NonNull TextInputEditText emailInput,
    @NonNull HintBinding emailLayoutBinding,
    @NonNull TextInputLayout emailInputLayout,
    @NonNull View divider,
    @NonNull ImageView leadingIcon,
    @NonNull ImageView trailingIcon,
    @NonNull ProgressBar progressBar,
    @NonNull TextView errorView,
    @NonNull SpinKitView captchaSpinner,
    @NonNull MaterialButton retryButton
    ) {
        // The constructor parameter is named rootView but is stored in rootLayout. Every other
        // parameter goes into the field of the same name.
        this.rootLayout = rootView;
        this.passwordInput = passwordInput;
        this.passwordLayoutBinding = passwordLayoutBinding;
        this.passwordInputLayout = passwordInputLayout;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.loadingSpinner = loadingSpinner;
        this.emailInput = emailInput;
        this.emailLayoutBinding = emailLayoutBinding;
        this.emailInputLayout = emailInputLayout;
        this.divider = divider;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.captchaSpinner = captchaSpinner;
        this.retryButton = retryButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
