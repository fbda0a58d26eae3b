/*
 * Turns a given function into a DataProducer. Each produce call passes its input to that function
 * and returns the result, letting IOException pass through.
 */
package unnamed

import java.io.IOException

public class ProducerDataSource<T>(
    produceNewData: FirstStartFlagProvider,
) : DataProducer<T> {
    public val producer: UnaryFunction<ProducerInput, T> = produceNewData as UnaryFunction<ProducerInput, T>

    @Throws(IOException::class)
    override fun produce(input: ProducerInput): T = producer.invoke(input)
}
