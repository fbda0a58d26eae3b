package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

class ClickHandler2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.media3.ui.c.a(target as androidx.media3.ui.c)
            1 -> {
                val controlView = (target as androidx.media3.ui.c.a).`this$0$`
                val player = controlView.l0
                if (player != null && player.G(29)) {
                    val parameters = controlView.l0.R()
                    controlView.l0.I(parameters.a().b(1).g(1).a())
                    val autoText = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.f.d[1] = autoText
                    controlView.k.dismiss()
                }
            }
            2 -> {
                (target as androidx.media3.ui.c.i).`this$0$`.apply {
                    val player = l0
                    if (player != null && player.G(29)) {
                        val parameters = l0.R()
                        l0.I(parameters.a().b(3).e().a())
                        k.dismiss()
                    }
                }
            }
            3 -> {
                (target as RestartableLoader).apply {
                    // Cancel the previous run before starting a new one in a fresh scope
                    val previousScope = loaderScope
                    if (previousScope != null) {
                        previousScope.cancel(null)
                    }
                    createScope().also { loaderScope = it }
                        .launch(block = RestartableLoader.LoadTask(this, null))
                }
            }
            4 -> {
                (target as InputFragment).apply {
                    inputBinding.apply {
                        root().requestFocus()
                        (ContextServices.getSystemService(requireContext(), InputMethodManager::class.java) as InputMethodManager?)
                            ?.hideSoftInputFromWindow(root().windowToken, 0)
                            ?: throw IllegalStateException("The class is not a supported system service.")
                    }
                }
            }
            5 -> ((target as ConfirmFragment).viewModel!! as ConfirmViewModel).confirm()
            6 -> ((target as ContinueFragment).viewModel!! as ContinueViewModel).proceed()
            7 -> ((target as SubmitFragment).viewModel!! as SubmitViewModel).submit()
            8 -> ((target as StartFragment).viewModel!! as StartViewModel).let { viewModel ->
                viewModel.taskScope.launch(block = StartTask(viewModel, null))
            }
            9 -> ((target as PermissionsFragment).viewModel!! as PermissionsViewModel).let { viewModel ->
                with(viewModel) {
                    if (permissionGranted.active) {
                        permissionGranted.active = false
                    }
                    permissionGranted.checked = false
                    permissionGrantedState.value = permissionGranted.snapshot()

                    if (permissionAccepted.active) {
                        permissionAccepted.active = false
                    }
                    permissionAccepted.checked = false
                    permissionAcceptedState.value = permissionAccepted.snapshot()
                }
            }
            10 -> (target as ConfirmDialog).apply {
                config.onConfirm.invoke()
                dismiss()
            }
            11 -> (target as NoticeDialog).apply {
                config.onAction.invoke()
                dismiss()
            }
            12 -> (target as PromptDialog).apply {
                config.onAction.invoke()
                dismiss()
            }
            13 -> (target as ActionDialog).apply {
                config.onAction.invoke()
                if (config.dismissOnAction) dismiss()
            }
            14 -> (target as ChoiceDialog).apply {
                config.onConfirm.invoke()
            }
            15 -> {
                (target as RateDialog).apply {
                    val isStarMoreOrEqual4 = (binding() as RateDialogBinding).ratingBar.getStarCount() >= 4

                    if (isStarMoreOrEqual4) {
                        val packageName = config.appPackage
                        try {
                            requireActivity().startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                ).apply {
                                    setPackage("com.android.vending")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                        } catch (e: ActivityNotFoundException) {
                            e.toString()
                        }
                    } else config.onLowRating()
                    config.ratingListener.onRated(
                        (binding() as RateDialogBinding).ratingBar.getStarCount(),
                        isStarMoreOrEqual4
                    )
                    inTransit = true
                    dismiss()
                }
            }
            16 -> (target as ActionSheet).apply {
                handler.handle()
            }
            17 -> ((target as SlidesFragment).viewModel!! as SlidesViewModel).let { viewModel ->
                val event = AnalyticsEvent.SLIDES_PASSED
                val screen = ReportScreen.ACCOUNT
                viewModel.reporter.report(event, ResultParam("Skipped"), listOf(ReportTarget.NISY))
                viewModel.taskScope.launch(block = SlidesSkipTask(viewModel, null))
            }
            18 -> ((target as NoticeFragment).viewModel!! as NoticeViewModel).let { viewModel ->
                val value = true
                viewModel.confirmed.value = value
                viewModel.closeRequested.value = value
            }
            19 -> ((target as SettingsPromptFragment).viewModel!! as SettingsPromptViewModel).let { viewModel ->
                viewModel.navigator.open(Destinations.Screen.SETTINGS)
                viewModel.onClose.run()
            }
            20 -> ((target as DetailsFragment).viewModel!! as DetailsViewModel).controller.toggle()
            21 -> ((target as EventFragment).viewModel!! as EventViewModel).onEvent(ScreenEvent.Dismiss)
            22 -> ((target as SetupFragment).viewModel!! as SetupViewModel).let { viewModel ->
                viewModel.taskScope.launch(block = SetupSaveTask(viewModel, null))
                viewModel.taskScope.launch(block = SetupLoadTask(viewModel, null))
                viewModel.onFinish.run()
            }
            23 -> ((target as AccountFragment).viewModel!! as AccountViewModel).openAccount()
            24 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            25 -> ((target as ResetFragment).viewModel!! as ResetViewModel).let { viewModel ->
                viewModel.launchTask(ResetTask(viewModel, null))
            }
            26 -> (target as StopRobotDialog).apply {
                reporter.report(AnalyticsEvent.DIALOG_STOP_ROBOT, ButtonParam("Cancel"))
                dismiss()
            }
            27 -> ((target as ReviewFragment).viewModel!! as ReviewViewModel).let { viewModel ->
                viewModel.launchTask(ReviewSubmitTask(viewModel, null))
            }
            28 -> ((target as ReviewDetailsFragment).viewModel!! as ReviewViewModel).refresh()
            else -> ((target as ExitFragment).viewModel!! as ExitViewModel).onExit.run()
        }
    }

}
