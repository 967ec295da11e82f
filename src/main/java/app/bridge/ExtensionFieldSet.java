/*
 * Holds protobuf-style extension fields in a FieldMap keyed by zzha descriptors, with values kept
 * in array entries plus overflow entries. setField checks each value against the descriptor's Java
 * type, copies repeated lists, and records whether any lazily parsed zzhw value is present. Size,
 * initialization, clone and freeze all walk both parts of the map: first the arraySize array
 * entries, then the overflow entries. makeImmutable freezes the map and calls zzv on each zzhk
 * value, and the shared default instance is frozen at construction.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzfw;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgr;
import com.google.android.gms.internal.play_billing.zzha;
import com.google.android.gms.internal.play_billing.zzhk;
import com.google.android.gms.internal.play_billing.zzhp;
import com.google.android.gms.internal.play_billing.zzhw;
import com.google.android.gms.internal.play_billing.zzhx;
import com.google.android.gms.internal.play_billing.zzim;
import com.google.android.gms.internal.play_billing.zzin;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjv;
import com.google.android.gms.internal.play_billing.zzkn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExtensionFieldSet {
    /**
     * Built with the boolean constructor, so this shared instance is frozen from the start.
     */
    public static final ExtensionFieldSet defaultInstance = new ExtensionFieldSet(true);
    /**
     * Set only by makeImmutable, where it also turns later calls into no-ops.
     */
    public boolean immutable;
    /**
     * Set by setField when a stored value is a zzhw and copied by clone; iterator2 uses it to
     * decide whether to wrap the entry iterator.
     */
    public boolean hasLazyValues;
    public final FieldMap fields;

    public ExtensionFieldSet() {
        this.fields = new SmallSortedMap(null);
    }

    public static int computeSingleFieldSize(zzju fieldType, int number, Object value) {
        zzgr.zzz(number << 3);
        if (zzju.GROUP == null) {
            zzim message = (zzim) value;
            byte[] emptyBytes = zzhp.zzb;
            if (message instanceof zzfw) {
                throw null;
            }
        }
        zzjv intType = zzjv.INT;
        throw null;
    }

    /**
     * Non-repeated descriptors (zze false) go straight to computeSingleFieldSize. For a repeated
     * field, an empty list yields 0 whether or not zzd holds.
     */
    public static int computeFieldSize(zzha descriptor, Object value) {
        zzju fieldType = descriptor.zzb();
        int number = descriptor.zza();
        if (!descriptor.zze()) {
            return computeSingleFieldSize(fieldType, number, value);
        }
        List<Object> list = (List) value;
        int size = list.size();
        if (descriptor.zzd()) {
            if (list.isEmpty()) {
                return 0;
            }
            if (size > 0) {
                list.get(0);
                zzju doubleType = zzju.DOUBLE;
                zzjv intType = zzjv.INT;
                throw null;
            }
            int tagSize = zzgr.zzz(number << 3);
            return zzgr.zzz(0) + tagSize;
        }
        if (size > 0) {
            computeSingleFieldSize(fieldType, number, list.get(0));
            throw null;
        }
        return 0;
    }

    public static ExtensionFieldSet getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Entries whose descriptor kind is not MESSAGE always count as initialized. Repeated message
     * entries are checked element by element, stopping at the first failure, so an empty list
     * counts as initialized.
     */
    public static boolean isInitializedEntry(Map.Entry entry) {
        zzha descriptor = (zzha) entry.getKey();
        if (descriptor.zzc() != zzjv.MESSAGE) {
            return true;
        }
        if (!descriptor.zze()) {
            return isInitializedValue(entry.getValue());
        }
        List list = (List) entry.getValue();
        for (int i = 0; i < list.size(); i++) {
            if (!isInitializedValue(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A zzin reports its own state through zzl, and a zzhw counts as initialized without being
     * inspected; any other object throws IllegalArgumentException.
     */
    public static boolean isInitializedValue(Object obj) {
        if (obj instanceof zzin) {
            return ((zzin) obj).zzl();
        }
        if (obj instanceof zzhw) {
            return true;
        }
        throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
    }

    /**
     * A single message value, meaning kind MESSAGE with both zze and zzd false, is sized as a sum
     * of tag sizes plus a length-delimited body. The body length comes from zza for a zzhw value
     * and from zzk for a zzim value. Every other entry is sized by computeFieldSize.
     */
    public static final int computeEntrySize(Map.Entry entry) {
        zzha descriptor = (zzha) entry.getKey();
        Object value = entry.getValue();
        if (descriptor.zzc() == zzjv.MESSAGE && !descriptor.zze() && !descriptor.zzd()) {
            if (value instanceof zzhw) {
                int number = ((zzha) entry.getKey()).zza();
                zzhx lazyField = (zzhw) value;
                int itemTagSize = zzgr.zzz(8);
                int itemTagsSize = itemTagSize + itemTagSize;
                int typeIdTagSize = zzgr.zzz(16);
                int typeIdSize = zzgr.zzz(number) + typeIdTagSize;
                int messageTagSize = zzgr.zzz(24);
                int messageSize = lazyField.zza();
                return itemTagsSize + typeIdSize + SizeCalculator.lengthDelimitedSize(messageSize, messageSize, messageTagSize);
            }
            int number = ((zzha) entry.getKey()).zza();
            zzim message = (zzim) value;
            int itemTagSize = zzgr.zzz(8);
            int itemTagsSize = itemTagSize + itemTagSize;
            int typeIdTagSize = zzgr.zzz(16);
            int typeIdSize = zzgr.zzz(number) + typeIdTagSize;
            int messageTagSize = zzgr.zzz(24);
            int messageSize = message.zzk();
            return itemTagsSize + typeIdSize + SizeCalculator.lengthDelimitedSize(messageSize, messageSize, messageTagSize);
        }
        return computeFieldSize(descriptor, value);
    }

    /**
     * Calling obj.getClass() first makes a null value throw NullPointerException before the
     * switch. The switch picks the accepted Java classes by the ordinal of the descriptor's Java
     * type: ordinal 6 accepts zzgk or byte[], ordinal 7 accepts Integer or zzkn, ordinal 8 accepts
     * zzim or zzhw, and any ordinal past 8 always fails.
     */
    public static final void checkFieldValueType(zzha descriptor, Object obj) {
        boolean matches;
        zzju fieldType = descriptor.zzb();
        byte[] emptyBytes = zzhp.zzb;
        obj.getClass();
        zzju doubleType = zzju.DOUBLE;
        zzjv intType = zzjv.INT;
        switch (fieldType.zza().ordinal()) {
            case 0:
                matches = obj instanceof Integer;
                break;
            case 1:
                matches = obj instanceof Long;
                break;
            case 2:
                matches = obj instanceof Float;
                break;
            case 3:
                matches = obj instanceof Double;
                break;
            case 4:
                matches = obj instanceof Boolean;
                break;
            case 5:
                matches = obj instanceof String;
                break;
            case 6:
                matches = (obj instanceof zzgk) || (obj instanceof byte[]);
                break;
            case 7:
                matches = (obj instanceof Integer) || (obj instanceof zzkn);
                break;
            case 8:
                matches = (obj instanceof zzim) || (obj instanceof zzhw);
                break;
            default:
                matches = false;
                break;
        }
        if (matches) {
            return;
        }
        // The message reports the field number, the expected Java type and the actual value class,
        // for example "Field number: 5, field java type: INT, value type: java.lang.String".
        throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(descriptor.zza()), descriptor.zzb().zza(), obj.getClass().getName()));
    }

    /**
     * Adds computeEntrySize over the array entries and then the overflow entries; an empty set
     * gives 0.
     */
    public final int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < this.fields.arraySize; i++) {
            size += computeEntrySize(this.fields.getArrayEntryAt(i));
        }
        Iterator it = this.fields.getOverflowEntries().iterator();
        while (it.hasNext()) {
            size += computeEntrySize((Map.Entry) it.next());
        }
        return size;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ExtensionFieldSet extensionFieldSet = new ExtensionFieldSet();
        for (int i = 0; i < this.fields.arraySize; i++) {
            Map.Entry entry = this.fields.getArrayEntryAt(i);
            extensionFieldSet.setField((zzha) ((SortedMapEntry) entry).key, ((SortedMapEntry) entry).value);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) this.fields.getOverflowEntries()) {
            extensionFieldSet.setField((zzha) entry.getKey(), entry.getValue());
        }
        extensionFieldSet.hasLazyValues = this.hasLazyValues;
        return extensionFieldSet;
    }

    /**
     * An empty map gives an empty iterator. When lazy values are present, the EntrySet2 iterator
     * is wrapped in EntryIteratorWrapper2; otherwise it is returned unwrapped.
     */
    public final Iterator iterator2() {
        return this.fields.isEmpty() ? Collections.emptyIterator() : this.hasLazyValues ? new EntryIteratorWrapper2(((EntrySet2) this.fields.entrySet()).iterator()) : ((EntrySet2) this.fields.entrySet()).iterator();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtensionFieldSet)) {
            return false;
        }
        return this.fields.equals(((ExtensionFieldSet) obj).fields);
    }

    /**
     * Each zzhk value, in the array part and the overflow part, gets zzv before the map itself is
     * frozen, and the flag set at the end makes a second call return at once.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        for (int i = 0; i < this.fields.arraySize; i++) {
            Object obj = ((SortedMapEntry) this.fields.getArrayEntryAt(i)).value;
            if (obj instanceof zzhk) {
                ((zzhk) obj).zzv();
            }
        }
        Iterator it = this.fields.getOverflowEntries().iterator();
        while (it.hasNext()) {
            Object value = ((Map.Entry) it.next()).getValue();
            if (value instanceof zzhk) {
                ((zzhk) value).zzv();
            }
        }
        this.fields.freeze();
        this.immutable = true;
    }

    /**
     * A repeated descriptor requires a List, or IllegalArgumentException is thrown. Each element
     * is checked and copied into a fresh ArrayList, so later changes to the caller's list do not
     * reach this set. A non-repeated value is checked as it stands.
     */
    public final void setField(zzha descriptor, Object obj) {
        if (descriptor.zze()) {
            if (!(obj instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            ArrayList arrayList = new ArrayList();
            List list = (List) obj;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Object element = list.get(i);
                checkFieldValueType(descriptor, element);
                arrayList.add(element);
            }
            obj = arrayList;
        } else {
            checkFieldValueType(descriptor, obj);
        }
        // Only a top-level zzhw value sets the flag; zzhw elements inside a repeated list do not,
        // because the copied list is the object tested here.
        if (obj instanceof zzhw) {
            this.hasLazyValues = true;
        }
        this.fields.putField(descriptor, obj);
    }

    /**
     * Returns false at the first failing entry in either part; an empty set is initialized.
     */
    public final boolean isInitialized() {
        for (int i = 0; i < this.fields.arraySize; i++) {
            if (!isInitializedEntry(this.fields.getArrayEntryAt(i))) {
                return false;
            }
        }
        Iterator it = this.fields.getOverflowEntries().iterator();
        while (it.hasNext()) {
            if (!isInitializedEntry((Map.Entry) it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * The argument is ignored: makeImmutable runs on the empty map, so the instance is always
     * frozen, and the second call returns at once because immutable is already set.
     */
    public ExtensionFieldSet(boolean frozen) {
        this.fields = new SmallSortedMap(null);
        makeImmutable();
        makeImmutable();
    }
}
