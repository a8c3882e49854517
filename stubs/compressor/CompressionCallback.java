// Stand-in for an image compressor's callback (the library the code used is not served).
package compressor;

import java.io.File;

public interface CompressionCallback {
    void onStart();

    void onSuccess(File compressedFile);

    void onError(Throwable e);
}
