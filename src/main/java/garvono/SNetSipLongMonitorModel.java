/*
 * Holds a protocol buffer message of twelve scalar fields, numbered 1 to 12: eight int64 values,
 * two int32 values and two booleans. It also holds the message's descriptor, its reflection table,
 * a Builder and a parser. The outer class's static initializers build the file descriptor, pick
 * its first message type and pair it with the field names, and reflective access from both the
 * message and its Builder goes through that shared table. Data comes in through the Builder's
 * setters and merges, or through PARSER, which reads the stream tag by tag. It goes out through
 * writeTo, which skips fields holding their zero default, and each message caches its computed
 * size and hash.
 */
package garvono;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class SNetSipLongMonitorModel {
    /**
     * Static fields are initialized in textual order, so this must stay above
     * sipLongMetricsDescriptor; otherwise getFileDescriptor would still return null when that
     * initializer runs and the class would fail to load.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[] {
                    ""
            },
            new com.google.protobuf.Descriptors.FileDescriptor [] {
            });

    /**
     * Takes message type index 0 of the file descriptor; the message class, its Builder and the
     * accessor table all report this one descriptor.
     */
    private static final com.google.protobuf.Descriptors.Descriptor sipLongMetricsDescriptor =
            (com.google.protobuf.Descriptors.Descriptor) getFileDescriptor().getMessageTypes().get(0);

    /**
     * Shared by SipLongMetrics and its Builder; it is assigned once in the static block below, and
     * its accessors are bound only when first requested.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;

    static {
        // Names must follow the descriptor's field order and match the getX/setX methods on the
        // message and Builder, because the table finds those accessors by reflection from these
        // names; renaming a getter without updating this list breaks reflective get and set.
        String[] fields = {"StartConnectTime", "EndConnectTime", "IsConnectSuccess", "StartHandshakeTime", "EndHandshakeTime",
                "IsHandshakeSuccess", "StartEncryptTime", "EndEncryptTime", "StartDecryptTime", "EndDecryptTime", "IsReconnect", "IsTimeOut"};
        // Only pairs the descriptor with the names here; the classes to look methods up on are
        // supplied later by ensureFieldAccessorsInitialized.
        fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3
                .FieldAccessorTable(
                sipLongMetricsDescriptor, fields);
    }

    /**
     * Read by the static initializer of sipLongMetricsDescriptor, so it must be callable while the
     * class is still loading.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getFileDescriptor() {
        return descriptor;
    }

    /**
     * Read-only view shared by the immutable message and its mutable Builder, so callers can read
     * values from either without knowing which one they hold.
     */
    public interface SipLongMetricsOrBuilder extends
            MessageOrBuilder {

        long getStartConnectTime();

        long getEndConnectTime();

        /**
         * Typed int, not boolean, so any 32-bit value can be stored here; nothing in this code
         * limits it to 0 or 1. The same holds for getIsHandshakeSuccess.
         */
        int getIsConnectSuccess();

        long getStartHandshakeTime();

        long getEndHandshakeTime();

        int getIsHandshakeSuccess();

        long getStartEncryptTime();

        long getEndEncryptTime();

        long getStartDecryptTime();

        long getEndDecryptTime();

        /**
         * Boolean fields, unlike the two int success fields, go on the wire with writeBool and
         * readBool.
         */
        boolean getIsReconnect();

        boolean getIsTimeOut();

    }

    /**
     * <pre>
     * SipLong monitor metrics
     * </pre>
     *
     * Protobuf type {@code SipLongMetrics}
     */
    public  static final class SipLongMetrics extends
            GeneratedMessageV3 implements
            SipLongMetricsOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use SipLongMetrics.newBuilder() to construct.
        private SipLongMetrics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves every field at its Java default of zero or false, which is what DEFAULT_INSTANCE
         * and the parsing constructor start from.
         */
        private SipLongMetrics() {}

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return sipLongMetricsDescriptor;
        }

        /**
         * Called by the superclass whenever it needs a fresh empty instance; it returns a new
         * object rather than DEFAULT_INSTANCE.
         */
        @Override
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new SipLongMetrics();
        }


        /**
         * Returns the fields whose numbers did not match any of the twelve cases during parsing;
         * writeTo emits them again and equals and hashCode take them into account.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses a message from the stream until tag 0 or an end signal from parseUnknownField. If
         * a field number repeats, the later value replaces the earlier one.
         */
        private SipLongMetrics(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Rejects a null registry before any bytes are consumed, so a failed call leaves the
            // stream untouched.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields that match none of the twelve numbers; it is built into
            // this.unknownFields in the finally block below.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type. For example, 24 is 3 << 3 | 0, which is field 3 as a varint.
                    int tag = input.readTag();
                    switch (tag) {
                        // tag 0 marks the end of the input
                        case 0:
                            done = true;
                            break;
                        // Tags 8 through 96 step by 8 because each is field n with wire type 0
                        // (varint): 8 is field 1 and 96 is field 12. A field sent with any other
                        // wire type falls to the default branch.
                        case 8: {

                            startConnectTime_ = input.readInt64();
                            break;
                        }
                        case 16: {

                            endConnectTime_ = input.readInt64();
                            break;
                        }
                        case 24: {

                            // readInt32 reads a varint and keeps its low 32 bits, so a value
                            // written as int64 still loads here after truncation.
                            isConnectSuccess_ = input.readInt32();
                            break;
                        }
                        case 32: {

                            startHandshakeTime_ = input.readInt64();
                            break;
                        }
                        case 40: {

                            endHandshakeTime_ = input.readInt64();
                            break;
                        }
                        case 48: {

                            isHandshakeSuccess_ = input.readInt32();
                            break;
                        }
                        case 56: {

                            startEncryptTime_ = input.readInt64();
                            break;
                        }
                        case 64: {

                            endEncryptTime_ = input.readInt64();
                            break;
                        }
                        case 72: {

                            startDecryptTime_ = input.readInt64();
                            break;
                        }
                        case 80: {

                            endDecryptTime_ = input.readInt64();
                            break;
                        }
                        case 88: {

                            // Any nonzero varint reads as true.
                            isReconnect_ = input.readBool();
                            break;
                        }
                        case 96: {

                            isTimeOut_ = input.readBool();
                            break;
                        }
                        // Tags for unlisted field numbers, or for listed numbers with an
                        // unexpected wire type, are kept as unknown fields rather than dropped.
                        default: {
                            // A false result ends the loop the same way tag 0 does.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches this half-filled message to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so callers only have to deal with
                // InvalidProtocolBufferException, and they carry the partial message as well.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the partial message handed out with an
                // exception still has a usable unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * ensureFieldAccessorsInitialized binds the table's names to methods on these two classes
         * the first time it is called; later calls reuse that binding.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SipLongMetrics.class, Builder.class);
        }

        /**
         * Message fields are assigned only by the constructors and by buildPartial, so after
         * construction a message never changes, which is what lets size and hash be cached.
         */
        private long startConnectTime_;
        private long endConnectTime_;
        /**
         * Holds field 3; any int, negative ones included, is kept exactly as read or set.
         */
        private int isConnectSuccess_;
        private long startHandshakeTime_;
        private long endHandshakeTime_;
        private int isHandshakeSuccess_;
        private long startEncryptTime_;
        private long endEncryptTime_;
        private long startDecryptTime_;
        private long endDecryptTime_;
        private boolean isReconnect_;
        private boolean isTimeOut_;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
         * false.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public long getStartConnectTime() {
            return startConnectTime_;
        }

        @Override
        public long getEndConnectTime() {
            return endConnectTime_;
        }

        @Override
        public int getIsConnectSuccess() {
            return isConnectSuccess_;
        }

        @Override
        public long getStartHandshakeTime() {
            return startHandshakeTime_;
        }

        @Override
        public long getEndHandshakeTime() {
            return endHandshakeTime_;
        }

        @Override
        public int getIsHandshakeSuccess() {
            return isHandshakeSuccess_;
        }

        @Override
        public long getStartEncryptTime() {
            return startEncryptTime_;
        }

        @Override
        public long getEndEncryptTime() {
            return endEncryptTime_;
        }

        @Override
        public long getStartDecryptTime() {
            return startDecryptTime_;
        }

        @Override
        public long getEndDecryptTime() {
            return endDecryptTime_;
        }

        @Override
        public boolean getIsReconnect() {
            return isReconnect_;
        }

        @Override
        public boolean getIsTimeOut() {
            return isTimeOut_;
        }

        /**
         * Shared empty message with all fields zero or false. mergeMetrics and toBuilder compare
         * against it by identity.
         */
        public static SipLongMetrics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public SipLongMetrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The message has no required fields, so the first call caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Nothing in this code ever stores 0, so every call returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order from 1 to 12, then the unknown fields. A field equal to
         * its default of 0 or false is left out, so an all-default message with no unknown fields
         * writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Because of this check a reader cannot tell an explicit 0 from an unset field; both
            // read back as 0.
            if (startConnectTime_ != 0L) {
                output.writeInt64(1, startConnectTime_);
            }
            if (endConnectTime_ != 0L) {
                output.writeInt64(2, endConnectTime_);
            }
            if (isConnectSuccess_ != 0) {
                output.writeInt32(3, isConnectSuccess_);
            }
            if (startHandshakeTime_ != 0L) {
                output.writeInt64(4, startHandshakeTime_);
            }
            if (endHandshakeTime_ != 0L) {
                output.writeInt64(5, endHandshakeTime_);
            }
            if (isHandshakeSuccess_ != 0) {
                output.writeInt32(6, isHandshakeSuccess_);
            }
            if (startEncryptTime_ != 0L) {
                output.writeInt64(7, startEncryptTime_);
            }
            if (endEncryptTime_ != 0L) {
                output.writeInt64(8, endEncryptTime_);
            }
            if (startDecryptTime_ != 0L) {
                output.writeInt64(9, startDecryptTime_);
            }
            if (endDecryptTime_ != 0L) {
                output.writeInt64(10, endDecryptTime_);
            }
            if (isReconnect_ != false) {
                output.writeBool(11, isReconnect_);
            }
            if (isTimeOut_ != false) {
                output.writeBool(12, isTimeOut_);
            }
            // Unknown fields go out after the known ones, which keeps fields from newer senders
            // across a parse and rewrite.
            unknownFields.writeTo(output);
        }

        /**
         * Creates a builder tied to a parent builder, which is notified through onChanged whenever
         * this builder is modified.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Starts from DEFAULT_INSTANCE, so toBuilder takes its branch that returns a blank Builder
         * without merging.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Must count exactly the fields that writeTo emits, under the same zero-value checks;
         * otherwise the length written ahead of a nested message would be wrong.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call; the message never changes, so the cached
            // value stays valid.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Each entry is one tag byte for fields 1 to 12 plus the varint of the value. For
            // example, startConnectTime 300 costs 1 + 2 = 3 bytes, and any negative int64 costs 1
            // + 10 = 11 bytes.
            if (startConnectTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, startConnectTime_);
            }
            if (endConnectTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, endConnectTime_);
            }
            if (isConnectSuccess_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, isConnectSuccess_);
            }
            if (startHandshakeTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, startHandshakeTime_);
            }
            if (endHandshakeTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, endHandshakeTime_);
            }
            if (isHandshakeSuccess_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(6, isHandshakeSuccess_);
            }
            if (startEncryptTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(7, startEncryptTime_);
            }
            if (endEncryptTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(8, endEncryptTime_);
            }
            if (startDecryptTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(9, startDecryptTime_);
            }
            if (endDecryptTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(10, endDecryptTime_);
            }
            if (isReconnect_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(11, isReconnect_);
            }
            if (isTimeOut_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(12, isTimeOut_);
            }
            // Adds the unknown fields, which writeTo also emits.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares all twelve values plus unknown fields; two messages that differ only in unknown
         * fields are therefore not equal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // For anything that is not a SipLongMetrics, the result comes from the superclass
            // comparison.
            if (!(obj instanceof SipLongMetrics)) {
                return super.equals(obj);
            }
            SipLongMetrics other = (SipLongMetrics) obj;

            if (getStartConnectTime()
                    != other.getStartConnectTime()) return false;
            if (getEndConnectTime()
                    != other.getEndConnectTime()) return false;
            if (getIsConnectSuccess()
                    != other.getIsConnectSuccess()) return false;
            if (getStartHandshakeTime()
                    != other.getStartHandshakeTime()) return false;
            if (getEndHandshakeTime()
                    != other.getEndHandshakeTime()) return false;
            if (getIsHandshakeSuccess()
                    != other.getIsHandshakeSuccess()) return false;
            if (getStartEncryptTime()
                    != other.getStartEncryptTime()) return false;
            if (getEndEncryptTime()
                    != other.getEndEncryptTime()) return false;
            if (getStartDecryptTime()
                    != other.getStartDecryptTime()) return false;
            if (getEndDecryptTime()
                    != other.getEndDecryptTime()) return false;
            if (getIsReconnect()
                    != other.getIsReconnect()) return false;
            if (getIsTimeOut()
                    != other.getIsTimeOut()) return false;
            // Unknown fields count toward equality, as they do in hashCode.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The identity check skips a merge that would change nothing; any other message is copied
         * into a new Builder through mergeMetrics.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeMetrics(this);
        }

        /**
         * A hash of 0 is treated as not yet computed, so a message whose hash works out to 0
         * recomputes it on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor hash first, then for each field the field number (times 37)
            // and the value's hash (times 53). Equal messages, which equals requires to match on
            // every field and on unknown fields, therefore get equal hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            // hashLong folds a long into an int by XOR-ing its upper and lower 32-bit halves; for
            // example, 5L hashes to 5.
            hash = (53 * hash) + Internal.hashLong(
                    getStartConnectTime());
            hash = (37 * hash) + 2;
            hash = (53 * hash) + Internal.hashLong(
                    getEndConnectTime());
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getIsConnectSuccess();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + Internal.hashLong(
                    getStartHandshakeTime());
            hash = (37 * hash) + 5;
            hash = (53 * hash) + Internal.hashLong(
                    getEndHandshakeTime());
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getIsHandshakeSuccess();
            hash = (37 * hash) + 7;
            hash = (53 * hash) + Internal.hashLong(
                    getStartEncryptTime());
            hash = (37 * hash) + 8;
            hash = (53 * hash) + Internal.hashLong(
                    getEndEncryptTime());
            hash = (37 * hash) + 9;
            hash = (53 * hash) + Internal.hashLong(
                    getStartDecryptTime());
            hash = (37 * hash) + 10;
            hash = (53 * hash) + Internal.hashLong(
                    getEndDecryptTime());
            hash = (37 * hash) + 11;
            // hashBoolean maps true to 1231 and false to 1237.
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsReconnect());
            hash = (37 * hash) + 12;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsTimeOut());
            // Includes unknown fields, keeping hashCode consistent with equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Mutable counterpart of SipLongMetrics. Its setters store values in its own fields and
         * notify any parent through onChanged, and buildPartial copies those values into a new
         * immutable message.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                SipLongMetricsOrBuilder {

            /**
             * The builder fields mirror the message fields one for one; buildPartial copies them
             * by value, so editing the builder after a build does not affect messages already
             * built.
             */
            private long startConnectTime;

            private long endConnectTime;

            private int isConnectSuccess;

            private long startHandshakeTime;

            private long endHandshakeTime;

            private int isHandshakeSuccess;

            private long startEncryptTime;

            private long endEncryptTime;

            private long startDecryptTime;
            private long endDecryptTime;

            private boolean isReconnect;
            private boolean isTimeOut;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SipLongMetrics.class, Builder.class);
            }

            /**
             * Used by newBuilder and toBuilder for a standalone builder with no parent.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The branch body is empty, so this does nothing whatever the value of
             * alwaysUseFieldBuilders.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Resets every field to the same default the message uses, so building right after
             * clear gives a message equal to the default instance.
             */
            @Override
            public Builder clear() {
                // The superclass call also discards any unknown fields the builder had collected.
                super.clear();
                startConnectTime = 0L;

                endConnectTime = 0L;

                isConnectSuccess = 0;

                startHandshakeTime = 0L;

                endHandshakeTime = 0L;

                isHandshakeSuccess = 0;

                startEncryptTime = 0L;

                endEncryptTime = 0L;

                startDecryptTime = 0L;

                endDecryptTime = 0L;

                isReconnect = false;

                isTimeOut = false;

                return this;
            }

            /**
             * Returns the same descriptor as the message class, so reflective code treats builder
             * and message as the same type.
             */
            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return sipLongMetricsDescriptor;
            }

            @Override
            public SipLongMetrics getDefaultInstanceForType() {
                return SipLongMetrics.getDefaultInstance();
            }

            /**
             * Unlike buildPartial, this checks isInitialized first; since
             * SipLongMetrics.isInitialized returns true, the exception is never thrown here.
             */
            @Override
            public SipLongMetrics build() {
                SipLongMetrics result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds without checking isInitialized and copies all twelve values.
             */
            @Override
            public SipLongMetrics buildPartial() {
                // The constructor called here passes this builder to the superclass, which takes
                // the unknown fields; the loop below then copies the known ones.
                SipLongMetrics result = new SipLongMetrics(this);
                result.startConnectTime_ = startConnectTime;
                result.endConnectTime_ = endConnectTime;
                result.isConnectSuccess_ = isConnectSuccess;
                result.startHandshakeTime_ = startHandshakeTime;
                result.endHandshakeTime_ = endHandshakeTime;
                result.isHandshakeSuccess_ = isHandshakeSuccess;
                result.startEncryptTime_ = startEncryptTime;
                result.endEncryptTime_ = endEncryptTime;
                result.startDecryptTime_ = startDecryptTime;
                result.endDecryptTime_ = endDecryptTime;
                result.isReconnect_ = isReconnect;
                result.isTimeOut_ = isTimeOut;
                // Lets the superclass record that a message was built from this builder's current
                // state.
                onBuilt();
                return result;
            }

            /**
             * This override and the few that follow call the superclass and only narrow the return
             * type to Builder, so calls can be chained without casts.
             */
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder
            setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            /**
             * Another SipLongMetrics goes through the typed mergeMetrics; any other Message falls
             * back to the superclass's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SipLongMetrics) {
                    return mergeMetrics((SipLongMetrics) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies each nonzero or true field of other over this builder's value and leaves the
             * rest alone. Merging therefore never resets a field to zero: if the builder holds
             * startConnectTime 100, merging a 0 keeps 100, while merging 200 gives 200.
             */
            public Builder mergeMetrics(SipLongMetrics other) {
                // Checks identity with the default instance, which has no field to copy and no
                // unknown fields, so the builder is returned unchanged and onChanged is not
                // called.
                if (other == SipLongMetrics.getDefaultInstance()) return this;
                if (other.getStartConnectTime() != 0L) {
                    setStartConnectTime(other.getStartConnectTime());
                }
                if (other.getEndConnectTime() != 0L) {
                    setEndConnectTime(other.getEndConnectTime());
                }
                if (other.getIsConnectSuccess() != 0) {
                    setIsConnectSuccess(other.getIsConnectSuccess());
                }
                if (other.getStartHandshakeTime() != 0L) {
                    setStartHandshakeTime(other.getStartHandshakeTime());
                }
                if (other.getEndHandshakeTime() != 0L) {
                    setEndHandshakeTime(other.getEndHandshakeTime());
                }
                if (other.getIsHandshakeSuccess() != 0) {
                    setIsHandshakeSuccess(other.getIsHandshakeSuccess());
                }
                if (other.getStartEncryptTime() != 0L) {
                    setStartEncryptTime(other.getStartEncryptTime());
                }
                if (other.getEndEncryptTime() != 0L) {
                    setEndEncryptTime(other.getEndEncryptTime());
                }
                if (other.getStartDecryptTime() != 0L) {
                    setStartDecryptTime(other.getStartDecryptTime());
                }
                if (other.getEndDecryptTime() != 0L) {
                    setEndDecryptTime(other.getEndDecryptTime());
                }
                if (other.getIsReconnect() != false) {
                    setIsReconnect(other.getIsReconnect());
                }
                if (other.getIsTimeOut() != false) {
                    setIsTimeOut(other.getIsTimeOut());
                }
                // Unknown fields are merged into the ones the builder already holds rather than
                // replacing them.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Parses a whole message first and merges it afterwards, so fields in the stream
             * overwrite the builder's fields only where their values are nonzero.
             */
            @Override
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SipLongMetrics parsedMessage = null;
                try {
                    // Goes through PARSER, which calls the stream-reading constructor of
                    // SipLongMetrics.
                    parsedMessage = SipLongMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was parsed before the failure
                    parsedMessage = (SipLongMetrics) e.getUnfinishedMessage();
                    // The unfinished message is merged by the finally block before this throw
                    // reaches the caller. unwrapIOException passes on the underlying IOException
                    // when the parse error wrapped one.
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage stays null only if the exception carried no partial message;
                    // then nothing is merged.
                    if (parsedMessage != null) {
                        mergeMetrics(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * A builder is always initialized because the message has no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public long getStartConnectTime() {
                return startConnectTime;
            }

            /**
             * Any value, including 0, is stored as given; a 0 is simply left out when the built
             * message is written.
             */
            public Builder setStartConnectTime(long value) {

                startConnectTime = value;
                onChanged();
                return this;
            }

            @Override
            public long getEndConnectTime() {
                return endConnectTime;
            }

            public Builder setEndConnectTime(long value) {

                endConnectTime = value;
                onChanged();
                return this;
            }

            @Override
            public int getIsConnectSuccess() {
                return isConnectSuccess;
            }

            /**
             * Any int is accepted; no range is enforced.
             */
            public Builder setIsConnectSuccess(int value) {

                isConnectSuccess = value;
                onChanged();
                return this;
            }

            @Override
            public long getStartHandshakeTime() {
                return startHandshakeTime;
            }

            public Builder setStartHandshakeTime(long value) {

                startHandshakeTime = value;
                onChanged();
                return this;
            }

            @Override
            public long getEndHandshakeTime() {
                return endHandshakeTime;
            }

            public Builder setEndHandshakeTime(long value) {

                endHandshakeTime = value;
                onChanged();
                return this;
            }

            @Override
            public int getIsHandshakeSuccess() {
                return isHandshakeSuccess;
            }

            public Builder setIsHandshakeSuccess(int value) {

                isHandshakeSuccess = value;
                onChanged();
                return this;
            }


            @Override
            public long getStartEncryptTime() {
                return startEncryptTime;
            }

            public Builder setStartEncryptTime(long value) {

                startEncryptTime = value;
                onChanged();
                return this;
            }

            @Override
            public long getEndEncryptTime() {
                return endEncryptTime;
            }

            public Builder setEndEncryptTime(long value) {

                endEncryptTime = value;
                onChanged();
                return this;
            }

            @Override
            public long getStartDecryptTime() {
                return startDecryptTime;
            }

            public Builder setStartDecryptTime(long value) {

                startDecryptTime = value;
                onChanged();
                return this;
            }

            @Override
            public long getEndDecryptTime() {
                return endDecryptTime;
            }

            public Builder setEndDecryptTime(long value) {

                endDecryptTime = value;
                onChanged();
                return this;
            }

            @Override
            public boolean getIsReconnect() {
                return isReconnect;
            }

            /**
             * Setting false makes the field equal to its default, so writeTo leaves it out of the
             * output.
             */
            public Builder setIsReconnect(boolean value) {

                isReconnect = value;
                onChanged();
                return this;
            }

            @Override
            public boolean getIsTimeOut() {
                return isTimeOut;
            }

            public Builder setIsTimeOut(boolean value) {

                isTimeOut = value;
                onChanged();
                return this;
            }

            /**
             * Adds to the builder's existing unknown fields; mergeMetrics relies on this to carry
             * over fields it does not recognise.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Replaces the unknown-field set as a whole, unlike mergeUnknownFields.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
        }

        /**
         * Assigned in the static block below, which runs after PARSER's declaration in textual
         * order; newBuilder and getDefaultInstance read it after class initialization completes.
         */
        private static final SipLongMetrics DEFAULT_INSTANCE;

        static {
            // Uses the no-argument constructor, so every field is zero or false and there are no
            // unknown fields.
            DEFAULT_INSTANCE = new SipLongMetrics();
        }

        /**
         * Its single method runs the stream-reading constructor; Builder.mergeFrom and parse calls
         * inherited through the superclass reach parsing through it.
         */
        private static final Parser<SipLongMetrics>
                PARSER = new AbstractParser<SipLongMetrics>() {
            @Override
            public SipLongMetrics parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // The constructor throws with an unfinished message attached, and callers such as
                // Builder.mergeFrom use that message to keep the fields read before the failure.
                return new SipLongMetrics(input, extensionRegistry);
            }
        };

        /**
         * Returns the shared parser, so every instance reports the same one.
         */
        @Override
        public Parser<SipLongMetrics> getParserForType() {
            return PARSER;
        }
    }
}
