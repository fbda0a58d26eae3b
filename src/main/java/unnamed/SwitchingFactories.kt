package unnamed

// AppComponentImpl's switching providers: each class is a group of dagger `_Factory` classes that
// R8 merged into one, holding that group's inputs in order; the index given with them picks the
// class get() builds, as dagger's switching providers do. Indices AppComponentImpl uses that are
// not mapped yet are listed in pending/NOTES.md.

@Suppress("UNCHECKED_CAST")
private fun <T> Provider<*>.v(): T = get() as T

/** Bindings over one input. */
class SingletonFactory<T>(private val p0: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        2 -> ChartPositionProvider<ChartDataPoint>(p0.v())
        5 -> TraderInfoProviders(p0.v())
        7 -> UnsubscribeFromValueUpdatesUseCaseImpl(p0.v())
        12 -> AppNameSessionValue(p0.v())
        13 -> TutorialPassedValueUseCase(p0.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over one input. */
class BindingFactory<T>(private val p0: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        9 -> SummaryIndicatorUseCase(p0.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over one input. */
class ScopedFactory<T>(private val p0: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        18 -> CacheProvider(p0.v())
        23 -> FakeChartPointsUseCaseBase(p0.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over two inputs. */
class PairBindingFactory<T>(private val p0: Provider<*>, private val p1: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        12 -> CurrentGraphicIndicatorProvider(p0.v(), p1.v())
        13 -> BetChartHighlighter(p0.v(), p1.v())
        14 -> PriceLabelRenderer(p0.v(), p1.v())
        28 -> LineHighlighter(p0.v(), p1.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over two inputs. */
class CombinedFactory<T>(private val p0: Provider<*>, private val p1: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        4 -> TraderAssetsHolder(p0.v(), p1.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over two inputs. */
class CompositeFactory<T>(private val p0: Provider<*>, private val p1: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        1 -> FakeChartPointsProvider(p0.v(), p1.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over two inputs. */
class LinkedFactory<T>(private val p0: Provider<*>, private val p1: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        14 -> ChartDataFactory(p0.v(), p1.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over two inputs. */
class ChainedFactory<T>(private val p0: Provider<*>, private val p1: Provider<*>, private val id: Int) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        5 -> ThemedContext(p0.v(), p1.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over three inputs. */
class TripleBindingFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> DirectionCalculatorProvider(p0.v(), p1.v(), p2.v())
        4 -> IndicatorLineRenderer(p0.v(), p1.v(), p2.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over three inputs. */
class RepositoryFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        2 -> LocalDirectionCalculatorsProviderImpl(p0.v(), p1.v(), p2.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over four inputs. */
class QuadBindingFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        4 -> ActiveRobotLineDataSetsFactory(p0.v(), p1.v(), p2.v(), p3.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over four inputs. */
class AggregateFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        8 -> AddBetOnChartUseCase2(p0.v(), p1.v(), p2.v(), p3.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over five inputs. */
class BundleFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        3 -> ChartBetProviderBase(p0.v(), p1.v(), p2.v(), p3.v(), p4.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over five inputs; the indicator line factory takes the last, the chart's line factory. */
class GroupFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        2 -> IndicatorLineFactory(p4.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over eight inputs. */
class MultiBindingFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val p5: Provider<*>, private val p6: Provider<*>, private val p7: Provider<*>,
    private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        2 -> SummaryDirectionCalculator(p0.v(), p1.v(), p2.v(), p3.v(), p4.v(), p5.v(), p6.v(), p7.v())
        6 -> LoadChartHistoryUseCaseBase(p0.v(), p1.v(), p2.v(), p3.v(), p4.v(), p5.v(), p6.v(), p7.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over eight inputs. */
class ScheduleFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val p5: Provider<*>, private val p6: Provider<*>, private val p7: Provider<*>,
    private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        7 -> LoadChartUseCaseBase(p0.v(), p1.v(), p2.v(), p3.v(), p4.v(), p5.v(), p6.v(), p7.v())
        else -> throw AssertionError(id)
    } as T
}

/** Bindings over ten inputs. */
class ChartHistoryFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val p5: Provider<*>, private val p6: Provider<*>, private val p7: Provider<*>,
    private val p8: Provider<*>, private val p9: Provider<*>, private val id: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> AIDirectionCalculator(p0.v(), p1.v(), p2.v(), p3.v(), p4.v(), p5.v(), p6.v(), p7.v(), p8.v(), p9.v())
        else -> throw AssertionError(id)
    } as T
}

/** Builds the chart's start time offset holder; it takes nothing. */
class ChartStartTimeProviderFactory : Factory<ChartStartTimeProvider> {
    override fun get() = ChartStartTimeProvider()

    object Holder {
        @JvmField val INSTANCE = ChartStartTimeProviderFactory()
    }
}

/** Builds the second chart time offset holder; it takes nothing. */
class ClockProviderFactory : Factory<ClockProvider> {
    override fun get() = ClockProvider()

    object Holder {
        @JvmField val INSTANCE = ClockProviderFactory()
    }
}

/** Builds the flag of whether the chart history is loaded; it takes nothing. */
class UseCaseFactory : Factory<HistoryLoadedProvider> {
    override fun get() = HistoryLoadedProvider()

    object Holder {
        @JvmField val INSTANCE = UseCaseFactory()
    }
}

/** Builds the cache of the chart's candles; it takes nothing. */
class NetworkModuleFactory : Factory<CachedCandlesProvider> {
    override fun get() = CachedCandlesProvider()

    object Holder {
        @JvmField val INSTANCE = NetworkModuleFactory()
    }
}

/** Builds the holder of the newest candle id; it takes nothing. */
class StorageProviderFactory : Factory<LastCandleIdProvider> {
    override fun get() = LastCandleIdProvider()

    object Holder {
        @JvmField val INSTANCE = StorageProviderFactory()
    }
}

/** Builds the current-investment experiment at its default (off); it takes nothing. */
class ReceiverFactory : Factory<CurrentInvestmentLocalExperiment> {
    override fun get() = CurrentInvestmentLocalExperiment()

    object Holder {
        @JvmField val INSTANCE = ReceiverFactory()
    }
}

/** Builds the chart line defaults the chart's line factory takes; it takes nothing. */
class ImageLoaderProviderFactory : Factory<ChartLineDefaults> {
    override fun get() = ChartLineDefaults()

    object Holder {
        @JvmField val INSTANCE = ImageLoaderProviderFactory()
    }
}

/** The same, for the robot screen's line factory. */
class MapperProviderFactory : Factory<LineDataSetsDefaults> {
    override fun get() = LineDataSetsDefaults()

    object Holder {
        @JvmField val INSTANCE = MapperProviderFactory()
    }
}

/** The same, for the themed line factory. */
class PrefProviderFactory : Factory<PrefProvider> {
    override fun get() = PrefProvider()

    object Holder {
        @JvmField val INSTANCE = PrefProviderFactory()
    }
}

// The groups below are ones whose indices AppComponentImpl uses but whose classes the first commit
// lacks or doesn't build yet (pending/NOTES.md): like dagger's switching providers for an unknown
// id, get() throws. Nothing gets them while the robot screen is not in the build.

/** Bindings over one input (ForwardingFactory 1 is IndicatorOutputToEntryMapperBase, still left out). */
class ForwardingFactory<T>(private val p0: Provider<*>, private val id: Int) : Factory<T> {
    override fun get(): T = throw AssertionError(id)
}

/** Bindings over the context. */
class ModuleBindingFactory<T>(private val p0: Provider<*>, private val id: Int) : Factory<T> {
    override fun get(): T = throw AssertionError(id)
}

/** The robot chart use cases over nine inputs (one is InitStochLineChartUseCaseBase, still left out). */
class ChartStartTimeProviderLambda<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val p5: Provider<*>, private val p6: Provider<*>, private val p7: Provider<*>,
    private val p8: Provider<*>, private val id: Int,
) : Factory<T> {
    override fun get(): T = throw AssertionError(id)
}

/** The robot chart use cases over nine inputs, the other group. */
class RecieverFactory<T>(
    private val p0: Provider<*>, private val p1: Provider<*>, private val p2: Provider<*>, private val p3: Provider<*>,
    private val p4: Provider<*>, private val p5: Provider<*>, private val p6: Provider<*>, private val p7: Provider<*>,
    private val p8: Provider<*>, private val id: Int,
) : Factory<T> {
    override fun get(): T = throw AssertionError(id)
}

/** A binding that takes nothing, whose class the first commit lacks. */
class ApiServiceFactory : Factory<Any> {
    override fun get(): Any = throw AssertionError("ApiService")

    object Holder {
        @JvmField val INSTANCE = ApiServiceFactory()
    }
}

/** A binding that takes nothing, whose class the first commit lacks. */
class RulesFactory : Factory<Any> {
    override fun get(): Any = throw AssertionError("RulesProvider")

    object Holder {
        @JvmField val INSTANCE = RulesFactory()
    }
}
