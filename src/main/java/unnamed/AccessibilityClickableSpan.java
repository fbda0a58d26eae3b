/*
 * Turns a click on a text span into an accessibility action. onClick puts the span id into a
 * Bundle under a fixed key and asks the stored node to perform the stored action with it.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int action;

    @NonNull public final AccessibilityNodeInfoCompat nodeInfo;
    public final int spanId;

    public AccessibilityClickableSpan(int autofillId, @NonNull AccessibilityNodeInfoCompat nodeInfo, int action) {
        // The constructor's autofillId argument is stored as spanId and sent with every click.
        spanId = autofillId;
        this.nodeInfo = nodeInfo;
        this.action = action;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        // The boolean that performAction returns is discarded, so a refused action is not reported
        // to the view.
        nodeInfo.performAction(action, arguments);
    }
}
