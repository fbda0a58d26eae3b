/*
 * Supplies display strings through twenty-seven getters annotated @NotNull, so implementations are
 * expected never to return null from them. fetchDisplayName is the only member that delivers its
 * String through a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface LocalizedTexts {

    @NotNull
    String getCaption();

    @NotNull
    String getDescription();

    @NotNull
    String getPlaceholder();

    @NotNull
    String getHeader();

    @NotNull
    String getFooter();

    @NotNull
    String getButtonText();

    @NotNull
    String getAltText();

    @NotNull
    String getTooltip();

    @NotNull
    String getWarning();

    @NotNull
    String getNote();

    @NotNull
    String getErrorText();

    @NotNull
    String getPrompt();

    @NotNull
    String getHelpText();

    @NotNull
    String getLinkText();

    @NotNull
    String getLabel();

    @NotNull
    String getEmptyText();

    @NotNull
    String getMessage();

    @NotNull
    String getSubtitle();

    @NotNull
    String getHint();

    @NotNull
    String getActionText();

    @NotNull
    String getConfirmText();

    @NotNull
    String getCancelText();

    @NotNull
    String getStatusText();

    @NotNull
    String getDetailsText();

    @NotNull
    String getTimeText();

    @NotNull
    String getSummary();

    @NotNull
    String getDefaultValue();

    /**
     * Returning Object with a trailing Continuation is the compiled form of a Kotlin suspend
     * function: the value comes back either directly, or later through the continuation with a
     * suspension marker returned meanwhile.
     */
    Object fetchDisplayName(@NotNull Continuation<? super String> continuation);
}
