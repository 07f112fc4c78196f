/*
 * Writes the edited image to the file path from the save settings and reports progress as it goes.
 * A PNG export, or a region under 32 pixels on a side, is fetched whole and written with
 * Bitmap.compress; those paths return null and skip the metadata step. Otherwise the operation
 * estimates memory use. When more than one chunk is needed, or the settings force it, it streams
 * full-width horizontal strips into ImglyJpeg; otherwise it compresses the whole region at once. A
 * successful JPEG export then copies EXIF tags from the source image, calls PESDK.saveEdit and
 * returns the request result. A separate method posts a file as multipart form data.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import ly.img.android.PESDK;
import ly.img.android.sdk.encoder.jpeg.ImglyJpeg;
import ly.img.android.sdk.exif.Exify;
import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.ui.utilities.MemoryUtility;

public class ImageSaveOperation extends Operation<EditorSaveSettings> {
    /**
     * CRLF separates the multipart header lines and parts, as HTTP requires.
     */
    private static final String LINE_FEED = "\r\n";

    /**
     * Shared by all instances; each upload puts the current value into its name part and then
     * increments it, so the first upload in a process sends "image_0".
     */
    private static int id = 0;

    public ImageSaveOperation() {
        super(EditorSaveSettings.class);
    }

    @Override
    protected Priority getPriority() {
        return Priority.SHOW;
    }

    @Override
    protected String getIdentifier() {
        return getClass().getName();
    }

    @Override
    public synchronized RequestResultI doOperation(Operator operator, EditorSaveSettings state, ResultRegionI result) {
        RequestResultI requestResult = result.getRequestResult();
        RequestI request = result.generateSourceRequest();

        OutputStream out = null;
        File file = new File(state.generateOutputFilePath());
        // Sampling 1 requests the source at full resolution, so the file gets every pixel of the
        // region.
        request.setSourceSampling(1f);
        // The region to export is the full result of the preceding operation at sampling 1.
        Rect rect = getPreviousResultRect(operator, 1);

        // Export format 2 is written as PNG
        if (state.determinedExportFormat() == 2) {
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));

                SourceRequestAnswerI answer;

                setLevelProgress(operator, 0, 2, 0);

                request.setRect(rect);
                answer = requestSourceAnswer(operator, request);
                Bitmap asBitmap = answer.getAsBitmap();

                // Don't recycle the output bitmap, because it's the image which should store.
                asBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                setLevelProgress(operator, 0, 2, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Returning here means the EXIF copy and PESDK.saveEdit below are not reached for PNG
            // output.
            return null;

        } else if (rect.height() < 32 || rect.width() < 32) {
            // Too small for the imgly encoder
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));

                SourceRequestAnswerI answer;

                setLevelProgress(operator, 0, 2, 0);

                request.setRect(rect);
                answer = requestSourceAnswer(operator, request);
                Bitmap asBitmap = answer.getAsBitmap();

                // Don't recycle the output bitmap, because it's the image which should store.
                asBitmap.compress(Bitmap.CompressFormat.JPEG, state.getJpegQuality(), out);

                setLevelProgress(operator, 0, 2, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        int countOfChunks;
        // A sixth of the largest free memory is the budget each chunk must fit in.
        long memorySlice = MemoryUtility.getMaxFreeMemory() / 6;

        int divider = 1;

        {
            BigDecimal width = new BigDecimal(rect.width());
            BigDecimal height = new BigDecimal(rect.height());

            BigDecimal factor = getNecessaryMemory(operator);
            // Estimated need for the whole region: width times height times the operation's memory
            // factor times 4.
            BigDecimal parts = width.multiply(height).multiply(factor).multiply(new BigDecimal(4));

            // Example: a 4000 x 3000 region with factor 2 gives 96,000,000, and a 16,000,000 slice
            // yields 6 chunks. intValue drops the fraction, so 6.9 also gives 6. max keeps the
            // count at least 1 when everything fits in one slice.
            parts = parts.divide(new BigDecimal(memorySlice), MEMORY_MATH_CONTEXT);
            countOfChunks = parts.max(BigDecimal.ONE).intValue();
        }

        // Chunk heights are aligned to the 8 pixel JPEG block size
        int chunkHeight = 8 * ((rect.height() / countOfChunks + 7) / 8);
        // Each chunk spans the full width, so no column is left out.
        int chunkWidth = rect.width();


        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            // divider is 1, so ImglyJpeg is used whenever more than one chunk is needed or the
            // settings ask for it.
            if (state.isAlwaysUseImgLyEncoder() || countOfChunks > divider) {

                // The encoder gets the full width, the total height and the strip height, writes
                // to out as strips arrive, and is fed strips in order from top to bottom.
                ImglyJpeg jpeg = new ImglyJpeg(chunkWidth, rect.height(), chunkHeight, state.getJpegQuality(), out);
                Bitmap answer;
                SourceRequestAnswerI res;
                for (int y = rect.top, i = 0; y < rect.bottom; y += chunkHeight, i++) {
                    setLevelProgress(operator, 0, countOfChunks, i);

                    // Each strip spans the full width starting at y; only the last may extend
                    // below rect.bottom.
                    request.setRect(RectRecycler.obtain(rect.left, y, rect.left + chunkWidth, y + chunkHeight));
                    // Asks the runtime to collect garbage before the next strip's bitmap is
                    // requested, since the memory budget was set per chunk.
                    System.gc();

                    int restart = 5;
                    res = requestSourceAnswer(operator, request);
                    // This retries after a garbage collection and a one second pause, up to 5
                    // times, while there is no answer or the answer has no bitmap.
                    while ((res == null || res.getAsBitmap() == null) && restart > 0) {
                        System.gc();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // retry anyway
                        }
                        res = requestSourceAnswer(operator, request);
                        restart--;
                    }
                    System.gc();

                    // After the retries run out without a bitmap the export fails.
                    if (res == null || res.getAsBitmap() == null) {
                        throw new IOException("No source bitmap for chunk " + i);
                    }
                    answer = res.getAsBitmap();

                    jpeg.compressBitmapChunk(answer);

                    // Recycling the answer after compression releases the strip before the next
                    // one is requested.
                    res.recycle();
                    System.gc();
                }
                // Called once, after the last strip has been compressed.
                jpeg.writeFileEnd();
                // Reports the save level as finished.
                setLevelProgress(operator, 0, 2, 1);
            } else {
                SourceRequestAnswerI answer;

                // The whole-image path reports three steps: requested, fetched and compressed.
                setLevelProgress(operator, 0, 3, 0);

                request.setRect(rect);
                answer = requestSourceAnswer(operator, request);

                setLevelProgress(operator, 0, 3, 1);
                answer.getAsBitmap().compress(Bitmap.CompressFormat.JPEG, state.getJpegQuality(), out);

                answer.recycle();
                setLevelProgress(operator, 0, 3, 2);
            }

            // Buffered bytes must reach the file before metadata is written to it by path below.
            out.flush();

            // Copy original metadata to new image
            ExifMode currentExifMode = state.getExifMode();
            // Orientation is set to 1 on the mode before its tags are written from the source
            // image path onto the output file.
            currentExifMode.setExifTagValue(Exify.TAG.ORIENTATION, (short) 1);
            currentExifMode.writeExif(operator.getState(EditorLoadSettings.class).getImageSourcePath(), file.getAbsolutePath());

            // Reached only after the image and its metadata were written without an IOException.
            PESDK.saveEdit();

        } catch (IOException e1) {
            e1.printStackTrace();
            // A failure while writing pixels or copying metadata makes the method return null; out
            // is still closed in finally.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return requestResult;
    }

    @Override
    public boolean isReady(EditorSaveSettings state) {
        return true;
    }

    @Override
    protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, EditorSaveSettings state) {
        BigDecimal bitmapFactor = new BigDecimal("1.5");
        // The factor is 1.5 for the bitmap plus the encoder's own allocation factor as ImglyJpeg
        // reports it.
        return bitmapFactor.add(ImglyJpeg.allocationFactor());
    }

    @Override
    public Rect getResultRect(Operator operator, float requestedResultSamplingFactor) {
        // Saving leaves geometry unchanged, so the result rect is the previous operation's.
        return getPreviousResultRect(operator, requestedResultSamplingFactor);
    }


    /**
     * Sends uploadFile to requestURL as a multipart/form-data POST with a text name part and a
     * file part, and returns the HTTP status code. I/O errors propagate to the caller.
     */
    public int doUpload(File uploadFile, String requestURL) throws IOException {
        URL url = new URL(requestURL);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");

        // allows both reading and writing
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);

        /** use a boundary string that never occurs in file content */
        String boundary = "===askdkasdwmaxksdjkndijwqndqndqwj===";
        // sets the header request properties
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

        OutputStream outputStream = connection.getOutputStream();
        // The writer carries only header text. File bytes go straight to outputStream, so the
        // writer is flushed before the raw copy to keep the text ahead of the bytes.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));

        writer.append("--" + boundary);
        writer.append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"result[name]\"");
        writer.append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=" + "UTF-8");
        writer.append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append("image_" + (id++));
        writer.append(LINE_FEED);
        writer.flush();

        writer.append("--" + boundary);
        writer.append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"result[image]\"; filename=\"" + "image.jpg" + "\"");
        writer.append(LINE_FEED);
        writer.append("Content-Type: image/jpeg");
        writer.append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary");
        writer.append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();

        // Copies the file in 4096-byte blocks until read returns -1 at end of file.
        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
        inputStream.close();
        outputStream.flush();

        // A CRLF ends the file part's content before the closing delimiter.
        writer.append(LINE_FEED);
        writer.flush();

        // The closing delimiter is the boundary followed by "--", which ends the body.
        writer.append("--" + boundary + "--");
        writer.append(LINE_FEED);

        writer.close();
        outputStream.close();

        // Waits for the server's reply after the body is sent, and returns the status as it is,
        // whether it signals success or an error.
        int responseCode = connection.getResponseCode();
        connection.disconnect();


        return responseCode;
    }
}
