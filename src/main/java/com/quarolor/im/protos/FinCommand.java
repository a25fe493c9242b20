/*
 * Holds a message that makes a single choice among three nested messages: SyncFin under field 1,
 * MsgFin under field 2 and GroupFin under field 3. At most one of them is set at a time. The
 * immutable message keeps the chosen value in one Object slot tagged by an int case, and every
 * accessor, writer, size, equality and hash method branches on that case. Bytes enter through the
 * static parseFrom overloads, which all go through PARSER into the stream-reading constructor.
 * Values are assembled in the nested Builder and frozen by buildPartial, which copies its case and
 * value into a new instance. Size, hash and initialization results are cached on the instance
 * after their first computation.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FinCommand extends GeneratedMessageV3 implements FinCommandOrBuilder {
    /**
     * Shared empty instance with no choice set; toBuilder and Builder.mergeFrom compare against it
     * by identity to skip needless work.
     */
    private static final FinCommand DEFAULT_INSTANCE = new FinCommand();
    /**
     * Field numbers of the three choices; they match the numbers packed into the tags the parser
     * reads and writeTo emits.
     */
    public static final int GROUPFIN_FIELD_NUMBER = 3;
    public static final int MSGFIN_FIELD_NUMBER = 2;
    public static final int SYNCFIN_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Every parseFrom overload and Builder.mergeFrom ends here; parsePartialFrom builds the
     * instance straight from the stream and does no initialization check of its own.
     */
    private static final Parser<FinCommand> PARSER = new AbstractParser<FinCommand>() {
        @Override
        public FinCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new FinCommand(input, extensionRegistry);
        }
    };
    /**
     * Which choice is set: 0 for none, otherwise the field number 1, 2 or 3. It decides how cmd_
     * is cast everywhere.
     */
    private int cmdCase_ = 0;
    /**
     * The chosen nested message, null while no choice is set; its runtime type must match
     * cmdCase_, because readers cast it without checking.
     */
    private Object cmd_;
    /**
     * Cache for isInitialized, where -1 means not yet computed, 1 true and 0 false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Maps the raw case number to a named constant. CMD_NOT_SET stands for 0 so callers can switch
     * over every state, as Builder.mergeFrom does.
     */
    public enum CmdCase implements Internal.EnumLite {
        SYNCFIN(1),
        MSGFIN(2),
        GROUPFIN(3),
        CMD_NOT_SET(0);
        
        private final int value;

        private CmdCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static CmdCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 3, for example forNumber(4), so callers that
         * switch on the result must allow for null.
         */
        public static CmdCase forNumber(int value) {
            if (value == 0) {
                return CMD_NOT_SET;
            }
            if (value == 1) {
                return SYNCFIN;
            }
            if (value == 2) {
                return MSGFIN;
            }
            if (value != 3) {
                return null;
            }
            return GROUPFIN;
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    private FinCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private FinCommand() {
    }

    /**
     * Holds the fields collected while parsing tags other than 10, 18 and 26; writeTo appends them
     * after the known field so they survive a round trip.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the stream reports tag 0 or a group end. Each tag packs the field number
     * and wire type as number*8+type, so 10, 18 and 26 are fields 1, 2 and 3 with type 2, a
     * length-prefixed nested message. A null registry skips the loop entirely and reaches throw
     * null, which raises NullPointerException.
     */
    private FinCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry != null) {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                SyncFin.Builder subBuilder = null;
                                // If the same choice was already read earlier in the stream, its
                                // value is captured so the new occurrence is merged into it rather
                                // than replacing it. Tags 18 and 26 below follow the same rule.
                                // Two SyncFin entries therefore combine field by field, while a
                                // SyncFin that follows a MsgFin simply replaces it.
                                if (this.cmdCase_ == 1) {
                                    subBuilder = ((SyncFin) this.cmd_).toBuilder();
                                }
                                this.cmd_ = input.readMessage(SyncFin.parser(), extensionRegistry);
                                if (!(subBuilder == null || this.cmdCase_ != 1 || subBuilder == null)) {
                                    subBuilder.mergeFrom((SyncFin) this.cmd_);
                                    this.cmd_ = subBuilder.buildPartial();
                                }
                                // Set only after a successful read, so an exception inside
                                // readMessage leaves both cmd_ and cmdCase_ as they were for the
                                // unfinished message.
                                this.cmdCase_ = 1;
                            } else if (tag == 18) {
                                MsgFin.Builder subBuilder2 = null;
                                if (this.cmdCase_ == 2) {
                                    subBuilder2 = ((MsgFin) this.cmd_).toBuilder();
                                }
                                this.cmd_ = input.readMessage(MsgFin.parser(), extensionRegistry);
                                if (!(subBuilder2 == null || this.cmdCase_ != 2 || subBuilder2 == null)) {
                                    subBuilder2.mergeFrom((MsgFin) this.cmd_);
                                    this.cmd_ = subBuilder2.buildPartial();
                                }
                                this.cmdCase_ = 2;
                            } else if (tag != 26) {
                                // Any other tag is kept in unknownFields; a false result means the
                                // tag closed a group, which ends the loop.
                                if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                GroupFin.Builder subBuilder3 = null;
                                if (this.cmdCase_ == 3) {
                                    subBuilder3 = ((GroupFin) this.cmd_).toBuilder();
                                }
                                this.cmd_ = input.readMessage(GroupFin.parser(), extensionRegistry);
                                if (!(subBuilder3 == null || this.cmdCase_ != 3 || subBuilder3 == null)) {
                                    subBuilder3.mergeFrom((GroupFin) this.cmd_);
                                    this.cmd_ = subBuilder3.buildPartial();
                                }
                                this.cmdCase_ = 3;
                            }
                        } else {
                            // Tag 0 marks the end of the input.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this instance lets callers recover whatever was parsed before
                        // the error, as Builder.mergeFrom does.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped so that every failure leaves through the
                        // same exception type carrying the partial message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Runs on every failure, so the partial message still receives the unknown
                    // fields read so far and immutable extensions before the exception propagates.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // The same finishing steps on the success path; unknownFields is assigned only here or
            // in the failure handler above.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
            return;
        }
        throw null;
    }

    /**
     * The schema object for this message, used by the reflection-based methods of the base classes
     * and mixed into hashCode below.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return Im.internal_static_FinCommand_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and its Builder, so
        // reflective get and set calls map onto the typed methods.
        return Im.internal_static_FinCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(FinCommand.class, Builder.class);
    }

    /**
     * Returns null only if cmdCase_ holds a number outside 0 to 3.
     */
    @Override
    public CmdCase getCmdCase() {
        return CmdCase.forNumber(this.cmdCase_);
    }

    @Override
    public boolean hasSyncFin() {
        return this.cmdCase_ == 1;
    }

    @Override
    public SyncFin getSyncFin() {
        if (this.cmdCase_ == 1) {
            return (SyncFin) this.cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
        if (this.cmdCase_ == 1) {
            return (SyncFin) this.cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    @Override
    public boolean hasMsgFin() {
        return this.cmdCase_ == 2;
    }

    @Override
    public MsgFin getMsgFin() {
        if (this.cmdCase_ == 2) {
            return (MsgFin) this.cmd_;
        }
        return MsgFin.getDefaultInstance();
    }

    @Override
    public MsgFinOrBuilder getMsgFinOrBuilder() {
        if (this.cmdCase_ == 2) {
            return (MsgFin) this.cmd_;
        }
        return MsgFin.getDefaultInstance();
    }

    @Override
    public boolean hasGroupFin() {
        return this.cmdCase_ == 3;
    }

    @Override
    public GroupFin getGroupFin() {
        if (this.cmdCase_ == 3) {
            return (GroupFin) this.cmd_;
        }
        return GroupFin.getDefaultInstance();
    }

    @Override
    public GroupFinOrBuilder getGroupFinOrBuilder() {
        if (this.cmdCase_ == 3) {
            return (GroupFin) this.cmd_;
        }
        return GroupFin.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.cmdCase_ == 1) {
            output.writeMessage(1, (SyncFin) this.cmd_);
        }
        if (this.cmdCase_ == 2) {
            output.writeMessage(2, (MsgFin) this.cmd_);
        }
        if (this.cmdCase_ == 3) {
            output.writeMessage(3, (GroupFin) this.cmd_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.cmdCase_ == 1) {
            size2 = 0 + CodedOutputStream.computeMessageSize(1, (SyncFin) this.cmd_);
        }
        if (this.cmdCase_ == 2) {
            size2 += CodedOutputStream.computeMessageSize(2, (MsgFin) this.cmd_);
        }
        if (this.cmdCase_ == 3) {
            size2 += CodedOutputStream.computeMessageSize(3, (GroupFin) this.cmd_);
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FinCommand)) {
            return super.equals(obj);
        }
        FinCommand other = (FinCommand) obj;
        if (!getCmdCase().equals(other.getCmdCase())) {
            return false;
        }
        int cmdCase = this.cmdCase_;
        if (cmdCase == 1) {
            equals = 1 != 0 && getSyncFin().equals(other.getSyncFin());
        } else if (cmdCase != 2) {
            boolean fieldEquals = true;
            if (cmdCase != 3) {
                equals = true & true;
            } else if (1 == 0 || !getGroupFin().equals(other.getGroupFin())) {
                fieldEquals = false;
            }
            equals = fieldEquals;
        } else {
            boolean fieldEquals = true;
            if (1 == 0 || !getMsgFin().equals(other.getMsgFin())) {
                fieldEquals = false;
            }
            equals = fieldEquals;
        }
        return equals && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        int hash;
        int fieldHash;
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        int hash2 = 779 + getDescriptor().hashCode();
        int cmdCase = this.cmdCase_;
        if (cmdCase == 1) {
            hash = ((hash2 * 37) + 1) * 53;
            fieldHash = getSyncFin().hashCode();
            hash2 = hash + fieldHash;
        } else if (cmdCase == 2) {
            hash = ((hash2 * 37) + 2) * 53;
            fieldHash = getMsgFin().hashCode();
            hash2 = hash + fieldHash;
        } else if (cmdCase == 3) {
            hash = ((hash2 * 37) + 3) * 53;
            fieldHash = getGroupFin().hashCode();
            hash2 = hash + fieldHash;
        }
        int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash3;
        return hash3;
    }

    /**
     * The ByteBuffer, ByteString and byte[] variants go through PARSER, whose parseFrom also
     * checks isInitialized. Here that check always passes.
     */
    public static FinCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data);
    }

    public static FinCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static FinCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data);
    }

    public static FinCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static FinCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data);
    }

    public static FinCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (FinCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, so plain I/O errors from the stream surface
     * as IOException rather than the protobuf exception.
     */
    public static FinCommand parseFrom(InputStream input) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static FinCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on a single stream.
     */
    public static FinCommand parseDelimitedFrom(InputStream input) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static FinCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static FinCommand parseFrom(CodedInputStream input) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static FinCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (FinCommand) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Going through toBuilder of the empty instance yields a fresh Builder with no merge step.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype in, so the builder takes over the prototype's choice
     * and unknown fields.
     */
    public static Builder newBuilder(FinCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart that holds the choice in one of two forms: the plain value in cmd_, or,
     * once a nested builder has been requested, a SingleFieldBuilderV3 that owns the value while
     * cmd_ stays null. cmdCase_ decides which arm is live, and buildPartial reads the live arm's
     * field builder when one exists, otherwise cmd_.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements FinCommandOrBuilder {
        private int cmdCase_;
        private Object cmd_;
        /**
         * Each field builder is created lazily by its get...FieldBuilder method and is kept
         * afterwards, even after cmdCase_ moves to another arm.
         */
        private SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder_;
        private SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder_;
        private SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Im.internal_static_FinCommand_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Im.internal_static_FinCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(FinCommand.class, Builder.class);
        }

        private Builder() {
            this.cmdCase_ = 0;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.cmdCase_ = 0;
            maybeForceBuilderInitialization();
        }

        /**
         * Only reads the library flag; no field builder is created up front, so field builders
         * appear only on demand.
         */
        private void maybeForceBuilderInitialization() {
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.cmdCase_ = 0;
            this.cmd_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_FinCommand_descriptor;
        }

        @Override
        public FinCommand getDefaultInstanceForType() {
            return FinCommand.getDefaultInstance();
        }

        @Override
        public FinCommand build() {
            FinCommand result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
        }

        @Override
        public FinCommand buildPartial() {
            FinCommand result = new FinCommand(this);
            if (this.cmdCase_ == 1) {
                SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
                if (syncFinBuilder == null) {
                    result.cmd_ = this.cmd_;
                } else {
                    // The nested builder is built at this point, so later edits made through
                    // getSyncFinBuilder do not alter this result.
                    result.cmd_ = syncFinBuilder.build();
                }
            }
            if (this.cmdCase_ == 2) {
                SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
                if (msgFinBuilder == null) {
                    result.cmd_ = this.cmd_;
                } else {
                    result.cmd_ = msgFinBuilder.build();
                }
            }
            if (this.cmdCase_ == 3) {
                SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
                if (groupFinBuilder == null) {
                    result.cmd_ = this.cmd_;
                } else {
                    result.cmd_ = groupFinBuilder.build();
                }
            }
            // Copied after cmd_, so the result's case matches the value just placed there; with
            // case 0, the result's cmd_ stays null.
            result.cmdCase_ = this.cmdCase_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public CmdCase getCmdCase() {
            return CmdCase.forNumber(this.cmdCase_);
        }

        /**
         * Unlike clearSyncFin and its siblings, this leaves every field builder untouched and
         * resets only the case and the plain value.
         */
        public Builder clearCmd() {
            this.cmdCase_ = 0;
            this.cmd_ = null;
            onChanged();
            return this;
        }

        @Override
        public boolean hasSyncFin() {
            return this.cmdCase_ == 1;
        }

        @Override
        public SyncFin getSyncFin() {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
            if (syncFinBuilder == null) {
                if (this.cmdCase_ == 1) {
                    return (SyncFin) this.cmd_;
                }
                return SyncFin.getDefaultInstance();
            } else if (this.cmdCase_ == 1) {
                return syncFinBuilder.getMessage();
            } else {
                return SyncFin.getDefaultInstance();
            }
        }

        /**
         * With no field builder, a null value is rejected through throw null, a
         * NullPointerException, before anything changes. The case switches to 1 after storing, so
         * a MsgFin or GroupFin held before is replaced.
         */
        public Builder setSyncFin(SyncFin value) {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
            if (syncFinBuilder == null) {
                if (value != null) {
                    this.cmd_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                syncFinBuilder.setMessage(value);
            }
            this.cmdCase_ = 1;
            return this;
        }

        /**
         * builderForValue is built at call time, so later edits to that builder are not seen here.
         */
        public Builder setSyncFin(SyncFin.Builder builderForValue) {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
            if (syncFinBuilder == null) {
                this.cmd_ = builderForValue.build();
                onChanged();
            } else {
                syncFinBuilder.setMessage(builderForValue.build());
            }
            this.cmdCase_ = 1;
            return this;
        }

        /**
         * If SyncFin is not the live choice, or still holds the shared empty instance, value
         * simply replaces it; otherwise the two are combined field by field into a new message.
         * With a field builder present, the same split happens through mergeFrom or setMessage.
         */
        public Builder mergeSyncFin(SyncFin value) {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
            if (syncFinBuilder == null) {
                if (this.cmdCase_ != 1 || this.cmd_ == SyncFin.getDefaultInstance()) {
                    this.cmd_ = value;
                } else {
                    this.cmd_ = SyncFin.newBuilder((SyncFin) this.cmd_).mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.cmdCase_ == 1) {
                    syncFinBuilder.mergeFrom(value);
                } else {
                    this.syncFinBuilder_.setMessage(value);
                }
            }
            this.cmdCase_ = 1;
            return this;
        }

        /**
         * Unsets the choice only when SyncFin is the live arm. A field builder, if one exists, is
         * cleared either way.
         */
        public Builder clearSyncFin() {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder = this.syncFinBuilder_;
            if (syncFinBuilder != null) {
                if (this.cmdCase_ == 1) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }
                syncFinBuilder.clear();
            } else if (this.cmdCase_ == 1) {
                this.cmdCase_ = 0;
                this.cmd_ = null;
                onChanged();
            }
            return this;
        }

        /**
         * Selects SyncFin as a side effect, displacing any other arm, and returns a live builder
         * whose edits show up in the next buildPartial.
         */
        public SyncFin.Builder getSyncFinBuilder() {
            return getSyncFinFieldBuilder().getBuilder();
        }

        @Override
        public SyncFinOrBuilder getSyncFinOrBuilder() {
            SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> syncFinBuilder;
            int cmdCase = this.cmdCase_;
            if (!(cmdCase != 1 || (syncFinBuilder = this.syncFinBuilder_) == null)) {
                return syncFinBuilder.getMessageOrBuilder();
            }
            if (cmdCase == 1) {
                return (SyncFin) this.cmd_;
            }
            return SyncFin.getDefaultInstance();
        }

        /**
         * The first call seeds the field builder with the current SyncFin, or with the empty one
         * if another arm was set, and hands ownership over by nulling cmd_. Later set and merge
         * calls go through the field builder, and later calls here reuse it and just reselect case
         * 1. isClean tells the new builder whether the parent must hear of its first change.
         */
        private SingleFieldBuilderV3<SyncFin, SyncFin.Builder, SyncFinOrBuilder> getSyncFinFieldBuilder() {
            if (this.syncFinBuilder_ == null) {
                if (this.cmdCase_ != 1) {
                    this.cmd_ = SyncFin.getDefaultInstance();
                }
                this.syncFinBuilder_ = new SingleFieldBuilderV3<>((SyncFin) this.cmd_, getParentForChildren(), isClean());
                this.cmd_ = null;
            }
            this.cmdCase_ = 1;
            onChanged();
            return this.syncFinBuilder_;
        }

        @Override
        public boolean hasMsgFin() {
            return this.cmdCase_ == 2;
        }

        @Override
        public MsgFin getMsgFin() {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
            if (msgFinBuilder == null) {
                if (this.cmdCase_ == 2) {
                    return (MsgFin) this.cmd_;
                }
                return MsgFin.getDefaultInstance();
            } else if (this.cmdCase_ == 2) {
                return msgFinBuilder.getMessage();
            } else {
                return MsgFin.getDefaultInstance();
            }
        }

        public Builder setMsgFin(MsgFin value) {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
            if (msgFinBuilder == null) {
                if (value != null) {
                    this.cmd_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                msgFinBuilder.setMessage(value);
            }
            this.cmdCase_ = 2;
            return this;
        }

        public Builder setMsgFin(MsgFin.Builder builderForValue) {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
            if (msgFinBuilder == null) {
                this.cmd_ = builderForValue.build();
                onChanged();
            } else {
                msgFinBuilder.setMessage(builderForValue.build());
            }
            this.cmdCase_ = 2;
            return this;
        }

        public Builder mergeMsgFin(MsgFin value) {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
            if (msgFinBuilder == null) {
                // Replaces rather than merges when MsgFin is not live or still holds the shared
                // empty instance.
                if (this.cmdCase_ != 2 || this.cmd_ == MsgFin.getDefaultInstance()) {
                    this.cmd_ = value;
                } else {
                    this.cmd_ = MsgFin.newBuilder((MsgFin) this.cmd_).mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.cmdCase_ == 2) {
                    msgFinBuilder.mergeFrom(value);
                } else {
                    this.msgFinBuilder_.setMessage(value);
                }
            }
            this.cmdCase_ = 2;
            return this;
        }

        public Builder clearMsgFin() {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder = this.msgFinBuilder_;
            if (msgFinBuilder != null) {
                if (this.cmdCase_ == 2) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }
                msgFinBuilder.clear();
            } else if (this.cmdCase_ == 2) {
                this.cmdCase_ = 0;
                this.cmd_ = null;
                onChanged();
            }
            return this;
        }

        /**
         * Selects MsgFin as a side effect, discarding a plain value held for another arm.
         */
        public MsgFin.Builder getMsgFinBuilder() {
            return getMsgFinFieldBuilder().getBuilder();
        }

        @Override
        public MsgFinOrBuilder getMsgFinOrBuilder() {
            SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> msgFinBuilder;
            int cmdCase = this.cmdCase_;
            if (!(cmdCase != 2 || (msgFinBuilder = this.msgFinBuilder_) == null)) {
                return msgFinBuilder.getMessageOrBuilder();
            }
            if (cmdCase == 2) {
                return (MsgFin) this.cmd_;
            }
            return MsgFin.getDefaultInstance();
        }

        /**
         * Seeds from the current MsgFin or the empty one, then moves ownership into the field
         * builder by nulling cmd_.
         */
        private SingleFieldBuilderV3<MsgFin, MsgFin.Builder, MsgFinOrBuilder> getMsgFinFieldBuilder() {
            if (this.msgFinBuilder_ == null) {
                if (this.cmdCase_ != 2) {
                    this.cmd_ = MsgFin.getDefaultInstance();
                }
                this.msgFinBuilder_ = new SingleFieldBuilderV3<>((MsgFin) this.cmd_, getParentForChildren(), isClean());
                this.cmd_ = null;
            }
            this.cmdCase_ = 2;
            onChanged();
            return this.msgFinBuilder_;
        }

        @Override
        public boolean hasGroupFin() {
            return this.cmdCase_ == 3;
        }

        @Override
        public GroupFin getGroupFin() {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
            if (groupFinBuilder == null) {
                if (this.cmdCase_ == 3) {
                    return (GroupFin) this.cmd_;
                }
                return GroupFin.getDefaultInstance();
            } else if (this.cmdCase_ == 3) {
                return groupFinBuilder.getMessage();
            } else {
                return GroupFin.getDefaultInstance();
            }
        }

        public Builder setGroupFin(GroupFin value) {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
            if (groupFinBuilder == null) {
                if (value != null) {
                    this.cmd_ = value;
                    onChanged();
                } else {
                    throw null;
                }
            } else {
                groupFinBuilder.setMessage(value);
            }
            this.cmdCase_ = 3;
            return this;
        }

        public Builder setGroupFin(GroupFin.Builder builderForValue) {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
            if (groupFinBuilder == null) {
                this.cmd_ = builderForValue.build();
                onChanged();
            } else {
                groupFinBuilder.setMessage(builderForValue.build());
            }
            this.cmdCase_ = 3;
            return this;
        }

        public Builder mergeGroupFin(GroupFin value) {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
            if (groupFinBuilder == null) {
                // Replaces rather than merges when GroupFin is not live or still holds the shared
                // empty instance.
                if (this.cmdCase_ != 3 || this.cmd_ == GroupFin.getDefaultInstance()) {
                    this.cmd_ = value;
                } else {
                    this.cmd_ = GroupFin.newBuilder((GroupFin) this.cmd_).mergeFrom(value).buildPartial();
                }
                onChanged();
            } else {
                if (this.cmdCase_ == 3) {
                    groupFinBuilder.mergeFrom(value);
                } else {
                    this.groupFinBuilder_.setMessage(value);
                }
            }
            this.cmdCase_ = 3;
            return this;
        }

        public Builder clearGroupFin() {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder = this.groupFinBuilder_;
            if (groupFinBuilder != null) {
                if (this.cmdCase_ == 3) {
                    this.cmdCase_ = 0;
                    this.cmd_ = null;
                }
                groupFinBuilder.clear();
            } else if (this.cmdCase_ == 3) {
                this.cmdCase_ = 0;
                this.cmd_ = null;
                onChanged();
            }
            return this;
        }

        /**
         * Selects GroupFin as a side effect, discarding a plain value held for another arm.
         */
        public GroupFin.Builder getGroupFinBuilder() {
            return getGroupFinFieldBuilder().getBuilder();
        }

        @Override
        public GroupFinOrBuilder getGroupFinOrBuilder() {
            SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> groupFinBuilder;
            int cmdCase = this.cmdCase_;
            if (!(cmdCase != 3 || (groupFinBuilder = this.groupFinBuilder_) == null)) {
                return groupFinBuilder.getMessageOrBuilder();
            }
            if (cmdCase == 3) {
                return (GroupFin) this.cmd_;
            }
            return GroupFin.getDefaultInstance();
        }

        /**
         * Seeds from the current GroupFin or the empty one, then moves ownership into the field
         * builder by nulling cmd_.
         */
        private SingleFieldBuilderV3<GroupFin, GroupFin.Builder, GroupFinOrBuilder> getGroupFinFieldBuilder() {
            if (this.groupFinBuilder_ == null) {
                if (this.cmdCase_ != 3) {
                    this.cmd_ = GroupFin.getDefaultInstance();
                }
                this.groupFinBuilder_ = new SingleFieldBuilderV3<>((GroupFin) this.cmd_, getParentForChildren(), isClean());
                this.cmd_ = null;
            }
            this.cmdCase_ = 3;
            onChanged();
            return this.groupFinBuilder_;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof FinCommand) {
                return mergeFrom((FinCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * The shared empty instance is skipped by identity. Otherwise the other message's live arm
         * goes through the matching merge method: merging a MsgFin into a builder holding a
         * SyncFin replaces it, while merging SyncFin into SyncFin combines fields. Unknown fields
         * are then merged in as well.
         */
        public Builder mergeFrom(FinCommand other) {
            if (other == FinCommand.getDefaultInstance()) {
                return this;
            }
            switch (other.getCmdCase()) {
                case SYNCFIN:
                    mergeSyncFin(other.getSyncFin());
                    break;
                case MSGFIN:
                    mergeMsgFin(other.getMsgFin());
                    break;
                case GROUPFIN:
                    mergeGroupFin(other.getGroupFin());
                    break;
                default:
                    break;
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            FinCommand parsedMessage = null;
            try {
                try {
                    parsedMessage = (FinCommand) FinCommand.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FinCommand) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }
    }

    public static FinCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public FinCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same PARSER instance that every parseFrom overload here uses.
     */
    public static Parser<FinCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<FinCommand> getParserForType() {
        return PARSER;
    }
}
