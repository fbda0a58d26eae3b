/*
 * A serializable log record read through LogRecord getters. The message pattern and its arguments
 * become a message only on demand, and that message is cached. Arguments, the formatted message
 * and the level are transient. After deserialization, getMessage therefore returns the raw pattern
 * and getLevel returns null. Equality and hashing use only part of the state.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public final class LogEvent implements LogRecord, Serializable {
    public String loggerName;

    public Map<String, String> mdcPropertyMap;

    public String messagePattern;

    public String threadName;

    public long timeStamp;

    public ThrowableInfoImpl throwableProxy;

    /**
     * A null value means no caller data; hasCallerData checks exactly this.
     */
    public StackTraceElement[] callerData;

    public transient Object[] argumentArray;

    /**
     * A cache filled by the first getMessage call and reused by every later call.
     */
    public transient String formattedMessage;
    public transient LogLevel level;
    public Marker marker;


    public KeyValueStore keyValuePairs;

    /**
     * Compares pattern, logger name, thread name, timestamp, marker and MDC map, treating two
     * nulls as equal. Level, arguments, throwable, caller data and key-value pairs are ignored, so
     * events that differ only in level compare equal.
     */
    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact same class, not just an instance of it.
        if (LogEvent.class != o.getClass()) return false;
        LogEvent logEvent = (LogEvent) o;
        if (messagePattern == null) {
            if (logEvent.messagePattern != null) return false;
        } else if (!messagePattern.equals(logEvent.messagePattern)) return false;

        if (loggerName == null) {
            if (logEvent.loggerName != null) return false;
        } else if (!loggerName.equals(logEvent.loggerName)) return false;

        if (threadName == null) {
            if (logEvent.threadName != null) return false;
        } else if (!threadName.equals(logEvent.threadName)) return false;

        if (timeStamp != logEvent.timeStamp) return false;

        if (marker == null) {
            if (logEvent.marker != null) return false;
        } else if (!marker.equals(logEvent.marker)) return false;

        if (mdcPropertyMap == null) {
            if (logEvent.mdcPropertyMap != null) return false;
        } else if (!mdcPropertyMap.equals(logEvent.mdcPropertyMap)) return false;

        return true;
    }

    @Override public final String getLoggerName() {
        return loggerName;
    }

    @Override public final LogLevel getLevel() {
        return level;
    }

    @Override public final Marker getMarker() {
        return marker;
    }

    /**
     * Once formattedMessage is set, it is returned even if argumentArray changes later. Without
     * arguments, the pattern itself is cached and returned, including when it is null.
     */
    @Override public final String getMessage() {
        if (formattedMessage != null) {
            return formattedMessage;
        }
        if (argumentArray != null) {
            formattedMessage = MessageFormatter.arrayFormat(messagePattern, argumentArray).message;
        } else {
            formattedMessage = messagePattern;
        }
        return formattedMessage;
    }
    @Override public final String getMessagePattern() {
        return messagePattern;
    }

    @Override public final String getThreadName() {
        return threadName;
    }

    @Override public final long getTimeStamp() {
        return timeStamp;
    }

    @Override public final ThrowableInfo getThrowableProxy() {
        return throwableProxy;
    }

    @Override public final Object[] getArgumentArray() {
        return argumentArray;
    }

    @Override public final boolean hasCallerData() {
        // Also true for an empty array; only null counts as absent.
        return (callerData != null);
    }

    @Override public final StackTraceElement[] getCallerData() {
        return callerData;
    }

    @Override public final KeyValueStore getKeyValuePairs() {
        return keyValuePairs;
    }

    @Override public final Map<String, String> getMDCPropertyMap() {
        return mdcPropertyMap;
    }

    /**
     * Hashes only pattern, thread name and timestamp, all of which equals also compares, so equal
     * events get equal hashes. The timestamp is folded by XOR of its high and low halves:
     * 4294967297 gives 1 ^ 4294967297 = 4294967296, which casts to int 0.
     */
    @Override public final int hashCode() {
        int result = 1;

        result = 31 * result + ((messagePattern == null) ? 0 : messagePattern.hashCode());
        result = 31 * result + ((threadName == null) ? 0 : threadName.hashCode());
        result = 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));

        return result;
    }

    /**
     * Does nothing; no field is computed lazily except the message.
     */
    @Override public final void prepareForDeferredProcessing() {}
}
