/*
 * Produces a trade direction from the relative strength index of candle prices. When the request
 * waits for an indicator signal, calculateDirection runs the base strategy loop with a closure
 * that watches consecutive RSI values for a move out of the 70/30 zones and records it in
 * triggerState; otherwise it defers to the base calculator. processCandlesChunk feeds candle
 * values to calculateRsi, which fills the shared output buffer and sets outBegIdx and outLength.
 * calculateWithHistory turns the first buffered value into a direction, and pointsHistory uses the
 * same buffer layout to build a history series.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.first

class RsiDirectionCalculator(
	requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
	getPlatformTimeUseCase: GetPlatformTimeUseCase,
	randomDirectionCalculator: RandomIndicator,
	val core: TradingCore,
	tradingAssetsProvider: TradingAssetsProvider,
	subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
	indicatorParamsProvider: RsiIndicator,
	appDataRepository: AppDataRepository
) : AbstractLocalDirectionCalculator<DefaultIndicatorOutput, RsiIndicator.RsiParams, Double>(
	requestCandlesHistoryUseCase,
	getPlatformTimeUseCase,
	randomDirectionCalculator,
	tradingAssetsProvider,
	subscribeToValueUpdatesUseCase,
	indicatorParamsProvider,
	appDataRepository,
) {
	override val indicatorName: String = "rsi"
	private val indicatorState: DirectionInfo =
		DirectionInfo(DirectionType.Technical, StringResourceIds.rsi_not_localized)

	override fun getIndicator(): DirectionInfo = indicatorState

	override suspend fun calculateDirection(request: DirectionCalculatorParams): TradeDirection {
		if (!request.needWaitIndicatorSignal) {
			return super.calculateDirection(request)
		}

		// Suspends until the first parameter emission and takes the period from it; the cast
		// throws if another params type arrives.
		val params = indicatorParamsProvider.paramsFlow.first() as RsiIndicator.RsiParams
		// The buffer holds twice the period, for example 28 doubles for period 14.
		val rsiOutput = DefaultIndicatorOutput(DoubleArray(params.period * 2))

		// These locals live across every defineDirection call of this run, so each point is
		// compared with the one before it.
		var prevValue: Double? = null
		var prevTimeStamp: Long? = null

		// The closure returns no direction on the first point, because there is no previous value
		// yet.
		val returnVal = calculateByStrategy(
			request = request,
			indicatorParams = params,
			calculationOutput = rsiOutput,
			copyResultValue = { output -> output.values[params.period - 1] },
			defineDirection = { point ->
				val value = point.value ?: 0.0
				val prev = prevValue
				prevValue = value
				var direction: TradeDirection? = null
				if (prev != null) {
					// The recorded timestamp belongs to the previous point. On the second point it
					// is 0, because prevTimeStamp is only set once a previous value exists.
					// Example: 72 then 68 gives PUT_DOWN, 28 then 31 gives CALL_UP, and 70 then 65
					// gives nothing.
					val flowValue = prevTimeStamp ?: 0L
					prevTimeStamp = point.timestamp
					// A signal fires when the RSI leaves the overbought or oversold zone
					if (prev > 70 && value < 70) {
						triggerState.value = Pair(prev, flowValue)
						direction = TradeDirection.PUT_DOWN
					} else if (prev < 30 && value > 30) {
						triggerState.value = Pair(prev, flowValue)
						direction = TradeDirection.CALL_UP
					}
				}
				direction
			},
			onResult = {
				requestFlow.emit(Unit)
			}
		)

		return returnVal
	}

	override suspend fun calculateWithHistory(
		calculationOutput: DefaultIndicatorOutput,
		indicatorParams: RsiIndicator.RsiParams,
		request: CalculationRequest
	): DirectionResult {
		val rsi: DefaultIndicatorOutput = calculationOutput
		val params: RsiIndicator.RsiParams = indicatorParams
		// Only the first buffered value decides the direction, so 42.0 gives CALL_UP.
		val currentRsiForTimer = rsi.values.first()
		log("real: $currentRsiForTimer")

		return when {
			// Exactly 50 gives a random direction; below 50 maps to CALL_UP and above to PUT_DOWN.
			currentRsiForTimer < 50.0 -> logDefinedDirection(TradeDirection.CALL_UP, params)
			currentRsiForTimer > 50.0 -> logDefinedDirection(TradeDirection.PUT_DOWN, params)
			else -> getRandomDirection(request)
		}
	}

	override suspend fun processCandlesChunk(
		candles: List<CommonChartEntryPoint>,
		request: CalculationRequest?,
		indicatorParams: RsiIndicator.RsiParams,
		calculationOutput: DefaultIndicatorOutput
	): CciResultCode = calculateRsi(candles.map { it.value }, request, indicatorParams, calculationOutput)

	suspend fun calculateRsi(
		list: List<Float>,
		request: DirectionCalculatorParams?,
		param: RsiIndicator.RsiParams,
		output: DefaultIndicatorOutput
	): CciResultCode {
		val params = param
		val out = output

		var startIdx: Int
		var endIdx: Int
		var timePeriod = params.period
		var outputValues = out.values

		val input = list.toFloatArray()
		endIdx = input.size - 1
		startIdx = 0

		// An empty candle list leaves endIdx at -1 and is rejected here.
		if (startIdx > endIdx) {
			return CciResultCode.OutOfRangeEndIndex
		}
		// Int.MIN_VALUE selects the default period of 14; any other period outside 2..100000
		// returns BadParam.
		if (timePeriod == Int.MIN_VALUE) {
			timePeriod = 14
		} else if ((timePeriod < 2) || (timePeriod > 100000)) {
			return CciResultCode.BadParam
		}

		// The counters are reset first, so an early Success return reports zero outputs.
		outBegIdx.value = 0
		outLength.value = 0

		// Lookback is the period plus TA-Lib's RSI unstable period, one less in Metastock mode;
		// for period 14 with no unstable period this gives 14, or 13.
		var lookbackLargest: Int
		if (timePeriod != Int.MIN_VALUE && ((timePeriod < 2) || (timePeriod > 100000))) {
			lookbackLargest = -1
		} else {
			lookbackLargest = (if (timePeriod == Int.MIN_VALUE) 14 else timePeriod) + core.GetUnstablePeriod(com.tictactec.ta.lib.FuncUnstId.Rsi)
			if (core.compatibility == com.tictactec.ta.lib.Compatibility.Metastock) {
				lookbackLargest--
			}
		}

		if (startIdx < lookbackLargest) {
			startIdx = lookbackLargest
		}

		// When there are fewer candles than the lookback, this returns Success with nothing
		// written.
		if (startIdx > endIdx) {
			return CciResultCode.Success
		}

		if (timePeriod == 1) {
			outBegIdx.value = startIdx
			outLength.value = endIdx - startIdx + 1
			System.arraycopy(
				input, startIdx,
				out.values, 0, outLength.value
			)
			return CciResultCode.Success
		}

		// today starts at the first candle needed for the first output.
		var today = startIdx - lookbackLargest
		var diffP: Double = input[today].toDouble()
		var outIdx = 0
		var prevGain = 0.0
		var prevLoss = 0.0

		var tempReal: Double
		if (core.GetUnstablePeriod(com.tictactec.ta.lib.FuncUnstId.Rsi) == 0 && core.compatibility == com.tictactec.ta.lib.Compatibility.Metastock) {
			// The first value comes from plain averages; the previous close is restored afterwards
			val savePrevValue = diffP
			var i = timePeriod

			while (i > 0) {
				i--

				tempReal = input[today++].toDouble()

				val diff = tempReal - diffP

				if (diff < 0.0) {
					prevLoss -= diff
				} else {
					prevGain += diff
				}
				diffP = tempReal
			}

			prevLoss /= timePeriod.toDouble()
			prevGain /= timePeriod.toDouble()

			// A near-zero sum of average gain and loss writes 0 instead of dividing.
			if (prevGain + prevLoss < 0.00000001 && prevGain + prevLoss > -0.00000001) {
				outputValues[outIdx++] = 0.0
			} else {
				outputValues[outIdx++] = (100.0 * (prevGain / (prevGain + prevLoss)))
			}

			// If the plain-average pass used up all input, that single value is the whole result.
			if (today > endIdx) {
				outBegIdx.value = startIdx
				outLength.value = outIdx
				return CciResultCode.Success
			}

			today -= timePeriod
			diffP = savePrevValue
		}

		// Skips the candle already held in diffP, so the seed loop reads period differences: with
		// startIdx 14 and no unstable period, it reads candles 1 to 14.
		today++
		prevGain = 0.0
		prevLoss = 0.0

		var i = timePeriod
		while (i > 0) {
			i--
			tempReal = input[today++].toDouble()
			val diff = tempReal - diffP
			if (diff < 0.0) {
				prevLoss -= diff
			} else {
				prevGain += diff
			}

			diffP = tempReal
		}

		prevLoss /= timePeriod.toDouble()
		prevGain /= timePeriod.toDouble()

		// today passing startIdx means the seed average already falls on the first output
		// position. With an unstable period of 5 (startIdx 19), today is 15, so candles 15 to 18
		// are only smoothed.
		if (today > startIdx) {
			if (prevGain + prevLoss < 0.00000001 && prevGain + prevLoss > -0.00000001) {
				outputValues[outIdx++] = 0.0
			} else {
				outputValues[outIdx++] = (100.0 * (prevGain / (prevGain + prevLoss)))
			}
		} else {
			// Smooth the averages up to the first output position without writing values
			while (today < startIdx) {
				tempReal = input[today].toDouble()
				val diff = tempReal - diffP
				// Smoothing is (avg × (n−1) + current) / n: with avgGain 1.0, n 14 and a gain of
				// 2.4, the result is 15.4 / 14 = 1.1.
				prevLoss *= (timePeriod - 1).toDouble()
				prevGain *= (timePeriod - 1).toDouble()
				if (diff < 0.0) {
					prevLoss -= diff
				} else {
					prevGain += diff
				}
				prevLoss /= timePeriod.toDouble()
				prevGain /= timePeriod.toDouble()
				today++
				diffP = tempReal
			}
		}

		// Each remaining candle adds one output, so 20 candles with startIdx 14 produce 6 values.
		while (today <= endIdx) {
			tempReal = input[today++].toDouble()
			val diff = tempReal - diffP
			prevLoss *= (timePeriod - 1).toDouble()
			prevGain *= (timePeriod - 1).toDouble()
			if (diff < 0.0) {
				prevLoss -= diff
			} else {
				prevGain += diff
			}
			prevLoss /= timePeriod.toDouble()
			prevGain /= timePeriod.toDouble()
			if (prevGain + prevLoss < 0.00000001 && prevGain + prevLoss > -0.00000001) {
				outputValues[outIdx++] = 0.0
			} else {
				outputValues[outIdx++] = (100.0 * (prevGain / (prevGain + prevLoss)))
			}
			diffP = tempReal
		}

		outBegIdx.value = startIdx
		outLength.value = outIdx

		return CciResultCode.Success
	}

	suspend fun pointsHistory(list: List<CommonChartEntryPoint>): List<Double> {
		// Each call takes fresh parameters and a new buffer, and passes 0.0 as the default value
		// to processPointsHistory.
		val params = indicatorParamsProvider.paramsFlow.first() as RsiIndicator.RsiParams
		val rsiOutput = DefaultIndicatorOutput(DoubleArray(params.period * 2))
		return processPointsHistory(
			candles = list,
			indicatorParams = params,
			calculationOutput = rsiOutput,
			copyResultValue = { output -> output.values[params.period - 1] },
			defaultValue = 0.0
		)
	}
}
