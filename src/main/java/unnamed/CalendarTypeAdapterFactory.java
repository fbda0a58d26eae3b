/*
 * A Gson TypeAdapterFactory that hands out one given Calendar adapter for exactly two raw types,
 * Calendar and GregorianCalendar, and declines every other type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class CalendarTypeAdapterFactory implements TypeAdapterFactory {
    public final Class calendarClass;
    public final TypeAdapter adapter;
    public final Class gregorianCalendarClass;

    public CalendarTypeAdapterFactory(TypeAdapter<Calendar> calendarTypeAdapter) {
        this.calendarClass = Calendar.class;
        this.gregorianCalendarClass = GregorianCalendar.class;
        this.adapter = calendarTypeAdapter;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        // Matches on the identity of the raw type, so any other Calendar subclass is not matched
        // and gets null, which lets Gson try its next factory.
        if (rawType == this.calendarClass || rawType == this.gregorianCalendarClass) {
            //noinspection unchecked
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        // Describes the factory, for example
        // Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter=...] with the
        // adapter's own text at the end.
        return "Factory[type=" + this.calendarClass.getName() + "+" + this.gregorianCalendarClass.getName() + ",adapter=" + this.adapter + "]";
    }
}
