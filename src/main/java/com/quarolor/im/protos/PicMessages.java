/*
 * Holds one repeated field, number 1, of PicMessage values, as an immutable message plus a mutable
 * Builder. Bytes go through PARSER into the private parsing constructor, which collects each
 * field-1 record into a list and keeps every other tag as an unknown field; writeTo and
 * getSerializedSize then emit the list in order, followed by those unknown fields. The Builder
 * stores elements either in a plain list guarded by bit 0x1 of bitField0_ (copy-on-write) or, once
 * nested element builders are asked for, in a RepeatedFieldBuilderV3, and buildPartial freezes
 * whichever is active into a new message. The shared DEFAULT_INSTANCE is the empty message behind
 * newBuilder, toBuilder and the merge shortcut.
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
 * Protobuf type {@code PicMessages}
 */
public  final class PicMessages extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:PicMessages)
        PicMessagesOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use PicMessages.newBuilder() to construct.
    private PicMessages(GeneratedMessageV3.Builder<?> builder) {
        // Leaves picMessages_ unset; buildPartial assigns it right after this constructor returns,
        // so a message made here has no list until that assignment.
        super(builder);
    }
    private PicMessages() {
        // Starts every message made this way with a non-null empty list, so the default instance
        // and a parse of input with no field-1 records both report a count of zero.
        picMessages_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private PicMessages(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any bytes are read, rather than failing part way through
        // a nested element.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records whether picMessages_ has been replaced by a private ArrayList; the
        // finally block uses it to decide whether the list needs wrapping.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field number 1 shifted left by three, ORed with wire type 2
                    // (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        // Only the first record allocates the list; later ones append, so three
                        // field-1 records in the input give a list of size 3 in input order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            picMessages_ = new ArrayList<PicMessage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        picMessages_.add(
                                input.readMessage(PicMessage.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Unknown tags are stored in unknownFields so a later writeTo reproduces
                        // them; a false result (an end-group tag) stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller such as Builder.mergeFrom can keep
            // what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped the same way, so callers of this constructor only ever
            // see InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well, so a partial message also ends up with an unmodifiable list
            // and its unknown fields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                picMessages_ = Collections.unmodifiableList(picMessages_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Im.internal_static_PicMessages_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_PicMessages_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PicMessages.class, Builder.class);
    }

    /**
     * Also mixed into hashCode, so the field number takes part in the hash of a non-empty list.
     */
    public static final int PICMESSAGES_FIELD_NUMBER = 1;
    private List<PicMessage> picMessages_;
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    @Override
    public List<PicMessage> getPicMessagesList() {
        // Returns the stored list itself with no copy; the parsing constructor and buildPartial
        // store it as an empty list or wrapped as unmodifiable.
        return picMessages_;
    }
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    @Override
    public List<? extends PicMessageOrBuilder>
    getPicMessagesOrBuilderList() {
        return picMessages_;
    }
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    @Override
    public int getPicMessagesCount() {
        return picMessages_.size();
    }
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    @Override
    public PicMessage getPicMessages(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getPicMessagesCount() - 1.
        return picMessages_.get(index);
    }
    /**
     * <code>repeated .PicMessage picMessages = 1;</code>
     */
    @Override
    public PicMessageOrBuilder getPicMessagesOrBuilder(
            int index) {
        return picMessages_.get(index);
    }

    /**
     * Cache of the initialization check: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field here is checked, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes each element as field 1 in list order, matching the tag 10 the parser reads, then
        // the unknown fields, so parse then write keeps both.
        for (int i = 0; i < picMessages_.size(); i++) {
            output.writeMessage(1, picMessages_.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the message does not change after construction, so the cached
        // size stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < picMessages_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the element's own bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, picMessages_.get(i));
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
        // Objects of other types are handed to the superclass comparison instead of being rejected
        // here.
        if (!(obj instanceof PicMessages)) {
            return super.equals(obj);
        }
        PicMessages other = (PicMessages) obj;

        // List equality depends on order, so [A, B] and [B, A] are not equal.
        if (!getPicMessagesList()
                .equals(other.getPicMessagesList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that really works out to 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds nothing, so the hash of an empty message depends only on the
        // descriptor and the unknown fields.
        if (getPicMessagesCount() > 0) {
            hash = (37 * hash) + PICMESSAGES_FIELD_NUMBER;
            hash = (53 * hash) + getPicMessagesList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based overload delegates to PARSER and reports bad input as
     * InvalidProtocolBufferException; the stream overloads below go through parseWithIOException
     * so plain IOExceptions reach the caller unwrapped.
     */
    public static PicMessages parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PicMessages parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PicMessages parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PicMessages parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PicMessages parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static PicMessages parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PicMessages parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PicMessages parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static PicMessages parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static PicMessages parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PicMessages parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static PicMessages parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // toBuilder on the default instance takes the no-merge branch, so this yields an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PicMessages prototype) {
        // Copies the prototype's elements and unknown fields into a fresh Builder through the
        // typed mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging from the default instance would add nothing, so that case gets a bare Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Creates a Builder tied to a parent builder so that edits made here are reported to the
        // parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code PicMessages}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            // @@protoc_insertion_point(builder_implements:PicMessages)
            PicMessagesOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_PicMessages_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im.internal_static_PicMessages_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PicMessages.class, Builder.class);
        }

        // Construct using PicMessages.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the library flag alwaysUseFieldBuilders is set, switches straight to field-builder
         * mode so that mode is used from the start.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getPicMessagesFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // Resets whichever storage mode is active; in list mode it returns to the shared empty
            // list and clears the ownership bit.
            if (picMessagesBuilder_ == null) {
                picMessages_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                picMessagesBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_PicMessages_descriptor;
        }

        @Override
        public PicMessages getDefaultInstanceForType() {
            return PicMessages.getDefaultInstance();
        }

        @Override
        public PicMessages build() {
            // isInitialized on PicMessages always yields true, so the exception branch is not
            // reached for this type.
            PicMessages result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PicMessages buildPartial() {
            PicMessages result = new PicMessages(this);
            // Copies the flags before the bit is cleared below.
            int from_bitField0_ = bitField0_;
            if (picMessagesBuilder_ == null) {
                // If the builder owns a mutable ArrayList, wrap it and drop ownership so the next
                // edit copies first; e.g. add A, buildPartial gives [A], then adding B copies the
                // list and the built message stays [A].
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    picMessages_ = Collections.unmodifiableList(picMessages_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.picMessages_ = picMessages_;
            } else {
                // In field-builder mode the field builder turns its elements and any open element
                // builders into the final list.
                result.picMessages_ = picMessagesBuilder_.build();
            }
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
        @Override
        public Builder mergeFrom(Message other) {
            // A PicMessages goes through the typed merge below; any other message is merged by the
            // superclass.
            if (other instanceof PicMessages) {
                return mergeFrom((PicMessages)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(PicMessages other) {
            // The default instance holds nothing to merge, so it returns at once.
            if (other == PicMessages.getDefaultInstance()) return this;
            if (picMessagesBuilder_ == null) {
                if (!other.picMessages_.isEmpty()) {
                    // An empty builder takes the other message's list by reference and clears the
                    // ownership bit, so a later edit copies before changing it.
                    if (picMessages_.isEmpty()) {
                        picMessages_ = other.picMessages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise copy, then append: [A] merged with [B, C] gives [A, B, C].
                        ensurePicMessagesIsMutable();
                        picMessages_.addAll(other.picMessages_);
                    }
                    onChanged();
                }
            } else {
                if (!other.picMessages_.isEmpty()) {
                    // An empty field builder is dropped so the other list can be adopted without
                    // copying, and it is recreated only when the library flag forces field-builder
                    // mode.
                    if (picMessagesBuilder_.isEmpty()) {
                        picMessagesBuilder_.dispose();
                        picMessagesBuilder_ = null;
                        picMessages_ = other.picMessages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        picMessagesBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getPicMessagesFieldBuilder() : null;
                    } else {
                        picMessagesBuilder_.addAllMessages(other.picMessages_);
                    }
                }
            }
            // Unknown fields are merged as well as the known field.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // This type has no fields to check, so a Builder always reports itself initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // parsedMessage comes either from a full parse or from the exception's partial
            // message; the finally block merges whichever it has, so entries read before bad input
            // are kept and the IOException still reaches the caller.
            PicMessages parsedMessage = null;
            try {
                parsedMessage = (PicMessages)
                        PicMessages.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (PicMessages) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 set means picMessages_ is a private ArrayList this builder may change in place;
         * clear means the list may be shared (the empty list, another message's list, or one
         * frozen by buildPartial).
         */
        private int bitField0_;

        /**
         * Storage for list mode; set to null once getPicMessagesFieldBuilder takes over.
         */
        private List<PicMessage> picMessages_ =
                Collections.emptyList();
        private void ensurePicMessagesIsMutable() {
            // Copy-on-write: copies the current, possibly shared, list into a new ArrayList and
            // takes ownership before any in-place change.
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                picMessages_ = new ArrayList<PicMessage>(picMessages_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Non-null once nested element builders have been requested; from then on every accessor
         * goes through it and picMessages_ stays null.
         */
        private RepeatedFieldBuilderV3<
                PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessagesBuilder_;
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public List<PicMessage> getPicMessagesList() {
            if (picMessagesBuilder_ == null) {
                // Wrapped so callers cannot change the builder's list without going through its
                // methods.
                return Collections.unmodifiableList(picMessages_);
            } else {
                return picMessagesBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public int getPicMessagesCount() {
            if (picMessagesBuilder_ == null) {
                return picMessages_.size();
            } else {
                return picMessagesBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public PicMessage getPicMessages(int index) {
            if (picMessagesBuilder_ == null) {
                return picMessages_.get(index);
            } else {
                return picMessagesBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder setPicMessages(
                int index, PicMessage value) {
            if (picMessagesBuilder_ == null) {
                // List mode rejects null before changing anything, so the stored list holds no
                // null elements.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicMessagesIsMutable();
                picMessages_.set(index, value);
                onChanged();
            } else {
                picMessagesBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder setPicMessages(
                int index, PicMessage.Builder builderForValue) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                // The builder is built now; later changes to builderForValue do not reach the
                // stored element.
                picMessages_.set(index, builderForValue.build());
                onChanged();
            } else {
                picMessagesBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder addPicMessages(PicMessage value) {
            if (picMessagesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicMessagesIsMutable();
                picMessages_.add(value);
                onChanged();
            } else {
                picMessagesBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder addPicMessages(
                int index, PicMessage value) {
            if (picMessagesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePicMessagesIsMutable();
                // For add, index may run from 0 to the current size inclusive; anything outside
                // that throws IndexOutOfBoundsException from the list.
                picMessages_.add(index, value);
                onChanged();
            } else {
                picMessagesBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder addPicMessages(
                PicMessage.Builder builderForValue) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                picMessages_.add(builderForValue.build());
                onChanged();
            } else {
                picMessagesBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder addPicMessages(
                int index, PicMessage.Builder builderForValue) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                picMessages_.add(index, builderForValue.build());
                onChanged();
            } else {
                picMessagesBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder addAllPicMessages(
                Iterable<? extends PicMessage> values) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                // Appends the values in iteration order after the existing elements, which
                // ensurePicMessagesIsMutable has just made safe to change in place.
                AbstractMessageLite.Builder.addAll(
                        values, picMessages_);
                onChanged();
            } else {
                picMessagesBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder clearPicMessages() {
            if (picMessagesBuilder_ == null) {
                // Returns to the shared empty list and drops ownership, so the next add allocates
                // a fresh ArrayList through ensurePicMessagesIsMutable.
                picMessages_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                picMessagesBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public Builder removePicMessages(int index) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                picMessages_.remove(index);
                onChanged();
            } else {
                picMessagesBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public PicMessage.Builder getPicMessagesBuilder(
                int index) {
            // Calling this moves the builder into field-builder mode for the rest of its life.
            return getPicMessagesFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public PicMessageOrBuilder getPicMessagesOrBuilder(
                int index) {
            if (picMessagesBuilder_ == null) {
                return picMessages_.get(index);  } else {
                return picMessagesBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public List<? extends PicMessageOrBuilder>
        getPicMessagesOrBuilderList() {
            if (picMessagesBuilder_ != null) {
                return picMessagesBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(picMessages_);
            }
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public PicMessage.Builder addPicMessagesBuilder() {
            // Appends a new element that starts as the default PicMessage and returns its builder
            // for editing in place; the element's value is read when the list is next built.
            return getPicMessagesFieldBuilder().addBuilder(
                    PicMessage.getDefaultInstance());
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public PicMessage.Builder addPicMessagesBuilder(
                int index) {
            return getPicMessagesFieldBuilder().addBuilder(
                    index, PicMessage.getDefaultInstance());
        }
        /**
         * <code>repeated .PicMessage picMessages = 1;</code>
         */
        public List<PicMessage.Builder>
        getPicMessagesBuilderList() {
            // Like the other builder accessors, this moves the Builder into field-builder mode.
            return getPicMessagesFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                PicMessage, PicMessage.Builder, PicMessageOrBuilder>
        getPicMessagesFieldBuilder() {
            if (picMessagesBuilder_ == null) {
                // Hands over the current list and whether this builder owns it, so the field
                // builder knows whether it must copy before changing it.
                picMessagesBuilder_ = new RepeatedFieldBuilderV3<
                        PicMessage, PicMessage.Builder, PicMessageOrBuilder>(
                        picMessages_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                // Nulled so only the field builder holds the elements and the two storage modes
                // cannot drift apart.
                picMessages_ = null;
            }
            return picMessagesBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Uses the proto3 form of the superclass setter for replacing unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
        // @@protoc_insertion_point(builder_scope:PicMessages)
    }

    // @@protoc_insertion_point(class_scope:PicMessages)
    private static final PicMessages DEFAULT_INSTANCE;
    static {
        // Built by the no-arg constructor, so it holds the empty list; it is shared by
        // getDefaultInstance, toBuilder and the shortcut in mergeFrom.
        DEFAULT_INSTANCE = new PicMessages();
    }

    public static PicMessages getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<PicMessages>
            PARSER = new AbstractParser<PicMessages>() {
        @Override
        public PicMessages parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse creates a new message through the parsing constructor; the partial
            // variant does not run the initialization check.
            return new PicMessages(input, extensionRegistry);
        }
    };

    public static Parser<PicMessages> parser() {
        return PARSER;
    }

    @Override
    public Parser<PicMessages> getParserForType() {
        return PARSER;
    }

    @Override
    public PicMessages getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
