package com.quarolor.live.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.google.protobuf.k0;
import com.google.protobuf.k1_2;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class ChatMessage extends GeneratedMessageV3 implements ChatMessageOrBuilder {
    public static final int CHATMSGTYPE_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int ISSAVEHISTORY_FIELD_NUMBER = 3;
    public static final int EXTMAP_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    private static final ChatMessage DEFAULT_INSTANCE = new ChatMessage();
    private static final Parser<ChatMessage> PARSER =
            new com.google.protobuf.AbstractParser<ChatMessage>() {
                @Override
                public ChatMessage parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ChatMessage(input, extensionRegistry);
                }
            };
    private int bitField0_;
    private int chatMsgType_;
    private volatile Object text_;
    private boolean isSaveHistory_;
    private MapField<String, String> extMap_;
    private byte memoizedIsInitialized = -1;

    // Use ChatMessage.newBuilder() to construct.
    private ChatMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ChatMessage() {
        chatMsgType_ = 0;
        text_ = "";
        isSaveHistory_ = false;
    }

    private ChatMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 8 records that extMap_ has been given its own mutable map during this parse, so the
        // map is created once and later entries add to it.
        int mutable_bitField0_ = 0;
        k1_2.b_2 unknownFields =
                k1_2.g();
        try {
            boolean done = false;
            while (!done) {
                // Tag is (field number << 3) | wire type, so 8, 18, 24 and 34 are fields 1 to 4
                // with wire types 0, 2, 0 and 2; tag 0 marks end of input.
                int tag = input.L();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        chatMsgType_ = input.z();
                        break;
                    }
                    case 18: {
                        // Text is kept as raw bytes here and only turned into a String when
                        // getText is first called.
                        text_ = input.K();
                        break;
                    }
                    case 24: {
                        isSaveHistory_ = input.r();
                        break;
                    }
                    // Every map entry arrives as its own field-4 record; a key seen again replaces
                    // the earlier value.
                    case 34: {
                        if ((mutable_bitField0_ & 8) != 8) {
                            extMap_ = MapField.p(
                                    ExtMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 8;
                        }
                        k0<String, String>
                                extMap__ = input.B(
                                ExtMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        extMap_.l().put(
                                extMap__.f(), extMap__.h());
                        break;
                    }
                    default: {
                        // Fields with numbers not known here are kept in unknownFields so they are
                        // written back out; a false return means an end-group tag, which ends the
                        // parse.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception, so a builder can still merge
            // whatever was read before the error.
            throw e.l(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).l(this);
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Live.internal_static_RingLiveSDK_ChatMessage_descriptor;
    }

    public static ChatMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChatMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChatMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChatMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ChatMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChatMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChatMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<ChatMessage> parser() {
        return PARSER;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ChatMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent builderParent) {
        Builder builder = new Builder(builderParent);
        return builder;
    }

    /**
     * A message that never got a map entry has a null extMap_; an empty map stands in so reads
     * never have to check for null.
     */
    private MapField<String, String> internalGetExtMap() {
        if (extMap_ == null) {
            return MapField.g(
                    ExtMapDefaultEntryHolder.defaultEntry);
        }
        return extMap_;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 4:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Live.internal_static_RingLiveSDK_ChatMessage_fieldAccessorTable
                .d(ChatMessage.class, Builder.class);
    }

    @Override
    public final k1_2 getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int getChatMsgType() {
        return chatMsgType_;
    }

    @Override
    public String getText() {
        // text_ holds either a String or a ByteString; the first decode is cached back into the
        // volatile field, and a race only repeats that work.
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            text_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
            // The UTF-8 encoding is cached the same way, so writeTo and getSerializedSize reuse
            // one ByteString.
            ByteString b = ByteString.m((String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public boolean getIsSaveHistory() {
        return isSaveHistory_;
    }

    @Override
    public int getExtMapCount() {
        return internalGetExtMap().i().size();
    }

    @Override
    public boolean containsExtMap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().i().containsKey(key);
    }

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    @Override
    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().i();
    }

    @Override
    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().i();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getExtMapOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().i();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public final boolean isInitialized() {
        // Memo values: -1 unknown, 0 false, 1 true. With no required fields this always ends up
        // true.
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
        // Proto3 fields at their default values (0, empty, false) are left out of the output,
        // which matches the checks in getSerializedSize.
        if (chatMsgType_ != 0) {
            output.G0(1, chatMsgType_);
        }
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, text_);
        }
        if (isSaveHistory_) {
            output.m0(3, isSaveHistory_);
        }
        GeneratedMessageV3.serializeStringMapTo(
                output,
                internalGetExtMap(),
                ExtMapDefaultEntryHolder.defaultEntry,
                4);
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is computed once and cached; -1 means not yet computed. This only holds because
        // the message can't change after it is built.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (chatMsgType_ != 0) {
            size += CodedOutputStream
                    .x(1, chatMsgType_);
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, text_);
        }
        if (isSaveHistory_) {
            size += CodedOutputStream
                    .e(3, isSaveHistory_);
        }
        // Each entry is sized as a full nested entry message, because that is how
        // serializeStringMapTo writes it.
        for (Map.Entry<String, String> entry
                : internalGetExtMap().i().entrySet()) {
            k0<String, String>
                    extMap__ = ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .m(entry.getKey())
                    .p(entry.getValue())
                    .build();
            size += CodedOutputStream.G(4, extMap__);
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
        if (!(obj instanceof ChatMessage)) {
            // Any other type goes to the base comparison instead of returning false at once.
            return super.equals(obj);
        }
        ChatMessage other = (ChatMessage) obj;

        if (getChatMsgType()
                != other.getChatMsgType()) {
            return false;
        }
        if (!getText()
                .equals(other.getText())) {
            return false;
        }
        if (getIsSaveHistory()
                != other.getIsSaveHistory()) {
            return false;
        }
        if (!internalGetExtMap().equals(
                other.internalGetExtMap())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A hash that really is 0 is just computed again each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + CHATMSGTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getChatMsgType();
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + ISSAVEHISTORY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.c(
                getIsSaveHistory());
        // An empty map adds nothing, so an empty map and a missing one hash alike, matching
        // equals.
        if (!internalGetExtMap().i().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The shared default instance gets a fresh builder with no merge, since there is nothing
        // to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Parser<ChatMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public ChatMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Kept in its own holder class so the entry prototype is built only when the map is first
     * used, after the Live descriptors are ready.
     */
    private static final class ExtMapDefaultEntryHolder {
        static final k0<String, String> defaultEntry =
                k0.k(Live.internal_static_RingLiveSDK_ChatMessage_ExtMapEntry_descriptor,
                        WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    /**
     * Mutable builder; build and buildPartial give immutable ChatMessage snapshots, and the
     * builder can keep being used afterwards.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ChatMessageOrBuilder {
        private int bitField0_;

        private int chatMsgType_;

        private Object text_ = "";

        private boolean isSaveHistory_;

        private MapField<String, String> extMap_;

        // Construct using ChatMessage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Live.internal_static_RingLiveSDK_ChatMessage_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 4:
                    return internalGetExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }


        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 4:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Live.internal_static_RingLiveSDK_ChatMessage_fieldAccessorTable
                    .d(ChatMessage.class, Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        
        public int getChatMsgType() {
            return chatMsgType_;
        }

        /**
         * int32 chatMsgType = 1;
         *
         * @param value The chatMsgType to set.
         * @return This builder for chaining.
         */
        public Builder setChatMsgType(int value) {

            chatMsgType_ = value;
            onChanged();
            return this;
        }

        /**
         * int32 chatMsgType = 1;
         *
         * @return This builder for chaining.
         */
        public Builder clearChatMsgType() {

            chatMsgType_ = 0;
            onChanged();
            return this;
        }

        @Override
        
        public String getText() {
            Object ref = text_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * string text = 2;
         *
         * @param value The text to set.
         * @return This builder for chaining.
         */
        public Builder setText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
            onChanged();
            return this;
        }

        @Override
        
        public ByteString
        getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m(
                                (String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * string text = 2;
         *
         * @param value The bytes for text to set.
         * @return This builder for chaining.
         */
        public Builder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so getText can always decode text_.
            checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        /**
         * string text = 2;
         *
         * @return This builder for chaining.
         */
        public Builder clearText() {

            // Sets text back to the default instance's value, which is the empty string.
            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        @Override
        
        public boolean getIsSaveHistory() {
            return isSaveHistory_;
        }

        /**
         * bool isSaveHistory = 3;
         *
         * @param value The isSaveHistory to set.
         * @return This builder for chaining.
         */
        public Builder setIsSaveHistory(boolean value) {

            isSaveHistory_ = value;
            onChanged();
            return this;
        }

        /**
         * bool isSaveHistory = 3;
         *
         * @return This builder for chaining.
         */
        public Builder clearIsSaveHistory() {

            isSaveHistory_ = false;
            onChanged();
            return this;
        }

        private MapField<String, String>
        internalGetExtMap() {
            if (extMap_ == null) {
                return MapField.g(
                        ExtMapDefaultEntryHolder.defaultEntry);
            }
            return extMap_;
        }

        /**
         * Every change goes through here: it tells any parent builder about the change, creates
         * the map if there is none, and copies it first if it is shared with a built message.
         */
        private MapField<String, String>
        internalGetMutableExtMap() {
            onChanged();
            if (extMap_ == null) {
                extMap_ = MapField.p(
                        ExtMapDefaultEntryHolder.defaultEntry);
            }
            if (!extMap_.m()) {
                // After buildPartial the map is frozen and shared with the result; copying it here
                // keeps that message unchanged.
                extMap_ = extMap_.f();
            }
            return extMap_;
        }

        @Override
        public int getExtMapCount() {
            return internalGetExtMap().i().size();
        }

        @Override
        public boolean containsExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().i().containsKey(key);
        }

        /**
         * Use {@link #getExtMapMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            return getExtMapMap();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            return internalGetExtMap().i();
        }

        @Override
        public String getExtMapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetExtMap().i();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getExtMapOrThrow(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetExtMap().i();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearExtMap() {
            internalGetMutableExtMap().l().clear();
            return this;
        }

        /**
         * map&lt;string, string&gt; extMap = 4;
         */
        public Builder removeExtMap(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().l().remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableExtMap() {
            return internalGetMutableExtMap().l();
        }

        /**
         * map&lt;string, string&gt; extMap = 4;
         */
        public Builder putExtMap(
                String key,
                String value) {
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableExtMap().l().put(key, value);
            return this;
        }

        /**
         * map&lt;string, string&gt; extMap = 4;
         */
        public Builder putAllExtMap(
                Map<String, String> values) {
            // The whole map is added with no null check of its own, unlike putExtMap.
            internalGetMutableExtMap().l().putAll(values);
            return this;
        }

        @Override
        public Builder clear() {
            super.clear();
            chatMsgType_ = 0;

            text_ = "";

            isSaveHistory_ = false;

            // Clears the map in place through the mutable path, so a map shared with an earlier
            // build is copied before it is cleared.
            internalGetMutableExtMap().a();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Live.internal_static_RingLiveSDK_ChatMessage_descriptor;
        }

        @Override
        public ChatMessage getDefaultInstanceForType() {
            return ChatMessage.getDefaultInstance();
        }

        @Override
        public ChatMessage build() {
            ChatMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChatMessage buildPartial() {
            ChatMessage result = new ChatMessage(this);
            int to_bitField0_ = 0;
            result.chatMsgType_ = chatMsgType_;
            result.text_ = text_;
            result.isSaveHistory_ = isSaveHistory_;
            // The builder's map is given to the result and frozen; the next change in the builder
            // copies it first.
            result.extMap_ = internalGetExtMap();
            result.extMap_.n();
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public com.google.protobuf.Message.Builder clone() {
            return clone_2();
        }

        @Override
        public Builder clone_2() {
            return super.clone_2();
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
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof ChatMessage) {
                return mergeFrom((ChatMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ChatMessage other) {
            // The default instance has nothing to merge, so it is skipped.
            if (other == ChatMessage.getDefaultInstance()) {
                return this;
            }
            if (other.getChatMsgType() != 0) {
                setChatMsgType(other.getChatMsgType());
            }
            // Only non-empty text replaces the current value; the raw String or ByteString is
            // copied over without decoding.
            if (!other.getText().isEmpty()) {
                text_ = other.text_;
                onChanged();
            }
            if (other.getIsSaveHistory() != false) {
                setIsSaveHistory(other.getIsSaveHistory());
            }
            // Entries from other are added to this map, and on a clash of keys other's value wins.
            internalGetMutableExtMap().o(
                    other.internalGetExtMap());
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ChatMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, whatever was read before the failure is still merged in the
                // finally block, and then the exception is thrown again.
                parsedMessage = (ChatMessage) e.b();
                throw e.o();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final k1_2 unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final k1_2 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
