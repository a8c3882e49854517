/*
 * Nano protobuf message with an optional int32 count, two optional nested messages of one type and
 * an optional bool flag, as fields 1 to 4. mergeFrom reads each known tag into its field and
 * merges repeated nested messages into the existing object instead of replacing it. Other tags are
 * kept as unknown data, which writeTo emits after the known fields. computeSerializedSize mirrors
 * writeTo field by field, and equals and hashCode cover all four fields plus any non-empty unknown
 * data.
 */
package app.analytics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

public final class ConfigMessage extends ExtendableMessageNano<ConfigMessage> {
    public static volatile ConfigMessage[] instances;

    public static ConfigMessage[] getInstances() {
        // Double-checked locking creates the shared empty array only once, and the volatile field
        // makes the published array visible to other threads.
        if (instances == null) synchronized (ArrayUtils.LOCK) {
            if (instances == null) {
                instances = new ConfigMessage[0];
            }
        }
        return instances;
    }

    public ConfigMessage() {
        this.count = null;
        this.primary = null;
        this.secondary = null;
        this.enabled = null;
        this.unknownFieldData = null;
        // A cached size of -1 means no serialized size has been computed yet.
        this.cachedSize = -1;
    }

    public Integer count;
    public NestedMessage primary;
    public NestedMessage secondary;
    public Boolean enabled;

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.count != null) {
            output.writeInt32(1, this.count);
        }
        if (this.primary != null) {
            output.writeMessage(2, this.primary);
        }
        if (this.secondary != null) {
            output.writeMessage(3, this.secondary);
        }
        if (this.enabled != null) {
            output.writeBool(4, this.enabled);
        }
        // The retained unknown fields are written after the known ones, matching the base size
        // counted in computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int ret = super.computeSerializedSize();
        if (this.count != null) {
            ret += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
        }
        if (this.primary != null) {
            ret += CodedOutputByteBufferNano.computeMessageSize(2, this.primary);
        }
        if (this.secondary != null) {
            ret += CodedOutputByteBufferNano.computeMessageSize(3, this.secondary);
        }
        if (this.enabled != null) {
            // A bool is always a one-byte varint, so its size is the tag size plus 1 whatever its
            // value.
            ret += CodedOutputByteBufferNano.computeTagSize(4) + 1;
        }
        return ret;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws java.io.IOException {
        boolean keepGoing = true;
        while (keepGoing) {
            // A tag of 0 marks the end of the input.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // The position of default does not change matching; it runs only for tags no case
                // names, and a false return ends the loop.
                default: {
                    keepGoing = super.storeUnknownField(input, tag);
                    break;
                }
                // 8 is field 1 with wire type 0 (varint).
                case 8: {
                    this.count = input.readInt32();
                    break;
                }
                // 18 is field 2, length-delimited; reusing an existing object means a second
                // occurrence merges into it instead of discarding the first.
                case 18: {
                    if (this.primary == null) {
                        this.primary = new NestedMessage();
                    }
                    input.readMessage(this.primary);
                    break;
                }
                // 26 is field 3, length-delimited, handled the same way as field 2.
                case 26: {
                    if (this.secondary == null) {
                        this.secondary = new NestedMessage();
                    }
                    input.readMessage(this.secondary);
                    break;
                }
                // 32 is field 4 with varint wire type.
                case 32: {
                    this.enabled = input.readBool();
                    break;
                }
            }
        }
        // Reached only after storeUnknownField has ended the loop.
        return this;
    }

    @Override
    public final boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof app.analytics.ConfigMessage)) {
            return false;
        }
        final ConfigMessage other = (ConfigMessage) obj;
        if (this.count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!this.count.equals(other.count)) {
            return false;
        }
        if (this.primary == null) {
            if (other.primary != null) {
                return false;
            }
        } else if (!this.primary.equals(other.primary)) {
            return false;
        }
        if (this.secondary == null) {
            if (other.secondary != null) {
                return false;
            }
        } else if (!this.secondary.equals(other.secondary)) {
            return false;
        }
        if (this.enabled == null) {
            if (other.enabled != null) {
                return false;
            }
        } else if (!this.enabled.equals(other.enabled)) {
            return false;
        }
        // Null and empty unknown data are treated alike, so only non-empty unknown data can make
        // two messages differ.
        if ((this.unknownFieldData != null) && (this.unknownFieldData.isEmpty() == false)) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        if ((other.unknownFieldData != null) && (other.unknownFieldData.isEmpty() == false)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeding with the class name separates this type's hashes from those of other message
        // types; 527 is 17 × 31.
        int hash = 527 + ConfigMessage.class.getName().hashCode();
        hash = hash * 31 + ((this.count == null) ? 0 : this.count.hashCode());
        hash = hash * 31 + ((this.primary == null) ? 0 : this.primary.hashCode());
        hash = hash * 31 + ((this.secondary == null) ? 0 : this.secondary.hashCode());
        hash = hash * 31 + ((this.enabled == null) ? 0 : this.enabled.hashCode());
        hash = hash * 31 + (((this.unknownFieldData != null) && (this.unknownFieldData.isEmpty() == false))
                ? this.unknownFieldData.hashCode() : 0);
        return hash;
    }
}
