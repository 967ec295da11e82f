/*
 * Holds protocol-message field values keyed by field descriptors in the fields map. Each value's
 * Java type is checked as it is stored. The class computes serialized size and initialization
 * state over the stored entries. setField verifies and copies values and records lazy ones in
 * hasLazyFields. makeImmutable freezes the values it can and then the map. equals and hashCode
 * look only at the map.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzpb;
import com.google.android.gms.internal.cast.zzwb;
import com.google.android.gms.internal.cast.zzwn;
import com.google.android.gms.internal.cast.zzwu;
import com.google.android.gms.internal.cast.zzxa;
import com.google.android.gms.internal.cast.zzxi;
import com.google.android.gms.internal.cast.zzxo;
import com.google.android.gms.internal.cast.zzxv;
import com.google.android.gms.internal.cast.zzxw;
import com.google.android.gms.internal.cast.zzyl;
import com.google.android.gms.internal.cast.zzym;
import com.google.android.gms.internal.cast.zzzr;
import com.google.android.gms.internal.cast.zzzs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FieldSet {
    /**
     * Shared empty instance, created already frozen by the boolean constructor.
     */
    public static final FieldSet DEFAULT_INSTANCE = new FieldSet(true);
    public boolean immutable;
    /**
     * Set when setField stores a zzxv directly; while it is true, iterator wraps its result.
     */
    public boolean hasLazyFields;
    public final SmallSortedMap3 fields;

    public FieldSet() {
        this.fields = new SortedArrayMap3(null);
    }

    // Always ends by throwing; no size is returned.
    public static int computeSingularFieldSize(zzzr fieldType, int number, Object value) {
        zzwu.zzz(number << 3);
        if (zzzr.GROUP == null) {
            zzyl message = (zzyl) value;
            byte[] emptyBytes = zzxo.zzb;
            if (message instanceof zzwb) {
                throw null;
            }
        }
        zzzs javaType = zzzs.INT;
        throw null;
    }

    /**
     * Used by computeEntrySize for entries it does not size itself. When descriptor.zze() is true
     * the value is read as a List, and an empty list sizes to 0.
     */
    public static int computeFieldSize(zzxa descriptor, Object obj) {
        zzzr fieldType = descriptor.zzb();
        int number = descriptor.zza();
        if (descriptor.zze()) {
            List<Object> list = (List) obj;
            int size = list.size();
            if (descriptor.zzd()) {
                if (list.isEmpty()) {
                    return 0;
                }
                if (size > 0) {
                    list.get(0);
                    zzzr doubleType = zzzr.DOUBLE;
                    zzzs intType = zzzs.INT;
                    throw null;
                }
                return zzwu.zzz(number << 3) + zzwu.zzz(0);
            }
            if (size <= 0) {
                return 0;
            }
            computeSingularFieldSize(fieldType, number, list.get(0));
            throw null;
        }
        computeSingularFieldSize(fieldType, number, obj);
        throw null;
    }

    public static FieldSet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Only MESSAGE-typed entries are checked. A list passes only if every element passes, so an
     * empty list passes.
     */
    public static boolean isEntryInitialized(Map.Entry entry) {
        zzxa descriptor = (zzxa) entry.getKey();
        if (descriptor.zzc() == zzzs.MESSAGE) {
            if (!descriptor.zze()) {
                return isValueInitialized(entry.getValue());
            }
            for (Object obj : (List) entry.getValue()) {
                if (!isValueInitialized(obj)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A zzym answers through zzx() and a zzxv counts as initialized. Any other type throws
     * IllegalArgumentException.
     */
    public static boolean isValueInitialized(Object obj) {
        if (obj instanceof zzym) {
            return ((zzym) obj).zzx();
        }
        if (!(obj instanceof zzxv)) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
        return true;
    }

    public static final int computeEntrySize(Map.Entry entry) {
        zzxa descriptor = (zzxa) entry.getKey();
        Object value = entry.getValue();
        // Singular message fields not marked by zzd() are sized as a group: twice the tag-8 size,
        // plus the tag-16 size and the field number's size, plus the tag-24 size combined with the
        // message size by WireSizes.sizeWithLength. Tags 8, 16 and 24 are fields 1, 2 and 3
        // shifted left by 3, like number << 3.
        if (descriptor.zzc() == zzzs.MESSAGE && !descriptor.zze() && !descriptor.zzd()) {
            int groupTagsSize;
            int idSize;
            int messageSize;
            // A zzxv reports its size through zza(). Any other value is cast to zzyl and reports
            // it through zzw().
            if (value instanceof zzxv) {
                int number = ((zzxa) entry.getKey()).zza();
                zzxw lazyField = (zzxv) value;
                int groupTagSize = zzwu.zzz(8);
                groupTagsSize = groupTagSize + groupTagSize;
                int idTagSize = zzwu.zzz(16);
                idSize = zzwu.zzz(number) + idTagSize;
                int messageTagSize = zzwu.zzz(24);
                int size = lazyField.zza();
                messageSize = WireSizes.sizeWithLength(size, size, messageTagSize);
            } else {
                int number = ((zzxa) entry.getKey()).zza();
                zzyl message = (zzyl) value;
                int groupTagSize = zzwu.zzz(8);
                groupTagsSize = groupTagSize + groupTagSize;
                int idTagSize = zzwu.zzz(16);
                idSize = zzwu.zzz(number) + idTagSize;
                int messageTagSize = zzwu.zzz(24);
                int size = message.zzw();
                messageSize = WireSizes.sizeWithLength(size, size, messageTagSize);
            }
            return groupTagsSize + idSize + messageSize;
        }
        return computeFieldSize(descriptor, value);
    }

    public static final void verifyType(zzxa descriptor, Object obj) {
        zzzr fieldType = descriptor.zzb();
        byte[] emptyBytes = zzxo.zzb;
        // A null value throws NullPointerException here, before any type check.
        obj.getClass();
        zzzr doubleType = zzzr.DOUBLE;
        zzzs intType = zzzs.INT;
        boolean z = false;
        // Dispatches on the ordinal of the field's java type. An ordinal outside 0 to 8 leaves z
        // false, so the value is rejected.
        switch (fieldType.zza().ordinal()) {
            case 0:
                z = obj instanceof Integer;
                break;
            case 1:
                z = obj instanceof Long;
                break;
            case 2:
                z = obj instanceof Float;
                break;
            case 3:
                z = obj instanceof Double;
                break;
            case 4:
                z = obj instanceof Boolean;
                break;
            case 5:
                z = obj instanceof String;
                break;
            case 6:
                z = obj instanceof zzwn || obj instanceof byte[];
                break;
            case 7:
                z = obj instanceof Integer || obj instanceof zzpb;
                break;
            case 8:
                z = obj instanceof zzyl || obj instanceof zzxv;
                break;
        }
        if (z) {
            return;
        }
        // For example, a String given where case 0 expects an Integer fails with its field number
        // and class name.
        String format = String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(descriptor.zza()), descriptor.zzb().zza(), obj.getClass().getName());
        throw new IllegalArgumentException(format);
    }

    public final int getSerializedSize() {
        int i = 0;
        // Sums array entries and then overflow entries; an empty set sizes to 0.
        for (int index = 0; index < this.fields.arraySize; index++) {
            i += computeEntrySize(this.fields.getArrayEntryAt(index));
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            i += computeEntrySize(entry);
        }
        return i;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Rebuilds the copy through setField, so each value is re-verified and each list is
        // copied, though the elements are shared. The copy is mutable even if this set is not.
        FieldSet fieldSet = new FieldSet();
        for (int i = 0; i < this.fields.arraySize; i++) {
            Map.Entry entry = this.fields.getArrayEntryAt(i);
            fieldSet.setField((zzxa) ((ComparableMapEntry2) entry).key, ((ComparableMapEntry2) entry).value);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            fieldSet.setField((zzxa) entry.getKey(), entry.getValue());
        }
        // Copied explicitly, because setField never sets this flag for zzxv values held inside
        // lists.
        fieldSet.hasLazyFields = this.hasLazyFields;
        return fieldSet;
    }

    public final Iterator iterator() {
        if (this.fields.isEmpty()) {
            return Collections.emptyIterator();
        }
        if (this.hasLazyFields) {
            return new EntryIteratorWrapper(((MapEntrySetView) this.fields.entrySet()).iterator());
        }
        return ((MapEntrySetView) this.fields.entrySet()).iterator();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FieldSet) {
            // immutable and hasLazyFields play no part in equality, matching hashCode.
            return this.fields.equals(((FieldSet) obj).fields);
        }
        return false;
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        for (int i = 0; i < this.fields.arraySize; i++) {
            Object value = ((ComparableMapEntry2) this.fields.getArrayEntryAt(i)).value;
            // Only singular zzxi values receive zzH(); after both loops the map itself is frozen.
            if (value instanceof zzxi) {
                ((zzxi) value).zzH();
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            Object value = entry.getValue();
            if (value instanceof zzxi) {
                ((zzxi) value).zzH();
            }
        }
        this.fields.makeImmutable();
        this.immutable = true;
    }

    public final void setField(zzxa descriptor, Object obj) {
        Object value;
        if (descriptor.zze()) {
            // Elements are verified and copied into a new ArrayList, so later edits to the
            // caller's list do not reach this set. A bad element throws before anything is stored.
            if (!(obj instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            List list2 = (List) obj;
            int size = list2.size();
            List list = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                Object obj2 = list2.get(i);
                verifyType(descriptor, obj2);
                list.add(obj2);
            }
            value = list;
        } else {
            verifyType(descriptor, obj);
            value = obj;
        }
        if (value instanceof zzxv) {
            this.hasLazyFields = true;
        }
        this.fields.setEntry(descriptor, value);
    }

    public final boolean isInitialized() {
        // Returns false at the first failing entry; an empty set counts as initialized.
        for (int i = 0; i < this.fields.arraySize; i++) {
            if (!isEntryInitialized(this.fields.getArrayEntryAt(i))) {
                return false;
            }
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            if (!isEntryInitialized(entry)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public FieldSet(boolean z) {
        this.fields = new SortedArrayMap3(null);
        // The second call returns at once, because the first already set immutable.
        makeImmutable();
        makeImmutable();
    }
}
