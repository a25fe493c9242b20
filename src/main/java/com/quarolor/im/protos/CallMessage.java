/*
 * Holds a call signalling message with two enum fields and an optional nested VoiceChatMessage,
 * and converts it to and from the protocol buffer wire format. Every static parseFrom and
 * parseDelimitedFrom goes through PARSER, whose parsePartialFrom runs the private stream
 * constructor; that constructor reads tags until the input ends. writeTo and getSerializedSize
 * walk the same fields the other way, leaving out zero enums and an absent sub-message. Instances
 * never change once built; edits go through the nested Builder, obtained from newBuilder or
 * toBuilder, whose buildPartial copies its fields into a fresh instance. The Type and CallType
 * enums map the raw ints in type_ and callType_ to constants, reporting unlisted numbers as
 * UNRECOGNIZED while keeping the raw value.
 */
package com.quarolor.im.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code CallMessage}
 */
public final class CallMessage extends
        GeneratedMessageV3 implements
        CallMessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance with both enums at 0 and no sub-message; getDefaultInstance returns
     * it, newBuilder starts from it, and the typed mergeFrom treats it, by identity, as having
     * nothing to merge.
     */
    private static final CallMessage DEFAULT_INSTANCE;
    /**
     * Single parser behind every static parse method and getParserForType; its parsePartialFrom
     * skips the initialization check, which cannot fail here anyway because isInitialized always
     * returns true.
     */
    private static final com.google.protobuf.Parser<CallMessage>
            PARSER = new com.google.protobuf.AbstractParser<CallMessage>() {
        @Override
        public CallMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Delegates to the stream constructor, which may throw with the partly read message
            // attached.
            return new CallMessage(input, extensionRegistry);
        }
    };

    static {
        DEFAULT_INSTANCE = new CallMessage();
    }

    /**
     * Raw wire number of the Type field, kept as an int so that numbers Type does not list survive
     * a parse and re-serialization unchanged.
     */
    private int type_;
    /**
     * Raw wire number of the CallType field, kept as an int for the same reason as type_.
     */
    private int callType_;
    /**
     * Null means field 4 was absent; getters substitute VoiceChatMessage's default instance, but
     * hasVoiceChatMessage, equals and writeTo all test this null directly.
     */
    private VoiceChatMessage voiceChatMessage_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    // Use CallMessage.newBuilder() to construct.
    private CallMessage(GeneratedMessageV3.Builder<?> builder) {
        // Known fields are filled in afterwards by Builder.buildPartial; the superclass
        // constructor takes the builder's unknown fields.
        super(builder);
    }

    private CallMessage() {
        // Zero enums correspond to Voice and CallUp, the values writeTo leaves out.
        type_ = 0;
        callType_ = 0;
    }

    private CallMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so any field missing from the input keeps its
        // zero default.
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Fields whose tags are not handled below are gathered here and kept, so re-serializing
        // the message writes them back out.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type; readTag
                // returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java matches switch cases by value, so listing default first changes
                    // nothing; parseUnknownFieldProto3 returns false on an end-group tag, which
                    // also stops parsing.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): the Type enum, stored raw
                    // without checking it against Type's constants.
                    case 8: {
                        int rawValue = input.readEnum();

                        type_ = rawValue;
                        break;
                    }
                    // Tag 16 is field 2, also a varint: the CallType enum, stored raw as well.
                    case 16: {
                        int rawValue = input.readEnum();

                        callType_ = rawValue;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (length-delimited): the nested
                    // VoiceChatMessage. If the field occurs twice, the later copy is merged into
                    // the earlier one rather than replacing it.
                    case 34: {
                        VoiceChatMessage.Builder subBuilder = null;
                        if (voiceChatMessage_ != null) {
                            subBuilder = voiceChatMessage_.toBuilder();
                        }
                        voiceChatMessage_ = input.readMessage(VoiceChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(voiceChatMessage_);
                            // buildPartial keeps the merged sub-message without any initialization
                            // check.
                            voiceChatMessage_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached, so callers can recover the fields read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped, so every error from this constructor reaches callers
            // as InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message carries the unknown
            // fields read up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Im.internal_static_CallMessage_descriptor;
    }

    public static CallMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CallMessage.Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() hands back a fresh empty Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CallMessage.Builder newBuilder(CallMessage prototype) {
        // Starts from an empty builder and copies the prototype's non-zero enums, its sub-message
        // if present, and its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message, so several
     * messages can follow one another in the same stream.
     */
    public static CallMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static CallMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * These parseFrom overloads report malformed input as InvalidProtocolBufferException; unlike
     * parsePartialFrom they also check isInitialized, which always passes for this type.
     */
    public static CallMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CallMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CallMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CallMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CallMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CallMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The InputStream and CodedInputStream overloads rethrow an underlying IOException as is
     * instead of leaving it wrapped.
     */
    public static CallMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CallMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static CallMessage parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CallMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<CallMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<CallMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public CallMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * .CallMessage.Type type = 1;
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * .CallMessage.Type type = 1;
     */
    @Override
    public Type getType() {
        // valueOf returns null for numbers Type does not list, reported here as UNRECOGNIZED;
        // getTypeValue still gives the raw number, so a stored 9 reads as UNRECOGNIZED here and 9
        // there.
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * .CallMessage.CallType callType = 2;
     */
    @Override
    public int getCallTypeValue() {
        return callType_;
    }

    /**
     * .CallMessage.CallType callType = 2;
     */
    @Override
    public CallType getCallType() {
        // Same mapping as getType: any number outside 0–4, such as 5, reads as UNRECOGNIZED.
        CallType result = CallType.valueOf(callType_);
        return result == null ? CallType.UNRECOGNIZED : result;
    }

    /**
     * .VoiceChatMessage voiceChatMessage = 4;
     */
    @Override
    public boolean hasVoiceChatMessage() {
        // True when field 4 was present in the input or set on the builder, even if the
        // VoiceChatMessage it holds is itself empty.
        return voiceChatMessage_ != null;
    }

    /**
     * .VoiceChatMessage voiceChatMessage = 4;
     */
    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        // Never returns null; an absent field reads as the default VoiceChatMessage.
        return voiceChatMessage_ == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage_;
    }

    /**
     * .VoiceChatMessage voiceChatMessage = 4;
     */
    @Override
    public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
        return getVoiceChatMessage();
    }

    @Override
    public final boolean isInitialized() {
        // The cache starts at -1 and this method only ever stores 1, so the result is true on
        // every call.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A zero value is left out because a missing field reads back as 0; e.g. type_ = 1 (Video)
        // is written as tag byte 8 followed by varint 1, two bytes in all.
        if (type_ != Type.Voice.getNumber()) {
            output.writeEnum(1, type_);
        }
        if (callType_ != CallType.CallUp.getNumber()) {
            output.writeEnum(2, callType_);
        }
        // The sub-message is written whenever it is non-null, even if all of its own fields are
        // defaults, so its presence survives a round trip.
        if (voiceChatMessage_ != null) {
            output.writeMessage(4, getVoiceChatMessage());
        }
        // Unknown fields captured during parsing are appended unchanged after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; since the instance never changes, the first computed size is
        // reused on later calls.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Mirrors writeTo field by field; if one of the two changes without the other, the size
        // reported here no longer matches the bytes written.
        size = 0;
        if (type_ != Type.Voice.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (callType_ != CallType.CallUp.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(2, callType_);
        }
        if (voiceChatMessage_ != null) {
            // Field 4 costs one tag byte, a varint length and the nested bytes; a 10-byte
            // VoiceChatMessage adds 1 + 1 + 10 = 12.
            size += CodedOutputStream
                    .computeMessageSize(4, getVoiceChatMessage());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not a CallMessage is handed to the superclass comparison.
        if (!(obj instanceof CallMessage)) {
            return super.equals(obj);
        }
        CallMessage other = (CallMessage) obj;

        boolean result = true;
        // Enums are compared by raw number, so two messages holding the same unlisted number are
        // equal.
        result = result && type_ == other.type_;
        result = result && callType_ == other.callType_;
        // Presence is compared separately because an absent sub-message and an explicitly set
        // empty one read the same through the getter yet are not equal.
        result = result && (hasVoiceChatMessage() == other.hasVoiceChatMessage());
        if (hasVoiceChatMessage()) {
            result = result && getVoiceChatMessage()
                    .equals(other.getVoiceChatMessage());
        }
        // Unknown fields count too, so two messages that differ only in unrecognized fields are
        // not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode uses 0 to mean not yet computed, so a hash that comes out as 0 is
        // recomputed on each call, always to the same value.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number and then its value, and field 4 only when present,
        // so messages that are equal under equals get equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + CALLTYPE_FIELD_NUMBER;
        hash = (53 * hash) + callType_;
        if (hasVoiceChatMessage()) {
            hash = (37 * hash) + VOICECHATMESSAGE_FIELD_NUMBER;
            hash = (53 * hash) + getVoiceChatMessage().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The field accessors used by reflective get and set calls are set up on first use.
        return Im.internal_static_CallMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CallMessage.class, CallMessage.Builder.class);
    }

    @Override
    public CallMessage.Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new CallMessage.Builder() : new CallMessage.Builder().mergeFrom(this);
    }

    @Override
    public CallMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected CallMessage.Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent is used when this message is edited as a nested field of another
        // builder, and it reports its changes to that parent.
        CallMessage.Builder builder = new CallMessage.Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code CallMessage}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<CallMessage.Builder> implements
            CallMessageOrBuilder {
        /**
         * Zero matches the message defaults, so a fresh builder builds an instance equal to
         * DEFAULT_INSTANCE.
         */
        private int type_ = 0;
        private int callType_ = 0;
        /**
         * Holds field 4 while no field builder exists; once getVoiceChatMessageFieldBuilder
         * creates one, this is set to null, so at most one of the two holders is non-null.
         */
        private VoiceChatMessage voiceChatMessage_ = null;
        /**
         * Created only on demand by getVoiceChatMessageFieldBuilder; while non-null it is the sole
         * source of field 4 for getters, merges and buildPartial.
         */
        private SingleFieldBuilderV3<
                VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder_;

        // Construct using CallMessage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_CallMessage_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im.internal_static_CallMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CallMessage.class, CallMessage.Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            // The field builder is created lazily, so nothing is forced here.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public CallMessage.Builder clear() {
            // super.clear() resets the unknown fields; the lines below return each known field to
            // its zero state.
            super.clear();
            type_ = 0;

            callType_ = 0;

            // Both branches null the stored value; the second also drops the field builder, so a
            // later getVoiceChatMessageBuilder starts again from an empty sub-message.
            if (voiceChatMessageBuilder_ == null) {
                voiceChatMessage_ = null;
            } else {
                voiceChatMessage_ = null;
                voiceChatMessageBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_CallMessage_descriptor;
        }

        @Override
        public CallMessage getDefaultInstanceForType() {
            return CallMessage.getDefaultInstance();
        }

        @Override
        public CallMessage build() {
            // isInitialized always holds for this type, so build never throws here and returns the
            // same result as buildPartial.
            CallMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CallMessage buildPartial() {
            // The new instance takes this builder's unknown fields in its constructor; the known
            // fields are copied in one by one below.
            CallMessage result = new CallMessage(this);
            result.type_ = type_;
            result.callType_ = callType_;
            if (voiceChatMessageBuilder_ == null) {
                result.voiceChatMessage_ = voiceChatMessage_;
            } else {
                // When a field builder is active, its current content is built, so edits made
                // through getVoiceChatMessageBuilder are included.
                result.voiceChatMessage_ = voiceChatMessageBuilder_.build();
            }
            // Marks the builder clean, so the next change is reported to a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public CallMessage.Builder clone() {
            return super.clone();
        }

        /**
         * These reflective overrides only narrow the return type; the superclass does the checking
         * and storing through the field accessor table.
         */
        @Override
        public CallMessage.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public CallMessage.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public CallMessage.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public CallMessage.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public CallMessage.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public CallMessage.Builder mergeFrom(Message other) {
            // A CallMessage goes to the typed merge below; any other Message is merged
            // reflectively by the superclass.
            if (other instanceof CallMessage) {
                return mergeFrom((CallMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public CallMessage.Builder mergeFrom(CallMessage other) {
            // Identity check against the default instance, which has no fields to contribute.
            if (other == CallMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-zero enums overwrite, so a merge can never reset a field to Voice or
            // CallUp; e.g. merging {type=0, callType=2} into {type=1, callType=0} yields {type=1,
            // callType=2}.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (other.callType_ != 0) {
                setCallTypeValue(other.getCallTypeValue());
            }
            // The sub-message is merged field by field into any existing one rather than replacing
            // it.
            if (other.hasVoiceChatMessage()) {
                mergeVoiceChatMessage(other.getVoiceChatMessage());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public CallMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
			// Parses a whole CallMessage and then merges it, so fields already set on this builder
			// combine with the input under the rules of mergeFrom(CallMessage).
			CallMessage parsedMessage = null;
            try {
                parsedMessage = (CallMessage) CallMessage.PARSER
                        .parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
				// On a parse error, whatever was read before it is recovered and still merged in
				// the finally block before the error propagates.
				parsedMessage = (CallMessage) e.getUnfinishedMessage();
				// unwrapIOException rethrows the original IOException when the failure came from
				// the stream itself.
				throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * .CallMessage.Type type = 1;
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * .CallMessage.Type type = 1;
         */
        public CallMessage.Builder setTypeValue(int value) {
            // Any int is accepted, including numbers Type does not list; getType then reports
            // UNRECOGNIZED while the raw number is still serialized.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * .CallMessage.Type type = 1;
         */
        @Override
        public Type getType() {
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * .CallMessage.Type type = 1;
         */
        public CallMessage.Builder setType(Type value) {
            // Null is rejected, and UNRECOGNIZED throws IllegalArgumentException from getNumber,
            // so only listed constants can be stored through this method.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * .CallMessage.Type type = 1;
         */
        public CallMessage.Builder clearType() {

            // Zero is the Voice default, which writeTo leaves out.
            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * .CallMessage.CallType callType = 2;
         */
        @Override
        public int getCallTypeValue() {
            return callType_;
        }

        /**
         * .CallMessage.CallType callType = 2;
         */
        public CallMessage.Builder setCallTypeValue(int value) {
            callType_ = value;
            onChanged();
            return this;
        }

        /**
         * .CallMessage.CallType callType = 2;
         */
        @Override
        public CallType getCallType() {
            CallType result = CallType.valueOf(callType_);
            return result == null ? CallType.UNRECOGNIZED : result;
        }

        /**
         * .CallMessage.CallType callType = 2;
         */
        public CallMessage.Builder setCallType(CallType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            callType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * .CallMessage.CallType callType = 2;
         */
        public CallMessage.Builder clearCallType() {

            // Zero is the CallUp default, which writeTo leaves out.
            callType_ = 0;
            onChanged();
            return this;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        @Override
        public boolean hasVoiceChatMessage() {
            // Field 4 counts as present if either holder has it; an existing field builder alone
            // is enough, even while it still holds the default.
            return voiceChatMessageBuilder_ != null || voiceChatMessage_ != null;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            if (voiceChatMessageBuilder_ == null) {
                return voiceChatMessage_ == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage_;
            } else {
                // Returns a message built from the field builder's current state.
                return voiceChatMessageBuilder_.getMessage();
            }
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        public CallMessage.Builder setVoiceChatMessage(VoiceChatMessage value) {
            // Without a field builder the value is stored directly and null is refused here; with
            // one, the value is handed to setMessage.
            if (voiceChatMessageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                voiceChatMessage_ = value;
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        public CallMessage.Builder setVoiceChatMessage(
                VoiceChatMessage.Builder builderForValue) {
            if (voiceChatMessageBuilder_ == null) {
                // builderForValue is built right away, so later edits to that builder do not reach
                // this message.
                voiceChatMessage_ = builderForValue.build();
                onChanged();
            } else {
                voiceChatMessageBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        public CallMessage.Builder mergeVoiceChatMessage(VoiceChatMessage value) {
            // With a stored value, the two are combined through a temporary VoiceChatMessage
            // builder; with none, value is taken as it is.
            if (voiceChatMessageBuilder_ == null) {
                if (voiceChatMessage_ != null) {
                    voiceChatMessage_ =
                            VoiceChatMessage.newBuilder(voiceChatMessage_).mergeFrom(value).buildPartial();
                } else {
                    voiceChatMessage_ = value;
                }
                onChanged();
            } else {
                voiceChatMessageBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        public VoiceChatMessage.Builder getVoiceChatMessageBuilder() {

            // Creates the field builder if needed, which moves any stored value into it; edits to
            // the returned builder show up in the next buildPartial.
            onChanged();
            return getVoiceChatMessageFieldBuilder().getBuilder();
        }

        @Override
        public final CallMessage.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final CallMessage.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        @Override
        public VoiceChatMessageOrBuilder getVoiceChatMessageOrBuilder() {
            // With a field builder active, this can return its live nested builder instead of a
            // built message, which avoids a build.
            if (voiceChatMessageBuilder_ != null) {
                return voiceChatMessageBuilder_.getMessageOrBuilder();
            } else {
                return voiceChatMessage_ == null ? VoiceChatMessage.getDefaultInstance() : voiceChatMessage_;
            }
        }

        public CallMessage.Builder clearVoiceChatMessage() {
            // With a field builder active, both holders are dropped and the next access starts
            // from the default sub-message.
            if (voiceChatMessageBuilder_ == null) {
                voiceChatMessage_ = null;
                onChanged();
            } else {
                voiceChatMessage_ = null;
                voiceChatMessageBuilder_ = null;
            }
            return this;
        }

        /**
         * .VoiceChatMessage voiceChatMessage = 4;
         */
        private SingleFieldBuilderV3<
                VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>
        getVoiceChatMessageFieldBuilder() {
            if (voiceChatMessageBuilder_ == null) {
                // Starts from the current value, or the default when none is set, with this
                // builder as the parent that receives change notifications.
                voiceChatMessageBuilder_ = new SingleFieldBuilderV3<
                        VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder>(
                        getVoiceChatMessage(),
                        getParentForChildren(),
                        isClean());
                // From here on the field builder owns field 4; clearing the stored value keeps a
                // single holder.
                voiceChatMessage_ = null;
            }
            return voiceChatMessageBuilder_;
        }
    }

    /**
     * Protobuf enum {@code CallMessage.CallType}
     */
    public enum CallType
            implements ProtocolMessageEnum {
        /**
         * <code>CallUp = 0;</code>
         */
        CallUp(0),
        /**
         * <code>Call_No_Res = 1;</code>
         */
        Call_No_Res(1),
        /**
         * <code>Call_Reject = 2;</code>
         */
        Call_Reject(2),
        /**
         * <code>Call_Cancel = 3;</code>
         */
        Call_Cancel(3),
        /**
         * <code>Call_Busy = 4;</code>
         */
        Call_Busy(4),
        /**
         * Stands for any wire number not listed above; it has no number of its own, and getNumber
         * throws for it.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CallUp = 0;</code>
         */
        public static final int CallUp_VALUE = 0;
        /**
         * <code>Call_No_Res = 1;</code>
         */
        public static final int Call_No_Res_VALUE = 1;
        /**
         * <code>Call_Reject = 2;</code>
         */
        public static final int Call_Reject_VALUE = 2;
        /**
         * <code>Call_Cancel = 3;</code>
         */
        public static final int Call_Cancel_VALUE = 3;
        /**
         * <code>Call_Busy = 4;</code>
         */
        public static final int Call_Busy_VALUE = 4;
        /**
         * Lets runtime code look up constants by number through findValueByNumber; unlisted
         * numbers map to null.
         */
        private static final Internal.EnumLiteMap<
                CallType> internalValueMap =
                new Internal.EnumLiteMap<CallType>() {
                    @Override
                    public CallType findValueByNumber(int number) {
                        return CallType.forNumber(number);
                    }
                };
        /**
         * Cached copy of values(), so valueOf(EnumValueDescriptor) can index by descriptor
         * position without allocating a new array each time.
         */
        private static final CallType[] VALUES = values();
        private final int value;

        CallType(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CallType valueOf(int value) {
            return forNumber(value);
        }

        public static CallType forNumber(int value) {
            // Numbers 0–4 map to constants; any other number, including -1, gives null, which the
            // getters turn into UNRECOGNIZED.
            switch (value) {
                case 0:
                    return CallUp;
                case 1:
                    return Call_No_Res;
                case 2:
                    return Call_Reject;
                case 3:
                    return Call_Cancel;
                case 4:
                    return Call_Busy;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CallType>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 1 picks this enum from the enum types declared in CallMessage's descriptor;
            // Type uses index 0.
            return CallMessage.getDescriptor().getEnumTypes().get(1);
        }

        public static CallType valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // Identity check: a value descriptor belonging to another enum is rejected.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks a descriptor for a value this enum does not list, which maps to
            // UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // Descriptor index follows declaration order, so index 2 gives Call_Reject.
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            // Refusing UNRECOGNIZED here means its placeholder -1 is never written as a real field
            // value.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Protobuf enum {@code CallMessage.Type}
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <code>Voice = 0;</code>
         */
        Voice(0),
        /**
         * <code>Video = 1;</code>
         */
        Video(1),
        /**
         * <code>SwitchVideo = 2;</code>
         */
        SwitchVideo(2),
        /**
         * <code>PermitVideo = 3;</code>
         */
        PermitVideo(3),
        /**
         * <code>RefuseVideo = 4;</code>
         */
        RefuseVideo(4),
        /**
         * <code>SwitchAudio = 5;</code>
         */
        SwitchAudio(5),
        /**
         * <code>PermitAudio = 6;</code>
         */
        PermitAudio(6),
        /**
         * <code>RefuseAudio = 7;</code>
         */
        RefuseAudio(7),
        /**
         * Same role as CallType.UNRECOGNIZED: covers any number outside 0–7.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>Voice = 0;</code>
         */
        public static final int Voice_VALUE = 0;
        /**
         * <code>Video = 1;</code>
         */
        public static final int Video_VALUE = 1;
        /**
         * <code>SwitchVideo = 2;</code>
         */
        public static final int SwitchVideo_VALUE = 2;
        /**
         * <code>PermitVideo = 3;</code>
         */
        public static final int PermitVideo_VALUE = 3;
        /**
         * <code>RefuseVideo = 4;</code>
         */
        public static final int RefuseVideo_VALUE = 4;
        /**
         * <code>SwitchAudio = 5;</code>
         */
        public static final int SwitchAudio_VALUE = 5;
        /**
         * <code>PermitAudio = 6;</code>
         */
        public static final int PermitAudio_VALUE = 6;
        /**
         * <code>RefuseAudio = 7;</code>
         */
        public static final int RefuseAudio_VALUE = 7;
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Numbers 0–7 map to constants; e.g. 5 gives SwitchAudio and 8 gives null.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return Voice;
                case 1:
                    return Video;
                case 2:
                    return SwitchVideo;
                case 3:
                    return PermitVideo;
                case 4:
                    return RefuseVideo;
                case 5:
                    return SwitchAudio;
                case 6:
                    return PermitAudio;
                case 7:
                    return RefuseAudio;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Index 0: Type is the first enum type in CallMessage's descriptor.
            return CallMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            // VALUES[3] is PermitVideo, following declaration order.
            return VALUES[desc.getIndex()];
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Field numbers behind the wire tags: (1 << 3) | 0 = 8, (2 << 3) | 0 = 16 and (4 << 3) | 2 =
     * 34, the cases the parsing constructor reads; hashCode mixes them in as well.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int CALLTYPE_FIELD_NUMBER = 2;
    public static final int VOICECHATMESSAGE_FIELD_NUMBER = 4;
}
