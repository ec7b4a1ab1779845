/*
 * Loads request bitmaps from a file per URL under a cache directory, and on a miss downloads the
 * image over HTTP into that file. load tries decodeFile first; only when that fails and download
 * succeeds does it decode again. download gets a stream from fetchStream and passes it to
 * saveStream, which writes a temporary file and renames it onto the cache path. The request's
 * canceled flag is checked before fetching, between copied chunks and before decoding, so a
 * canceled request stops early with null or false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public final class DiskImageSource implements ImageSource {
    /**
     * Prefix joined directly to the file name in cachePath, so it needs its own trailing
     * separator; the only constructor replaces this default.
     */
    private String cacheDir = "/sdcard/";

    public DiskImageSource(String dir) {
        cacheDir = dir;
    }

    @Override
    public final Bitmap load(ImageRequest request) {
        // A file already on disk is decoded without network access; null here covers a missing
        // file, a canceled request or a failed decode.
        Bitmap bitmap = decodeFile(request);
        if (bitmap == null) {
            // After a successful download the file is decoded a second time; a failed or canceled
            // download leaves the result null.
            if (!download(request)) {
                bitmap = null;
            } else {
                bitmap = decodeFile(request);
            }
        }
        return bitmap;
    }

    @Override
    public final boolean isAvailable(ImageRequest request) {
        // Unlike isCached, this fetches the file when it is missing, so it can block on the
        // network.
        return isCached(request) ? true : download(request);
    }

    @Override
    public final boolean isCached(ImageRequest request) {
        // Only checks that the cache file exists, not that it decodes.
        return FileUtils.exists(cachePath(request.url));
    }

    @Override
    public final String pathFor(String url) {
        return cachePath(url);
    }

    /**
     * True only when a stream was fetched and saveStream returned a path, meaning the copy
     * finished without being canceled and without an exception.
     */
    private boolean download(ImageRequest request) {
        boolean success = false;
        if (!request.isCanceled()) {
            InputStream inputStream = fetchStream(request);
            if (inputStream != null) {
                String savedPath = saveStream(request, inputStream);
                try {
                    // The response stream is closed here whether or not saving succeeded.
                    inputStream.close();
                } catch (IOException e) {
                    AppLog.error("inputStream.close():" + e.toString());
                }
                if (savedPath != null) {
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Returns null when there is no connection, the status is not 200 or anything is thrown; on
     * success the caller must close the returned stream.
     */
    private static InputStream fetchStream(ImageRequest request) {
        InputStream inputStream = null;
        if (NetworkUtils.isNetworkConnected()) {
            try {
                // Only spaces are percent-encoded; every other character reaches HttpGet
                // unchanged.
                String url = request.url.replaceAll(" ", "%20");
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = HttpClientFactory.createHttpClient().execute(httpGet);
                AppLog.warn("http url=" + url);
                AppLog.warn("contentLen=" + response.getEntity().getContentLength());
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    inputStream = response.getEntity().getContent();
                    // The entity length, which is negative when the server gave none, is stored on
                    // the request as its total length.
                    request.setTotalLength(response.getEntity().getContentLength());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Opens the cache file twice: first so BitmapUtils.decodeOptions can build options from the
     * stream and the request, then again for decoding, because the first stream is closed after
     * that call.
     */
    private Bitmap decodeFile(ImageRequest request) {
        Bitmap bitmap = null;
        try {
            if (!request.isCanceled()) {
                String path = cachePath(request.url);
                if (FileUtils.exists(path)) {
                    FileInputStream fileInputStream = FileUtils.openInputStream(path);
                    if (fileInputStream != null) {
                        BitmapFactory.Options options = BitmapUtils.decodeOptions(fileInputStream, request);
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            AppLog.error("inputStream.close():" + e.toString());
                        }
                        FileInputStream decodeStream = FileUtils.openInputStream(path);
                        if (decodeStream != null) {
                            // A sampleSize of zero or more decodes the whole file with those
                            // options; the default of -1 goes through BitmapUtils.decodeScaled
                            // instead.
                            if (request.sampleSize >= 0) {
                                try {
                                    // Decoding from the file descriptor is tried first; if it
                                    // throws, the same stream is decoded as a fallback.
                                    bitmap = BitmapFactory.decodeFileDescriptor(decodeStream.getFD(), new Rect(), options);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bitmap = BitmapFactory.decodeStream(decodeStream, new Rect(), options);
                                }
                            } else {
                                Bitmap resultBitmap = BitmapUtils.decodeScaled(decodeStream, request, options);
                                if (resultBitmap == null) {
                                    AppLog.error("Error resultBitmap is null :" + request.url);
                                } else {
                                    bitmap = resultBitmap;
                                }
                            }
                            try {
                                decodeStream.close();
                            } catch (IOException e) {
                                AppLog.error("inputStream.close():" + e.toString());
                            }
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
        }
        // An OutOfMemoryError anywhere above is swallowed and yields null, so load then downloads
        // the file again and retries the decode.
        return bitmap;
    }

    /**
     * Maps a URL to cacheDir plus Md5Utils.md5 of the URL, with a .gif suffix when
     * BitmapUtils.isGif accepts the URL and .cache otherwise, so equal URLs always map to the same
     * file.
     */
    private String cachePath(String url) {
        String md5 = Md5Utils.md5(url);
        boolean isGif = BitmapUtils.isGif(url);
        return cacheDir + md5 + (isGif ? ".gif" : ".cache");
    }

    /**
     * Copies the stream into the path plus .tmp and renames it onto the cache path only when the
     * copy ends without a cancel, so a partial copy does not show up at the cache path. Returns
     * the cache path, or null on cancel or on any exception.
     */
    private String saveStream(ImageRequest request, InputStream inputStream) {
        String path = cachePath(request.url);
        AppLog.error("path=" + path);
        FileOutputStream outputStream = null;
        try {
            File target = new File(path);
            target.getParentFile().mkdirs();
            String tmpPath = path + ".tmp";
            outputStream = new FileOutputStream(tmpPath);
            byte[] buffer = new byte[512];
            long read = 0;
            int bytesRead;
            while (true) {
                bytesRead = inputStream.read(buffer);
                // A read of zero or -1 ends the copy, and so does a cancel between chunks; bytes
                // already written stay in the temporary file.
                if (bytesRead <= 0 || request.isCanceled()) {
                    break;
                }
                AppLog.warn("read=" + bytesRead);
                read += bytesRead;
                // Progress is the running byte total, posted before each chunk is written; after
                // two full 512-byte chunks it is 1024.
                request.reportProgress(read);
                outputStream.write(buffer, 0, bytesRead);
            }
            AppLog.warn("read=" + bytesRead);
            outputStream.close();
            // Cancellation is reported to the caller as a null path, and its partial file never
            // reaches the cache path.
            if (request.isCanceled()) {
                path = null;
            } else {
                new File(tmpPath).renameTo(target);
            }
        } catch (Exception e2) {
            // Any failure while copying, closing or renaming yields null; the output stream is
            // closed again only if it was opened.
            AppLog.error(e2.toString());
            path = null;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    AppLog.error("outputStream.close():" + e.toString());
                }
            }
        }
        return path;
    }
}
