/*
 * Runs one of two jobs, chosen by taskType at construction, and casts target and data to the types
 * that job needs. Type 0 downloads a URL into memory, counting bytes on the Downloader target and
 * reporting progress and the final bytes to its ActionDispatcher. Any other type turns a
 * ScanOutcome into a SCAN result Intent, optionally saving the camera frame as a JPEG in the cache
 * directory. It then sets that intent as the host's result and finishes the ScanSession.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.ads.Downloader;
import com.google.android.gms.internal.ads.NetHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import http.HttpRequest;
import java.util.Map;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import app.capture.ResultCallback;
import app.scanner.CameraFrame;
import app.scanner.ScanOutcome;
import app.scanner.ScanSession;

import app.cctv.map.ActionDispatcher;

public final class ScanResultTask implements Runnable {
    /**
     * 0 selects the download; every other value selects the scan-result branch.
     */
    public final int taskType;
    public final Object target;
    public final Object data;

    public ScanResultTask(Object target, int taskType, Object data) {
        this.taskType = taskType;
        this.target = target;
        this.data = data;
    }

    public void run() {
        switch (taskType) {
            case 0: {
                // Downloads the URL into memory, reporting progress and the result to the dispatcher
                Downloader download = (Downloader) this.target;
                // data must be the URL string; a malformed URL throws into the catch below.
                String address = (String) this.data;
                ActionDispatcher dispatcher = (ActionDispatcher) download.handler;
                BufferedInputStream bufferedInputStream = null;
                HttpURLConnection httpURLConnection = null;
                byte[] buffer = null;
                try {
                    URL url = new URL(HttpRequest.resolve(address));
                    httpURLConnection = NetHelper.openConnection(address);
                    httpURLConnection.connect();
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // length receives the Content-Length header. A missing length gives -1 and,
                        // like 0, skips reading, so buffer stays null.
                        download.length = httpURLConnection.getContentLength();
                        if (download.length > 0) {
                            if (dispatcher != null) {
                                // Progress starts at 0 before the first chunk arrives.
                                dispatcher.onDownloadProgress(0);
                            }
                            bufferedInputStream = new BufferedInputStream(url.openStream());
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            byte[] chunk = new byte[1024];
                            while (true) {
                                int read = bufferedInputStream.read(chunk);
                                if (read == -1) {
                                    break;
                                }
                                download.bytesRead += read;
                                if (dispatcher != null) {
                                    // The percentage is bytes counted in bytesRead over length: 512 of 2048
                                    // bytes gives 25.
                                    dispatcher.onDownloadProgress((download.bytesRead * 100) / download.length);
                                }
                                byteArrayOutputStream.write(chunk, 0, read);
                            }
                            // The body becomes one array only after the end of the stream.
                            buffer = byteArrayOutputStream.toByteArray();
                            byteArrayOutputStream.flush();
                            byteArrayOutputStream.close();
                            bufferedInputStream.close();
                        }
                    } else {
                        // A non-OK status only reads the code and message; buffer stays null, so
                        // the dispatcher receives false.
                        httpURLConnection.getResponseCode();
                        httpURLConnection.getResponseMessage();
                    }
                } catch (Exception exc) {
                    // Failures are logged here, and finally still reports to the dispatcher.
                    Log.e("ExtendDownloadFileMemory", exc.toString());
                } finally {
                    if (bufferedInputStream != null) {
                        try {
                            bufferedInputStream.close();
                        } catch (IOException ignored) {}
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (dispatcher != null) {
                        // Success needs every announced byte counted and a buffer. bytesRead is added
                        // to, never reset, so it must start at 0 for a full download to match length.
                        boolean success = download.bytesRead == download.length && buffer != null;
                        // This is called whenever a dispatcher exists, whether the download
                        // succeeded or not.
                        dispatcher.restoreDatabase(success, buffer);
                    }
                }
                return;
            }
            default: {
                ResultCallback callback = (ResultCallback) this.target;
                ScanOutcome result = (ScanOutcome) this.data;
                ScanSession session = (ScanSession) callback.session;
                String imagePath = null;
                // The frame is saved only when the session asks for it; otherwise no image path is
                // added.
                if (session.saveImage) {
                    CameraFrame source = result.frame;
                    f4_2 plane = source.image;
                    Rect rect = new Rect(0, 0, plane.b, plane.c);
                    // Per YuvImage's constructor, plane.a supplies the pixel bytes and plane.b and
                    // plane.c the width and height. Null strides makes YuvImage derive row sizes
                    // from the format and width.
                    YuvImage yuvImage = new YuvImage(plane.a, source.format, plane.b, plane.c, null);
                    ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                    // The whole frame is compressed at quality 90 so that BitmapFactory can decode
                    // it.
                    yuvImage.compressToJpeg(rect, 90, jpegStream);
                    byte[] jpegBytes = jpegStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves both sides: a 1280x720 frame decodes to 640x360.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    int rotation = source.rotation;
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        // A nonzero rotation, in degrees for postRotate, produces a rotated copy;
                        // 90 swaps width and height.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // createTempFile adds a unique part between barcodeimage and .jpg, so
                        // saved images do not overwrite each other.
                        File imageFile = File.createTempFile("barcodeimage", ".jpg", session.host.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = imageFile.getAbsolutePath();
                    } catch (IOException e) {
                        // On failure, imagePath stays null and the result is sent without an image
                        // path.
                        Log.w("k", "Unable to create temporary file and store bitmap! " + e);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", result.barcode.getText());
                Result barcode = result.barcode;
                intent.putExtra("SCAN_RESULT_FORMAT", barcode.getBarcodeFormat().toString());
                byte[] rawBytes = barcode.getRawBytes();
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, Object> metadata = barcode.getResultMetadata();
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        // Each metadata entry is copied only when present; the extension is copied
                        // as its string form.
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    // ORIENTATION may be any Number; it is sent as an int.
                    Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String errorCorrectionLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                    }
                    Iterable<byte[]> iterable = (Iterable<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (iterable != null) {
                        int counter = 0;
                        for (byte[] segment : iterable) {
                            // Segments go under numbered keys SCAN_RESULT_BYTE_SEGMENTS_0, _1 and
                            // so on, in iteration order.
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + counter, segment);
                            counter++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // The result is set on the host before the session is finished.
                session.host.setResult(Activity.RESULT_OK, intent);
                session.finish();
            }
        }
    }
}
