package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Serves one shared adapter for both Calendar and GregorianCalendar.
 */
public final class CalendarTypeAdapterFactory implements JsonTypeAdapterFactory {
    public final Class calendarClass;
    public final JsonTypeAdapter adapter;
    public final Class gregorianCalendarClass;

    public CalendarTypeAdapterFactory(JsonTypeAdapters.CalendarAdapter calendarTypeAdapter) {
        this.calendarClass = Calendar.class;
        this.gregorianCalendarClass = GregorianCalendar.class;
        this.adapter = calendarTypeAdapter;
    }

    @Override
    public final <T> JsonTypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Matches by exact class identity, so other Calendar subclasses are not served by this
        // adapter; null means the type is not handled here.
        if (rawType == this.calendarClass || rawType == this.gregorianCalendarClass) {
            //noinspection unchecked
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Output looks like
        // Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter=...].
        return "Factory[type=" + this.calendarClass.getName() + "+" + this.gregorianCalendarClass.getName() + ",adapter=" + this.adapter + "]";
    }
}
