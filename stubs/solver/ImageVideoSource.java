// Stand-in for Glide 3's ImageVideoWrapper (see DataEncoder): an image's stream, or a video's file
// descriptor when there is no stream.
package solver;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ImageVideoSource {
    public final InputStream stream;
    public final ParcelFileDescriptor fileDescriptor;

    public ImageVideoSource(InputStream stream, ParcelFileDescriptor fileDescriptor) {
        this.stream = stream;
        this.fileDescriptor = fileDescriptor;
    }
}
