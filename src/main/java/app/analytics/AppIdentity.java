/*
 * Holds an optional app id and an optional app name as a nano protobuf message. mergeFrom fills
 * them from wire tags and keeps any other fields as unknown data. writeTo emits fields 1 and 2 and
 * then that unknown data, and computeSerializedSize adds up the same pieces. equals and hashCode
 * cover both strings plus the unknown data, treating null and empty unknown data alike, so a
 * parsed message and a freshly built one with the same values compare equal.
 */
package app.analytics;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.MessageNano;

/*
 * Proto message with two optional string fields (tags 1 and 2).
 * writeTo and computeSerializedSize only handle the fields that are set.
 */
public final class AppIdentity extends ExtendableMessageNano<app.analytics.AppIdentity> {
    public static volatile app.analytics.AppIdentity[] _emptyArray;

    public AppIdentity() {
        this.appId = null;
        this.appName = null;
        this.unknownFieldData = null;
        // A cached size of -1 means no serialized size has been computed yet.
        this.cachedSize = -1;
    }

    public java.lang.String appId;
    public java.lang.String appName;

    @Override
    public final void writeTo(
            CodedOutputByteBufferNano output)
            throws
            java.io.IOException {
        if (this.appId != null) {
            output.writeString(
                    1,
                    this.appId);
        }
        if (this.appName != null) {
            output.writeString(
                    2,
                    this.appName);
        }
        // The base class writes the retained unknown fields after the known ones, so fields this
        // class does not recognise survive a parse and rewrite.
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        // The base size already counts the retained unknown fields, and the known fields are added
        // on top.
        final int old_size = super.computeSerializedSize();
        int new_size = old_size;
        if (this.appId != null) {
            new_size += CodedOutputByteBufferNano.computeStringSize(
                    1,
                    this.appId);
        }
        if (this.appName != null) {
            new_size += CodedOutputByteBufferNano.computeStringSize(
                    2,
                    this.appName);
        }
        return new_size;
    }

    @Override
    public final MessageNano mergeFrom(
            final CodedInputByteBufferNano input)
            throws
            java.io.IOException {
        boolean keepGoing = true;
        while (keepGoing) {
            // readTag returns 0 at the end of the input, which ends parsing through case 0.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // A tag is the field number shifted left by three, ORed with the wire type: 10 is
                // field 1 with wire type 2 (length-delimited), and 18 below is field 2 with the
                // same wire type.
                case 10: {
                    this.appId = input.readString();
                    break;
                }
                case 18: {
                    this.appName = input.readString();
                    break;
                }
                default: {
                    // Unrecognised tags are kept as unknown data, and a false return, as for an
                    // end-group tag, stops the loop.
                    keepGoing = super.storeUnknownField(input, tag);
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
        if ((obj instanceof app.analytics.AppIdentity) == false) {
            return false;
        }
        final app.analytics.AppIdentity other = (app.analytics.AppIdentity) obj;
        if (this.appId == null) {
            if (other.appId != null) {
                return false;
            }
        } else if (!this.appId.equals(other.appId)) {
            return false;
        }
        if (this.appName == null) {
            if (other.appName != null) {
                return false;
            }
        } else if (!this.appName.equals(other.appName)) {
            return false;
        }
        // When this side has non-empty unknown data, the result rests only on comparing it with
        // the other side's.
        if ((this.unknownFieldData != null) && (this.unknownFieldData.isEmpty() == false)) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        // This side has no unknown data, so any non-empty unknown data on the other side makes the
        // two unequal.
        if ((other.unknownFieldData != null) && (other.unknownFieldData.isEmpty() == false)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeding the hash with the class name makes message types with identical field values
        // hash differently; 527 is 17 × 31.
        int hash = 527 + app.analytics.AppIdentity.class.getName().hashCode();
        hash = hash * 31 +
                ((this.appId == null) ? 0 : this.appId.hashCode());
        hash = hash * 31 +
                ((this.appName == null) ? 0 : this.appName.hashCode());
        hash = hash * 31 +
                (((this.unknownFieldData != null) && (this.unknownFieldData.isEmpty() == false))
                        ? this.unknownFieldData.hashCode() : 0);
        return hash;
    }
}
