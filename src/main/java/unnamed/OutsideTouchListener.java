/*
 * Lets a dialog treat touches outside its visible content as outside touches when the window has
 * shadow insets. A touch inside the shifted content box returns false and continues normally. A
 * touch outside is copied and converted, triggers performClick, and is passed to
 * dialog.onTouchEvent, whose result is returned.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public final class OutsideTouchListener implements View.OnTouchListener {

    @NonNull
    public final Dialog dialog;

    public final int offsetLeft;

    public final int offsetTop;

    public final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect shadowInsets) {
        this.dialog = dialog;
        offsetLeft = shadowInsets.left;
        offsetTop = shadowInsets.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull final View view, @NonNull final MotionEvent event) {
        // The touched view must contain a view with the id android.R.id.content.
        final View container = view.findViewById(android.R.id.content);
        // Only the left and top insets shift the box: with content at (0,0) sized 300 by 200 and
        // insets 16 and 24, the box spans (16,24) to (316,224), so a touch at (10,50) is outside.
        final RectF bounds = new RectF(
                container.getLeft() + offsetLeft,
                container.getTop() + offsetTop,
                container.getWidth() + offsetLeft + container.getLeft(),
                container.getHeight() + offsetTop + container.getTop()
        );
        if (bounds.contains(event.getX(), event.getY())) {
            return false;
        }

        final MotionEvent convertedEvent = MotionEvent.obtain(event);

        final boolean hasActionUp = event.getAction() == MotionEvent.ACTION_UP;
        // a release outside the content is handed to the dialog as an outside touch
        if (hasActionUp) {
            convertedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 this overrides any action set above, so every outside event, not only a
        // release, arrives as ACTION_DOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // below API 28 the event becomes an ACTION_DOWN placed beyond the window edge
            // and the touch slop, so the dialog sees it as a touch outside
            convertedEvent.setAction(MotionEvent.ACTION_DOWN);
            convertedEvent.setLocation(
                    -touchSlop - 1,
                    -touchSlop - 1
            );
        }

        view.performClick();

        return dialog.onTouchEvent(convertedEvent);
    }
}
