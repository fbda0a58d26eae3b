/*
 * Declares chart data operations keyed by a symbol or by direction parameters. Each method takes a
 * continuation as its last argument and returns Object, so results arrive through that
 * continuation-based calling style.
 */
package unnamed;

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint;

import org.jetbrains.annotations.NotNull;

public interface ChartDataSource {
    /**
     * Yields a Flow of chart entry points for the given symbol.
     */
    Object getChartEntryPoints(@NotNull String symbol, @NotNull Continuation3<? super Flow<CommonChartEntryPoint>> continuation);

    Object loadChartData(@NotNull DirectionCalculatorParams directionCalculatorParams, int count, @NotNull ContinuationImpl continuation);

    Object refreshChartData(@NotNull DirectionCalculatorParams directionCalculatorParams, int count, @NotNull ContinuationImpl continuation);
}
