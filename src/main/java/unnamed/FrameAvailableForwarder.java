/*
 * Turns each SurfaceTexture frame callback into setting owner.frameAvailable to true, ignoring
 * which texture fired; nothing here clears the flag.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableForwarder implements SurfaceTexture.OnFrameAvailableListener {
    public final FrameOwner owner;

    public FrameAvailableForwarder(FrameOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        owner.frameAvailable.set(true);
    }
}
