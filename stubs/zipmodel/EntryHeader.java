// Stand-in for zip4j's FileHeader under its renamed name (fileName).
package zipmodel;

public final class EntryHeader {
    public final String fileName;

    public EntryHeader(String fileName) {
        this.fileName = fileName;
    }
}
