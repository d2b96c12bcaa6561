// Stand-in for zip4j's CentralDirectory under its renamed name (headers = the file headers).
package entries;

import java.util.List;

import zipmodel.EntryHeader;

public final class EntryDirectory {
    public final List<EntryHeader> headers;

    public EntryDirectory(List<EntryHeader> headers) {
        this.headers = headers;
    }
}
