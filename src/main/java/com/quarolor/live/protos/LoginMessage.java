package com.quarolor.live.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.k1_2;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code RingLiveSDK.LoginMessage}
 */
public final class LoginMessage extends GeneratedMessageV3 implements LoginMessageOrBuilder {
    private static final long serialVersionUID = 0L;

    public static final int USERID_FIELD_NUMBER = 1;
    public static final int ROOMID_FIELD_NUMBER = 2;
    public static final int DEVICEID_FIELD_NUMBER = 3;
    public static final int TOKEN_FIELD_NUMBER = 4;
    public static final int IV_FIELD_NUMBER = 10;
    public static final int KEYINDEX_FIELD_NUMBER = 8;
    public static final int PUBKEY_FIELD_NUMBER = 9;
    public static final int BID_FIELD_NUMBER = 11;
    public static final int LOGINTYPE_FIELD_NUMBER = 12;
    public static final int CLIENTTYPE_FIELD_NUMBER = 5;
    private static final LoginMessage DEFAULT_INSTANCE = new LoginMessage();
    public static final int APPVERSION_FIELD_NUMBER = 6;
    public static final int APPID_FIELD_NUMBER = 7;
    private static final Parser<LoginMessage> PARSER  = new com.google.protobuf.AbstractParser<LoginMessage>() {
        @Override
        public LoginMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LoginMessage(input, extensionRegistry);
        }
    };
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Each string field holds either a String or a ByteString. The getters convert between the two
     * and keep the converted form, and volatile makes that cached form visible to other threads.
     */
    private volatile Object userId_;
    private volatile Object roomId_;
    private volatile Object deviceId_;
    private volatile Object token_;
    private volatile Object appVersion_;
    private volatile Object appId_;
    private ByteString keyIndex_;
    private ByteString pubKey_;
    private ByteString iv_;
    private int loginType_;
    private volatile Object clientType_;
    private int bid_;

    /**
     * Parses one message from the stream. The loop ends on tag 0, which marks the end of input, or
     * when an unknown field tells it to stop. Each tag is (field number << 3) | wire type, so 10
     * is field 1 with wire type 2 (length-delimited) and 88 is field 11 with wire type 0 (varint).
     */
    private LoginMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets every field to its default first, so a field that never appears on the wire keeps
        // its empty or zero value.
        this();
        extensionRegistry.getClass();
        k1_2.b_2 unknownFields = k1_2.g();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.L();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // A tag that matches no known field is kept in unknownFields instead of
                        // being dropped, so it is written out again when the message is
                        // re-serialized.
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Case order does not matter for a switch; the default branch sits above the
                    // known tags but only runs when none of them match.
                    case 10: {
                        String s = input.K();
                        // A string field is stored as a String here, and the getters turn it into
                        // bytes only when bytes are asked for. When a field repeats on the wire,
                        // the last value wins.
                        userId_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.K();
                        roomId_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.K();
                        deviceId_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.K();
                        token_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.K();
                        clientType_ = s;
                        break;
                    }
                    case 50: {
                        String s = input.K();
                        appVersion_ = s;
                        break;
                    }
                    case 58: {
                        String s = input.K();
                        appId_ = s;
                        break;
                    }
                    case 66: {
                        // A bytes field keeps the value read from the wire; repeated occurrences
                        // overwrite it, and nothing is appended.
                        keyIndex_ = input.s();
                        break;
                    }
                    case 74: {
                        pubKey_ = input.s();
                        break;
                    }
                    case 82: {
                        iv_ = input.s();
                        break;
                    }
                    case 88: {
                        // uint32 values are held in a Java int, so values of 2^31 and above read
                        // back as negative numbers.
                        bid_ = input.z();
                        break;
                    }
                    case 96: {
                        loginType_ = input.z();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the message parsed so far to the exception, so a caller can recover the
            // fields that were read before the failure.
            throw e.l(this);
        } catch (IOException e) {
            // Any other I/O error is wrapped the same way, so callers of the parser only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).l(this);
        } finally {
            // Runs on both success and failure, so even the partial message attached to an
            // exception has its unknown fields set and is immutable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private LoginMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private LoginMessage() {
        userId_ = "";
        roomId_ = "";
        deviceId_ = "";
        token_ = "";
        appVersion_ = "";
        appId_ = "";
        keyIndex_ = ByteString.V;
        pubKey_ = ByteString.V;
        iv_ = ByteString.V;
        clientType_ = "";
        bid_ = 0;
        loginType_ = 0;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Live.internal_static_RingLiveSDK_LoginMessage_descriptor;
    }

    public static LoginMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static LoginMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoginMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoginMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LoginMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<LoginMessage> parser() {
        return PARSER;
    }

    public static LoginMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public LoginMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final k1_2 getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Live.internal_static_RingLiveSDK_LoginMessage_fieldAccessorTable
                .d(LoginMessage.class, LoginMessage.Builder.class);
    }

    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    @Override
    public String getUserId() {
        // Decodes the bytes once and stores the String, so later calls return it without decoding
        // again. The same pattern is used by every string getter below.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            userId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *用户id
     * </pre>
     *
     * <code>string userId = 1;</code>
     */
    @Override
    public ByteString getUserIdBytes() {
        // Encodes the String once and stores the bytes, which writeTo and getSerializedSize then
        // reuse. The same pattern is used by every *Bytes getter below.
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    @Override
    public String getRoomId() {
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            roomId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *房间id
     * </pre>
     *
     * <code>string roomId = 2;</code>
     */
    @Override
    public ByteString getRoomIdBytes() {
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *设备ID
     * </pre>
     *
     * <code>string deviceId = 3;</code>
     */
    @Override
    public String getDeviceId() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            deviceId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *设备ID
     * </pre>
     *
     * <code>string deviceId = 3;</code>
     */
    @Override
    public ByteString getDeviceIdBytes() {
        Object ref = deviceId_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            deviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *登录token
     * </pre>
     *
     * <code>string token = 4;</code>
     */
    @Override
    public String getToken() {
        Object ref = token_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            token_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *登录token
     * </pre>
     *
     * <code>string token = 4;</code>
     */
    @Override
    public ByteString getTokenBytes() {
        Object ref = token_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            token_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>uint32 loginType = 12;</code>
     */
    @Override
    public int getLoginType() {
        return loginType_;
    }

    /**
     * <pre>
     *客户端类型
     * </pre>
     *
     * <code>string clientType = 5;</code>
     */
    @Override
    public String getClientType() {
        Object ref = clientType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            clientType_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *客户端类型
     * </pre>
     *
     * <code>string clientType = 5;</code>
     */
    @Override
    public ByteString getClientTypeBytes() {
        Object ref = clientType_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            clientType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *app的版本
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    @Override
    public String getAppVersion() {
        Object ref = appVersion_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            appVersion_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *app的版本
     * </pre>
     *
     * <code>string appVersion = 6;</code>
     */
    @Override
    public ByteString getAppVersionBytes() {
        Object ref = appVersion_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            appVersion_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     *app id
     * </pre>
     *
     * <code>string appId = 7;</code>
     */
    @Override
    public String getAppId() {
        Object ref = appId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.F();
            appId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *app id
     * </pre>
     *
     * <code>string appId = 7;</code>
     */
    @Override
    public ByteString getAppIdBytes() {
        Object ref = appId_;
        if (ref instanceof String) {
            ByteString b = ByteString.m((String) ref);
            appId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>bytes keyIndex = 8;</code>
     */
    @Override
    public ByteString getKeyIndex() {
        return keyIndex_;
    }

    /**
     * <pre>
     *公钥
     * </pre>
     *
     * <code>bytes pubKey = 9;</code>
     */
    @Override
    public ByteString getPubKey() {
        return pubKey_;
    }

    /**
     * <pre>
     *iv
     * </pre>
     *
     * <code>bytes iv = 10;</code>
     */
    @Override
    public ByteString getIv() {
        return iv_;
    }

    /**
     * <code>uint32 bid = 11;</code>
     */
    @Override
    public int getBid() {
        return bid_;
    }

    /**
     * The message has no required fields, so after the first call this always reports true and
     * stores 1 in the memo.
     */
    @Override
    public final boolean isInitialized() {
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
    public void writeTo(CodedOutputStream output) throws IOException {
        // Under proto3 rules, a field equal to its default (an empty string, empty bytes or 0) is
        // not written. A message with every field at its default therefore serializes to only its
        // unknown fields. Calling the *Bytes getter here also caches the encoded form in the
        // field.
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, roomId_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, deviceId_);
        }
        if (!getTokenBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, token_);
        }
        if (!getClientTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, clientType_);
        }
        if (!getAppVersionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, appVersion_);
        }
        if (!getAppIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, appId_);
        }
        if (!keyIndex_.isEmpty()) {
            // Fields are written in ascending field number, from 1 through 12, whatever order the
            // constants above are declared in.
            output.q0(8, keyIndex_);
        }
        if (!pubKey_.isEmpty()) {
            output.q0(9, pubKey_);
        }
        if (!iv_.isEmpty()) {
            output.q0(10, iv_);
        }
        if (bid_ != 0) {
            output.G0(11, bid_);
        }
        if (loginType_ != 0) {
            output.G0(12, loginType_);
        }
        // Unknown fields go last, so bytes that were kept from parsing reach the output unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation. The cached value is safe to keep only
        // because the message is immutable once built.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each field is counted under the same skip-if-default rule as writeTo, so the size
        // matches the bytes actually written.
        size = 0;
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, roomId_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, deviceId_);
        }
        if (!getTokenBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, token_);
        }
        if (!getClientTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, clientType_);
        }
        if (!getAppVersionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, appVersion_);
        }
        if (!getAppIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, appId_);
        }
        if (!keyIndex_.isEmpty()) {
            size += CodedOutputStream
                    .h(8, keyIndex_);
        }
        if (!pubKey_.isEmpty()) {
            size += CodedOutputStream
                    .h(9, pubKey_);
        }
        if (!iv_.isEmpty()) {
            size += CodedOutputStream
                    .h(10, iv_);
        }
        if (bid_ != 0) {
            size += CodedOutputStream
                    .x(11, bid_);
        }
        if (loginType_ != 0) {
            size += CodedOutputStream
                    .x(12, loginType_);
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
        // A non-LoginMessage argument is passed to the superclass comparison, and is not rejected
        // outright.
        if (!(obj instanceof LoginMessage)) {
            return super.equals(obj);
        }
        LoginMessage other = (LoginMessage) obj;

        // Strings are compared by their decoded text, so one side holding a String and the other a
        // ByteString still compare equal. Unknown fields also take part in the comparison.
        return getUserId().equals(other.getUserId())
                && getRoomId().equals(other.getRoomId())
                && getDeviceId().equals(other.getDeviceId())
                && getToken().equals(other.getToken())
                && getClientType().equals(other.getClientType())
                && getAppVersion().equals(other.getAppVersion())
                && getAppId().equals(other.getAppId())
                && getKeyIndex().equals(other.getKeyIndex())
                && getPubKey().equals(other.getPubKey())
                && getIv().equals(other.getIv()) && getBid() == other.getBid()
                && getLoginType() == other.getLoginType()
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // 0 means not computed yet. A hash that really comes out as 0 is recomputed on every call,
        // which gives the same result each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes each field number and then its value with fixed multipliers, so two messages with
        // equal fields give equal hashes, as equals requires.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        hash = (37 * hash) + ROOMID_FIELD_NUMBER;
        hash = (53 * hash) + getRoomId().hashCode();
        hash = (37 * hash) + DEVICEID_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceId().hashCode();
        hash = (37 * hash) + TOKEN_FIELD_NUMBER;
        hash = (53 * hash) + getToken().hashCode();
        hash = (37 * hash) + CLIENTTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getClientType().hashCode();
        hash = (37 * hash) + APPVERSION_FIELD_NUMBER;
        hash = (53 * hash) + getAppVersion().hashCode();
        hash = (37 * hash) + APPID_FIELD_NUMBER;
        hash = (53 * hash) + getAppId().hashCode();
        hash = (37 * hash) + KEYINDEX_FIELD_NUMBER;
        hash = (53 * hash) + getKeyIndex().hashCode();
        hash = (37 * hash) + PUBKEY_FIELD_NUMBER;
        hash = (53 * hash) + getPubKey().hashCode();
        hash = (37 * hash) + IV_FIELD_NUMBER;
        hash = (53 * hash) + getIv().hashCode();
        hash = (37 * hash) + BID_FIELD_NUMBER;
        hash = (53 * hash) + getBid();
        hash = (37 * hash) + LOGINTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getLoginType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Parser<LoginMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public LoginMessage.Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge and returns an empty
        // builder.
        return this == DEFAULT_INSTANCE
                ? new LoginMessage.Builder() : new LoginMessage.Builder()
                .mergeFrom(this);
    }

    @Override
    public LoginMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected LoginMessage.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new LoginMessage.Builder(parent);
    }

    public static LoginMessage.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static LoginMessage.Builder newBuilder(LoginMessage prototype) {
        // Starts from an empty builder and copies the non-default fields of the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code RingLiveSDK.LoginMessage}
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<LoginMessage.Builder> implements LoginMessageOrBuilder {
        private int bid_;

        private int loginType_;
        /**
         * Same String-or-ByteString holding as in the message. The builder fields are not
         * volatile, so one builder should be used from one thread at a time.
         */
        private Object userId_;
        private Object roomId_;
        private Object deviceId_;
        private Object token_;
        private Object clientType_;
        private Object appVersion_;
        private Object appId_;
        private ByteString keyIndex_;
        private ByteString pubKey_;
        private ByteString iv_;

        // Construct using LoginMessage.newBuilder()
        private Builder() {
            // Starts every field at the same default as the default message instance, so an
            // untouched builder builds a message equal to it.
            userId_ = "";
            roomId_ = "";
            deviceId_ = "";
            token_ = "";
            clientType_ = "";
            appVersion_ = "";
            appId_ = "";
            keyIndex_ = ByteString.V;
            pubKey_ = ByteString.V;
            iv_ = ByteString.V;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            userId_ = "";
            roomId_ = "";
            deviceId_ = "";
            token_ = "";
            clientType_ = "";
            appVersion_ = "";
            appId_ = "";
            keyIndex_ = ByteString.V;
            pubKey_ = ByteString.V;
            iv_ = ByteString.V;
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Live.internal_static_RingLiveSDK_LoginMessage_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Live.internal_static_RingLiveSDK_LoginMessage_fieldAccessorTable
                    .d(LoginMessage.class, LoginMessage.Builder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public LoginMessage.Builder clear() {
            // Resets the base state first, then every field back to its default.
            super.clear();
            userId_ = "";

            roomId_ = "";

            deviceId_ = "";

            token_ = "";

            clientType_ = "";

            appVersion_ = "";

            appId_ = "";

            keyIndex_ = ByteString.V;

            pubKey_ = ByteString.V;

            iv_ = ByteString.V;

            bid_ = 0;

            loginType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return Live.internal_static_RingLiveSDK_LoginMessage_descriptor;
        }

        @Override
        public LoginMessage getDefaultInstanceForType() {
            return LoginMessage.getDefaultInstance();
        }

        @Override
        public LoginMessage build() {
            // isInitialized is always true for this type, so this throw is never reached for a
            // LoginMessage.
            LoginMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LoginMessage buildPartial() {
            // Hands the builder's current field values to the new message. A String or ByteString
            // moved across this way is immutable, so sharing it is fine.
            LoginMessage result = new LoginMessage(this);
            result.userId_ = userId_;
            result.roomId_ = roomId_;
            result.deviceId_ = deviceId_;
            result.token_ = token_;
            result.clientType_ = clientType_;
            result.appVersion_ = appVersion_;
            result.appId_ = appId_;
            result.keyIndex_ = keyIndex_;
            result.pubKey_ = pubKey_;
            result.iv_ = iv_;
            result.bid_ = bid_;
            result.loginType_ = loginType_;
            // Lets the base builder record that a message has been built from its current state.
            onBuilt();
            return result;
        }

        @Override
        public com.google.protobuf.Message.Builder clone() {
            return clone_2();
        }

        @Override
        public LoginMessage.Builder clone_2() {
            return super.clone_2();
        }

        @Override
        public LoginMessage.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public LoginMessage.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public LoginMessage.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public LoginMessage.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public LoginMessage.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public LoginMessage.Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof LoginMessage) {
                return mergeFrom((LoginMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing, so it returns at once.
         */
        public LoginMessage.Builder mergeFrom(LoginMessage other) {
            if (other == LoginMessage.getDefaultInstance()) {
                return this;
            }
            // Only non-empty values are copied. A field that is empty in other can never clear a
            // value already set in this builder; use the clear* methods for that.
            if (!other.getUserId().isEmpty()) {
                // Copies the stored object as it is, either String or ByteString, and does not
                // convert it.
                userId_ = other.userId_;
                onChanged();
            }
            if (!other.getRoomId().isEmpty()) {
                roomId_ = other.roomId_;
                onChanged();
            }
            if (!other.getDeviceId().isEmpty()) {
                deviceId_ = other.deviceId_;
                onChanged();
            }
            if (!other.getToken().isEmpty()) {
                token_ = other.token_;
                onChanged();
            }
            if (!other.getClientType().isEmpty()) {
                clientType_ = other.clientType_;
                onChanged();
            }
            if (!other.getAppVersion().isEmpty()) {
                appVersion_ = other.appVersion_;
                onChanged();
            }
            if (!other.getAppId().isEmpty()) {
                appId_ = other.appId_;
                onChanged();
            }
            // Bytes fields are tested by reference against ByteString.V, not by length or
            // contents.
            if (other.getKeyIndex() != ByteString.V) {
                setKeyIndex(other.getKeyIndex());
            }
            if (other.getPubKey() != ByteString.V) {
                setPubKey(other.getPubKey());
            }
            if (other.getIv() != ByteString.V) {
                setIv(other.getIv());
            }
            // Numeric fields are copied only when non-zero, so a zero in other leaves the current
            // value in place.
            if (other.getBid() != 0) {
                setBid(other.getBid());
            }
            if (other.getLoginType() != 0) {
                setLoginType(other.getLoginType());
            }
            // Unknown fields from other are merged, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public LoginMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Merges whatever was parsed even when parsing fails, then rethrows. Fields read
            // before the error are kept in this builder.
            LoginMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Takes the partial message from the exception so the finally block can merge it.
                parsedMessage = (LoginMessage) e.b();
                throw e.o();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        @Override
        public String getUserId() {
            Object ref = userId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                userId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder clearUserId() {
            // Resets to the default instance's value, which is the empty string.
            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

        @Override
        public ByteString getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder setUserId(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *用户id
         * </pre>
         *
         * <code>string userId = 1;</code>
         */
        public Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, because a proto3 string field must hold
            // valid UTF-8. Without this check, invalid bytes could be stored and sent.
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *房间id
         * </pre>
         *
         * <code>string roomId = 2;</code>
         */
        @Override
        public String getRoomId() {
            Object ref = roomId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *房间id
         * </pre>
         *
         * <code>string roomId = 2;</code>
         */
        public Builder clearRoomId() {
            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        @Override
        public ByteString getRoomIdBytes() {
            Object ref = roomId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                roomId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *房间id
         * </pre>
         *
         * <code>string roomId = 2;</code>
         */
        public Builder setRoomId(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *房间id
         * </pre>
         *
         * <code>string roomId = 2;</code>
         */
        public Builder setRoomIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备ID
         * </pre>
         *
         * <code>string deviceId = 3;</code>
         */
        @Override
        public String getDeviceId() {
            Object ref = deviceId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                deviceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *设备ID
         * </pre>
         *
         * <code>string deviceId = 3;</code>
         */
        public Builder clearDeviceId() {
            deviceId_ = getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *设备ID
         * </pre>
         *
         * <code>string deviceId = 3;</code>
         */
        public Builder setDeviceId(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *设备ID
         * </pre>
         *
         * <code>string deviceId = 3;</code>
         */
        public Builder setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            deviceId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *登录token
         * </pre>
         *
         * <code>string token = 4;</code>
         */
        @Override
        public String getToken() {
            Object ref = token_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                token_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *登录token
         * </pre>
         *
         * <code>string token = 4;</code>
         */
        public Builder clearToken() {
            token_ = getDefaultInstance().getToken();
            onChanged();
            return this;
        }

        @Override
        public ByteString getTokenBytes() {
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *登录token
         * </pre>
         *
         * <code>string token = 4;</code>
         */
        public Builder setToken(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            token_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *登录token
         * </pre>
         *
         * <code>string token = 4;</code>
         */
        public Builder setTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            token_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 loginType = 12;</code>
         */
        @Override
        public int getLoginType() {
            return loginType_;
        }

        /**
         * <code>uint32 loginType = 12;</code>
         */
        public LoginMessage.Builder setLoginType(int value) {

            // Any int is accepted. 0 equals the default and is not written on serialization, and
            // negative values stand for uint32 values of 2^31 and above.
            loginType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 loginType = 12;</code>
         */
        public LoginMessage.Builder clearLoginType() {

            loginType_ = 0;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *客户端类型
         * </pre>
         *
         * <code>string clientType = 5;</code>
         */
        @Override
        public String getClientType() {
            Object ref = clientType_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                clientType_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *客户端类型
         * </pre>
         *
         * <code>string clientType = 5;</code>
         */
        public Builder clearClientType() {
            clientType_ = getDefaultInstance().getClientType();
            onChanged();
            return this;
        }

        @Override
        public ByteString getClientTypeBytes() {
            Object ref = clientType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                clientType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *客户端类型
         * </pre>
         *
         * <code>string clientType = 5;</code>
         */
        public Builder setClientType(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            clientType_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *客户端类型
         * </pre>
         *
         * <code>string clientType = 5;</code>
         */
        public Builder setClientTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            clientType_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *app的版本
         * </pre>
         *
         * <code>string appVersion = 6;</code>
         */
        @Override
        public String getAppVersion() {
            Object ref = appVersion_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                appVersion_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *app的版本
         * </pre>
         *
         * <code>string appVersion = 6;</code>
         */
        public Builder clearAppVersion() {
            appVersion_ = getDefaultInstance().getAppVersion();
            onChanged();
            return this;
        }

        @Override
        public ByteString getAppVersionBytes() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                appVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *app的版本
         * </pre>
         *
         * <code>string appVersion = 6;</code>
         */
        public Builder setAppVersion(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            appVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *app的版本
         * </pre>
         *
         * <code>string appVersion = 6;</code>
         */
        public Builder setAppVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            appVersion_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *app id
         * </pre>
         *
         * <code>string appId = 7;</code>
         */
        @Override
        public String getAppId() {
            Object ref = appId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.F();
                appId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *app id
         * </pre>
         *
         * <code>string appId = 7;</code>
         */
        public Builder clearAppId() {
            appId_ = getDefaultInstance().getAppId();
            onChanged();
            return this;
        }

        @Override
        public ByteString getAppIdBytes() {
            Object ref = appId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.m((String) ref);
                appId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *app id
         * </pre>
         *
         * <code>string appId = 7;</code>
         */
        public Builder setAppId(
                String value) {
            // Null is rejected. The empty string is the way to express "not set".
            if (value == null) {
                throw new NullPointerException();
            }

            appId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *app id
         * </pre>
         *
         * <code>string appId = 7;</code>
         */
        public Builder setAppIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, as with setUserIdBytes.
            checkByteStringIsUtf8(value);

            appId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bytes keyIndex = 8;</code>
         */
        @Override
        public ByteString getKeyIndex() {
            return keyIndex_;
        }

        /**
         * <code>bytes keyIndex = 8;</code>
         */
        public LoginMessage.Builder setKeyIndex(ByteString value) {
            // Null is rejected. Bytes fields are not checked for UTF-8, so any content is
            // accepted.
            if (value == null) {
                throw new NullPointerException();
            }

            keyIndex_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bytes keyIndex = 8;</code>
         */
        public LoginMessage.Builder clearKeyIndex() {

            keyIndex_ = getDefaultInstance().getKeyIndex();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *公钥
         * </pre>
         *
         * <code>bytes pubKey = 9;</code>
         */
        @Override
        public ByteString getPubKey() {
            return pubKey_;
        }

        /**
         * <pre>
         *公钥
         * </pre>
         *
         * <code>bytes pubKey = 9;</code>
         */
        public LoginMessage.Builder setPubKey(ByteString value) {
            // Null is rejected. Any byte content is accepted.
            if (value == null) {
                throw new NullPointerException();
            }

            pubKey_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *公钥
         * </pre>
         *
         * <code>bytes pubKey = 9;</code>
         */
        public LoginMessage.Builder clearPubKey() {

            pubKey_ = getDefaultInstance().getPubKey();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *iv
         * </pre>
         *
         * <code>bytes iv = 10;</code>
         */
        @Override
        public ByteString getIv() {
            return iv_;
        }

        /**
         * <pre>
         *iv
         * </pre>
         *
         * <code>bytes iv = 10;</code>
         */
        public LoginMessage.Builder setIv(ByteString value) {
            // Null is rejected. Any byte content is accepted.
            if (value == null) {
                throw new NullPointerException();
            }

            iv_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *iv
         * </pre>
         *
         * <code>bytes iv = 10;</code>
         */
        public LoginMessage.Builder clearIv() {

            iv_ = getDefaultInstance().getIv();
            onChanged();
            return this;
        }

        /**
         * <code>uint32 bid = 11;</code>
         */
        @Override
        public int getBid() {
            return bid_;
        }

        /**
         * <code>uint32 bid = 11;</code>
         */
        public LoginMessage.Builder setBid(int value) {

            // Any int is accepted. 0 equals the default and is not written on serialization.
            bid_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 bid = 11;</code>
         */
        public LoginMessage.Builder clearBid() {

            bid_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final LoginMessage.Builder setUnknownFields(
                final k1_2 unknownFields) {
            // Uses the proto3 variant of the base method.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final LoginMessage.Builder mergeUnknownFields(
                final k1_2 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
