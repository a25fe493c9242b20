package com.quarolor.live.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

/**
 * Protobuf type {@code RingLiveSDK.LoginRespMessage}
 */
public final class LoginRespMessage extends
        GeneratedMessageV3 implements
        LoginRespMessageOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 2;
    public static final int ERRORMSG_FIELD_NUMBER = 3;
    public static final int EXTMAP_FIELD_NUMBER = 7;
    public static final int ISSUCCESS_FIELD_NUMBER = 1;
    public static final int LOGINTIMESTAMP_FIELD_NUMBER = 6;
    public static final int NEWKEYINDEX_FIELD_NUMBER = 4;
    public static final int NEWSERVERPUBKEY_FIELD_NUMBER = 5;
    private static final LoginRespMessage DEFAULT_INSTANCE = new LoginRespMessage();
    private static final Parser<LoginRespMessage> PARSER = new com.google.protobuf.AbstractParser<LoginRespMessage>() {
        @Override
        public LoginRespMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LoginRespMessage(input, extensionRegistry);
        }
    };
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    private volatile Object errorMsg_;
    private ByteString newKeyIndex_;
    private ByteString newServerPubkey_;
    private MapField<String, String> extMap_;
    private boolean isSuccess_;
    private int errorCode_;
    private long loginTimestamp_;
    private byte memoizedIsInitialized = -1;

    private LoginRespMessage() {
        isSuccess_ = false;
        errorCode_ = 0;
        errorMsg_ = "";
        newKeyIndex_ = ByteString.V;
        newServerPubkey_ = ByteString.V;
        loginTimestamp_ = 0L;
    }

    private LoginRespMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private LoginRespMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The no-arg constructor runs first, so every field not present on the wire keeps its
        // proto3 default.
        if (extensionRegistry == null) {
            // A null registry is rejected before anything is read from the stream.
            throw null;
        }
        int mutableBitField0 = 0;
        final k1_2.b_2 unknownFieldsBuilder = k1_2.g();
        try {
            boolean done = false;
            while (!done) {
                final int tag = input.L();
                // Each tag is (field number << 3) | wire type: 8 is field 1 varint, 26 is field 3
                // length-delimited, 58 is field 7 length-delimited. For example, field 6 as a
                // varint gives (6 << 3) | 0 = 48. A tag of 0 marks the end of input.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        isSuccess_ = input.r();
                        break;
                    case 16:
                        errorCode_ = input.z();
                        break;
                    case 26:
                        // The text is kept as the raw ByteString and only turned into a String on
                        // the first getErrorMsg call.
                        errorMsg_ = input.K();
                        break;
                    case 34:
                        newKeyIndex_ = input.s();
                        break;
                    case 42:
                        newServerPubkey_ = input.s();
                        break;
                    case 48:
                        loginTimestamp_ = input.A();
                        break;
                    case 58: {
                        // the map is created lazily on the first entry
                        if ((mutableBitField0 & 0x40) != 0x40) {
                            extMap_ = MapField.p(ExtMapDefaultEntryHolder.defaultEntry);
                            mutableBitField0 |= 0x40;
                        }
                        final k0 entry = input.B(ExtMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // A repeated key overwrites the earlier entry, so for duplicate keys the
                        // last one on the wire wins.
                        extMap_.l().put((String) entry.f(), (String) entry.h());
                        break;
                    }
                    default:
                        // Unrecognised tags are kept in unknownFields so they survive a later
                        // writeTo. A false return means an end-group tag was read, which also
                        // stops the loop.
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller such as
            // Builder.mergeFrom can still merge whatever was read before the failure.
            throw e.l(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).l(this);
        } finally {
            // This runs on both success and failure, so a partial message always has its unknown
            // fields set.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static LoginRespMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Live.internal_static_RingLiveSDK_LoginRespMessage_descriptor;
    }

    public static Parser<LoginRespMessage> parser() {
        return PARSER;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(LoginRespMessage loginRespMessage) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(loginRespMessage);
    }

    public static LoginRespMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseDelimitedWithIOException(PARSER, input);
    }

    public static LoginRespMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginRespMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginRespMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginRespMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginRespMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginRespMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseWithIOException(PARSER, input);
    }

    public static LoginRespMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginRespMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseWithIOException(PARSER, input);
    }

    public static LoginRespMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.<LoginRespMessage>parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginRespMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginRespMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    private MapField<String, String> internalGetExtMap() {
        // When no entry was ever parsed or put, an empty map view is returned. Readers therefore
        // never see null, and extMap_ itself stays unallocated.
        MapField<String, String> mapField = extMap_;
        if (mapField == null) {
            return MapField.g(ExtMapDefaultEntryHolder.defaultEntry);
        }
        return mapField;
    }

    @Override
    public boolean containsExtMap(String key) {
        if (key != null) {
            return internalGetExtMap().i().containsKey(key);
        }
        throw null;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoginRespMessage)) {
            // A non-LoginRespMessage argument goes to the generic descriptor-based comparison.
            return super.equals(obj);
        }
        final LoginRespMessage loginRespMessage = (LoginRespMessage) obj;
        return getIsSuccess() == loginRespMessage.getIsSuccess() &&
                getErrorCode() == loginRespMessage.getErrorCode() &&
                getErrorMsg().equals(loginRespMessage.getErrorMsg()) &&
                getNewKeyIndex().equals(loginRespMessage.getNewKeyIndex()) &&
                getNewServerPubkey().equals(loginRespMessage.getNewServerPubkey()) &&
                getLoginTimestamp() == loginRespMessage.getLoginTimestamp() &&
                internalGetExtMap().equals(loginRespMessage.internalGetExtMap()) &&
                unknownFields.equals(loginRespMessage.unknownFields);
    }

    @Override
    public int getErrorCode() {
        return errorCode_;
    }

    @Override
    public String getErrorMsg() {
        final Object errorMsg_ = this.errorMsg_;
        if (errorMsg_ instanceof String) {
            return (String) errorMsg_;
        }
        // Once decoded, the String replaces the bytes in the field, so later calls skip decoding.
        // The field is volatile, so another thread sees either form, and both forms hold the same
        // text.
        final String decoded = ((ByteString) errorMsg_).F();
        this.errorMsg_ = decoded;
        return decoded;
    }

    @Override
    public ByteString getErrorMsgBytes() {
        final Object errorMsg_ = this.errorMsg_;
        if (errorMsg_ instanceof String) {
            // The UTF-8 encoding is cached the same way, which lets getSerializedSize and writeTo
            // share one encoding.
            final ByteString bytes = ByteString.m((String) errorMsg_);
            this.errorMsg_ = bytes;
            return bytes;
        }
        return (ByteString) errorMsg_;
    }

    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return (Map<String, String>) this.getExtMapMap();
    }

    @Override
    public int getExtMapCount() {
        return (int) this.internalGetExtMap().i().size();
    }

    @Override
    public Map<String, String> getExtMapMap() {
        return (Map<String, String>) this.internalGetExtMap().i();
    }

    @Override
    public String getExtMapOrDefault(final String key, final String defaultValue) {
        if (key != null) {
            final Map<String, String> map = this.internalGetExtMap().i();
            // The containsKey check is needed because a stored value can never be null, so get
            // alone cannot tell a missing key from a present one.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        throw null;
    }

    @Override
    public String getExtMapOrThrow(final String key) {
        if (key != null) {
            final Map<String, String> map = this.internalGetExtMap().i();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            // A missing key throws here, instead of returning null.
            throw new IllegalArgumentException();
        } else {
            throw null;
        }
    }

    @Override
    public boolean getIsSuccess() {
        return this.isSuccess_;
    }

    @Override
    public long getLoginTimestamp() {
        return this.loginTimestamp_;
    }

    @Override
    public ByteString getNewKeyIndex() {
        return this.newKeyIndex_;
    }

    @Override
    public ByteString getNewServerPubkey() {
        return this.newServerPubkey_;
    }

    @Override
    public Parser<LoginRespMessage> getParserForType() {
        return LoginRespMessage.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // The value -1 means the size has not been computed yet. Because the message is immutable,
        // the size is computed once and then reused.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        final boolean isSuccess_ = this.isSuccess_;
        // Proto3 omits default values. False, 0, empty text, empty bytes and 0L add no bytes, and
        // an all-default message has size 0 plus its unknown fields.
        if (isSuccess_) {
            size = 0 + CodedOutputStream.e(1, isSuccess_);
        }
        final int errorCode_ = this.errorCode_;
        if (errorCode_ != 0) {
            size += CodedOutputStream.x(2, errorCode_);
        }
        // The byte form is checked here, not the String, because it is needed anyway for the size
        // and is cached for writeTo.
        if (!this.getErrorMsgBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.errorMsg_);
        }
        if (!this.newKeyIndex_.isEmpty()) {
            size += CodedOutputStream.h(4, this.newKeyIndex_);
        }
        if (!this.newServerPubkey_.isEmpty()) {
            size += CodedOutputStream.h(5, this.newServerPubkey_);
        }
        final long loginTimestamp_ = this.loginTimestamp_;
        if (loginTimestamp_ != 0L) {
            size += CodedOutputStream.z(6, loginTimestamp_);
        }
        for (final Map.Entry<String, String> entry : this.internalGetExtMap().i().entrySet()) {
            // Each map pair is sized as an entry message with key 1 and value 2, under field 7.
            // The same holds for an empty key or value.
            size += CodedOutputStream.G(7, ExtMapDefaultEntryHolder.defaultEntry.newBuilderForType().m(entry.getKey()).p(entry.getValue()).build());
        }
        return this.memoizedSize = size + this.unknownFields.getSerializedSize();
    }

    @Override
    public final k1_2 getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        final int memoizedHashCode = this.memoizedHashCode;
        // A hash of 0 is treated as not yet computed. A message whose real hash is 0 is simply
        // recomputed on every call, which gives the same result each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number times 37 and its value times 53. This keeps equal
        // values in different fields from producing the same hash.
        int hash = ((((((((((((779 + getDescriptor().hashCode()) * 37 + 1) * 53 + Internal.c(this.getIsSuccess())) * 37 + 2) * 53 + this.getErrorCode()) * 37 + 3) * 53 + this.getErrorMsg().hashCode()) * 37 + 4) * 53 + this.getNewKeyIndex().hashCode()) * 37 + 5) * 53 + this.getNewServerPubkey().hashCode()) * 37 + 6) * 53 + Internal.h(this.getLoginTimestamp());
        // An empty map adds nothing, so a message with no map entries hashes the same whether or
        // not extMap_ was ever allocated.
        if (!this.internalGetExtMap().i().isEmpty()) {
            hash = (hash * 37 + 7) * 53 + this.internalGetExtMap().hashCode();
        }
        return this.memoizedHashCode = hash * 29 + this.unknownFields.hashCode();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return Live.internal_static_RingLiveSDK_LoginRespMessage_fieldAccessorTable.d(LoginRespMessage.class, Builder.class);
    }

    @Override
    protected MapField internalGetMapField(final int number) {
        if (number == 7) {
            return this.internalGetExtMap();
        }
        throw new RuntimeException("Invalid map field number: " + number);
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // This type has no required fields, so it is always initialized. The 0 branch can only be
        // reached if some other code sets the cache to 0.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public LoginRespMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        Builder builder;
        // The default instance carries no data, so a fresh builder is enough and the merge is
        // skipped.
        if (this == LoginRespMessage.DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder().mergeFrom(this);
        }
        return builder;
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        final boolean isSuccess_ = this.isSuccess_;
        // The write order and the skipping of defaults must match getSerializedSize exactly.
        // Otherwise the memoized size would disagree with the bytes actually written.
        if (isSuccess_) {
            codedOutputStream.m0(1, isSuccess_);
        }
        final int errorCode_ = this.errorCode_;
        if (errorCode_ != 0) {
            codedOutputStream.G0(2, errorCode_);
        }
        if (!this.getErrorMsgBytes().isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.errorMsg_);
        }
        if (!this.newKeyIndex_.isEmpty()) {
            codedOutputStream.q0(4, this.newKeyIndex_);
        }
        if (!this.newServerPubkey_.isEmpty()) {
            codedOutputStream.q0(5, this.newServerPubkey_);
        }
        final long loginTimestamp_ = this.loginTimestamp_;
        if (loginTimestamp_ != 0L) {
            codedOutputStream.I0(6, loginTimestamp_);
        }
        // This writes one length-delimited field 7 entry per map pair. An empty or unallocated map
        // writes nothing.
        GeneratedMessageV3.serializeStringMapTo(codedOutputStream, this.internalGetExtMap(), ExtMapDefaultEntryHolder.defaultEntry, 7);
        // Unknown fields are written last, after all known fields in field-number order.
        this.unknownFields.writeTo(codedOutputStream);
    }

    private static final class ExtMapDefaultEntryHolder
    {
        static final k0<String, String> defaultEntry;

        static {
            final Descriptors.Descriptor internal_static_RingLiveSDK_LoginRespMessage_ExtMapEntry_descriptor = Live.internal_static_RingLiveSDK_LoginRespMessage_ExtMapEntry_descriptor;
            final WireFormat.FieldType string = WireFormat.FieldType.STRING;
            // Both the key and the value are strings that default to "". This entry is the
            // template for parsing, sizing and building every map pair.
            defaultEntry = k0.k(internal_static_RingLiveSDK_LoginRespMessage_ExtMapEntry_descriptor, string, "", string, "");
        }
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements
            LoginRespMessageOrBuilder {
        private int bitField0_;
        private int errorCode_;
        private Object errorMsg_;
        private MapField<String, String> extMap_;
        private boolean isSuccess_;
        private ByteString newKeyIndex_;
        private ByteString newServerPubkey_;
        private long loginTimestamp_;

        private Builder() {
            errorMsg_ = "";
            newKeyIndex_ = ByteString.V;
            newServerPubkey_ = ByteString.V;
            maybeForceBuilderInitialization();
        }

        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            errorMsg_ = "";
            newKeyIndex_ = ByteString.V;
            newServerPubkey_ = ByteString.V;
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Live.internal_static_RingLiveSDK_LoginRespMessage_descriptor;
        }

        private MapField<String, String> internalGetExtMap() {
            MapField<String, String> mapField = extMap_;
            if (mapField == null) {
                return MapField.g(ExtMapDefaultEntryHolder.defaultEntry);
            }
            return mapField;
        }

        /**
         * This marks the builder as changed, creates the map on first use, and copies it if it is
         * not mutable. A copy is needed when the map is still shared with a built message, so
         * later puts cannot change that message.
         */
        private MapField<String, String> internalGetMutableExtMap() {
            this.onChanged();
            if (extMap_ == null) {
                extMap_ = MapField.p(ExtMapDefaultEntryHolder.defaultEntry);
            }
            final MapField<String, String> mapField = extMap_;
            // The m() check selects that copy. Without it, writes through l() would reach a map
            // already frozen by buildPartial.
            if (!mapField.m()) {
                extMap_ = mapField.f();
            }
            return extMap_;
        }

        private void maybeForceBuilderInitialization() {
            final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public Builder clearErrorCode() {
            this.errorCode_ = 0;
            this.onChanged();
            return this;
        }

        public Builder clearErrorMsg() {
            // Resetting from the default instance restores the empty text "".
            this.errorMsg_ = LoginRespMessage.getDefaultInstance().getErrorMsg();
            this.onChanged();
            return this;
        }

        public Builder clearExtMap() {
            this.internalGetMutableExtMap().l().clear();
            return this;
        }

        public Builder clearIsSuccess() {
            this.isSuccess_ = false;
            this.onChanged();
            return this;
        }

        public Builder clearLoginTimestamp() {
            this.loginTimestamp_ = 0L;
            this.onChanged();
            return this;
        }

        public Builder clearNewKeyIndex() {
            this.newKeyIndex_ = LoginRespMessage.getDefaultInstance().getNewKeyIndex();
            this.onChanged();
            return this;
        }

        public Builder clearNewServerPubkey() {
            this.newServerPubkey_ = LoginRespMessage.getDefaultInstance().getNewServerPubkey();
            this.onChanged();
            return this;
        }

        @Override
        public boolean containsExtMap(final String key) {
            if (key != null) {
                return this.internalGetExtMap().i().containsKey(key);
            }
            throw null;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Live.internal_static_RingLiveSDK_LoginRespMessage_descriptor;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        @Override
        public String getErrorMsg() {
            final Object errorMsg_ = this.errorMsg_;
            if (!(errorMsg_ instanceof String)) {
                final String decoded = ((ByteString) errorMsg_).F();
                this.errorMsg_ = decoded;
                return decoded;
            }
            return (String) errorMsg_;
        }

        @Override
        public ByteString getErrorMsgBytes() {
            final Object errorMsg_ = this.errorMsg_;
            if (errorMsg_ instanceof String) {
                this.errorMsg_ = ByteString.m((String) errorMsg_);
                return (ByteString) this.errorMsg_;
            }
            return (ByteString) errorMsg_;
        }

        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            return (Map<String, String>) this.getExtMapMap();
        }

        @Override
        public int getExtMapCount() {
            return (int) this.internalGetExtMap().i().size();
        }

        @Override
        public Map<String, String> getExtMapMap() {
            return (Map<String, String>) this.internalGetExtMap().i();
        }

        @Override
        public String getExtMapOrDefault(final String key, final String defaultValue) {
            if (key != null) {
                final Map<String, String> map = this.internalGetExtMap().i();
                String result;
                if (map.containsKey(key)) {
                    result = map.get(key);
                } else {
                    result = defaultValue;
                }
                return result;
            }
            throw null;
        }

        @Override
        public String getExtMapOrThrow(final String key) {
            if (key != null) {
                final Map<String, String> map = this.internalGetExtMap().i();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                throw new IllegalArgumentException();
            } else {
                throw null;
            }
        }

        @Override
        public boolean getIsSuccess() {
            return this.isSuccess_;
        }

        @Override
        public long getLoginTimestamp() {
            return this.loginTimestamp_;
        }

        @Deprecated
        public Map<String, String> getMutableExtMap() {
            return (Map<String, String>) this.internalGetMutableExtMap().l();
        }

        @Override
        public ByteString getNewKeyIndex() {
            return this.newKeyIndex_;
        }

        @Override
        public ByteString getNewServerPubkey() {
            return this.newServerPubkey_;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return Live.internal_static_RingLiveSDK_LoginRespMessage_fieldAccessorTable.d(LoginRespMessage.class, Builder.class);
        }

        @Override
        protected MapField internalGetMapField(final int number) {
            if (number == 7) {
                return this.internalGetExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        @Override
        protected MapField internalGetMutableMapField(final int number) {
            if (number == 7) {
                return this.internalGetMutableExtMap();
            }
            throw new RuntimeException("Invalid map field number: " + number);
        }

        public Builder putAllExtMap(final Map<String, String> map) {
            // Each key and value is checked by the map's own put. A null in the argument fails
            // partway through, and any pairs already copied stay in place.
            this.internalGetMutableExtMap().l().putAll(map);
            return this;
        }

        /**
         * Null keys and null values are both rejected, so the map never holds null.
         */
        public Builder putExtMap(final String key, final String value) {
            if (key != null) {
                if (value != null) {
                    this.internalGetMutableExtMap().l().put(key, value);
                    return this;
                }
                throw null;
            } else {
                throw null;
            }
        }

        public Builder removeExtMap(final String key) {
            if (key != null) {
                // Removing a key that is not present does nothing, but it still marks the builder
                // changed.
                this.internalGetMutableExtMap().l().remove(key);
                return this;
            }
            throw null;
        }

        public Builder setErrorCode(final int errorCode_) {
            this.errorCode_ = errorCode_;
            this.onChanged();
            return this;
        }

        public Builder setErrorMsg(final String errorMsg_) {
            if (errorMsg_ != null) {
                this.errorMsg_ = errorMsg_;
                this.onChanged();
                return this;
            }
            throw null;
        }

        public Builder setErrorMsgBytes(final ByteString byteString) {
            if (byteString != null) {
                // Non-UTF-8 bytes are rejected here, before any state changes. Bad bytes therefore
                // never reach the string field.
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.errorMsg_ = byteString;
                this.onChanged();
                return this;
            }
            throw null;
        }

        public Builder setIsSuccess(final boolean isSuccess_) {
            this.isSuccess_ = isSuccess_;
            this.onChanged();
            return this;
        }

        public Builder setLoginTimestamp(final long loginTimestamp_) {
            this.loginTimestamp_ = loginTimestamp_;
            this.onChanged();
            return this;
        }

        public Builder setNewKeyIndex(final ByteString newKeyIndex_) {
            if (newKeyIndex_ != null) {
                this.newKeyIndex_ = newKeyIndex_;
                this.onChanged();
                return this;
            }
            throw null;
        }

        public Builder setNewServerPubkey(final ByteString newServerPubkey_) {
            if (newServerPubkey_ != null) {
                this.newServerPubkey_ = newServerPubkey_;
                this.onChanged();
                return this;
            }
            throw null;
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final Object value) {
            return (Builder) super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public LoginRespMessage build() {
            final LoginRespMessage buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            // This is reached only if isInitialized turned false. With no required fields, build
            // never throws in practice.
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public LoginRespMessage buildPartial() {
            LoginRespMessage loginRespMessage = new LoginRespMessage(this);
            loginRespMessage.isSuccess_ = this.isSuccess_;
            loginRespMessage.errorCode_ = this.errorCode_;
            loginRespMessage.errorMsg_ = this.errorMsg_;
            loginRespMessage.newKeyIndex_ = this.newKeyIndex_;
            loginRespMessage.newServerPubkey_ = this.newServerPubkey_;
            loginRespMessage.loginTimestamp_ = this.loginTimestamp_;
            // The message takes the builder's map object itself, and n() freezes it. The builder's
            // next write therefore goes through internalGetMutableExtMap, which replaces it with a
            // copy.
            loginRespMessage.extMap_ = internalGetExtMap();
            loginRespMessage.extMap_.n();
            // There are no presence bits to carry over, so the message's bitField0_ is always 0.
            loginRespMessage.bitField0_ = 0;
            this.onBuilt();
            return loginRespMessage;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.isSuccess_ = false;
            this.errorCode_ = 0;
            this.errorMsg_ = "";
            this.newKeyIndex_ = ByteString.V;
            this.newServerPubkey_ = ByteString.V;
            this.loginTimestamp_ = 0L;
            // This empties the map in place and goes through the mutable path. A map shared with a
            // built message is therefore copied first, not cleared out from under it.
            this.internalGetMutableExtMap().a();
            return this;
        }

        @Override
        public Builder clearField(final Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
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
        public LoginRespMessage getDefaultInstanceForType() {
            return LoginRespMessage.getDefaultInstance();
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(final com.google.protobuf.Message message) {
            if (message instanceof LoginRespMessage) {
                return mergeFrom((LoginRespMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            LoginRespMessage loginRespMessage = null;
            try {
                // parsePartialFrom can fail partway. The finally block then merges what was
                // decoded, so fields read before the error still land in this builder, and the
                // error is rethrown.
                loginRespMessage = (LoginRespMessage) LoginRespMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                loginRespMessage = (LoginRespMessage) e.b();
                // e.o() unwraps the exception so that an underlying IOException propagates as
                // itself.
                throw e.o();
            } finally {
                if (loginRespMessage != null) {
                    this.mergeFrom(loginRespMessage);
                }
            }
            return this;
        }

        public Builder mergeFrom(LoginRespMessage other) {
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == LoginRespMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-default scalars overwrite this builder. A false, 0, empty string or 0L in
            // other leaves the current value as it is.
            if (other.getIsSuccess()) {
                this.setIsSuccess(other.getIsSuccess());
            }
            if (other.getErrorCode() != 0) {
                this.setErrorCode(other.getErrorCode());
            }
            if (!other.getErrorMsg().isEmpty()) {
                // The raw object is copied, whether String or ByteString, so text that has not
                // been decoded yet is not decoded here.
                this.errorMsg_ = other.errorMsg_;
                this.onChanged();
            }
            // This is an identity test against the shared empty ByteString, not an emptiness test.
            // A different empty ByteString instance would still be copied, which has the same
            // effect.
            if (other.getNewKeyIndex() != ByteString.V) {
                this.setNewKeyIndex(other.getNewKeyIndex());
            }
            if (other.getNewServerPubkey() != ByteString.V) {
                this.setNewServerPubkey(other.getNewServerPubkey());
            }
            if (other.getLoginTimestamp() != 0L) {
                this.setLoginTimestamp(other.getLoginTimestamp());
            }
            // Map entries are merged by key, and on a clash other's value wins.
            this.internalGetMutableExtMap().o(other.internalGetExtMap());
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(final k1_2 unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(final Descriptors.FieldDescriptor fieldDescriptor, final Object value) {
            return (Builder) super.setField(fieldDescriptor, value);
        }

        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor fieldDescriptor, final int index, final Object value) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
        }

        @Override
        public final Builder setUnknownFields(final k1_2 unknownFields) {
            // Unknown fields are set using proto3 rules.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }
    }
}
