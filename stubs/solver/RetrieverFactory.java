// Stand-in for Glide 3's VideoBitmapDecoder.MediaMetadataRetrieverFactory (package-private in Glide):
// makes the MediaMetadataRetriever a video frame is read with.
package solver;

import android.media.MediaMetadataRetriever;

public final class RetrieverFactory {

    public MediaMetadataRetriever build() {
        return new MediaMetadataRetriever();
    }
}
