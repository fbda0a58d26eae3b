/*
 * Playback control contract: start and resume suspend through a continuation, while pause, stop,
 * release and reset are plain void calls.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PlaybackController extends RegistrationCallback {

    Object startAsync(@NotNull Continuation2<? super oy9> continuation);

    void pause();

    Object resumeAsync(@NotNull Continuation2<? super oy9> continuation);

    void stop();

    void release();
    
    void reset();
}
