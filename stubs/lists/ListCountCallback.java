// Stand-in for Kotlin's read-only list base under the renamed name app.enums.EnumList extends: hands on to kotlin.collections.AbstractList.
package lists;

public abstract class ListCountCallback extends kotlin.collections.AbstractList {
}
