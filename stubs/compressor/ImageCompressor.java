// Stand-in for an image compressor (the library the code used is not served): compress() decodes
// the source image scaled down by options.sampleSize and writes it as a JPEG at options.quality to a
// new file in the target folder ("compressed_" + the source's name), then hands that file to the
// callback. It runs on the calling thread; a failure goes to onError.
package compressor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCompressor {
    public final CompressOptions options = new CompressOptions();
    private final File source;
    private final File targetDirectory;

    private ImageCompressor(File source, File targetDirectory) {
        this.source = source;
        this.targetDirectory = targetDirectory;
    }

    public static ImageCompressor create(File source, File targetDirectory) {
        return new ImageCompressor(source, targetDirectory);
    }

    public void compress(CompressionCallback callback) {
        callback.onStart();
        File target = new File(targetDirectory, "compressed_" + source.getName());
        try {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = options.sampleSize;
            Bitmap bitmap;
            try (InputStream in = new BufferedInputStream(new FileInputStream(source))) {
                bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source);
            }
            targetDirectory.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, out)) {
                    throw new IOException("Cannot write JPEG " + target);
                }
            } finally {
                bitmap.recycle();
            }
        } catch (IOException | RuntimeException e) {
            target.delete();
            callback.onError(e);
            return;
        }
        callback.onSuccess(target);
    }
}
