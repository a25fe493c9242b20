/*
 * Defines an immutable protocol buffers message with two enum fields (numbers 1 and 2), four
 * string fields (3 to 6) and one repeated string field (7), plus the nested LoginType enum.
 * Messages come into being in two ways: PARSER reads wire bytes through the private stream
 * constructor, or a Builder collects values and copies them into a new message in buildPartial.
 * writeTo and getSerializedSize turn a message back into bytes, skipping fields that hold their
 * default value. Builder and message can share one frozen viceId list, and the Builder copies it
 * before changing it, so a built message does not change after it is built.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LoginReportCommand extends GeneratedMessageV3 implements LoginReportCommandOrBuilder {
    /**
     * Shared instance with every field at its default; mergeFrom compares against it by identity
     * to skip work, and toBuilder compares against it to skip the merge.
     */
    private static final LoginReportCommand DEFAULT_INSTANCE = new LoginReportCommand();
    public static final int CLIENTTYPE_FIELD_NUMBER = 2;
    public static final int DEVICEID_FIELD_NUMBER = 6;
    public static final int FROM_FIELD_NUMBER = 3;
    public static final int LOGINTYPE_FIELD_NUMBER = 1;
    /**
     * Every parse path ends here: each static parseFrom and parseDelimitedFrom below calls this
     * parser, and so does Builder.mergeFrom on a stream. It delegates to the private constructor
     * that reads the stream tag by tag.
     */
    private static final Parser<LoginReportCommand> PARSER = new AbstractParser<LoginReportCommand>() {
        public LoginReportCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new LoginReportCommand(input, extensionRegistry);
        }
    };
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    public static final int TO_FIELD_NUMBER = 4;
    public static final int VICEID_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0;
    private int bitField0_;
    private int clientType_;
    /**
     * Each string field holds either a String or a ByteString; the getters convert to the form
     * asked for and store it back, so a repeated call of the same getter does not decode again.
     */
    private volatile Object deviceId_;
    private volatile Object from_;
    private int loginType_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means the check has passed.
     */
    private byte memoizedIsInitialized;
    private volatile Object timestamp_;
    private volatile Object to_;
    /**
     * Either the shared empty list or an unmodifiable view once parsing or buildPartial has
     * finished, so the list cannot change after the message is made.
     */
    private LazyStringList viceId_;

    /**
     * Mutable collector for a LoginReportCommand; setters return this so calls can be chained, and
     * build or buildPartial copy the current values into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LoginReportCommandOrBuilder {
        /**
         * Bit 64 (1 << 6) set means viceId_ is a private LazyStringArrayList that this builder may
         * change in place; cleared means the list may be shared and has to be copied first.
         */
        private int bitField0_;
        private int clientType_;
        private Object deviceId_;
        private Object from_;
        private int loginType_;
        private Object timestamp_;
        private Object to_;
        private LazyStringList viceId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Im.internal_static_LoginReportCommand_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Im.internal_static_LoginReportCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginReportCommand.class, Builder.class);
        }

        /**
         * Starts from the same defaults as the no-argument message constructor, so a fresh builder
         * builds a message equal to the default instance.
         */
        private Builder() {
            this.loginType_ = 0;
            this.clientType_ = 0;
            this.from_ = "";
            this.to_ = "";
            this.timestamp_ = "";
            this.deviceId_ = "";
            this.viceId_ = LazyStringArrayList.EMPTY;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.loginType_ = 0;
            this.clientType_ = 0;
            this.from_ = "";
            this.to_ = "";
            this.timestamp_ = "";
            this.deviceId_ = "";
            this.viceId_ = LazyStringArrayList.EMPTY;
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUseFieldBuilders = LoginReportCommand.alwaysUseFieldBuilders;
        }

        /**
         * -65 is ~64, so the mask clears only the viceId ownership bit, marking the shared empty
         * list as not owned.
         */
        public Builder clear() {
            super.clear();
            this.loginType_ = 0;
            this.clientType_ = 0;
            this.from_ = "";
            this.to_ = "";
            this.timestamp_ = "";
            this.deviceId_ = "";
            this.viceId_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -65;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return Im.internal_static_LoginReportCommand_descriptor;
        }

        public LoginReportCommand getDefaultInstanceForType() {
            return LoginReportCommand.getDefaultInstance();
        }

        /**
         * Runs the initialization check on the built message; this message's isInitialized returns
         * true in the shown code, so build gives the same result as buildPartial.
         */
        public LoginReportCommand build() {
            LoginReportCommand result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * Copies every field into a new message; the string fields are copied by reference
         * whichever of String or ByteString they hold at the time.
         */
        public LoginReportCommand buildPartial() {
            LoginReportCommand result = new LoginReportCommand(this);
            result.loginType_ = this.loginType_;
            result.clientType_ = this.clientType_;
            result.from_ = this.from_;
            result.to_ = this.to_;
            result.timestamp_ = this.timestamp_;
            result.deviceId_ = this.deviceId_;
            // An owned list is frozen and handed to the message, and the ownership bit is dropped;
            // if the builder is changed later, ensureViceIdIsMutable copies the list, so the
            // message keeps its own contents.
            if ((this.bitField0_ & 64) == 64) {
                this.viceId_ = this.viceId_.getUnmodifiableView();
                this.bitField0_ &= -65;
            }
            result.viceId_ = this.viceId_;
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * For a message of this exact type the typed overload is used; any other Message goes
         * through the reflective merge in the base class.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof LoginReportCommand) {
                return mergeFrom((LoginReportCommand) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Follows proto3 merge rules: scalar and string fields overwrite this builder only when
         * other holds a non-default value, and viceId entries are appended. For example, this from
         * "a" merged with other from "" keeps "a", while other from "b" replaces it.
         */
        public Builder mergeFrom(LoginReportCommand other) {
            // Identity test only; a different message that merely equals the default still goes
            // through the field-by-field checks, which end up with the same result.
            if (other == LoginReportCommand.getDefaultInstance()) {
                return this;
            }
            // Raw numbers are copied, so an enum number this code does not recognise still carries
            // over unchanged.
            if (other.loginType_ != 0) {
                setLoginTypeValue(other.getLoginTypeValue());
            }
            if (other.clientType_ != 0) {
                setClientTypeValue(other.getClientTypeValue());
            }
            if (!other.getFrom().isEmpty()) {
                this.from_ = other.from_;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                this.to_ = other.to_;
                onChanged();
            }
            if (!other.getTimestamp().isEmpty()) {
                this.timestamp_ = other.timestamp_;
                onChanged();
            }
            if (!other.getDeviceId().isEmpty()) {
                this.deviceId_ = other.deviceId_;
                onChanged();
            }
            // If this list is empty it simply takes other's list and marks it not owned, so no
            // copy is made until a later change; otherwise entries are appended, e.g. ["a"] merged
            // with ["b","c"] gives ["a","b","c"].
            if (!other.viceId_.isEmpty()) {
                if (this.viceId_.isEmpty()) {
                    this.viceId_ = other.viceId_;
                    this.bitField0_ &= -65;
                } else {
                    ensureViceIdIsMutable();
                    this.viceId_.addAll(other.viceId_);
                }
                onChanged();
            }
            // Unknown fields read from the wire are carried over too, so a message that passes
            // through this builder still writes them out.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole separate message first and merges it only after a parse succeeds, so a
         * failed parse changes this builder only through the partial message merged in the catch
         * block.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            LoginReportCommand loginReportCommand = null;
            LoginReportCommand parsedMessage;
            try {
                try {
                    parsedMessage = (LoginReportCommand) LoginReportCommand.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    loginReportCommand = (LoginReportCommand) e.getUnfinishedMessage();
                    // unwrapIOException hands back the underlying IOException when the parse
                    // failure came from the stream itself, rather than the protocol wrapper.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // Keep whatever was parsed before the failure
                if (loginReportCommand != null) {
                    mergeFrom(loginReportCommand);
                }
                throw th;
            }
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            return this;
        }

        public int getLoginTypeValue() {
            return this.loginType_;
        }

        /**
         * Takes any int without checking; a number outside LoginType is kept as is and shows up as
         * UNRECOGNIZED from getLoginType.
         */
        public Builder setLoginTypeValue(int value) {
            this.loginType_ = value;
            onChanged();
            return this;
        }

        /**
         * valueOf returns null for numbers outside 0 to 4; that null is mapped to UNRECOGNIZED, so
         * this getter does not return null.
         */
        public LoginType getLoginType() {
            LoginType result = LoginType.valueOf(this.loginType_);
            return result == null ? LoginType.UNRECOGNIZED : result;
        }

        /**
         * UNRECOGNIZED cannot be stored this way, since its getNumber throws
         * IllegalArgumentException.
         */
        public Builder setLoginType(LoginType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.loginType_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearLoginType() {
            this.loginType_ = 0;
            onChanged();
            return this;
        }

        public int getClientTypeValue() {
            return this.clientType_;
        }

        public Builder setClientTypeValue(int value) {
            this.clientType_ = value;
            onChanged();
            return this;
        }

        public ClientType getClientType() {
            ClientType result = ClientType.valueOf(this.clientType_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        public Builder setClientType(ClientType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.clientType_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearClientType() {
            this.clientType_ = 0;
            onChanged();
            return this;
        }

        /**
         * A ByteString read from the wire is decoded once as UTF-8, and the String replaces it in
         * the field for later calls; getTo, getTimestamp and getDeviceId below work the same way.
         */
        public String getFrom() {
            Object ref = this.from_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.from_ = s;
            return s;
        }

        /**
         * The reverse of getFrom: a String is encoded to UTF-8 once and the ByteString is stored
         * back, which writeTo and getSerializedSize rely on to avoid encoding twice.
         */
        public ByteString getFromBytes() {
            Object ref = this.from_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.from_ = b;
            return b;
        }

        public Builder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.from_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the default instance's value, the empty string, which writeTo then omits from
         * the output.
         */
        public Builder clearFrom() {
            this.from_ = LoginReportCommand.getDefaultInstance().getFrom();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 throws before the field is touched, so bytes that are not valid
         * UTF-8 leave the old value in place.
         */
        public Builder setFromBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.from_ = value;
            onChanged();
            return this;
        }

        public String getTo() {
            Object ref = this.to_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.to_ = s;
            return s;
        }

        public ByteString getToBytes() {
            Object ref = this.to_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.to_ = b;
            return b;
        }

        public Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.to_ = value;
            onChanged();
            return this;
        }

        public Builder clearTo() {
            this.to_ = LoginReportCommand.getDefaultInstance().getTo();
            onChanged();
            return this;
        }

        public Builder setToBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.to_ = value;
            onChanged();
            return this;
        }

        public String getTimestamp() {
            Object ref = this.timestamp_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.timestamp_ = s;
            return s;
        }

        public ByteString getTimestampBytes() {
            Object ref = this.timestamp_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.timestamp_ = b;
            return b;
        }

        public Builder setTimestamp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.timestamp_ = value;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            this.timestamp_ = LoginReportCommand.getDefaultInstance().getTimestamp();
            onChanged();
            return this;
        }

        public Builder setTimestampBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.timestamp_ = value;
            onChanged();
            return this;
        }

        public String getDeviceId() {
            Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.deviceId_ = s;
            return s;
        }

        public ByteString getDeviceIdBytes() {
            Object ref = this.deviceId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.deviceId_ = b;
            return b;
        }

        public Builder setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceId_ = value;
            onChanged();
            return this;
        }

        public Builder clearDeviceId() {
            this.deviceId_ = LoginReportCommand.getDefaultInstance().getDeviceId();
            onChanged();
            return this;
        }

        public Builder setDeviceIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            this.deviceId_ = value;
            onChanged();
            return this;
        }

        /**
         * Copy-on-write step: a shared list, such as the empty default, one taken from a merged
         * message or one frozen by buildPartial, is copied once, and later edits go to the copy.
         */
        private void ensureViceIdIsMutable() {
            if ((this.bitField0_ & 64) != 64) {
                this.viceId_ = new LazyStringArrayList(this.viceId_);
                this.bitField0_ |= 64;
            }
        }

        /**
         * Read-only view of the builder's current list, so a caller cannot change the builder
         * through it.
         */
        public ProtocolStringList getViceIdList() {
            return this.viceId_.getUnmodifiableView();
        }

        public int getViceIdCount() {
            return this.viceId_.size();
        }

        public Builder clearViceId() {
            this.viceId_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= -65;
            onChanged();
            return this;
        }

        /**
         * Entries added as ByteString by addViceIdBytes are decoded by LazyStringArrayList on get,
         * so the cast holds for both forms.
         */
        public String getViceId(int index) {
            return (String) this.viceId_.get(index);
        }

        public ByteString getViceIdBytes(int index) {
            return this.viceId_.getByteString(index);
        }

        public Builder setViceId(int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureViceIdIsMutable();
            this.viceId_.set(index, value);
            onChanged();
            return this;
        }

        public Builder addViceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureViceIdIsMutable();
            this.viceId_.add(value);
            onChanged();
            return this;
        }

        /**
         * Entries are appended to the owned copy; values are added in iteration order after any
         * existing entries.
         */
        public Builder addAllViceId(Iterable<String> values) {
            ensureViceIdIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.viceId_);
            onChanged();
            return this;
        }

        /**
         * The UTF-8 check runs before the list is copied or changed, so an invalid value leaves
         * the list as it was.
         */
        public Builder addViceIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ensureViceIdIsMutable();
            this.viceId_.add(value);
            onChanged();
            return this;
        }

        /**
         * Replaces the builder's unknown fields with the given set, while mergeUnknownFields below
         * combines them with the ones already held.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Values for field 1; UNRECOGNIZED (-1) stands for any number read from the wire that none of
     * the other constants matches.
     */
    public enum LoginType implements ProtocolMessageEnum {
        CONNECT(0),
        DISCONNECT(1),
        LOGIN(2),
        LOGOUT(3),
        VICE_LOGOUT(4),
        UNRECOGNIZED(-1);
        
        public static final int CONNECT_VALUE = 0;
        public static final int DISCONNECT_VALUE = 1;
        public static final int LOGIN_VALUE = 2;
        public static final int LOGOUT_VALUE = 3;
        public static final int VICE_LOGOUT_VALUE = 4;
        private static final Internal.EnumLiteMap<LoginType> internalValueMap = new Internal.EnumLiteMap<LoginType>() {
            public LoginType findValueByNumber(int number) {
                return LoginType.forNumber(number);
            }
        };
        private static final LoginType[] VALUES = values();
        private final int value;

        /**
         * Unknown numbers cannot be recovered from UNRECOGNIZED; callers who need the raw number
         * use getLoginTypeValue instead.
         */
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static LoginType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number to a constant, returning null rather than throwing for anything else,
         * e.g. 7 gives null.
         */
        public static LoginType forNumber(int value) {
            switch (value) {
                case 0:
                    return CONNECT;
                case 1:
                    return DISCONNECT;
                case 2:
                    return LOGIN;
                case 3:
                    return LOGOUT;
                case 4:
                    return VICE_LOGOUT;
                default:
                    return null;
            }
        }

        /**
         * Lookup used by the protocol buffers runtime; it goes through forNumber, so it also gives
         * null for numbers outside 0 to 4.
         */
        public static Internal.EnumLiteMap<LoginType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * Takes the first enum type nested in this message's descriptor; the order of nested enums
         * there decides which one is picked.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) LoginReportCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Indexes VALUES by the descriptor's position, so the declaration order of the constants
         * has to match the order of values in the descriptor; index -1 maps to UNRECOGNIZED.
         */
        public static LoginType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private LoginType(int value) {
            this.value = value;
        }
    }

    public static LoginReportCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Im.internal_static_LoginReportCommand_descriptor;
    }

    public static Parser<LoginReportCommand> parser() {
        return PARSER;
    }

    public Parser<LoginReportCommand> getParserForType() {
        return PARSER;
    }

    /**
     * Field values are filled in by Builder.buildPartial right after this call; only the cache
     * byte is set here.
     */
    private LoginReportCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Defaults used by the default instance and as the starting point of the parsing constructor,
     * which calls this first.
     */
    private LoginReportCommand() {
        this.memoizedIsInitialized = (byte) -1;
        this.loginType_ = 0;
        this.clientType_ = 0;
        this.from_ = "";
        this.to_ = "";
        this.timestamp_ = "";
        this.deviceId_ = "";
        this.viceId_ = LazyStringArrayList.EMPTY;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the stream ends. Known tags overwrite their field, so if a scalar field
     * appears twice the last value wins; tag 58 appends to viceId, and anything else is kept in
     * unknownFields.
     */
    private LoginReportCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local copy of the ownership bit: set once the first viceId entry has made a fresh list,
        // so later entries reuse that list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tag = (field number << 3) | wire type; 0 marks the end of input
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0); the raw number is stored
                        // even if LoginType has no constant for it.
                        this.loginType_ = input.readEnum();
                    } else if (tag == 16) {
                        this.clientType_ = input.readEnum();
                    } else if (tag == 26) {
                        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2); readStringRequireUtf8
                        // fails the parse on invalid UTF-8.
                        this.from_ = input.readStringRequireUtf8();
                    } else if (tag == 34) {
                        this.to_ = input.readStringRequireUtf8();
                    } else if (tag == 42) {
                        this.timestamp_ = input.readStringRequireUtf8();
                    } else if (tag == 50) {
                        this.deviceId_ = input.readStringRequireUtf8();
                    } else if (tag == 58) {
                        // Tag 58 is field 7 with wire type 2 (7 << 3 | 2); each occurrence adds
                        // one entry, in wire order.
                        String s = input.readStringRequireUtf8();
                        if ((mutable_bitField0_ & 64) != 64) {
                            this.viceId_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 64;
                        }
                        this.viceId_.add(s);
                    } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the message built so far, so callers such as Builder.mergeFrom can
                    // still reach the fields read before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // On failure the list and unknown fields are still frozen, so the unfinished
                // message attached to the exception is as read-only as a completed one.
                if ((mutable_bitField0_ & 64) == 64) {
                    this.viceId_ = this.viceId_.getUnmodifiableView();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Same freezing on the normal path; without it the parsed message would hold a list that
        // can still be changed.
        if ((mutable_bitField0_ & 64) == 64) {
            this.viceId_ = this.viceId_.getUnmodifiableView();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Im.internal_static_LoginReportCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(LoginReportCommand.class, Builder.class);
    }

    public int getLoginTypeValue() {
        return this.loginType_;
    }

    public LoginType getLoginType() {
        LoginType result = LoginType.valueOf(this.loginType_);
        return result == null ? LoginType.UNRECOGNIZED : result;
    }

    public int getClientTypeValue() {
        return this.clientType_;
    }

    public ClientType getClientType() {
        ClientType result = ClientType.valueOf(this.clientType_);
        return result == null ? ClientType.UNRECOGNIZED : result;
    }

    public String getFrom() {
        Object ref = this.from_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.from_ = s;
        return s;
    }

    public ByteString getFromBytes() {
        Object ref = this.from_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.from_ = b;
        return b;
    }

    public String getTo() {
        Object ref = this.to_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.to_ = s;
        return s;
    }

    public ByteString getToBytes() {
        Object ref = this.to_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.to_ = b;
        return b;
    }

    public String getTimestamp() {
        Object ref = this.timestamp_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.timestamp_ = s;
        return s;
    }

    public ByteString getTimestampBytes() {
        Object ref = this.timestamp_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.timestamp_ = b;
        return b;
    }

    public String getDeviceId() {
        Object ref = this.deviceId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.deviceId_ = s;
        return s;
    }

    public ByteString getDeviceIdBytes() {
        Object ref = this.deviceId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.deviceId_ = b;
        return b;
    }

    /**
     * The message's list is the frozen view or the shared empty list, so it can be returned
     * directly.
     */
    public ProtocolStringList getViceIdList() {
        return this.viceId_;
    }

    public int getViceIdCount() {
        return this.viceId_.size();
    }

    public String getViceId(int index) {
        return (String) this.viceId_.get(index);
    }

    public ByteString getViceIdBytes(int index) {
        return this.viceId_.getByteString(index);
    }

    /**
     * Computes the result once and caches it as 1; this message has no required fields, so the
     * check passes.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Writes fields in ascending number order and then the unknown fields; a field equal to its
     * default is left out, as proto3 wire rules allow.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero, CONNECT's number, is the default, so a message whose login type is CONNECT writes
        // nothing for field 1.
        if (this.loginType_ != LoginType.CONNECT.getNumber()) {
            output.writeEnum(1, this.loginType_);
        }
        // Field 2 is left out when it equals ClientType.APP's number.
        if (this.clientType_ != ClientType.APP.getNumber()) {
            output.writeEnum(2, this.clientType_);
        }
        // getFromBytes also stores the encoded ByteString in from_, so writeString below writes
        // those bytes without encoding the text a second time.
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.from_);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.to_);
        }
        if (!getTimestampBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.timestamp_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.deviceId_);
        }
        // getRaw hands over whichever form each entry holds, avoiding a String conversion for
        // entries still stored as bytes.
        for (int i = 0; i < this.viceId_.size(); i++) {
            GeneratedMessageV3.writeString(output, 7, this.viceId_.getRaw(i));
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Caches the result in memoizedSize, where -1 means not yet computed; the message does not
     * change after it is made, so the cached value stays correct.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.loginType_ != LoginType.CONNECT.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.loginType_);
        }
        if (this.clientType_ != ClientType.APP.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, this.clientType_);
        }
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, this.from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, this.to_);
        }
        if (!getTimestampBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, this.timestamp_);
        }
        if (!getDeviceIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(6, this.deviceId_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.viceId_.size(); i++) {
            dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.viceId_.getRaw(i));
        }
        // Each viceId entry needs one tag byte: tag 58 is under 128, so its varint is a single
        // byte. For example, entries "ab" and "c" add 3 + 2 bytes of data and 2 tag bytes, 7 in
        // all.
        size = ((size + dataSize) + (getViceIdList().size() * 1)) + this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field rather than by bytes; for any object that is not a
     * LoginReportCommand it defers to the base class.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoginReportCommand)) {
            return super.equals(obj);
        }
        LoginReportCommand other = (LoginReportCommand) obj;
        // Strings are compared after decoding, so a value held as String and one held as
        // ByteString with the same text are equal; raw enum numbers are compared, so two different
        // unknown numbers are not equal.
        if ((((((((this.loginType_ == other.loginType_) && this.clientType_ == other.clientType_) && getFrom().equals(other.getFrom())) && getTo().equals(other.getTo())) && getTimestamp().equals(other.getTimestamp())) && getDeviceId().equals(other.getDeviceId())) && getViceIdList().equals(other.getViceIdList())) && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    /**
     * Uses memoizedHashCode with 0 meaning not yet computed; a hash that really is 0 is recomputed
     * on each call, with the same result.
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Each field adds its number times 37 and then its value times 53, so equal values in
        // different fields change the hash differently.
        hash = ((((((((((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + this.loginType_) * 37) + 2) * 53) + this.clientType_) * 37) + 3) * 53) + getFrom().hashCode()) * 37) + 4) * 53) + getTo().hashCode()) * 37) + 5) * 53) + getTimestamp().hashCode()) * 37) + 6) * 53) + getDeviceId().hashCode();
        // An empty viceId list is left out of the hash, just as writeTo leaves it out of the
        // output.
        if (getViceIdCount() > 0) {
            hash = (((hash * 37) + 7) * 53) + getViceIdList().hashCode();
        }
        // Unknown fields are mixed in last, matching equals, which also compares them.
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-based overloads throw InvalidProtocolBufferException for malformed input, with no
     * partial message returned to the caller.
     */
    public static LoginReportCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data);
    }

    public static LoginReportCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginReportCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data);
    }

    public static LoginReportCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    public static LoginReportCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data);
    }

    public static LoginReportCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LoginReportCommand) PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads go through parseWithIOException, so a failing read reaches the caller as an
     * IOException rather than a protocol exception.
     */
    public static LoginReportCommand parseFrom(InputStream input) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoginReportCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static LoginReportCommand parseDelimitedFrom(InputStream input) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static LoginReportCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static LoginReportCommand parseFrom(CodedInputStream input) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static LoginReportCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LoginReportCommand) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Gives a builder holding all defaults; toBuilder on the default instance skips the merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The prototype's non-default fields are merged into a fresh builder, so later edits to the
     * builder do not change the prototype.
     */
    public static Builder newBuilder(LoginReportCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * A non-default message is copied through Builder.mergeFrom, which shares the frozen viceId
     * list until the builder first changes it.
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent lets a builder nested in another builder report its changes upward through
     * onChanged.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public LoginReportCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
