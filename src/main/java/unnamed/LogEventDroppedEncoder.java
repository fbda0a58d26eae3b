/*
 * Writes a dropped-events record to an encoder context as two fields: the dropped count as a long
 * and the reason as an object, tagged with field numbers 1 and 3. The descriptors are built once
 * in the static initializer and shared by the singleton instance.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encoder for {@link DroppedEventsRecord}
 */
public final class LogEventDroppedEncoder implements FieldValueEncoder {

  public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();

  public static final EncodedField EVENTS_DROPPED_COUNT_DESCRIPTOR;
  public static final EncodedField REASON_DESCRIPTOR;

  static {
    // Each descriptor pairs the field name with a read-only map holding a single ProtoField entry
    // that carries its field number.
    final HashMap eventsDroppedCount = PropertyMaps.singleton(ProtoField.class, new ProtoFieldImpl(1));
    EVENTS_DROPPED_COUNT_DESCRIPTOR = new EncodedField("eventsDroppedCount", UnmodifiableMaps.copyOf(eventsDroppedCount));

    final HashMap reason = PropertyMaps.singleton(ProtoField.class, new ProtoFieldImpl(3));
    REASON_DESCRIPTOR = new EncodedField("reason", UnmodifiableMaps.copyOf(reason));
  }

  @Override
  public final void encode(Object object, Object dataEncoder) throws IOException {
    // These casts throw ClassCastException if the caller passes another record or encoder type.
    final DroppedEventsRecord event = (DroppedEventsRecord) object;
    final EncoderContext encoder = (EncoderContext) dataEncoder;
    encoder.putLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, event.eventsDroppedCount);
    encoder.putObject(REASON_DESCRIPTOR, event.reason);
  }
}
