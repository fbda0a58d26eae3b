/*
 * Hands out one DialogFragmentHolder per dialog class and builds each fragment lazily from the
 * injected provider map. Each DialogRouter method only picks a class and a tag, then delegates to
 * getOrCreateFragment, which caches the holder under the class's canonical name. findFragment
 * reads the same cache, so it sees only dialogs that have already been requested. Every later
 * request for a class returns the first holder.
 */
package unnamed

import androidx.fragment.app.DialogFragment

/**
 * dialogFragmentsMap must hold a provider for every class the router methods request, or the first
 * request for that class throws.
 */
class DialogFragmentRouter(
    private val dialogFragmentsMap: Map<Class<out DialogFragment>, FragmentProvider<DialogFragment>>
) : DialogRouter {

    /**
     * Созданные диалоги по каноническому имени класса.
     */
    private val fragmentInstances = LinkedHashMap<String, DialogFragmentHolder>()

    /**
     * Looks up by canonical class name, not by tag, and returns null for any class not yet
     * requested through getOrCreateFragment.
     */
    override fun findFragment(className: String): DialogFragmentHolder? {
        return fragmentInstances[className]
    }

    override fun strategySelection(): DialogFragmentHolder {
        return getOrCreateFragment(IndicatorSelectionFragment::class.java, "StrategySelection")
    }

    override fun indicatorDetails(): DialogFragmentHolder {
        return getOrCreateFragment(IndicatorDetailsDialog::class.java, "Indicator details")
    }

    override fun instruction(): DialogFragmentHolder {
        return getOrCreateFragment(InstructionDialog::class.java, "Instruction")
    }

    override fun indicatorManualConfig(): DialogFragmentHolder {
        return getOrCreateFragment(
            IndicatorManualConfigBottomSheet::class.java,
            "Indicator manual config"
        )
    }

    override fun betConfirmation(): DialogFragmentHolder {
        return getOrCreateFragment(ParamsDialog::class.java, "BetConfirmation")
    }

    override fun viewPagerBottomSheet(): DialogFragmentHolder {
        return getOrCreateFragment(
            DefaultBottomSheetFragment::class.java,
            "ViewPagerBottomSheet"
        )
    }

    override fun strategyInstruction(): DialogFragmentHolder {
        return getOrCreateFragment(
            StrategyInstructionsBottomSheetFragment::class.java,
            "StrategyInstruction"
        )
    }

    override fun stopConfirmation(): DialogFragmentHolder {
        return getOrCreateFragment(StopWarningBottomSheet::class.java, "StopConfirmation")
    }

    /**
     * Uses the same tag as strategySelection but a different class. Entries are keyed by class, so
     * each method gets its own holder.
     */
    override fun strategySelectionBottomSheet(): DialogFragmentHolder {
        return getOrCreateFragment(
            StrategySelectionBottomSheetDialogFragment::class.java,
            "StrategySelection"
        )
    }

    override fun timeSelections(): DialogFragmentHolder {
        return getOrCreateFragment(TimeSelectionDialog::class.java, "TimeSelections")
    }

    override fun accountSelection(): DialogFragmentHolder {
        return getOrCreateFragment(AccountItemFragment::class.java, "AccountSelection")
    }

    override fun indicatorsUnlock(): DialogFragmentHolder {
        return getOrCreateFragment(UnlockIndicatorsViewHolder::class.java, "Indicators unlock")
    }

    override fun profitLimitWithActivation(): DialogFragmentHolder {
        return getOrCreateFragment(
            BottomSheetFragment::class.java,
            "ProfitLimitWithActivationBottomSheet"
        )
    }

    override fun support(): DialogFragmentHolder {
        return getOrCreateFragment(SupportDialog::class.java, "Support")
    }

    override fun tradingAssets(): DialogFragmentHolder {
        return getOrCreateFragment(TradingAssetsDialog::class.java, "TradingAssets")
    }

    /**
     * The provider's get() runs only on the first call for a class, and later calls return the
     * cached holder unchanged.
     */
    fun getOrCreateFragment(
        clazz: Class<out DialogFragment>,
        tag: String
    ): DialogFragmentHolder {
        if (clazz.canonicalName !in fragmentInstances) {
            // A class absent from dialogFragmentsMap ends in IllegalStateException before anything
            // is cached, so a later call for it tries again.
            val fragment =
                dialogFragmentsMap[clazz]?.get()
                    ?: throw IllegalStateException("No such fragment $clazz")
            // Экземпляр для класса создаётся один раз и кэшируется.
            fragmentInstances[clazz.canonicalName!!] = DialogFragmentHolder(fragment)
        }
        // The entry exists here, either found by the check above or stored just before, so the !!
        // holds.
        return clazz.let { fragmentInstances[it.canonicalName]!! }
    }
}
