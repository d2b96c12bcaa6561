// Stand-in for Crashlytics' report with its id and file.
package reports;

import java.io.File;

public class ReportResult {
    public final String reportId;
    public final File reportFile;

    public ReportResult(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }
}
