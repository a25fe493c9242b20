/*
 * Holds one repeated field of GroupSyncInfo messages (field 1) and reads and writes it in protobuf
 * wire format. Every static parse method goes through PARSER into the stream constructor, which
 * collects entries and any unrecognised fields. Builder keeps the entries either as a plain list
 * or, once nested builders are asked for, in a RepeatedFieldBuilderV3, and buildPartial hands the
 * result to a new message. Built messages are not changed afterwards, so size and hash are
 * computed once and cached.
 */
package com.quarolor.im.protos;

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
 * Protobuf type {@code GroupSyncCommand}
 */
public final class GroupSyncCommand extends
    GeneratedMessageV3 implements
    GroupSyncCommandOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message made by the no-arg constructor; getDefaultInstance returns it,
     * newBuilder starts from it, and toBuilder and mergeFrom compare against it by identity to
     * skip work.
     */
    private static final GroupSyncCommand DEFAULT_INSTANCE = new GroupSyncCommand();
    /**
     * All parseFrom and parseDelimitedFrom overloads route through this parser, and
     * parsePartialFrom only calls the stream constructor, so the read loop lives there.
     */
    private static final Parser<GroupSyncCommand> PARSER
            = new AbstractParser<GroupSyncCommand>() {
        public GroupSyncCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new GroupSyncCommand(input, extensionRegistry);
        }
    };
    /**
     * Field number 1 combined with wire type 2 (length-delimited) gives the tag (1 << 3) | 2 = 10
     * matched in the parse loop.
     */
    public static final int GROUPSYNCINFOS_FIELD_NUMBER = 1;
    /**
     * Starts as the empty list; the stream constructor or Builder.buildPartial replaces it, and it
     * is not modified after the constructor returns.
     */
    private List<GroupSyncInfo> groupSyncInfos_;
    /**
     * -1 means not yet computed, 1 true and 0 false; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    // Use GroupSyncCommand.newBuilder() to construct.
    private GroupSyncCommand(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder's unknown fields; buildPartial sets groupSyncInfos_
        // right after this constructor returns.
        super(builder);
    }
    private GroupSyncCommand() {
        // An empty list rather than null, so a message without entries reports a count of zero.
        groupSyncInfos_ = java.util.Collections.emptyList();
    }

    private GroupSyncCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so a stream with no tag-10 records leaves the list
        // empty.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether groupSyncInfos_ has been swapped for a fresh ArrayList during
        // this parse; the finally block reads it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags other than 0 and 10 are kept in unknownFields so they can be
                        // written out again; a false result ends parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // The first tag-10 record replaces the shared empty list with a new
                        // ArrayList and later records reuse it, so two such records give one list
                        // of size 2.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            groupSyncInfos_ =
                                    new ArrayList<GroupSyncInfo>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // readMessage reads a length prefix and parses one GroupSyncInfo from
                        // exactly that many bytes.
                        groupSyncInfos_.add(
                                input.readMessage(GroupSyncInfo.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller such as
            // Builder.mergeFrom can keep the entries read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so this constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message gets a read-only
            // list and its unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                groupSyncInfos_ = Collections.unmodifiableList(groupSyncInfos_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Im.internal_static_GroupSyncCommand_descriptor;
    }

    public static GroupSyncCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // toBuilder on the default instance takes its identity branch and returns a fresh empty
        // Builder without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GroupSyncCommand prototype) {
        // The prototype's list is shared by the new builder, not copied, until the builder's first
        // change to it.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static GroupSyncCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Reads a varint length first, then parses exactly that many bytes, so several messages
        // can follow one another on one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GroupSyncCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupSyncCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupSyncCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupSyncCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupSyncCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupSyncCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupSyncCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupSyncCommand parseFrom(InputStream input)
            throws IOException {
        // parseWithIOException rethrows the underlying IOException itself instead of the protobuf
        // wrapper.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupSyncCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GroupSyncCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupSyncCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<GroupSyncCommand> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupSyncCommand)) {
            // Objects of other types are passed to the base class comparison.
            return super.equals(obj);
        }
        GroupSyncCommand other = (GroupSyncCommand) obj;

        boolean result = true;
        // Lists are compared element by element in order, so the same entries in a different order
        // make the messages unequal.
        result = result && getGroupSyncInfosList()
                .equals(other.getGroupSyncInfosList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public GroupSyncCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public com.quarolor.im.protos.GroupSyncInfo getGroupSyncInfos(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return groupSyncInfos_.get(index);
    }

    /**
     * repeated .GroupSyncInfo groupSyncInfos = 1;
     */
    @Override
    public int getGroupSyncInfosCount() {
        return groupSyncInfos_.size();
    }

    /**
     * repeated .GroupSyncInfo groupSyncInfos = 1;
     */
    @Override
    public List<com.quarolor.im.protos.GroupSyncInfo> getGroupSyncInfosList() {
        // Returns the stored list itself rather than a copy.
        return groupSyncInfos_;
    }

    /**
     * repeated .GroupSyncInfo groupSyncInfos = 1;
     */
    @Override
    public com.quarolor.im.protos.GroupSyncInfoOrBuilder getGroupSyncInfosOrBuilder(
            int index) {
        return groupSyncInfos_.get(index);
    }

    /**
     * repeated .GroupSyncInfo groupSyncInfos = 1;
     */
    @Override
    public List<? extends com.quarolor.im.protos.GroupSyncInfoOrBuilder>
        getGroupSyncInfosOrBuilderList() {
        return groupSyncInfos_;
    }

    @Override
    public Parser<GroupSyncCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed; the message does not change after construction,
        // so the cached value stays correct.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < groupSyncInfos_.size(); i++) {
            // computeMessageSize counts the tag, the length varint and the body, so an entry with
            // a 5-byte body adds 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, groupSyncInfos_.get(i));
        }
        // Unknown fields kept from parsing are written by writeTo, so they count toward the size
        // too.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 means not yet cached; a hash that works out to 0 is simply recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field is mixed in only when non-empty, so two messages with no entries hash alike,
        // as equals requires.
        if (getGroupSyncInfosCount() > 0) {
            hash = (37 * hash) + GROUPSYNCINFOS_FIELD_NUMBER;
            hash = (53 * hash) + getGroupSyncInfosList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table lets reflection-based calls such as setField reach groupSyncInfos_
        // through this class and Builder.
        return Im
                .internal_static_GroupSyncCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GroupSyncCommand.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No check runs before this store, so the first call always caches and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder created with a parent notifies that parent through onChanged when it is
        // modified.
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // Any instance other than the default is copied through mergeFrom, which shares its list
        // until the new builder first changes it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes each entry as field 1 in list order, then the unknown fields, giving exactly
        // getSerializedSize bytes.
        for (int i = 0; i < groupSyncInfos_.size(); i++) {
            output.writeMessage(1, groupSyncInfos_.get(i));
        }
        unknownFields.writeTo(output);
    }

    /**
     * Keeps the entries in groupSyncInfos_ while groupSyncInfosBuilder_ is null and in that field
     * builder once it exists; each accessor checks which of the two is active and uses it.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            GroupSyncCommandOrBuilder {

        /**
         * Bit 0x1 set means groupSyncInfos_ is an ArrayList owned by this builder; clear means it
         * may be the shared empty list or another message's list and must be copied before any
         * write.
         */
        private int bitField0_;
        private List<GroupSyncInfo> groupSyncInfos_ =
                java.util.Collections.emptyList();
        /**
         * Created on first demand for nested builders; from then on groupSyncInfos_ is null and
         * this holds the entries.
         */
        private RepeatedFieldBuilderV3<
                com.quarolor.im.protos.GroupSyncInfo, GroupSyncInfo.Builder, com.quarolor.im.protos.GroupSyncInfoOrBuilder> groupSyncInfosBuilder_;

        // Construct using com.quarolor.im.protos.GroupSyncCommand.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void ensureGroupSyncInfosIsMutable() {
            // Copies on the first write only: after mergeFrom adopts a message with 3 entries the
            // bit is clear, so adding one copies those 3 into a new list and appends, giving 4
            // while the source message is unchanged.
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                groupSyncInfos_ =
                        new ArrayList<>(groupSyncInfos_);
                bitField0_ |= 0x00000001;
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_GroupSyncCommand_descriptor;
        }

        private RepeatedFieldBuilderV3<
                com.quarolor.im.protos.GroupSyncInfo, GroupSyncInfo.Builder, com.quarolor.im.protos.GroupSyncInfoOrBuilder>
        getGroupSyncInfosFieldBuilder() {
            // Hands the current list and its ownership bit to the new field builder and passes
            // isClean, which reports whether this builder has unreported changes.
            if (groupSyncInfosBuilder_ == null) {
                groupSyncInfosBuilder_ = new RepeatedFieldBuilderV3<
                        com.quarolor.im.protos.GroupSyncInfo, GroupSyncInfo.Builder, com.quarolor.im.protos.GroupSyncInfoOrBuilder>(
                        groupSyncInfos_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Nulled so that no later code reads the old list; from here on every path must
                // use groupSyncInfosBuilder_.
                groupSyncInfos_ = null;
            }
            return groupSyncInfosBuilder_;
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a protobuf library flag; when set, the field builder is
            // created at once.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getGroupSyncInfosFieldBuilder();
            }
        }

        public Builder addAllGroupSyncInfos(
                Iterable<? extends com.quarolor.im.protos.GroupSyncInfo> values) {
            if (groupSyncInfosBuilder_ == null) {
                ensureGroupSyncInfosIsMutable();
                // Appends in the iteration order of values after ensureGroupSyncInfosIsMutable has
                // made the list private.
                AbstractMessageLite.Builder.addAll(
                        values, groupSyncInfos_);
                // onChanged informs a parent builder, if any, that this one was modified.
                onChanged();
            } else {
                groupSyncInfosBuilder_.addAllMessages(values);
            }
            return this;
        }

        public Builder addGroupSyncInfos(
                com.quarolor.im.protos.GroupSyncInfo value) {
            if (groupSyncInfosBuilder_ == null) {
                // Null is rejected before the list is touched, so a failed call leaves the builder
                // unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupSyncInfosIsMutable();
                groupSyncInfos_.add(value);
                onChanged();
            } else {
                groupSyncInfosBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * Switches to field-builder mode and appends a nested builder with default contents; later
         * edits to it show up in this builder's list.
         */
        public com.quarolor.im.protos.GroupSyncInfo.Builder addGroupSyncInfosBuilder() {
            return getGroupSyncInfosFieldBuilder().addBuilder(
                    com.quarolor.im.protos.GroupSyncInfo.getDefaultInstance());
        }

        public Builder clearGroupSyncInfos() {
            if (groupSyncInfosBuilder_ == null) {
                // Goes back to the shared empty list and clears the ownership bit, so the next add
                // makes a new list.
                groupSyncInfos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                groupSyncInfosBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_GroupSyncCommand_descriptor;
        }

        @Override
        public com.quarolor.im.protos.GroupSyncInfo getGroupSyncInfos(int index) {
            if (groupSyncInfosBuilder_ == null) {
                return groupSyncInfos_.get(index);
            } else {
                return groupSyncInfosBuilder_.getMessage(index);
            }
        }

        public com.quarolor.im.protos.GroupSyncInfo.Builder getGroupSyncInfosBuilder(
                int index) {
            // Switches to field-builder mode for good; the returned nested builder edits the entry
            // at that index in place.
            return getGroupSyncInfosFieldBuilder().getBuilder(index);
        }

        public java.util.List<com.quarolor.im.protos.GroupSyncInfo.Builder>
        getGroupSyncInfosBuilderList() {
            return getGroupSyncInfosFieldBuilder().getBuilderList();
        }

        @Override
        public int getGroupSyncInfosCount() {
            if (groupSyncInfosBuilder_ == null) {
                return groupSyncInfos_.size();
            } else {
                return groupSyncInfosBuilder_.getCount();
            }
        }

        @Override
        public List<com.quarolor.im.protos.GroupSyncInfo> getGroupSyncInfosList() {
            if (groupSyncInfosBuilder_ == null) {
                // Wrapped so callers cannot change the builder's private list through the returned
                // view.
                return java.util.Collections.unmodifiableList(groupSyncInfos_);
            } else {
                return groupSyncInfosBuilder_.getMessageList();
            }
        }

        @Override
        public com.quarolor.im.protos.GroupSyncInfoOrBuilder getGroupSyncInfosOrBuilder(
                int index) {
            if (groupSyncInfosBuilder_ == null) {
                return groupSyncInfos_.get(index);
            } else {
                return groupSyncInfosBuilder_.getMessageOrBuilder(index);
            }
        }

        @Override
        public List<? extends com.quarolor.im.protos.GroupSyncInfoOrBuilder>
            getGroupSyncInfosOrBuilderList() {
            if (groupSyncInfosBuilder_ != null) {
                return groupSyncInfosBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(groupSyncInfos_);
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im
                    .internal_static_GroupSyncCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GroupSyncCommand.class, Builder.class);
        }

        public Builder removeGroupSyncInfos(int index) {
            if (groupSyncInfosBuilder_ == null) {
                ensureGroupSyncInfosIsMutable();
                // List.remove shifts later entries down one place and throws for an index outside
                // the list.
                groupSyncInfos_.remove(index);
                onChanged();
            } else {
                groupSyncInfosBuilder_.remove(index);
            }
            return this;
        }

        public Builder setGroupSyncInfos(
                int index, com.quarolor.im.protos.GroupSyncInfo value) {
            if (groupSyncInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupSyncInfosIsMutable();
                // Replaces the entry at index; the index must already exist, so this cannot grow
                // the list.
                groupSyncInfos_.set(index, value);
                onChanged();
            } else {
                groupSyncInfosBuilder_.setMessage(index, value);
            }
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message type has no required fields, so there is nothing to check.
            return true;
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public GroupSyncCommand build() {
            // The message's isInitialized always returns true, so the exception branch is not
            // reached with this type.
            GroupSyncCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GroupSyncCommand buildPartial() {
            GroupSyncCommand result = new GroupSyncCommand(this);
            int from_bitField0_ = bitField0_;
            if (groupSyncInfosBuilder_ == null) {
                // Wrapping the owned list and clearing the bit makes the message and the builder
                // share one read-only list; the builder's next change copies it, so the built
                // message never changes.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    groupSyncInfos_ = java.util.Collections.unmodifiableList(groupSyncInfos_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.groupSyncInfos_ = groupSyncInfos_;
            } else {
                // In field-builder mode the field builder produces the list for the message.
                result.groupSyncInfos_ = groupSyncInfosBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            // super.clear resets the unknown fields; the entries are then cleared in whichever
            // mode is active.
            if (groupSyncInfosBuilder_ == null) {
                groupSyncInfos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                groupSyncInfosBuilder_.clear();
            }
            return this;
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public GroupSyncCommand getDefaultInstanceForType() {
            return GroupSyncCommand.getDefaultInstance();
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A GroupSyncCommand takes the typed merge below; any other Message type uses the base
            // class's field-by-field merge.
            if (other instanceof GroupSyncCommand) {
                return mergeFrom((GroupSyncCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(
                GroupSyncCommand other) {
            // Merging the default instance adds nothing, so only the identity check is needed.
            if (other == GroupSyncCommand.getDefaultInstance()) {
                return this;
            }
            if (groupSyncInfosBuilder_ == null) {
                if (!other.groupSyncInfos_.isEmpty()) {
                    // An empty builder adopts the other list without copying and clears the bit to
                    // mark it shared; otherwise the entries are appended, so [a] merged with [b,
                    // c] becomes [a, b, c].
                    if (groupSyncInfos_.isEmpty()) {
                        groupSyncInfos_ = other.groupSyncInfos_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureGroupSyncInfosIsMutable();
                        groupSyncInfos_.addAll(other.groupSyncInfos_);
                    }
                    onChanged();
                }
            } else {
                if (!other.groupSyncInfos_.isEmpty()) {
                    // An empty field builder is dropped and the other list adopted as in list
                    // mode; a field builder is made again only when alwaysUseFieldBuilders is set.
                    if (groupSyncInfosBuilder_.isEmpty()) {
                        groupSyncInfosBuilder_.dispose();
                        groupSyncInfosBuilder_ = null;
                        groupSyncInfos_ = other.groupSyncInfos_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        groupSyncInfosBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getGroupSyncInfosFieldBuilder() : null;
                    } else {
                        groupSyncInfosBuilder_.addAllMessages(other.groupSyncInfos_);
                    }
                }
            }
            // Unknown fields of the other message are added to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            GroupSyncCommand parsedMessage = null;
            try {
                // parsePartialFrom builds a complete message through the stream constructor before
                // anything is merged into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partial message is still merged by the finally block, so
                // entries read before the error are kept, and then the underlying IOException is
                // thrown.
                parsedMessage = (GroupSyncCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public Builder addGroupSyncInfos(
                com.quarolor.im.protos.GroupSyncInfo.Builder builderForValue) {
            if (groupSyncInfosBuilder_ == null) {
                ensureGroupSyncInfosIsMutable();
                // Builds the value now, so later changes to builderForValue do not reach the
                // stored entry.
                groupSyncInfos_.add(builderForValue.build());
                onChanged();
            } else {
                groupSyncInfosBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        public GroupSyncInfo.Builder addGroupSyncInfosBuilder(
                int index) {
            // Inserts a nested builder with default contents at index and moves later entries up
            // one place.
            return getGroupSyncInfosFieldBuilder().addBuilder(
                    index, GroupSyncInfo.getDefaultInstance());
        }

        public Builder addGroupSyncInfos(
                int index, com.quarolor.im.protos.GroupSyncInfo value) {
            if (groupSyncInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureGroupSyncInfosIsMutable();
                // List.add accepts any index from 0 to the current count inclusive, where the
                // count appends at the end.
                groupSyncInfos_.add(index, value);
                onChanged();
            } else {
                groupSyncInfosBuilder_.addMessage(index, value);
            }
            return this;
        }

        public Builder addGroupSyncInfos(
                int index, com.quarolor.im.protos.GroupSyncInfo.Builder builderForValue) {
            if (groupSyncInfosBuilder_ == null) {
                ensureGroupSyncInfosIsMutable();
                groupSyncInfos_.add(index, builderForValue.build());
                onChanged();
            } else {
                groupSyncInfosBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        public Builder setGroupSyncInfos(
                int index, com.quarolor.im.protos.GroupSyncInfo.Builder builderForValue) {
            if (groupSyncInfosBuilder_ == null) {
                ensureGroupSyncInfosIsMutable();
                groupSyncInfos_.set(index, builderForValue.build());
                onChanged();
            } else {
                groupSyncInfosBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces this builder's unknown fields with the given set rather than merging them.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
    }
}
