// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): a nested proto message of ConfigMessage; its fields are kept as unknown fields.
package app.analytics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;

import java.io.IOException;

public final class NestedMessage extends ExtendableMessageNano<NestedMessage> {

    public NestedMessage() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    @Override
    public NestedMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NestedMessage)) {
            return false;
        }
        NestedMessage that = (NestedMessage) other;
        boolean empty = unknownFieldData == null || unknownFieldData.isEmpty();
        boolean thatEmpty = that.unknownFieldData == null || that.unknownFieldData.isEmpty();
        return empty ? thatEmpty : unknownFieldData.equals(that.unknownFieldData);
    }

    @Override
    public int hashCode() {
        return 527 + NestedMessage.class.getName().hashCode();
    }
}
