/*
 * Holds a request made of a request id, an ordered list of CommandMessage entries, and a start and
 * an end message id. It converts that request to and from the protocol buffers wire format as
 * fields 1 to 4. Reading goes through PARSER, whose private stream constructor fills the fields
 * tag by tag and then freezes the list. Writing and sizing walk the fields in number order and
 * leave out empty strings. Apart from parsing, messages are made by Builder, which keeps field 2
 * either as a copy-on-write list or as a nested field builder and hands its values to a new
 * message in buildPartial.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field values do not change once a message is built or parsed, but the string getters may swap a
 * field between its String form and its ByteString form.
 */
public final class GroupRoamCommand extends GeneratedMessageV3 implements GroupRoamCommandOrBuilder {
    /**
     * Shared message with every field at its default, created in the static block below;
     * newBuilder, toBuilder and Builder.mergeFrom compare against it or start from it.
     */
    private static final GroupRoamCommand DEFAULT_INSTANCE;
    /**
     * Makes messages through the private stream constructor; every static parseFrom and the
     * Builder's stream merge use it.
     */
    private static final Parser<GroupRoamCommand> PARSER;
    /**
     * Field numbers on the wire; each tag in the parse constructor is a field number shifted left
     * three bits plus wire type 2, so field 3 gives 3 << 3 | 2 = 26.
     */
    public static final int STARTMSGID_FIELD_NUMBER = 3;
    public static final int ENDMSGID_FIELD_NUMBER = 4;
    public static final int REQUESTID_FIELD_NUMBER = 1;
    public static final int COMMANDMESSAGE_FIELD_NUMBER = 2;
    private int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means true; only those two values
     * are ever stored by this class.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a UTF-8 ByteString, and the getters store whichever form was last
     * asked for; volatile makes that swap visible to other threads without a lock.
     */
    private volatile Object requestId_;
    private List<CommandMessage> commandMessage_;
    /**
     * Same String-or-ByteString storage as requestId_, for field 3; endMsgId_ below does the same
     * for field 4.
     */
    private volatile Object startMsgId_;
    private volatile Object endMsgId_;
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which copies every field value into the new message right
     * after this returns.
     */
    private GroupRoamCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default, an empty string or the shared empty list;
     * DEFAULT_INSTANCE and the parse constructor both start from here.
     */
    private GroupRoamCommand() {
        this.requestId_ = "";
        this.commandMessage_ = Collections.emptyList();
        this.startMsgId_ = "";
        this.endMsgId_ = "";
    }

    /**
     * Fields read from the wire with numbers other than 1 to 4 are kept here and written back out
     * by writeTo.
     */
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields from the wire until the end tag or an unparseable unknown field.
    private GroupRoamCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Starts from the defaults, so any field absent from the input stays empty.
        this();
        // A null registry is rejected before any bytes are read.
        if(extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            // Records whether commandMessage_ has been replaced by a fresh ArrayList, because the
            // shared empty default list cannot be added to.
            boolean mutable_bitField0_ = false;
            // Collects fields with unrecognised numbers so they survive a read-then-write round
            // trip.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                // The outer loop runs its body once, and the inner loop reads tag after tag until
                // done is set.
                while(true) {
                    while(!done) {
                        // readTag returns 0 at the end of the input, which case 0 turns into the
                        // end of the loop.
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognised tags go to the unknown field set; a false return,
                                // as for an end-group tag, stops parsing.
                                if(!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2); bytes that are not
                            // valid UTF-8 raise InvalidProtocolBufferException.
                            case 10:
                                this.requestId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 18 is field 2, and each occurrence appends one element, so the
                            // entries keep their wire order.
                            case 18:
                                // On the first element, swap in a private ArrayList in place of
                                // the shared empty list.
                                if(!(mutable_bitField0_ & true)) {
                                    this.commandMessage_ = new ArrayList();
                                    mutable_bitField0_ |= true;
                                }

                                this.commandMessage_.add(input.readMessage(CommandMessage.parser(), extensionRegistry));
                                break;
                            // Tag 26 is field 3; if the field appears twice, the later value
                            // overwrites the earlier one.
                            case 26:
                                this.startMsgId_ = input.readStringRequireUtf8();
                                break;
                            // Tag 34 is field 4, with the same last-one-wins rule.
                            case 34:
                                this.endMsgId_ = input.readStringRequireUtf8();
                        }
                    }
                    break;
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that callers such as Builder.mergeFrom can
                // still use the fields read before the fault.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers see one exception type, which also
                // carries the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message has an
                // unmodifiable list and a built unknown field set.
                if(mutable_bitField0_ & true) {
                    this.commandMessage_ = Collections.unmodifiableList(this.commandMessage_);
                }

                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Im.internal_static_GroupRoamCommand_descriptor;
    }

    /**
     * Binds reflective field access to this class and its Builder; the table is set up on first
     * use.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Im.internal_static_GroupRoamCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupRoamCommand.class, GroupRoamCommand.Builder.class);
    }

    /**
     * Returns the String form, decoding a stored ByteString from UTF-8 once and caching the String
     * in its place.
     */
    public String getRequestId() {
        Object ref = this.requestId_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.requestId_ = s;
            return s;
        }
    }

    /**
     * Encodes to UTF-8 once and caches the ByteString. writeTo and getSerializedSize call this for
     * their emptiness test, so after serialising, the field holds bytes.
     */
    public ByteString getRequestIdBytes() {
        Object ref = this.requestId_;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.requestId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Returns the stored list itself, without copying it.
     */
    public List<CommandMessage> getCommandMessageList() {
        return this.commandMessage_;
    }

    /**
     * Same list, typed as the read-only view interface.
     */
    public List<? extends CommandMessageOrBuilder> getCommandMessageOrBuilderList() {
        return this.commandMessage_;
    }

    public int getCommandMessageCount() {
        return this.commandMessage_.size();
    }

    /**
     * An index outside 0 to count - 1 throws IndexOutOfBoundsException.
     */
    public CommandMessage getCommandMessage(int index) {
        return this.commandMessage_.get(index);
    }

    public CommandMessageOrBuilder getCommandMessageOrBuilder(int index) {
        return this.commandMessage_.get(index);
    }

    /**
     * Same lazy conversion and caching as getRequestId, for field 3; the three getters below do
     * the same for fields 3 and 4.
     */
    public String getStartMsgId() {
        Object ref = this.startMsgId_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.startMsgId_ = s;
            return s;
        }
    }

    public ByteString getStartMsgIdBytes() {
        Object ref = this.startMsgId_;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.startMsgId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public String getEndMsgId() {
        Object ref = this.endMsgId_;
        if(ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.endMsgId_ = s;
            return s;
        }
    }

    public ByteString getEndMsgIdBytes() {
        Object ref = this.endMsgId_;
        if(ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.endMsgId_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * There are no required fields, so there is nothing to check: the first call stores 1, and
     * every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if(isInitialized == 1) {
            return true;
        } else if(isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes the fields in ascending number order and then the unknown fields; empty strings are
     * skipped, following proto3 defaults, and must stay in step with getSerializedSize.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // The emptiness test goes through getRequestIdBytes, which leaves the cached bytes in
        // requestId_, so writeString receives bytes rather than encoding the text again.
        if(!this.getRequestIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.requestId_);
        }

        // Each element is written as its own length-delimited field 2 entry, in list order.
        for(int i = 0; i < this.commandMessage_.size(); ++i) {
            output.writeMessage(2, this.commandMessage_.get(i));
        }

        if(!this.getStartMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.startMsgId_);
        }

        if(!this.getEndMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.endMsgId_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field and caches the total in memoizedSize, where -1 means not yet
     * computed. A message holding only request id "ab" gives 1 tag byte + 1 length byte + 2 text
     * bytes = 4.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if(size != -1) {
            return size;
        } else {
            size = 0;
            if(!this.getRequestIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.requestId_);
            }

            for(int i = 0; i < this.commandMessage_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.commandMessage_.get(i));
            }

            if(!this.getStartMsgIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.startMsgId_);
            }

            if(!this.getEndMsgIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.endMsgId_);
            }

            size += this.unknownFields.getSerializedSize();
            // Caching is valid because nothing changes the values after construction; swapping
            // between String and ByteString forms leaves the encoded size the same.
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares values rather than storage form: a String and a ByteString holding the same text
     * compare equal because both sides go through the String getters. The list is compared element
     * by element in order, and other object types fall back to the superclass.
     */
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof GroupRoamCommand)) {
            return super.equals(obj);
        } else {
            GroupRoamCommand other = (GroupRoamCommand)obj;
            return getRequestId().equals(other.getRequestId()) && this.getCommandMessageList().equals(other.getCommandMessageList()) && this.getStartMsgId().equals(other.getStartMsgId()) && this.getEndMsgId().equals(other.getEndMsgId()) && this.unknownFields.equals(other.unknownFields);
        }
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed, so a hash that really works out to 0
     * is recomputed on every call. The hash starts at 41 and mixes in the descriptor. For each
     * field it multiplies by 37 and adds the field number, then multiplies by 53 and adds the
     * value's hash.
     */
    public int hashCode() {
        if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getRequestId().hashCode();
            // The list contributes only when it is non-empty; an empty list would hash the same on
            // both sides anyway, so this stays consistent with equals.
            if(this.getCommandMessageCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getCommandMessageList().hashCode();
            }

            hash = 37 * hash + 3;
            hash = 53 * hash + this.getStartMsgId().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getEndMsgId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Each byte-array, ByteString and ByteBuffer variant delegates to PARSER and reports malformed
     * input as InvalidProtocolBufferException.
     */
    public static GroupRoamCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupRoamCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupRoamCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupRoamCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupRoamCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupRoamCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants report read failures of the underlying stream as IOException.
     */
    public static GroupRoamCommand parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GroupRoamCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static GroupRoamCommand parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupRoamCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GroupRoamCommand parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GroupRoamCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public GroupRoamCommand.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, so the builder begins empty.
     */
    public static GroupRoamCommand.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's values into a fresh builder through the field-by-field mergeFrom.
     */
    public static GroupRoamCommand.Builder newBuilder(GroupRoamCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance gets a plain new builder, skipping a merge that would copy nothing; any
     * other message is merged into a new builder.
     */
    public GroupRoamCommand.Builder toBuilder() {
        return this == DEFAULT_INSTANCE?new GroupRoamCommand.Builder():(new GroupRoamCommand.Builder()).mergeFrom(this);
    }

    /**
     * Builder whose changes are reported to parent, for when this message is edited inside another
     * builder.
     */
    protected GroupRoamCommand.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        GroupRoamCommand.Builder builder = new GroupRoamCommand.Builder(parent);
        return builder;
    }

    public static GroupRoamCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GroupRoamCommand> parser() {
        return PARSER;
    }

    public Parser<GroupRoamCommand> getParserForType() {
        return PARSER;
    }

    public GroupRoamCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is set up here, once, when the class is loaded.
        DEFAULT_INSTANCE = new GroupRoamCommand();
        PARSER = new AbstractParser<GroupRoamCommand>() {
            // Performs no completeness check; since isInitialized always returns true, the
            // checking parse wrappers never reject a result on those grounds.
            public GroupRoamCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GroupRoamCommand(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart of the message. It holds the same fields, and for field 2 either a plain
     * list or a RepeatedFieldBuilderV3. buildPartial copies the current values into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<GroupRoamCommand.Builder> implements GroupRoamCommandOrBuilder {
        /**
         * Bit value 2 set means commandMessage_ is a private ArrayList this builder may change in
         * place. When the bit is clear, the list may be shared with a message and must be copied
         * before any change.
         */
        private int bitField0_;
        private Object requestId_;
        /**
         * In list mode this holds field 2 and commandMessageBuilder_ is null. Once
         * commandMessageBuilder_ is created, this is set to null and every list operation goes
         * through the field builder.
         */
        private List<CommandMessage> commandMessage_;
        private RepeatedFieldBuilderV3<CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder> commandMessageBuilder_;
        private Object startMsgId_;
        private Object endMsgId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Im.internal_static_GroupRoamCommand_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Im.internal_static_GroupRoamCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(GroupRoamCommand.class, GroupRoamCommand.Builder.class);
        }

        /**
         * Empty builder; maybeForceBuilderInitialization may switch field 2 into field-builder
         * mode at once.
         */
        private Builder() {
            this.requestId_ = "";
            this.commandMessage_ = Collections.emptyList();
            this.startMsgId_ = "";
            this.endMsgId_ = "";
            this.maybeForceBuilderInitialization();
        }

        /**
         * Builder nested under parent, so edits are reported upward through onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.requestId_ = "";
            this.commandMessage_ = Collections.emptyList();
            this.startMsgId_ = "";
            this.endMsgId_ = "";
            this.maybeForceBuilderInitialization();
        }

        /**
         * When the library flag alwaysUseFieldBuilders is set, creates the field builder now
         * instead of on first need.
         */
        private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
                this.getCommandMessageFieldBuilder();
            }

        }

        /**
         * Resets every field to its default. -3 has every bit set except value 2, so the mask
         * marks the fresh empty list as not owned; in field-builder mode the field builder is
         * emptied and kept instead.
         */
        public GroupRoamCommand.Builder clear() {
            super.clear();
            this.requestId_ = "";
            if(this.commandMessageBuilder_ == null) {
                this.commandMessage_ = Collections.emptyList();
                this.bitField0_ &= -3;
            } else {
                this.commandMessageBuilder_.clear();
            }

            this.startMsgId_ = "";
            this.endMsgId_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_GroupRoamCommand_descriptor;
        }

        public GroupRoamCommand getDefaultInstanceForType() {
            return GroupRoamCommand.getDefaultInstance();
        }

        /**
         * Because the message's isInitialized always returns true, this returns whatever
         * buildPartial made.
         */
        public GroupRoamCommand build() {
            GroupRoamCommand result = this.buildPartial();
            if(!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Shares the stored string objects with the new message and hands over the list.
         */
        public GroupRoamCommand buildPartial() {
            GroupRoamCommand result = new GroupRoamCommand(this);
            result.requestId_ = this.requestId_;
            if(this.commandMessageBuilder_ == null) {
                // An owned list is wrapped unmodifiable and its ownership bit cleared, so the next
                // edit on this builder copies it instead of changing the list the message now
                // holds.
                if((this.bitField0_ & 2) == 2) {
                    this.commandMessage_ = Collections.unmodifiableList(this.commandMessage_);
                    this.bitField0_ &= -3;
                }

                result.commandMessage_ = this.commandMessage_;
            } else {
                // In field-builder mode, the field builder produces the list from its current
                // elements.
                result.commandMessage_ = this.commandMessageBuilder_.build();
            }

            result.startMsgId_ = this.startMsgId_;
            result.endMsgId_ = this.endMsgId_;
            result.bitField0_ = 0;
            this.onBuilt();
            return result;
        }

        public GroupRoamCommand.Builder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to this Builder for chaining; the reflective
         * base class does the work.
         */
        public GroupRoamCommand.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public GroupRoamCommand.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public GroupRoamCommand.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public GroupRoamCommand.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public GroupRoamCommand.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Messages of this type take the field-by-field merge below; any other Message goes
         * through the reflective merge in the base class.
         */
        public GroupRoamCommand.Builder mergeFrom(Message other) {
            if(other instanceof GroupRoamCommand) {
                return this.mergeFrom((GroupRoamCommand)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Follows proto3 merge rules: each string field is copied only when it is non-empty in
         * other, so a merge never clears a value. List entries from other are appended after this
         * builder's own, and merging the default instance returns at once.
         */
        public GroupRoamCommand.Builder mergeFrom(GroupRoamCommand other) {
            if(other == GroupRoamCommand.getDefaultInstance()) {
                return this;
            } else {
                if(!other.getRequestId().isEmpty()) {
                    // Copies the stored form, String or ByteString, without converting it.
                    this.requestId_ = other.requestId_;
                    this.onChanged();
                }

                if(this.commandMessageBuilder_ == null) {
                    if(!other.commandMessage_.isEmpty()) {
                        // With no entries here, adopt other's list by reference and clear the
                        // ownership bit. For example, merging a message with 3 entries into an
                        // empty builder shares that 3-element list, and adding a fourth entry then
                        // copies it into a new ArrayList.
                        if(this.commandMessage_.isEmpty()) {
                            this.commandMessage_ = other.commandMessage_;
                            this.bitField0_ &= -3;
                        } else {
                            // Otherwise make the list owned and append to it, so other's list is
                            // never changed.
                            this.ensureCommandMessageIsMutable();
                            this.commandMessage_.addAll(other.commandMessage_);
                        }

                        this.onChanged();
                    }
                } else if(!other.commandMessage_.isEmpty()) {
                    // An empty field builder is dropped and replaced by other's list, avoiding a
                    // copy; a new field builder is made only if the library flag calls for one.
                    if(this.commandMessageBuilder_.isEmpty()) {
                        this.commandMessageBuilder_.dispose();
                        this.commandMessageBuilder_ = null;
                        this.commandMessage_ = other.commandMessage_;
                        this.bitField0_ &= -3;
                        this.commandMessageBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getCommandMessageFieldBuilder():null;
                    } else {
                        this.commandMessageBuilder_.addAllMessages(other.commandMessage_);
                    }
                }

                if(!other.getStartMsgId().isEmpty()) {
                    this.startMsgId_ = other.startMsgId_;
                    this.onChanged();
                }

                if(!other.getEndMsgId().isEmpty()) {
                    this.endMsgId_ = other.endMsgId_;
                    this.onChanged();
                }

                // Unknown fields from both messages are combined rather than replaced.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * There are no required fields, so the builder counts as complete in every state.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it. If parsing fails, the partial message
         * taken from the exception is still merged in the finally block before the error goes on,
         * so fields read before the fault are kept.
         */
        public GroupRoamCommand.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GroupRoamCommand parsedMessage = null;

            try {
                parsedMessage = (GroupRoamCommand)GroupRoamCommand.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GroupRoamCommand)e.getUnfinishedMessage();
                // unwrapIOException rethrows an underlying IOException as itself, and otherwise
                // the parse exception.
                throw e.unwrapIOException();
            } finally {
                if(parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Same lazy String caching as in the message class; the other Builder string getters work
         * the same way.
         */
        public String getRequestId() {
            Object ref = this.requestId_;
            if(!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.requestId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getRequestIdBytes() {
            Object ref = this.requestId_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.requestId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected. An empty string is accepted but equals the default, so writeTo leaves
         * it out.
         */
        public GroupRoamCommand.Builder setRequestId(String value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                this.requestId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, so getRequestId can always
         * decode the field.
         */
        public GroupRoamCommand.Builder setRequestIdBytes(ByteString value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.requestId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Takes the default instance's value, the empty string.
         */
        public GroupRoamCommand.Builder clearRequestId() {
            this.requestId_ = GroupRoamCommand.getDefaultInstance().getRequestId();
            this.onChanged();
            return this;
        }

        /**
         * Copy-on-write: when bit value 2 is clear, copies the list into a new ArrayList and sets
         * the bit, so later edits change the copy in place. Callers use it only in list mode,
         * where commandMessage_ is not null.
         */
        private void ensureCommandMessageIsMutable() {
            if((this.bitField0_ & 2) != 2) {
                this.commandMessage_ = new ArrayList(this.commandMessage_);
                this.bitField0_ |= 2;
            }

        }

        /**
         * In list mode, callers get an unmodifiable view, so changes must go through the add, set
         * and remove methods.
         */
        public List<CommandMessage> getCommandMessageList() {
            return this.commandMessageBuilder_ == null?Collections.unmodifiableList(this.commandMessage_):this.commandMessageBuilder_.getMessageList();
        }

        public int getCommandMessageCount() {
            return this.commandMessageBuilder_ == null?this.commandMessage_.size():this.commandMessageBuilder_.getCount();
        }

        public CommandMessage getCommandMessage(int index) {
            return this.commandMessageBuilder_ == null?this.commandMessage_.get(index):this.commandMessageBuilder_.getMessage(index);
        }

        /**
         * The explicit null check covers list mode only; in field-builder mode the value goes
         * straight to the field builder.
         */
        public GroupRoamCommand.Builder setCommandMessage(int index, CommandMessage value) {
            if(this.commandMessageBuilder_ == null) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.ensureCommandMessageIsMutable();
                // An index outside the list throws IndexOutOfBoundsException, but only after the
                // list may already have been copied.
                this.commandMessage_.set(index, value);
                this.onChanged();
            } else {
                this.commandMessageBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * Builds builderForValue right away, so later changes to that builder do not reach this
         * list.
         */
        public GroupRoamCommand.Builder setCommandMessage(int index, CommandMessage.Builder builderForValue) {
            if(this.commandMessageBuilder_ == null) {
                this.ensureCommandMessageIsMutable();
                this.commandMessage_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.commandMessageBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Appends at the end of the list.
         */
        public GroupRoamCommand.Builder addCommandMessage(CommandMessage value) {
            if(this.commandMessageBuilder_ == null) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.ensureCommandMessageIsMutable();
                this.commandMessage_.add(value);
                this.onChanged();
            } else {
                this.commandMessageBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * Inserts at index and shifts later entries along; an index equal to the count appends.
         */
        public GroupRoamCommand.Builder addCommandMessage(int index, CommandMessage value) {
            if(this.commandMessageBuilder_ == null) {
                if(value == null) {
                    throw new NullPointerException();
                }

                this.ensureCommandMessageIsMutable();
                this.commandMessage_.add(index, value);
                this.onChanged();
            } else {
                this.commandMessageBuilder_.addMessage(index, value);
            }

            return this;
        }

        public GroupRoamCommand.Builder addCommandMessage(CommandMessage.Builder builderForValue) {
            if(this.commandMessageBuilder_ == null) {
                this.ensureCommandMessageIsMutable();
                this.commandMessage_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.commandMessageBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public GroupRoamCommand.Builder addCommandMessage(int index, CommandMessage.Builder builderForValue) {
            if(this.commandMessageBuilder_ == null) {
                this.ensureCommandMessageIsMutable();
                this.commandMessage_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.commandMessageBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Makes the list owned, then copies every element of values into it.
         */
        public GroupRoamCommand.Builder addAllCommandMessage(Iterable<? extends CommandMessage> values) {
            if(this.commandMessageBuilder_ == null) {
                this.ensureCommandMessageIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.commandMessage_);
                this.onChanged();
            } else {
                this.commandMessageBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * Drops to the shared empty list and marks it not owned, as clear does.
         */
        public GroupRoamCommand.Builder clearCommandMessage() {
            if(this.commandMessageBuilder_ == null) {
                this.commandMessage_ = Collections.emptyList();
                this.bitField0_ &= -3;
                this.onChanged();
            } else {
                this.commandMessageBuilder_.clear();
            }

            return this;
        }

        /**
         * Removes one entry and shifts later entries back; an out-of-range index throws.
         */
        public GroupRoamCommand.Builder removeCommandMessage(int index) {
            if(this.commandMessageBuilder_ == null) {
                this.ensureCommandMessageIsMutable();
                this.commandMessage_.remove(index);
                this.onChanged();
            } else {
                this.commandMessageBuilder_.remove(index);
            }

            return this;
        }

        /**
         * Forces field-builder mode through getCommandMessageFieldBuilder; edits made on the
         * returned builder appear in this builder's list.
         */
        public CommandMessage.Builder getCommandMessageBuilder(int index) {
            return (CommandMessage.Builder)this.getCommandMessageFieldBuilder().getBuilder(index);
        }

        public CommandMessageOrBuilder getCommandMessageOrBuilder(int index) {
            return this.commandMessageBuilder_ == null?this.commandMessage_.get(index):this.commandMessageBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends CommandMessageOrBuilder> getCommandMessageOrBuilderList() {
            return this.commandMessageBuilder_ != null?this.commandMessageBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.commandMessage_);
        }

        /**
         * Appends a new element in its default state and returns that element's builder, switching
         * to field-builder mode.
         */
        public CommandMessage.Builder addCommandMessageBuilder() {
            return (CommandMessage.Builder)this.getCommandMessageFieldBuilder().addBuilder(CommandMessage.getDefaultInstance());
        }

        public CommandMessage.Builder addCommandMessageBuilder(int index) {
            return (CommandMessage.Builder)this.getCommandMessageFieldBuilder().addBuilder(index, CommandMessage.getDefaultInstance());
        }

        public List<CommandMessage.Builder> getCommandMessageBuilderList() {
            return this.getCommandMessageFieldBuilder().getBuilderList();
        }

        /**
         * Creates the field builder from the current list on first use and passes whether the list
         * is owned. It then sets commandMessage_ to null so only one copy of the state remains.
         */
        private RepeatedFieldBuilderV3<CommandMessage, CommandMessage.Builder, CommandMessageOrBuilder> getCommandMessageFieldBuilder() {
            if(this.commandMessageBuilder_ == null) {
                this.commandMessageBuilder_ = new RepeatedFieldBuilderV3<>(this.commandMessage_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
                this.commandMessage_ = null;
            }

            return this.commandMessageBuilder_;
        }

        public String getStartMsgId() {
            Object ref = this.startMsgId_;
            if(!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.startMsgId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getStartMsgIdBytes() {
            Object ref = this.startMsgId_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.startMsgId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected; an empty string equals the default and is left out on write.
         */
        public GroupRoamCommand.Builder setStartMsgId(String value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                this.startMsgId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them.
         */
        public GroupRoamCommand.Builder setStartMsgIdBytes(ByteString value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.startMsgId_ = value;
                this.onChanged();
                return this;
            }
        }

        public GroupRoamCommand.Builder clearStartMsgId() {
            this.startMsgId_ = GroupRoamCommand.getDefaultInstance().getStartMsgId();
            this.onChanged();
            return this;
        }

        public String getEndMsgId() {
            Object ref = this.endMsgId_;
            if(!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.endMsgId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString getEndMsgIdBytes() {
            Object ref = this.endMsgId_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.endMsgId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected; an empty string equals the default and is left out on write.
         */
        public GroupRoamCommand.Builder setEndMsgId(String value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                this.endMsgId_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them.
         */
        public GroupRoamCommand.Builder setEndMsgIdBytes(ByteString value) {
            if(value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.endMsgId_ = value;
                this.onChanged();
                return this;
            }
        }

        public GroupRoamCommand.Builder clearEndMsgId() {
            this.endMsgId_ = GroupRoamCommand.getDefaultInstance().getEndMsgId();
            this.onChanged();
            return this;
        }

        /**
         * Replaces the unknown fields through the proto3 form of the base method.
         */
        public final GroupRoamCommand.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges into the existing unknown fields rather than replacing them.
         */
        public final GroupRoamCommand.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
