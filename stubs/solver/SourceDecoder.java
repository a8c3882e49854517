// Stand-in for Glide 3's ResourceDecoder (see DataEncoder): decodes a source into a Glide resource of
// the given size; getId names the decoder.
package solver;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface SourceDecoder {
    Resource decode(int width, int height, Object source) throws IOException;

    String getId();
}
