package unnamed

import java.io.Serializable

/** Provides a stream of pseudo-random bits. */
abstract class RandomSource {

	/**
	 * Returns the next integer from this random number generator's sequence.
	 *
	 * @param bits The number of random bits to return in the least significant
	 *        end of the returned value.
	 */
	abstract fun nextBits(bits: Int): Int

	/**
	 * Returns the next pseudorandom [Boolean] value
	 * from this random number generator's sequence.
	 */
	open fun nextBoolean(): Boolean = nextBits(1) != 0

	/**
	 * Returns the next pseudorandom [Int] value from this random number
	 * generator's sequence, using all 32 bits.
	 */
	open fun nextInt(): Int = nextBits(32)

	/**
	 * Returns a random [Int] number that is
	 * at least [from] and less than [until].
	 *
	 * If [from] is greater than or equal to [until], an
	 * [IllegalArgumentException] is thrown.
	 */
	open fun nextInt(from: Int, until: Int): Int {
		require(until > from) { "Random range is empty: [$from, $until)." }
		val n: Int = until - from
		// A negative length means until - from overflowed, e.g. from = -10, until = Int.MAX_VALUE.
		// Int.MIN_VALUE is excluded because it stands for 2^31, which the power-of-two path covers
		// exactly.
		if (n <= 0 && n != Int.MIN_VALUE) {
			// The range length overflowed, so draw until a value falls inside the range
			while (true) {
				val r: Int = nextInt()
				if (from <= r && r < until) {
					return r
				}
			}
		} else {
			// Fast path for a range length that is a power of two
			if (n and -n == n) {
				// bits is log2(n): for n = 8 there are 28 leading zeros, so 3 bits give 0..7.
				val bits = 31 - n.countLeadingZeroBits()
				return from + nextBits(bits)
			}

			// Rejection sampling so that the remainder stays evenly distributed
			while (true) {
				// ushr 1 keeps r non-negative, in 0..2^31-1.
				val r = nextInt() ushr 1
				val rn = r.rem(n)
				// This sum overflows negative only when r lies in the last incomplete block of n
				// values; rejecting those keeps every remainder equally likely.
				if (r - rn + (n - 1) >= 0) {
					return from + rn
				}
			}
		}
	}

	/**
	 * Default instance; every call is delegated to the platform implementation.
	 */
	class DefaultRandom: RandomSource(), Serializable {
		override fun nextBits(bitCount: Int): Int = impl.nextBits(bitCount)

		override fun nextBoolean(): Boolean = impl.nextBoolean()

		override fun nextInt(): Int = impl.nextInt()

		override fun nextInt(from: Int, until: Int): Int = impl.nextInt(from, until)
	}

	companion object {
		val Default: DefaultRandom = DefaultRandom()

		/**
		 * The platform implementation that Kotlin's default random uses.
		 */
		val impl: kotlin.random.Random = kotlin.random.Random.Default
	}
}
