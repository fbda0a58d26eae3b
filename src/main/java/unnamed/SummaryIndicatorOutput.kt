package unnamed

/** The votes one summary pass counted: how many calculators said up and how many said down. */
class SummaryIndicatorOutput(var up: Int, var down: Int = 0) : CalcResult

typealias VoteCounts = SummaryIndicatorOutput
