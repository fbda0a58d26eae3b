/*
 * Holds direct references to the views of a notification dialog, so callers reach the image,
 * title, message and two buttons without lookups. getRoot returns the ConstraintLayout passed as
 * rootView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class NotificationDialogBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ImageView imageView;

@NonNull
public final MaterialButton primaryButton;

@NonNull
public final TextView messageText;

@NonNull
public final MaterialButton secondaryButton;

@NonNull
public final TextView titleText;

/**
 * The parameter order puts titleText before messageText, unlike the field order, so callers must
 * follow the parameter list.
 */
public NotificationDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull MaterialButton primaryButton, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull MaterialButton secondaryButton) {
	super();
	this.rootView = rootView;
	this.imageView = imageView;
	this.primaryButton = primaryButton;
	this.titleText = titleText;
	this.messageText = messageText;
	this.secondaryButton = secondaryButton;
}

@NonNull
@Override
public final View getRoot() {
	return rootView;
}
}
