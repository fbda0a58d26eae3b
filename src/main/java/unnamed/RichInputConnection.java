/*
 * Wraps an InputConnection so that rich content committed by an input method is first offered to a
 * listener. The wrapped connection receives the call only when the listener returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class RichInputConnection extends InputConnectionWrapper {

    public final InputConnectionCompat.OnCommitContentListener listener;

    public RichInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener handler) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot later swap out the
        // wrapped connection.
        super(inputConnection, false);
        this.listener = handler;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat contentInfo;
        // For null input, or below API 25 where InputContentInfo does not exist, the listener
        // receives null instead of a wrapped object.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            contentInfo = null;
        } else {
            contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        }

        if (((InputConnectionCompat.OnCommitContentListener) this.listener).onCommitContent(contentInfo, flags, opts)) {
            return true;
        }
        // When the listener declines, the base connection gets the original, unwrapped info
        // together with the same flags and options.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
