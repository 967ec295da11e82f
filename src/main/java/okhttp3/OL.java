/*
 * Presents the UTC Gregorian year as a year-of-era field. It wraps that chronology's year field,
 * reports each value as its absolute value, fixes the minimum at 0 and uses eras as the range
 * duration. Arithmetic, rounding and difference methods pass straight to the wrapped year field,
 * so only get, set and the bounds differ. One shared instance is kept in e.
 */
package okhttp3;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.field.DecoratedDateTimeField;
import org.joda.time.field.FieldUtils;

public class OL extends DecoratedDateTimeField {
    public static final long d = 7037524068969447317L;
    public static final DateTimeField e = new OL();

    public OL() {
        super(GregorianChronology.getInstanceUTC().year(), DateTimeFieldType.yearOfEra());
    }

    /**
     * Returning e on deserialization collapses every deserialized copy into the single shared
     * instance.
     */
    private Object readResolve() {
        return e;
    }

    @Override
    public long add(long j, int i) {
        return getWrappedField().add(j, i);
    }

    @Override
    public long addWrapField(long j, int i) {
        return getWrappedField().addWrapField(j, i);
    }

    @Override
    public int[] addWrapField(ReadablePartial readablePartial, int i, int[] iArr, int i2) {
        return getWrappedField().addWrapField(readablePartial, i, iArr, i2);
    }

    @Override
    public int get(long j) {
        int i = getWrappedField().get(j);
        // Drops the sign of the wrapped year: a wrapped year of -5 reads as 5, 2024 stays 2024 and
        // 0 stays 0.
        return i < 0 ? -i : i;
    }

    @Override
    public int getDifference(long j, long j2) {
        return getWrappedField().getDifference(j, j2);
    }

    @Override
    public long getDifferenceAsLong(long j, long j2) {
        return getWrappedField().getDifferenceAsLong(j, j2);
    }

    @Override
    public int getMaximumValue() {
        return getWrappedField().getMaximumValue();
    }

    @Override
    public int getMinimumValue() {
        return 0;
    }

    @Override
    public DurationField getRangeDurationField() {
        return GregorianChronology.getInstanceUTC().eras();
    }

    @Override
    public long remainder(long j) {
        return getWrappedField().remainder(j);
    }

    @Override
    public long roundCeiling(long j) {
        return getWrappedField().roundCeiling(j);
    }

    @Override
    public long roundFloor(long j) {
        return getWrappedField().roundFloor(j);
    }

    @Override
    public long set(long j, int i) {
        // Rejects values below 0 or above the wrapped maximum before anything changes; FieldUtils
        // throws IllegalFieldValueException for them.
        FieldUtils.verifyValueBounds(this, i, 0, getMaximumValue());
        // Reuses the sign of the current year so the instant stays on the same side of year zero.
        // If the wrapped year is now -5, setting 3 stores -3; if it is 2024, setting 3 stores 3.
        return super.set(j, getWrappedField().get(j) < 0 ? -i : i);
    }

    @Override
    public long add(long j, long j2) {
        return getWrappedField().add(j, j2);
    }
}
