// Stand-in for Glide 3's Encoder (Glide 3 cannot be served next to the Glide 4.11 the app uses: same
// coordinates, and Glide 4's Encoder differs): writes data to a stream; getId names the encoding.
package solver;

import java.io.BufferedOutputStream;

public interface DataEncoder {
    boolean encode(Object data, BufferedOutputStream outputStream);

    String getId();
}
