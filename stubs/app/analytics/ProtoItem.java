// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): an item proto message of ItemArrayMessage; its fields are kept as unknown fields.
package app.analytics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class ProtoItem extends ExtendableMessageNano<ProtoItem> {
    public static volatile ProtoItem[] EMPTY_ARRAY;

    public ProtoItem() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public ProtoItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProtoItem)) {
            return false;
        }
        ProtoItem that = (ProtoItem) other;
        boolean empty = unknownFieldData == null || unknownFieldData.isEmpty();
        boolean thatEmpty = that.unknownFieldData == null || that.unknownFieldData.isEmpty();
        return empty ? thatEmpty : unknownFieldData.equals(that.unknownFieldData);
    }

    @Override
    public int hashCode() {
        return 527 + ProtoItem.class.getName().hashCode();
    }
}
