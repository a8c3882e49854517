/*
 * Nano protobuf message holding a repeated field 1 of ProtoItem messages, plus any unknown fields
 * kept by the base class. Size computation and writing skip null array elements. Equality and
 * hashing go through ArrayUtils and the unknown-field data. Parsing appends to any items already
 * present rather than replacing them.
 */
package app.analytics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.FieldArray;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemArrayMessage extends ExtendableMessageNano<ItemArrayMessage> {
    public ProtoItem[] items;

    /**
     * The shared empty array is created once with double-checked locking on ArrayUtils.LOCK, so
     * each new message starts with the same zero-length array.
     */
    public ItemArrayMessage() {
        if (ProtoItem.EMPTY_ARRAY == null) {
            synchronized (ArrayUtils.LOCK) {
                if (ProtoItem.EMPTY_ARRAY == null) {
                    ProtoItem.EMPTY_ARRAY = new ProtoItem[0];
                }
            }
        }
        this.items = ProtoItem.EMPTY_ARRAY;
        this.unknownFieldData = null;
        // A cached size of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int a = super.computeSerializedSize();
        ProtoItem[] itemArr = this.items;
        if (itemArr != null && itemArr.length > 0) {
            int i = 0;
            while (true) {
                ProtoItem[] itemArr2 = this.items;
                if (i >= itemArr2.length) {
                    break;
                }
                ProtoItem itemInfoArr = itemArr2[i];
                if (itemInfoArr != null) {
                    // Each non-null item adds its tag, length prefix and body size for field
                    // number 1.
                    a += CodedOutputByteBufferNano.computeMessageSize(1, itemInfoArr);
                }
                i++;
            }
        }
        return a;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano ProtoInput) throws java.io.IOException {
        while (true) {
            int i = ProtoInput.readTag();
            // A tag of 0 means end of input. An unknown tag is stored, and a false return from
            // storing it stops parsing.
            if (i == 0) {
                break;
            } else if (i != 10) {
                if (!storeUnknownField(ProtoInput, i)) {
                    break;
                }
            } else {
                // Tag 10 is field 1 with the length-delimited wire type. The helper counts how
                // many consecutive field-1 entries follow, so the array grows only once. For
                // example, 2 existing items and 3 new entries give a length-5 array.
                int x = WireFormatNano.getRepeatedFieldArrayLength(ProtoInput, 10);
                ProtoItem[] itemInfoArr = this.items;
                int length = itemInfoArr == null ? 0 : itemInfoArr.length;
                int i2 = x + length;
                ProtoItem[] itemInfoArr2 = new ProtoItem[i2];
                if (length != 0) {
                    System.arraycopy(itemInfoArr, 0, itemInfoArr2, 0, length);
                }
                // Each element except the last is followed by reading the next tag, which belongs
                // to the same repeated field. The final element is read without it, so the outer
                // loop reads the next tag itself.
                while (length < i2 - 1) {
                    ProtoItem itemInfo = new ProtoItem();
                    itemInfoArr2[length] = itemInfo;
                    ProtoInput.readMessage(itemInfo);
                    ProtoInput.readTag();
                    length++;
                }
                ProtoItem itemInfo2 = new ProtoItem();
                itemInfoArr2[length] = itemInfo2;
                ProtoInput.readMessage(itemInfo2);
                this.items = itemInfoArr2;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano ProtoWriter) throws java.io.IOException {
        ProtoItem[] itemArr = this.items;
        if (itemArr != null && itemArr.length > 0) {
            int i = 0;
            while (true) {
                ProtoItem[] itemArr2 = this.items;
                if (i >= itemArr2.length) {
                    break;
                }
                ProtoItem itemInfoArr = itemArr2[i];
                if (itemInfoArr != null) {
                    ProtoWriter.writeMessage(1, itemInfoArr);
                }
                i++;
            }
        }
        // Known items are written before the unknown fields stored by the base class.
        super.writeTo(ProtoWriter);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemArrayMessage)) {
            return false;
        }
        ItemArrayMessage itemArrayMessage = (ItemArrayMessage) obj;
        if (!ArrayUtils.arraysEqual(this.items, itemArrayMessage.items)) {
            return false;
        }
        FieldArray unknownFieldSet = this.unknownFieldData;
        // A null unknown-field set counts as equal to an empty one.
        if (unknownFieldSet == null || unknownFieldSet.isEmpty()) {
            FieldArray unknownFieldSet2 = itemArrayMessage.unknownFieldData;
            return unknownFieldSet2 == null || unknownFieldSet2.isEmpty();
        }
        return this.unknownFieldData.equals(itemArrayMessage.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the class name, the items array hash and the unknown fields, with null or
        // empty unknown fields contributing 0, in line with the equals rule.
        return ((ArrayUtils.arrayHashCode(this.items) + ((ItemArrayMessage.class.getName().hashCode() + 527) * 31)) * 31) + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
    }
}
