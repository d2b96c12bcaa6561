/*
 * Exposes an enum array as a read-only list whose lookups go straight to the slot at the element's
 * ordinal instead of scanning. Elements are only found when the array is in ordinal order, as
 * values() returns it.
 */
package app.enums;

import android.support.v4.media.StringHelpers;

import lists.ListCountCallback;

import java.io.Serializable;

/** List working over an enum array.
  * 
  * Lookups use the ordinal instead of iterating over the elements. */
public final class EnumList extends ListCountCallback implements Serializable {
	/** Adaptee enumeration values. */
    public final Enum[] entries;

    /** Constructor from array. Array elements are not copied! */
    public EnumList(Enum[] values) { entries = values; }

    // Getters.
    @Override public final int     getSize()          { return entries.length; }
    @Override public final boolean contains(Object o) { return o instanceof Enum && ((Enum)o).ordinal() >= 0 && ((Enum)o).ordinal() < entries.length && entries[((Enum)o).ordinal()] == o; }
    @Override public final Object  get(int idx)      { if(idx < 0 || idx >= entries.length) throw new IndexOutOfBoundsException(StringHelpers.concat("index: ", idx, ", size: ", entries.length)); return entries[idx]; }
    
    /**
     * Example: over values() of a three-constant enum, the constant with ordinal 2 is compared by
     * identity with entries[2] and gives 2; a non-enum, or a constant of another enum type, gives
     * -1.
     */
    @Override public final int indexOf(Object o) { return o instanceof Enum && ((Enum)o).ordinal() >= 0 && ((Enum)o).ordinal() < entries.length && entries[((Enum)o).ordinal()] == o ? ((Enum)o).ordinal() : -1; }

    /**
     * Only one slot is checked per element, so the result always equals indexOf.
     */
    @Override public final int lastIndexOf(final Object o) { return o instanceof Enum ? indexOf(o) : -1; }
}
