// Stand-in for zip4j's ZipFile under its renamed name, handing on to net.lingala.zip4j.ZipFile.
package zip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import entries.EntryDirectory;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import zipmodel.ArchiveModel;
import zipmodel.EntryHeader;

public final class ZipArchive {
    public final File file;
    public ArchiveModel model = null;
    /** Password for encrypted entries, or null. */
    public char[] password = null;

    public ZipArchive(File file) {
        this.file = file;
    }

    private ZipFile open() {
        return new ZipFile(file, password);
    }

    /** Reads the archive's central directory into model. */
    public void readInfo() throws IOException {
        try (ZipFile zip = open()) {
            List<EntryHeader> headers = new ArrayList<>();
            for (FileHeader header : zip.getFileHeaders()) {
                headers.add(new EntryHeader(header.getFileName()));
            }
            model = new ArchiveModel(zip.isSplitArchive(), new EntryDirectory(headers));
        }
    }

    public List<File> splitFiles() throws IOException {
        try (ZipFile zip = open()) {
            return zip.getSplitZipFiles();
        }
    }

    public boolean isEncrypted() throws IOException {
        try (ZipFile zip = open()) {
            return zip.isEncrypted();
        }
    }

    /** Extracts entry name into directory, decrypting it with password. */
    public void extract(String name, String directory) throws IOException {
        try (ZipFile zip = open()) {
            zip.extractFile(name, directory);
        }
    }
}
