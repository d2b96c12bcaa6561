// Stand-in for the measurement upload context that the upload controller hands to the config.
package measurement;

public class UploadContext {}
