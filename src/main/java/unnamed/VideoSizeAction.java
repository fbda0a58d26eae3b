/*
 * A listener event that carries a width and a height and passes both to the listener's j0 method
 * when invoked.
 */
package unnamed;

public final class VideoSizeAction implements ListenerSet.Event {
    public final int width;
    public final int height;

    public VideoSizeAction(final int width, final int height) {
        super();
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object object) {
        ((androidx.media3.common.o.c) object).j0(this.width, this.height);
    }
}
