/*
 * Represents an immutable protobuf message carrying a string user id (field 1) and an ordered list
 * of DeleteItemOrderCommand entries (field 2), together with a nested Builder for assembling one.
 * Every parseFrom overload routes into PARSER, which runs the private stream constructor; that
 * constructor reads tags until the end of input and freezes the item list once reading stops.
 * Serialization writes the user id only when it is non-empty, then each item in order, then any
 * preserved unknown fields, and it memoizes the encoded size and hash. The Builder stores items in
 * one of two modes: a plain list whose bit 0x2 marks that the builder owns a mutable copy, or a
 * RepeatedFieldBuilderV3 that is created the first time nested item builders are requested. Each
 * item accessor branches on whichever mode is active.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 *            订单指令
 *           
 *
 * Protobuf type {@code DeleteOrderCommand}
 */
public final class DeleteOrderCommand extends
        GeneratedMessageV3 implements
        DeleteOrderCommandOrBuilder {

    private static final long serialVersionUID = 0L;

    // Use DeleteOrderCommand.newBuilder() to construct.
    private DeleteOrderCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: an empty user id and the shared immutable empty list. Both
     * DEFAULT_INSTANCE and the parsing constructor, through this(), start from this state.
     */
    private DeleteOrderCommand() {
        userId_ = "";
        deleteItem_ = Collections.emptyList();
    }

    /**
     * Holds the fields read from the wire that this schema does not define, so that writeTo can
     * emit them again unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes one message from the stream. Each tag is (field number << 3) | wire type, so 10 =
     * 1<<3|2 is the length-delimited user id and 18 = 2<<3|2 is one embedded item. A tag of 0
     * means the input has ended.
     */
    private DeleteOrderCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running this() first means any field missing from the input keeps its default. For
        // example, a stream that contains only items leaves userId_ as "".
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x2 records whether deleteItem_ has already been replaced by a fresh ArrayList.
        // Without it, the first add would go into the shared immutable empty list and fail.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8. When field
                        // 1 appears more than once, each occurrence overwrites the previous one,
                        // so the last value wins.
                        String s = input.readStringRequireUtf8();

                        userId_ = s;
                        break;
                    }
                    case 18: {
                        // Only the first field-2 entry allocates the list. Later entries append,
                        // so the items keep their wire order. For example, three field-2 records
                        // give a list of size 3 in the order they were read.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            deleteItem_ = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        deleteItem_.add(
                                input.readMessage(DeleteItemOrderCommand.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Tags outside 1 and 2 are stored in the unknown-field set. A false
                        // return, which happens on an end-group tag, stops the loop just as tag 0
                        // does.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so that Builder.mergeFrom can
            // still merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers of the parser only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure. Even a partial message therefore ends up with an
            // unmodifiable item list and a built unknown-field set.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                deleteItem_ = Collections.unmodifiableList(deleteItem_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Im.internal_static_DeleteOrderCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_DeleteOrderCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DeleteOrderCommand.class, DeleteOrderCommand.Builder.class);
    }

    private int bitField0_;
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or its UTF-8 ByteString. Each getter converts to the form it needs and
     * stores the result back, so repeated calls on the same form do no further conversion.
     */
    private volatile Object userId_;
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>string userId = 1;</code>
     * @return The userId.
     */
    public String getUserId() {
        // A parsed or byte-set value arrives as a ByteString. The first call decodes it and
        // replaces the field with the String.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>string userId = 1;</code>
     * @return The bytes for userId.
     */
    public ByteString
    getUserIdBytes() {
        // Encodes and caches the bytes. writeTo and getSerializedSize both call this, so after the
        // first serialization the field holds the ByteString form.
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8(
                    (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DELETEITEM_FIELD_NUMBER = 2;
    /**
     * This list is always unmodifiable in a finished message. It is either the empty list, a list
     * frozen by the parsing constructor, or a list frozen by buildPartial.
     */
    private List<DeleteItemOrderCommand> deleteItem_;
    /**
     * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
     */
    @Override
    public List<DeleteItemOrderCommand> getDeleteItemList() {
        // Returns the internal list itself. Because that list is unmodifiable, callers cannot
        // change the message through it.
        return deleteItem_;
    }
    /**
     * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
     */
    @Override
    public List<? extends DeleteItemOrderCommandOrBuilder>
    getDeleteItemOrBuilderList() {
        return deleteItem_;
    }
    /**
     * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
     */
    @Override
    public int getDeleteItemCount() {
        return deleteItem_.size();
    }
    /**
     * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
     */
    @Override
    public DeleteItemOrderCommand getDeleteItem(int index) {
        // Throws IndexOutOfBoundsException when the index falls outside 0..getDeleteItemCount()-1.
        return deleteItem_.get(index);
    }
    /**
     * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
     */
    @Override
    public DeleteItemOrderCommandOrBuilder getDeleteItemOrBuilder(
            int index) {
        return deleteItem_.get(index);
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 1 means true and 0 means false.
     * This message has no required fields, so the first call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in number order, then the unknown fields. An empty user id is skipped because
     * proto3 treats "" as unset. After getUserIdBytes runs, userId_ already holds the ByteString
     * that writeString then emits.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        for (int i = 0; i < deleteItem_.size(); i++) {
            output.writeMessage(2, deleteItem_.get(i));
        }
        unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means the size has not been computed yet. For example, userId "ab" with
     * no items costs 1 tag byte + 1 length byte + 2 data bytes, which is 4.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        // Each item adds its tag, a length prefix and its own encoded size, so this loop asks
        // every item for its serialized size.
        for (int i = 0; i < deleteItem_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, deleteItem_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when their user id text, their item lists compared element by element
     * in order, and their unknown fields all match. Objects of any other type fall back to the
     * superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeleteOrderCommand)) {
            return super.equals(obj);
        }
        DeleteOrderCommand other = (DeleteOrderCommand) obj;

        return getUserId()
                .equals(other.getUserId())
                && getDeleteItemList()
                .equals(other.getDeleteItemList())
                && unknownFields.equals(other.unknownFields);
    }

    /**
     * A memoized value of 0 means the hash has not been computed. Mixing in the descriptor keeps
     * other message types with the same field values apart. Items contribute only when the list is
     * non-empty.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        if (getDeleteItemCount() > 0) {
            hash = (37 * hash) + DELETEITEM_FIELD_NUMBER;
            hash = (53 * hash) + getDeleteItemList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each byte-based overload delegates to PARSER and reports malformed input as
     * InvalidProtocolBufferException.
     */
    public static DeleteOrderCommand parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DeleteOrderCommand parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DeleteOrderCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DeleteOrderCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DeleteOrderCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DeleteOrderCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads use parseWithIOException, which rethrows a plain IOException from the
     * stream as it is instead of as a protocol error.
     */
    public static DeleteOrderCommand parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DeleteOrderCommand parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from a single stream.
     */
    public static DeleteOrderCommand parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static DeleteOrderCommand parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from a CodedInputStream the caller already holds, so the caller also controls limits
     * such as recursion depth and size on that stream.
     */
    public static DeleteOrderCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static DeleteOrderCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Takes the default instance's toBuilder path, which returns an empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Fields of the prototype are merged using the usual rules. For example, an empty user id in
     * the prototype leaves the builder's value as "".
     */
    public static Builder newBuilder(DeleteOrderCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The identity check on DEFAULT_INSTANCE skips a merge that would add nothing.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder that has a parent, used when this message is edited as a nested field. Its
     * changes are reported upward through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * 
     *            订单指令
     *           
     *
     * Protobuf type {@code DeleteOrderCommand}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            DeleteOrderCommandOrBuilder {
        /**
         * Returns the same descriptor as the message class, so reflection on a builder and on a
         * message sees the same fields.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_DeleteOrderCommand_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im.internal_static_DeleteOrderCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeleteOrderCommand.class, DeleteOrderCommand.Builder.class);
        }

        // Construct using com.quarolor.im.protos.DeleteOrderCommand.newBuilder()
        private Builder() {
            // The constructor only switches list handling when the global field-builder flag is
            // set; otherwise the builder starts in plain-list mode.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When alwaysUseFieldBuilders is set, this moves the builder straight into field-builder
         * mode. Otherwise the cheaper plain-list mode stays in use until nested builders are
         * requested.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getDeleteItemFieldBuilder();
            }
        }
        /**
         * Resets to the defaults. In plain-list mode the list goes back to the shared empty list
         * and the ownership bit is cleared. In field-builder mode the field builder is emptied but
         * stays in use.
         */
        @Override
        public Builder clear() {
            super.clear();
            userId_ = "";

            if (deleteItemBuilder_ == null) {
                deleteItem_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                deleteItemBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_DeleteOrderCommand_descriptor;
        }

        @Override
        public DeleteOrderCommand getDefaultInstanceForType() {
            return DeleteOrderCommand.getDefaultInstance();
        }

        /**
         * Because isInitialized always returns true, this never throws the uninitialized-message
         * exception. It behaves the same as buildPartial.
         */
        @Override
        public DeleteOrderCommand build() {
            DeleteOrderCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the current list to the new message without copying it. For example, after two
         * adds (bit set), the list is wrapped as unmodifiable and the bit is cleared. A third add
         * then goes through ensureDeleteItemIsMutable, which copies the two items first, so the
         * built message still holds 2.
         */
        @Override
        public DeleteOrderCommand buildPartial() {
            DeleteOrderCommand result = new DeleteOrderCommand(this);
            result.userId_ = userId_;
            if (deleteItemBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    deleteItem_ = Collections.unmodifiableList(deleteItem_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.deleteItem_ = deleteItem_;
            } else {
                result.deleteItem_ = deleteItemBuilder_.build();
            }
            // Nothing in the finished message reads these presence bits, so they are reset to
            // zero.
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * A message of this exact type takes the typed path below. Any other Message is merged
         * field by field through its descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof DeleteOrderCommand) {
                return mergeFrom((DeleteOrderCommand)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing. The user id is overwritten only when the
         * other one is non-empty, so a merge can never clear it. Items are appended after the
         * existing ones.
         */
        public Builder mergeFrom(DeleteOrderCommand other) {
            if (other == DeleteOrderCommand.getDefaultInstance()) return this;
            if (!other.getUserId().isEmpty()) {
                userId_ = other.userId_;
                onChanged();
            }
            if (deleteItemBuilder_ == null) {
                if (!other.deleteItem_.isEmpty()) {
                    // An empty builder adopts the other message's unmodifiable list without
                    // copying it. Clearing the bit ensures that a later add copies that list first
                    // instead of mutating it.
                    if (deleteItem_.isEmpty()) {
                        deleteItem_ = other.deleteItem_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureDeleteItemIsMutable();
                        deleteItem_.addAll(other.deleteItem_);
                    }
                    onChanged();
                }
            } else {
                if (!other.deleteItem_.isEmpty()) {
                    // An empty field builder is discarded and the other list is adopted as in
                    // plain-list mode. Field-builder mode is recreated at once only when
                    // alwaysUseFieldBuilders is set.
                    if (deleteItemBuilder_.isEmpty()) {
                        deleteItemBuilder_.dispose();
                        deleteItemBuilder_ = null;
                        deleteItem_ = other.deleteItem_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        deleteItemBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getDeleteItemFieldBuilder() : null;
                    } else {
                        deleteItemBuilder_.addAllMessages(other.deleteItem_);
                    }
                }
            }
            // Unknown fields from the other message are merged in as well. onChanged is then
            // called even when nothing else changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * When parsing fails, the finally block still merges the partial message before the
         * exception propagates. The builder therefore keeps every field read up to the error.
         * unwrapIOException rethrows the underlying IOException when one caused the failure.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DeleteOrderCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DeleteOrderCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;

        /**
         * Uses the same String-or-ByteString caching as the message's userId_.
         */
        private Object userId_ = "";
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         * @return The userId.
         */
        public String getUserId() {
            Object ref = userId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         * @return The bytes for userId.
         */
        public ByteString
        getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                String value) {
            // Null is rejected. To clear the value, pass "" or call clearUserId.
            if (value == null) { throw new NullPointerException(); }
            userId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserId() {
            // Restores the default user id, which is "".
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // Bytes that are not valid UTF-8 are rejected here with IllegalArgumentException,
            // matching the check made when parsing field 1.
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list. Bit 0x2 of bitField0_ is set only while this
         * field refers to an ArrayList that this builder alone owns.
         */
        private List<DeleteItemOrderCommand> deleteItem_ =
                Collections.emptyList();
        /**
         * Copy-on-write: the first mutation after a build or an adopting merge copies the current
         * items into a new ArrayList and sets the bit. Later mutations reuse that list until the
         * bit is cleared again.
         */
        private void ensureDeleteItemIsMutable() {
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                deleteItem_ = new ArrayList<DeleteItemOrderCommand>(deleteItem_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Stays null in plain-list mode. Once getDeleteItemFieldBuilder creates it, deleteItem_ is
         * null and every item access goes through this object.
         */
        private RepeatedFieldBuilderV3<
                DeleteItemOrderCommand, DeleteItemOrderCommand.Builder, DeleteItemOrderCommandOrBuilder> deleteItemBuilder_;

        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public List<DeleteItemOrderCommand> getDeleteItemList() {
            // In plain-list mode this returns a read-only view over the current list, so callers
            // cannot add through it.
            if (deleteItemBuilder_ == null) {
                return Collections.unmodifiableList(deleteItem_);
            } else {
                return deleteItemBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public int getDeleteItemCount() {
            if (deleteItemBuilder_ == null) {
                return deleteItem_.size();
            } else {
                return deleteItemBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public DeleteItemOrderCommand getDeleteItem(int index) {
            if (deleteItemBuilder_ == null) {
                return deleteItem_.get(index);
            } else {
                return deleteItemBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder setDeleteItem(
                int index, DeleteItemOrderCommand value) {
            // Only the plain-list branch checks for null here. Both branches replace the item at
            // an index that must already exist.
            if (deleteItemBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                deleteItem_.set(index, value);
                onChanged();
            } else {
                deleteItemBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder setDeleteItem(
                int index,
                DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder_ == null) {
                ensureDeleteItemIsMutable();
                // builderForValue is built right away, so later edits to that builder do not reach
                // the stored item.
                deleteItem_.set(index, builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder addDeleteItem(DeleteItemOrderCommand value) {
            if (deleteItemBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                deleteItem_.add(value);
                onChanged();
            } else {
                deleteItemBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder addDeleteItem(
                int index, DeleteItemOrderCommand value) {
            if (deleteItemBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDeleteItemIsMutable();
                // Inserts at the index and shifts the later items right. An index equal to the
                // count appends.
                deleteItem_.add(index, value);
                onChanged();
            } else {
                deleteItemBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder addDeleteItem(
                DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder_ == null) {
                ensureDeleteItemIsMutable();
                deleteItem_.add(builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder addDeleteItem(
                int index,
                DeleteItemOrderCommand.Builder builderForValue) {
            if (deleteItemBuilder_ == null) {
                ensureDeleteItemIsMutable();
                deleteItem_.add(index, builderForValue.build());
                onChanged();
            } else {
                deleteItemBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder addAllDeleteItem(
                Iterable<? extends DeleteItemOrderCommand> values) {
            if (deleteItemBuilder_ == null) {
                ensureDeleteItemIsMutable();
                // AbstractMessageLite.Builder.addAll rejects null elements with
                // NullPointerException. The values are appended in iteration order.
                AbstractMessageLite.Builder.addAll(
                        values, deleteItem_);
                onChanged();
            } else {
                deleteItemBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder clearDeleteItem() {
            // Unlike clear(), this also calls onChanged in plain-list mode, so a parent builder is
            // notified.
            if (deleteItemBuilder_ == null) {
                deleteItem_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                deleteItemBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public Builder removeDeleteItem(int index) {
            if (deleteItemBuilder_ == null) {
                // The list is copied first even though removal only shrinks it, because it may
                // still be shared with a built message.
                ensureDeleteItemIsMutable();
                deleteItem_.remove(index);
                onChanged();
            } else {
                deleteItemBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public DeleteItemOrderCommand.Builder getDeleteItemBuilder(
                int index) {
            // Switches this builder into field-builder mode for good. Edits made through the
            // returned item builder show up in this builder's item list.
            return getDeleteItemFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public DeleteItemOrderCommandOrBuilder getDeleteItemOrBuilder(
                int index) {
            if (deleteItemBuilder_ == null) {
                return deleteItem_.get(index);  } else {
                return deleteItemBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public List<? extends DeleteItemOrderCommandOrBuilder>
        getDeleteItemOrBuilderList() {
            if (deleteItemBuilder_ != null) {
                return deleteItemBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(deleteItem_);
            }
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public DeleteItemOrderCommand.Builder addDeleteItemBuilder() {
            // Appends a default item and returns its builder. The item is filled in through that
            // builder and is built together with this one.
            return getDeleteItemFieldBuilder().addBuilder(
                    DeleteItemOrderCommand.getDefaultInstance());
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public DeleteItemOrderCommand.Builder addDeleteItemBuilder(
                int index) {
            return getDeleteItemFieldBuilder().addBuilder(
                    index, DeleteItemOrderCommand.getDefaultInstance());
        }
        /**
         * <code>repeated .DeleteItemOrderCommand deleteItem = 2;</code>
         */
        public List<DeleteItemOrderCommand.Builder>
        getDeleteItemBuilderList() {
            return getDeleteItemFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                DeleteItemOrderCommand, DeleteItemOrderCommand.Builder, DeleteItemOrderCommandOrBuilder>
        getDeleteItemFieldBuilder() {
            if (deleteItemBuilder_ == null) {
                // Passes the current list and the ownership bit, so the field builder knows
                // whether it may change that list in place. isClean tells it whether a parent must
                // be notified of changes. deleteItem_ is then nulled, leaving the field builder as
                // the only holder.
                deleteItemBuilder_ = new RepeatedFieldBuilderV3<>(deleteItem_, ((bitField0_ & 0x00000002) == 0x00000002), getParentForChildren(), isClean());
                deleteItem_ = null;
            }
            return deleteItemBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the whole unknown-field set, using the proto3 variant of the setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into the ones already held. The typed mergeFrom uses
            // this for the other message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * This shared empty message is used for getDefaultInstance, as the starting point of
     * newBuilder, and for the identity checks in toBuilder and mergeFrom.
     */
    private static final DeleteOrderCommand DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeleteOrderCommand();
    }

    public static DeleteOrderCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse entry point ends here. The parser builds the message through the stream
     * constructor, so its partial-message and exception behaviour applies to all of them.
     */
    private static final Parser<DeleteOrderCommand>
            PARSER = new com.google.protobuf.AbstractParser<DeleteOrderCommand>() {
        @Override
        public DeleteOrderCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new DeleteOrderCommand(input, extensionRegistry);
        }
    };

    /**
     * Exposes the parser so that enclosing message types can read this one as a nested field, the
     * same way this class reads items through DeleteItemOrderCommand.parser().
     */
    public static Parser<DeleteOrderCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<DeleteOrderCommand> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the same DEFAULT_INSTANCE as the static getDefaultInstance, here for use by code
     * that only has an instance.
     */
    @Override
    public DeleteOrderCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
