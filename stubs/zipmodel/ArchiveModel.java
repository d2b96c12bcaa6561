// Stand-in for zip4j's ZipModel under its renamed name (split, directory).
package zipmodel;

import entries.EntryDirectory;

public final class ArchiveModel {
    public final boolean split;
    public final EntryDirectory directory;

    public ArchiveModel(boolean split, EntryDirectory directory) {
        this.split = split;
        this.directory = directory;
    }
}
