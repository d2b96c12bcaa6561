/*
 * Handles repeated fields stored inside a message object at a given field offset.
 * ListFieldSchemaFull copes with plain, unmodifiable, lazy-string and primitive list kinds, while
 * ListFieldSchemaLite only handles Internal.ProtobufList values. Each method reads the current
 * list through UnsafeUtil.getObject with the message and offset. When it builds a replacement, it hands
 * that list to UnsafeUtil.putObject with the same offset and message. Because mutableListAt and
 * mergeListsAt may replace the stored list, a list obtained earlier may no longer be the one the
 * field holds.
 */
package androidx.datastore.preferences.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class ListFieldSchema {
    /**
     * Shared instances: neither subclass keeps per-instance state, so one instance of each serves
     * every caller.
     */
    public static final ListFieldSchemaFull FULL_INSTANCE = new ListFieldSchemaFull();
    public static final ListFieldSchemaLite LITE_INSTANCE = new ListFieldSchemaLite();

    public abstract void makeImmutableListAt(Object message, long offset);

    public abstract void mergeListsAt(long offset, Object message, Object otherMessage);

    public abstract List mutableListAt(Object message, long offset);

    public static final class ListFieldSchemaFull extends ListFieldSchema {
        // Runtime class of the lists returned by Collections.unmodifiableList
        public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final List mutableListAt(Object message, long offset) {
            // Asks mutableListAt for room for 10 more elements; on an empty field this gives a fresh list of
            // the matching kind with capacity 10.
            return mutableListAt(10, offset, message);
        }

        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final void makeImmutableListAt(Object message, long offset) {
            List current = (List) UnsafeUtil.getObject(message, offset);
            List immutable;
            // Lazy string lists are replaced by whatever getUnmodifiableView() returns rather than being wrapped.
            if (current instanceof LazyStringList) {
                immutable = ((LazyStringList) current).getUnmodifiableView();
            } else {
                // A list already of the unmodifiable wrapper class is left untouched, so a second
                // call does not wrap it again.
                if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(current.getClass())) {
                    return;
                }
                // Primitive protobuf lists are frozen in place: makeImmutable() is called only while isModifiable()
                // reports true, and the field keeps the same object.
                if ((current instanceof PrimitiveNonBoxingCollection) && (current instanceof Internal.ProtobufList)) {
                    Internal.ProtobufList protobufList = (Internal.ProtobufList) current;
                    if (protobufList.isModifiable()) {
                        protobufList.makeImmutable();
                    }
                    return;
                }
                // Any other list, such as an ArrayList built by mutableListAt, is wrapped; the wrapper still
                // reads through to the original list object.
                immutable = Collections.unmodifiableList(current);
            }
            UnsafeUtil.putObject(message, offset, immutable);
        }

        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final void mergeListsAt(long offset, Object message, Object otherMessage) {
            List other = (List) UnsafeUtil.getObject(otherMessage, offset);
            // mutableListAt may swap the stored list for a larger copy, so size is read from the list it
            // returns; a copy holds the same elements, so the count matches the old list.
            List mine = mutableListAt(other.size(), offset, message);
            int size = mine.size();
            int otherSize = other.size();
            // Example: 3 own elements and 2 from otherMessage leave a 5-element list in this
            // message; if otherMessage's list is empty nothing is added.
            if (size > 0 && otherSize > 0) {
                mine.addAll(other);
            }
            // When this message had no elements, the other message's list object itself is stored
            // here, so both messages then share one list instance rather than a copy.
            if (size > 0) {
                other = mine;
            }
            UnsafeUtil.putObject(message, offset, other);
        }

        // Returns a mutable list stored at the offset with room for additionalCapacity more
        // elements, replacing the stored list when it cannot be modified in place.
        public static List mutableListAt(int additionalCapacity, long offset, Object message) {
            List list;
            List current = (List) UnsafeUtil.getObject(message, offset);
            // An empty field is always replaced with a fresh list whose capacity is exactly
            // additionalCapacity, keeping the lazy-string or primitive kind when the old list had
            // it.
            if (current.isEmpty()) {
                if (current instanceof LazyStringList) {
                    list = new LazyStringArrayList(additionalCapacity);
                } else if ((current instanceof PrimitiveNonBoxingCollection) && (current instanceof Internal.ProtobufList)) {
                    list = ((Internal.ProtobufList) current).mutableCopyWithCapacity(additionalCapacity);
                } else {
                    list = new ArrayList<>(additionalCapacity);
                }
                UnsafeUtil.putObject(message, offset, list);
                return list;
            }
            // A non-empty unmodifiable wrapper is copied into an ArrayList; e.g. 3 elements with
            // additionalCapacity 10 give a new ArrayList of capacity 13.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(current.getClass())) {
                List newList = new ArrayList<>(current.size() + additionalCapacity);
                newList.addAll(current);
                UnsafeUtil.putObject(message, offset, newList);
                return newList;
            }
            if (current instanceof UnmodifiableLazyStringList) {
                List newList2 = new LazyStringArrayList(current.size() + additionalCapacity);
                newList2.addAll((UnmodifiableLazyStringList) current);
                UnsafeUtil.putObject(message, offset, newList2);
                return newList2;
            }
            // Lists that are neither unmodifiable nor primitive protobuf lists, such as an
            // ArrayList, are returned unchanged and used as they are.
            if (!(current instanceof PrimitiveNonBoxingCollection) || !(current instanceof Internal.ProtobufList)) {
                return current;
            }
            Internal.ProtobufList protobufList = (Internal.ProtobufList) current;
            // When isModifiable() is true the list is returned as is; otherwise mutableCopyWithCapacity builds a
            // replacement sized for the current plus the additional elements, and that replacement
            // is stored.
            if (protobufList.isModifiable()) {
                return current;
            }
            List grow = protobufList.mutableCopyWithCapacity(current.size() + additionalCapacity);
            UnsafeUtil.putObject(message, offset, grow);
            return grow;
        }
    }

    /**
     * Every field it touches must hold an Internal.ProtobufList, since each method casts the
     * stored value to that type.
     */
    public static final class ListFieldSchemaLite extends ListFieldSchema {
        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final List mutableListAt(Object message, long offset) {
            Internal.ProtobufList list = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
            if (!list.isModifiable()) {
                int size = list.size();
                // Capacity doubles on growth: an empty list asks mutableCopyWithCapacity for 10, a list of 4 asks for 8.
                Internal.ProtobufList grow = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
                UnsafeUtil.putObject(message, offset, grow);
                return grow;
            }
            return list;
        }

        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final void makeImmutableListAt(Object message, long offset) {
            Internal.ProtobufList<?> list = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
            // Unlike the full schema, the field is never replaced and makeImmutable() is called without first
            // checking isModifiable().
            list.makeImmutable();
        }

        @Override // androidx.datastore.preferences.protobuf.ListFieldSchema
        public final void mergeListsAt(long offset, Object message, Object otherMessage) {
            Internal.ProtobufList mine = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
            Internal.ProtobufList other = (Internal.ProtobufList) UnsafeUtil.getObject(otherMessage, offset);
            int size = mine.size();
            int otherSize = other.size();
            if (size > 0 && otherSize > 0) {
                Internal.ProtobufList newList = mine;
                // When isModifiable() is true, mine is extended in place; otherwise mutableCopyWithCapacity(size + otherSize)
                // supplies the list that receives both, e.g. 3 + 2 gives a list sized for 5.
                if (!mine.isModifiable()) {
                    newList = mine.mutableCopyWithCapacity(size + otherSize);
                }
                newList.addAll(other);
                mine = newList;
            }
            // As in the full schema, an empty mine leaves this message sharing otherMessage's list
            // object.
            if (size > 0) {
                other = mine;
            }
            UnsafeUtil.putObject(message, offset, other);
        }
    }
}
