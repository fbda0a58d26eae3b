/*
 * Abstract base that passes its alert dialog use case unchanged to CustomWebChromeClient and
 * declares no members of its own.
 */
package unnamed

abstract class BaseAlertDialogUseCase(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
) : CustomWebChromeClient(
    showAlertDialogUseCase,
)
