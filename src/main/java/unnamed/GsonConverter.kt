/*
 * Converts values to and from Scarlet messages with one Gson TypeAdapter. toMessage writes JSON
 * into an okio Buffer and returns it as text, and fromMessage parses text or bytes back. The
 * nested factory asks Gson for the adapter of each requested type and wraps it.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.tinder.scarlet.Message
import com.tinder.scarlet.MessageAdapter as Converter
import okio.Buffer
import java.io.OutputStreamWriter
import java.io.StringReader
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets

class GsonConverter<T : Any>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
): Converter<T> {

    override fun toMessage(value: T): Message {
        val sink = Buffer()
        val writer = OutputStreamWriter(sink.outputStream(), StandardCharsets.UTF_8)
        val gsonWriter = gson.newJsonWriter(writer)
        adapter.write(gsonWriter, value)
        // Closing flushes the writer's buffered characters into sink, so reading before this could
        // return incomplete JSON.
        gsonWriter.close()
        return Message.Text(sink.readUtf8())
    }

    override fun fromMessage(message: Message): T {
        val jsonText = when (message) {
            is Message.Text -> message.value
            is Message.Bytes -> String(message.value)
        }
        val gsonReader = gson.newJsonReader(StringReader(jsonText))
        // If the adapter reads a JSON null, the !! throws NullPointerException instead of
        // returning null.
        return adapter.read(gsonReader)!!
    }

    class GsonConverterFactory(
        private val gson: Gson
    ): Converter.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun create(type: Type, annotations: Array<Annotation>): Converter<*> {
            val adapter = gson.getAdapter(TypeToken.get(type))
            return GsonConverter<Any>(gson, adapter as TypeAdapter<Any>)
        }

        private companion object {
            // Created when the class loads and not used afterwards
            val defaultGson = Gson()
        }
    }
}
