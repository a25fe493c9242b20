/*
 * Defines the wire format and in-memory model of a `Response` message (`code`, `message`,
 * `success` and an optional nested `Data` record of user profile fields), plus the descriptors
 * that let the protobuf runtime reflect over them. The static block turns a serialized file
 * descriptor into `Descriptors` objects and accessor tables, and every `getDescriptor`,
 * `internalGetFieldAccessorTable` and the map-entry holder read those static fields afterwards.
 * Incoming bytes reach the messages through each class's `PARSER`, which calls a private stream
 * constructor that reads tag by tag. Outgoing bytes come from `writeTo`, sized beforehand by a
 * memoized `getSerializedSize` that counts the same fields. Builders collect values, then
 * `buildPartial` hands their state to a new immutable message and marks shared lists and maps so
 * later builder edits copy them first.
 */
package cn.syvefen.android.component.home.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.WireFormat;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.MapEntry;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no instance state; the private constructor keeps it a pure namespace for the static
 * descriptors and the nested message types.
 */
public final class FastUserInfo {
    /**
     * Left non-final because it is filled in from inside the assigner callback during the static
     * block, not by a direct assignment; it is null until `internalBuildGeneratedFileFrom` has
     * called that callback.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor of the top-level `Response` type, returned by `Response.getDescriptor`, by the
     * builder's `getDescriptorForType` and by the `equals`/`hashCode` paths.
     */
    private static final Descriptors.Descriptor internal_static_cn_syvefen_android_component_home_proto_Response_descriptor;
    /**
     * Reflection table for `Response`; it stays unbound until `ensureFieldAccessorsInitialized`
     * first pairs it with the message and builder classes.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cn_syvefen_android_component_home_proto_Response_fieldAccessorTable;
    /**
     * Descriptor and reflection table for the nested `Data` type, used the same way as the two
     * `Response` fields above.
     */
    private static final Descriptors.Descriptor internal_static_cn_syvefen_android_component_home_proto_Response_Data_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cn_syvefen_android_component_home_proto_Response_Data_fieldAccessorTable;
    /**
     * Descriptor of the key/value entry type behind the `funcSetting` map;
     * `FuncSettingDefaultEntryHolder` reads it to create the default map entry.
     */
    private static final Descriptors.Descriptor internal_static_cn_syvefen_android_component_home_proto_Response_Data_FuncSettingEntry_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_cn_syvefen_android_component_home_proto_Response_Data_FuncSettingEntry_fieldAccessorTable;

    /**
     * Private so no one can instantiate the namespace class.
     */
    private FastUserInfo() {
    }

    /**
     * No extensions are declared for these messages, so there is nothing to add to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * The cast selects the lite overload. Because `ExtensionRegistry` is the more specific type,
     * leaving the cast out would make this method call itself forever.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    /**
     * Read-only view shared by `Response` and `Response.Builder`, so code that only reads can take
     * either one without building first.
     */
    public interface ResponseOrBuilder extends MessageOrBuilder {
        int getCode();

        Response.Data getData();

        Response.DataOrBuilder getDataOrBuilder();

        String getMessage();

        ByteString getMessageBytes();

        boolean getSuccess();

        /**
         * `getData` substitutes the default instance when the field is absent, so this is the only
         * way to tell an unset `data` from a present but empty one.
         */
        boolean hasData();
    }

    static {
        // Serialized form of the file descriptor, consumed whole by
        // `internalBuildGeneratedFileFrom`. Field names, numbers and types in it must stay
        // consistent with the tag constants, the parse switches and the accessor-name arrays
        // below, or reflection and parsing will disagree.
        String[] descriptorData = {
                "\n\024fast_user_info.proto\022\'cn.syvefen.andro" +
                "id.component.home.proto\032\037google/protobuf" +
                "/timestamp.proto\"\206\007\n\010Response\022\014\n\004code\030\001 " +
                "\001(\005\022\017\n\007message\030\002 \001(\t\022\017\n\007success\030\003 \001(\010\022D\n" +
                "\004data\030\004 \001(\01326.cn.syvefen.android.compone" +
                "nt.home.proto.Response.Data\032\203\006\n\004Data\022\016\n\006" +
                "userId\030\001 \001(\003\022\022\n\navatarName\030\002 \001(\t\022\025\n\ravat" +
                "arBgColor\030\003 \001(\t\022\021\n\tavatarUrl\030\004 \001(\t\022\021\n\tsi" +
                "gnature\030\005 \001(\t\022\021\n\tpostCount\030\006 \001(\005\022,\n\010birt" +
                "hday\030\007 \001(\0132\032.google.protobuf.Timestamp\022\016" +
                "\n\006gender\030\010 \001(\t\022\014\n\004role\030\t \001(\t\022\017\n\007isMatch\030" +
                "\n \001(\003\022\030\n\020isHomepageNotice\030\013 \001(\003\0220\n\014regis" +
                "terTime\030\014 \001(\0132\032.google.protobuf.Timestam" +
                "p\022\025\n\rbackgroundUrl\030\r \001(\t\022\030\n\020backgroundUr" +
                "lNew\030\016 \001(\t\022\014\n\004area\030\017 \001(\t\022\033\n\023updateBirthd" +
                "ayCount\030\020 \001(\003\022\031\n\021updateGenderCount\030\021 \001(\003" +
                "\022\031\n\021openOperationPush\030\022 \001(\010\022\020\n\010bindMail\030" +
                "\023 \001(\t\022\030\n\020alreadyForCancel\030\024 \001(\010\022\022\n\nisBir" +
                "thday\030\025 \001(\010\022\023\n\013registerDay\030\026 \001(\003\022\023\n\013setB" +
                "irthday\030\027 \001(\003\022\021\n\tsetGender\030\030 \001(\003\022\024\n\014teen" +
                "agerUser\030\031 \001(\010\022\023\n\013officialTag\030\032 \003(\t\022\\\n\013f" +
                "uncSetting\030\033 \003(\0132G.cn.syvefen.android.co" +
                "mponent.home.proto.Response.Data.FuncSet" +
                "tingEntry\022\022\n\nuserIdEcpt\030\034 \001(\t\0322\n\020FuncSet" +
                "tingEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028" +
                "\001B7\n\'cn.syvefen.android.component.home.p" +
                "rotoB\014FastUserInfob\006proto3"
        };
        // The runtime passes the finished `FileDescriptor` to this callback. Storing it in the
        // static field here must happen before `getDescriptor()` is called below, otherwise that
        // lookup would return null. Returning null means no extension registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                FastUserInfo.descriptor = fileDescriptor;
                return null;
            }
        };
        // The dependency array supplies the timestamp file descriptor, because `Data` declares its
        // `birthday` and `registerTime` fields as `google.protobuf.Timestamp` and those type
        // references must resolve while the descriptor is built.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor()}, assigner);
        // Index 0 is the one top-level message type, `Response`. The nested lookups below depend
        // on this position.
        Descriptors.Descriptor responseDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_cn_syvefen_android_component_home_proto_Response_descriptor = responseDescriptor;
        // Each name is the suffix of the accessor methods reflection looks up, for example "Code"
        // leads to `getCode`/`setCode`/`clearCode`. The order follows the descriptor's field
        // order: fields 1 to 4.
        internal_static_cn_syvefen_android_component_home_proto_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(responseDescriptor, new String[]{"Code", "Message", "Success", "Data"});
        // `Data` is the first and only nested type of `Response`.
        Descriptors.Descriptor dataDescriptor = (Descriptors.Descriptor) responseDescriptor.getNestedTypes().get(0);
        internal_static_cn_syvefen_android_component_home_proto_Response_Data_descriptor = dataDescriptor;
        // There are 28 names, one per `Data` field in descriptor order, from `UserId` (field 1) to
        // `UserIdEcpt` (field 28), matching the `*_FIELD_NUMBER` constants in `Data`.
        internal_static_cn_syvefen_android_component_home_proto_Response_Data_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(dataDescriptor, new String[]{"UserId", "AvatarName", "AvatarBgColor", "AvatarUrl", "Signature", "PostCount", "Birthday", "Gender", "Role", "IsMatch", "IsHomepageNotice", "RegisterTime", "BackgroundUrl", "BackgroundUrlNew", "Area", "UpdateBirthdayCount", "UpdateGenderCount", "OpenOperationPush", "BindMail", "AlreadyForCancel", "IsBirthday", "RegisterDay", "SetBirthday", "SetGender", "TeenagerUser", "OfficialTag", "FuncSetting", "UserIdEcpt"});
        // The map field `funcSetting` is backed by this nested entry type, with a `key` and a
        // `value` field.
        Descriptors.Descriptor funcSettingEntryDescriptor = (Descriptors.Descriptor) dataDescriptor.getNestedTypes().get(0);
        internal_static_cn_syvefen_android_component_home_proto_Response_Data_FuncSettingEntry_descriptor = funcSettingEntryDescriptor;
        // Only "Key" and "Value" are listed, because a map entry has just those two fields.
        internal_static_cn_syvefen_android_component_home_proto_Response_Data_FuncSettingEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(funcSettingEntryDescriptor, new String[]{"Key", "Value"});
        // Touches `TimestampProto` again so that its class initialization has finished; the
        // returned descriptor is not kept.
        TimestampProto.getDescriptor();
    }

    /**
     * Any outside call first triggers this class's static block, so callers from other classes
     * always get the descriptor the assigner stored.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable message with `code` (field 1), `message` (2), `success` (3) and an optional `data`
     * (4). Instances come from the stream constructor through `PARSER`, or from
     * `Builder.buildPartial`. Fields at their default value are neither written nor counted in the
     * size.
     */
    public static final class Response extends GeneratedMessageV3 implements ResponseOrBuilder {
        /**
         * Field numbers as they appear on the wire; a tag is `number << 3 | wireType`, so field 1
         * with varint wire type 0 becomes tag 8.
         */
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 4;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        public static final int SUCCESS_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private int code_;
        /**
         * Null means the field is absent. Readers go through `getData`, which returns
         * `Data.getDefaultInstance()` in that case.
         */
        private Data data_;
        /**
         * Holds either a `String` or a `ByteString`; the getters convert on demand and cache the
         * result. It is volatile so a cached conversion written by one thread is seen whole by
         * another, and both forms stand for the same text.
         */
        private volatile Object message_;
        /**
         * Three states: -1 not yet checked, 0 known uninitialized, 1 known initialized.
         */
        private byte memoizedIsInitialized;
        private boolean success_;
        /**
         * Created with the no-arg constructor, so all fields are at their defaults. `toBuilder`
         * and `mergeFrom` compare against it by identity to skip work.
         */
        private static final Response DEFAULT_INSTANCE = new Response();
        /**
         * Every static `parseFrom`/`parseDelimitedFrom` overload ends here. `parsePartialFrom`
         * builds the message through the stream constructor, without any required-field check.
         */
        private static final Parser<Response> PARSER = new com.google.protobuf.AbstractParser<Response>() {
            @Override
            public Response parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Response(codedInputStream, extensionRegistry);
            }
        };

        /**
         * Reads tags until `readTag` returns 0 at end of input, or until `parseUnknownFieldProto3`
         * reports that parsing should stop. Known tags are 8 (field 1, varint), 18 (field 2,
         * length-delimited), 24 (field 3, varint) and 34 (field 4, length-delimited).
         */
        private Response(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // The registry is only passed on to nested reads, but a null one is rejected right
            // away.
            Objects.requireNonNull(extensionRegistry);
            // Collects fields this message does not know, so `writeTo` can emit them again and a
            // round trip keeps them.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // When a scalar field repeats on the wire, each read overwrites the last,
                        // so the final occurrence wins.
                        this.code_ = codedInputStream.readInt32();
                    } else if (tag == 18) {
                        // A string that is not valid UTF-8 makes this read throw, so a parsed
                        // `message_` always starts out as a `String`.
                        this.message_ = codedInputStream.readStringRequireUtf8();
                    } else if (tag == 24) {
                        this.success_ = codedInputStream.readBool();
                    } else if (tag == 34) {
                        // If field 4 appears more than once, the later copy is merged into the
                        // earlier one instead of replacing it. For example, a first `Data` with
                        // `userId` 7 and a second with `area` "x" give one `Data` holding both.
                        Data.Builder builder = null;
                        Data data = this.data_;
                        if (data != null) {
                            builder = data.toBuilder();
                        }
                        Data parsedData = (Data) codedInputStream.readMessage(Data.parser(), extensionRegistry);
                        this.data_ = parsedData;
                        if (builder != null) {
                            builder.mergeFrom(parsedData);
                            this.data_ = builder.buildPartial();
                        }
                    } else if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as `Builder.mergeFrom` can
                // recover what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped, so this constructor only throws
                // `InvalidProtocolBufferException`.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so even an unfinished message has its unknown
                // fields frozen into an `UnknownFieldSet`.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads the static descriptor; the outer class's static block has to finish first, which
         * class initialization guarantees on first access.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_descriptor;
        }

        /**
         * `toBuilder` on the default instance short-cuts to an empty `Builder`.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * sit one after another on one stream.
         */
        public static Response parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Response parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        /**
         * Exposes the shared parser for callers that parse generically, for example nested
         * `readMessage` calls.
         */
        public static Parser<Response> parser() {
            return PARSER;
        }

        /**
         * Compares field by field with decoded strings. An object that is not a `Response` goes to
         * the base class's descriptor-based comparison. Unknown fields take part too, so two
         * messages with equal known fields still differ if only one carried unrecognized data.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Response)) {
                return super.equals(obj);
            }
            Response response = (Response) obj;
            // The presence check runs before `getData` is compared, so an absent `data` and a
            // present but empty one are unequal even though `getData` returns equal defaults for
            // both.
            if (((((getCode() != response.getCode()) || !getMessage().equals(response.getMessage())) || getSuccess() != response.getSuccess()) || hasData() != response.hasData())) {
                return false;
            }
            return (!hasData() || getData().equals(response.getData())) && this.unknownFields.equals(response.unknownFields);
        }

        @Override
        public int getCode() {
            return this.code_;
        }

        /**
         * Never returns null; an absent field reads as the shared default `Data`.
         */
        @Override
        public Data getData() {
            Data data = this.data_;
            return data == null ? Data.getDefaultInstance() : data;
        }

        @Override
        public DataOrBuilder getDataOrBuilder() {
            return getData();
        }

        /**
         * Decodes a `ByteString` once and caches the `String` in `message_`, so later calls return
         * the cached object without decoding again.
         */
        @Override
        public String getMessage() {
            Object obj = this.message_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String s = ((ByteString) obj).toStringUtf8();
            this.message_ = s;
            return s;
        }

        /**
         * The reverse conversion, also cached. `getSerializedSize` and `writeTo` call this first,
         * so the UTF-8 bytes are encoded at most once.
         */
        @Override
        public ByteString getMessageBytes() {
            Object obj = this.message_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString bytes = ByteString.copyFromUtf8((String) obj);
            this.message_ = bytes;
            return bytes;
        }

        @Override
        public Parser<Response> getParserForType() {
            return PARSER;
        }

        /**
         * The result is cached in the base class's `memoizedSize`, where -1 means not yet
         * computed; this is sound because the message never changes. Fields are counted under the
         * same conditions `writeTo` uses. Example: `code` = 5 with everything else default gives 2
         * bytes (tag 8 plus varint 5), while `code` = -1 gives 11, since a negative int32 is
         * sign-extended to a ten-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            int code = this.code_;
            if (code != 0) {
                size = 0 + CodedOutputStream.computeInt32Size(1, code);
            }
            // Checking through `getMessageBytes` also caches the encoded bytes, so
            // `computeStringSize` does not encode again. An empty string costs nothing.
            if (!getMessageBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.message_);
            }
            boolean success = this.success_;
            if (success) {
                size += CodedOutputStream.computeBoolSize(3, success);
            }
            // An absent `data` adds nothing. A present but empty `Data` still costs 2 bytes: tag
            // 34 and a zero length.
            if (this.data_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getData());
            }
            // Unknown fields kept from parsing are counted, because `writeTo` writes them after
            // the known fields.
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public boolean getSuccess() {
            return this.success_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Presence depends only on whether `data_` was set, never on its contents.
         */
        @Override
        public boolean hasData() {
            return this.data_ != null;
        }

        /**
         * Cached in `memoizedHashCode`, where 0 means not yet computed, so a real hash of 0 is
         * simply computed again on each call. The descriptor's hash is the seed, then each field
         * is mixed in as `(hash * 37 + fieldNumber) * 53 + valueHash`. `data` counts only when
         * present, matching `equals`.
         */
        @Override
        public int hashCode() {
            int memoizedHash = this.memoizedHashCode;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hash = getDescriptor().hashCode() + 779;
            hash = (hash * 37 + 1) * 53 + getCode();
            hash = (hash * 37 + 2) * 53 + getMessage().hashCode();
            hash = (hash * 37 + 3) * 53 + Internal.hashBoolean(getSuccess());
            if (hasData()) {
                hash = (hash * 37 + 4) * 53 + getData().hashCode();
            }
            // Unknown fields are mixed in last, so messages that `equals` tells apart by unknown
            // data usually hash apart as well.
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Binds the shared accessor table to this class and its builder on first use. Reflective
         * calls such as `getField(descriptor)` go through it.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
        }

        /**
         * `Response` has no required fields, so the first call records 1 and every call returns
         * true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Used by the runtime when a `Response` builder is created as a child of another builder;
         * changes are then reported to `builderParent`.
         */
        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        /**
         * Writes fields in ascending number order and skips defaults, under exactly the conditions
         * in `getSerializedSize`. Callers size buffers and length prefixes from that method, so
         * the two must agree or the output is corrupt. Unknown fields come last.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int code = this.code_;
            if (code != 0) {
                codedOutputStream.writeInt32(1, code);
            }
            if (!getMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.message_);
            }
            boolean success = this.success_;
            if (success) {
                codedOutputStream.writeBool(3, success);
            }
            if (this.data_ != null) {
                // `getData()` is safe here because the presence check above ensures `data_` is
                // non-null.
                codedOutputStream.writeMessage(4, getData());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Starts from an empty builder, so the merge rule of copying only non-default values still
         * yields a full copy of `response`.
         */
        public static Builder newBuilder(Response response) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(response);
        }

        public static Response parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistry);
        }

        /**
         * Used only by `buildPartial`, which copies the field values in right after this call.
         */
        private Response(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        public static Response parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static Response parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Response getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The default instance has nothing to copy, so a new empty builder skips the merge.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Response parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        /**
         * Sets the scalar defaults explicitly. `data_` stays null, meaning absent.
         */
        private Response() {
            this.memoizedIsInitialized = (byte) -1;
            this.code_ = 0;
            this.message_ = "";
            this.success_ = false;
        }

        /**
         * The byte-array and byte-string variants throw `InvalidProtocolBufferException` on
         * malformed input; the stream variants below may also throw plain `IOException`.
         */
        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * `parseWithIOException` lets an underlying I/O failure surface as `IOException` instead
         * of a wrapped parse error.
         */
        public static Response parseFrom(InputStream inputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Response parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static Response parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Response parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
        }

        /**
         * Mutable counterpart of `Response`. Scalars are held directly; `data` lives either as a
         * finished `data_` message or, once `getDataBuilder` has been called, inside
         * `dataBuilder_`. `buildPartial` copies the state into a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResponseOrBuilder {
            private int code_;
            /**
             * Invariant: while this is non-null, `data_` is null and the field builder owns the
             * current value. Every read and write checks this first.
             */
            private SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> dataBuilder_;
            private Data data_;
            /**
             * Like the message field it holds a `String` or a `ByteString`, but it is not
             * volatile.
             */
            private Object message_;
            private boolean success_;

            public static final Descriptors.Descriptor getDescriptor() {
                return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_descriptor;
            }

            /**
             * Created lazily with the current `data` value and the parent link used for change
             * notification. After the handover `data_` is cleared, so the value is never kept in
             * two places.
             */
            private SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> getDataFieldBuilder() {
                if (this.dataBuilder_ == null) {
                    this.dataBuilder_ = new SingleFieldBuilderV3<>(getData(), getParentForChildren(), isClean());
                    this.data_ = null;
                }
                return this.dataBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            /**
             * `onChanged` marks this builder dirty and, if it is nested in a parent builder, tells
             * the parent.
             */
            public Builder clearCode() {
                this.code_ = 0;
                onChanged();
                return this;
            }

            /**
             * In both branches the stored message is dropped. When a field builder exists it is
             * discarded as well, so a later `getDataBuilder` starts again from the default `Data`.
             */
            public Builder clearData() {
                if (this.dataBuilder_ == null) {
                    this.data_ = null;
                    onChanged();
                } else {
                    this.data_ = null;
                    this.dataBuilder_ = null;
                }
                return this;
            }

            /**
             * Reads the default instance's empty string, so clearing resets to "" and not to null.
             */
            public Builder clearMessage() {
                this.message_ = Response.getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            public Builder clearSuccess() {
                this.success_ = false;
                onChanged();
                return this;
            }

            @Override
            public int getCode() {
                return this.code_;
            }

            /**
             * In builder mode the value comes from the field builder, which returns its current
             * message, including edits made through `getDataBuilder`.
             */
            @Override
            public Data getData() {
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder == null) {
                    Data data = this.data_;
                    return data == null ? Data.getDefaultInstance() : data;
                }
                return fieldBuilder.getMessage();
            }

            /**
             * Switches `data` to builder mode and returns the nested builder, still linked to this
             * one. Later edits through it show up in `buildPartial`. Calling it alone makes
             * `hasData` true.
             */
            public Data.Builder getDataBuilder() {
                onChanged();
                return getDataFieldBuilder().getBuilder();
            }

            /**
             * Returns the live nested builder when one exists, so reading through it neither
             * builds nor copies.
             */
            @Override
            public DataOrBuilder getDataOrBuilder() {
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                Data data = this.data_;
                return data == null ? Data.getDefaultInstance() : data;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_descriptor;
            }

            /**
             * Decodes and caches just like the message-side getter.
             */
            @Override
            public String getMessage() {
                Object obj = this.message_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.message_ = s;
                    return s;
                }
                return (String) obj;
            }

            /**
             * Encodes to UTF-8 once and caches the bytes in `message_`.
             */
            @Override
            public ByteString getMessageBytes() {
                Object obj = this.message_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.message_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public boolean getSuccess() {
                return this.success_;
            }

            /**
             * True in builder mode even if the nested builder was never changed, so a bare
             * `getDataBuilder()` call makes `data` present in the built message.
             */
            @Override
            public boolean hasData() {
                return (this.dataBuilder_ == null && this.data_ == null) ? false : true;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, Builder.class);
            }

            /**
             * Nothing can be missing in a proto3 message, so building never fails this check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * With no current value the argument is adopted as it is. Otherwise its non-default
             * fields are merged over the current ones. Example: current `userId` 5, `area` "a";
             * merging `area` "b" gives `userId` 5, `area` "b". In builder mode the field builder
             * does the merge.
             */
            public Builder mergeData(Data data) {
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder == null) {
                    Data current = this.data_;
                    if (current != null) {
                        this.data_ = Data.newBuilder(current).mergeFrom(data).buildPartial();
                    } else {
                        this.data_ = data;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(data);
                }
                return this;
            }

            /**
             * Setting 0 is allowed, but 0 is the default, so the value is then not serialized.
             */
            public Builder setCode(int value) {
                this.code_ = value;
                onChanged();
                return this;
            }

            /**
             * A null argument is rejected. In builder mode the new message replaces the nested
             * builder's contents.
             */
            public Builder setData(Data data) {
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder == null) {
                    Objects.requireNonNull(data);
                    this.data_ = data;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(data);
                }
                return this;
            }

            /**
             * The argument is built right away, so later changes to `builderForValue` do not reach
             * this builder.
             */
            public Builder setData(Data.Builder builderForValue) {
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder == null) {
                    this.data_ = builderForValue.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * Null is rejected; an empty string is allowed and is treated as unset when
             * serialized.
             */
            public Builder setMessage(String value) {
                Objects.requireNonNull(value);
                this.message_ = value;
                onChanged();
                return this;
            }

            /**
             * The bytes must be valid UTF-8; `checkByteStringIsUtf8` throws
             * `IllegalArgumentException` otherwise. That keeps later `toStringUtf8` decoding well
             * defined.
             */
            public Builder setMessageBytes(ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setSuccess(boolean value) {
                this.success_ = value;
                onChanged();
                return this;
            }

            /**
             * `message_` needs an explicit "" because an `Object` field starts as null and the
             * getters would then fail on the cast.
             */
            private Builder() {
                this.message_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.addRepeatedField(fieldDescriptor, value);
            }

            /**
             * `buildPartial` plus the initialization check. Since `isInitialized` returns true
             * here, the result is always the same as `buildPartial`.
             */
            @Override
            public Response build() {
                Response result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Copies field references into a new message. Strings and `ByteString` values are
             * immutable, so sharing them is sound. In builder mode the nested `Data` is built now.
             * `onBuilt` lets the base class reset its change tracking.
             */
            @Override
            public Response buildPartial() {
                Response response = new Response(this);
                response.code_ = this.code_;
                response.message_ = this.message_;
                response.success_ = this.success_;
                SingleFieldBuilderV3<Data, Data.Builder, DataOrBuilder> fieldBuilder = this.dataBuilder_;
                if (fieldBuilder == null) {
                    response.data_ = this.data_;
                } else {
                    response.data_ = fieldBuilder.build();
                }
                onBuilt();
                return response;
            }

            /**
             * Resets every field to its default and drops any nested `Data` builder, along with
             * the state cleared by `super.clear()`.
             */
            @Override
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.message_ = "";
                this.success_ = false;
                if (this.dataBuilder_ == null) {
                    this.data_ = null;
                } else {
                    this.data_ = null;
                    this.dataBuilder_ = null;
                }
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Delegates to `clone_2`, which returns the base class's copy of this builder.
             */
            @Override
            public Builder clone() {
                return clone_2();
            }

            public Builder clone_2() {
                return (Builder) super.clone();
            }

            /**
             * Child-builder constructor; the base class keeps `builderParent` for `onChanged`
             * notifications.
             */
            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.message_ = "";
                maybeForceBuilderInitialization();
            }

            @Override
            public Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.setField(fieldDescriptor, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
            }

            /**
             * Uses the proto3 variant of the base method to replace the unknown-field set.
             */
            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * A `Response` takes the typed path below, which knows each field. Any other message
             * goes to the base class's descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Response) {
                    return mergeFrom((Response) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Parses a whole `Response`, then merges it. If parsing fails, the partial message
             * attached to the exception is still merged in the `finally` block before the error is
             * rethrown, so the builder keeps whatever was read. `unwrapIOException` rethrows the
             * underlying `IOException` when the parse error wraps one.
             */
            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                Response parsedMessage = null;
                try {
                    parsedMessage = (Response) Response.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Response) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copies only values that differ from the default, so a merge can never reset a field
             * to 0, "" or false. Example: builder `code` 3 merged with `code` 0 stays 3, while
             * merging `code` 9 gives 9. `data` is merged recursively through `mergeData`.
             */
            public Builder mergeFrom(Response response) {
                if (response == Response.getDefaultInstance()) {
                    return this;
                }
                if (response.getCode() != 0) {
                    setCode(response.getCode());
                }
                if (!response.getMessage().isEmpty()) {
                    // The raw `message_` object is copied so its cached form, `String` or
                    // `ByteString`, carries over without conversion.
                    this.message_ = response.message_;
                    onChanged();
                }
                if (response.getSuccess()) {
                    setSuccess(response.getSuccess());
                }
                if (response.hasData()) {
                    mergeData(response.getData());
                }
                // Unknown fields from the source are merged in, so data this code does not know
                // survives merging.
                mergeUnknownFields(response.unknownFields);
                onChanged();
                return this;
            }
        }

        /**
         * Immutable profile record: 24 singular scalar or string fields, two `Timestamp` fields
         * (`birthday`, `registerTime`), a repeated string field `officialTag` and a
         * string-to-string map `funcSetting`. It parses, sizes and writes the same way `Response`
         * does, with more fields.
         */
        public static final class Data extends GeneratedMessageV3 implements DataOrBuilder {
            public static final int ALREADYFORCANCEL_FIELD_NUMBER = 20;
            public static final int AREA_FIELD_NUMBER = 15;
            public static final int AVATARBGCOLOR_FIELD_NUMBER = 3;
            public static final int AVATARNAME_FIELD_NUMBER = 2;
            public static final int AVATARURL_FIELD_NUMBER = 4;
            public static final int BACKGROUNDURLNEW_FIELD_NUMBER = 14;
            public static final int BACKGROUNDURL_FIELD_NUMBER = 13;
            public static final int BINDMAIL_FIELD_NUMBER = 19;
            public static final int BIRTHDAY_FIELD_NUMBER = 7;
            public static final int FUNCSETTING_FIELD_NUMBER = 27;
            public static final int GENDER_FIELD_NUMBER = 8;
            public static final int ISBIRTHDAY_FIELD_NUMBER = 21;
            public static final int ISHOMEPAGENOTICE_FIELD_NUMBER = 11;
            public static final int ISMATCH_FIELD_NUMBER = 10;
            public static final int OFFICIALTAG_FIELD_NUMBER = 26;
            public static final int OPENOPERATIONPUSH_FIELD_NUMBER = 18;
            public static final int POSTCOUNT_FIELD_NUMBER = 6;
            public static final int REGISTERDAY_FIELD_NUMBER = 22;
            public static final int REGISTERTIME_FIELD_NUMBER = 12;
            public static final int ROLE_FIELD_NUMBER = 9;
            public static final int SETBIRTHDAY_FIELD_NUMBER = 23;
            public static final int SETGENDER_FIELD_NUMBER = 24;
            public static final int SIGNATURE_FIELD_NUMBER = 5;
            public static final int TEENAGERUSER_FIELD_NUMBER = 25;
            public static final int UPDATEBIRTHDAYCOUNT_FIELD_NUMBER = 16;
            public static final int UPDATEGENDERCOUNT_FIELD_NUMBER = 17;
            public static final int USERIDECPT_FIELD_NUMBER = 28;
            /**
             * Field numbers run from 1 to 28 with no gaps. Each one together with its wire type
             * makes up the tags in the stream constructor.
             */
            public static final int USERID_FIELD_NUMBER = 1;
            private static final long serialVersionUID = 0;
            private boolean alreadyForCancel_;
            private volatile Object area_;
            private volatile Object avatarBgColor_;
            private volatile Object avatarName_;
            private volatile Object avatarUrl_;
            private volatile Object backgroundUrl_;
            private volatile Object backgroundUrlNew_;
            private volatile Object bindMail_;
            /**
             * Null means absent, like `registerTime_`; the getters substitute
             * `Timestamp.getDefaultInstance()`.
             */
            private Timestamp birthday_;
            private int bitField0_;
            /**
             * Stays null until a map entry is parsed. `internalGetFuncSetting` then substitutes an
             * empty map field, so readers never see null.
             */
            private MapField<String, String> funcSetting_;
            private volatile Object gender_;
            private boolean isBirthday_;
            private long isHomepageNotice_;
            private long isMatch_;
            private byte memoizedIsInitialized;
            /**
             * Starts as the shared `LazyStringArrayList.EMPTY`. Parsing replaces it with a fresh
             * list and then with an unmodifiable view of that list.
             */
            private LazyStringList officialTag_;
            private boolean openOperationPush_;
            private int postCount_;
            private long registerDay_;
            private Timestamp registerTime_;
            private volatile Object role_;
            private long setBirthday_;
            private long setGender_;
            /**
             * This and the other `Object` string fields hold a `String` or a `ByteString`, and are
             * volatile for the same reason as `Response.message_`.
             */
            private volatile Object signature_;
            private boolean teenagerUser_;
            private long updateBirthdayCount_;
            private long updateGenderCount_;
            private long userId_;
            private volatile Object userIdEcpt_;
            private static final Data DEFAULT_INSTANCE = new Data();
            /**
             * Parses through the stream constructor, like `Response.PARSER`.
             */
            private static final Parser<Data> PARSER = new com.google.protobuf.AbstractParser<Data>() {
                @Override
                public Data parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Data(codedInputStream, extensionRegistry);
                }
            };

            /**
             * Mutable counterpart of `Data`. Bit 0x2000000 (1 << 25) of `bitField0_` records that
             * `officialTag_` is a private mutable list owned by this builder. A list shared with a
             * built message, or the shared `EMPTY` list, must be copied before any change.
             */
            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DataOrBuilder {
                private boolean alreadyForCancel_;
                private Object area_;
                private Object avatarBgColor_;
                private Object avatarName_;
                private Object avatarUrl_;
                private Object backgroundUrl_;
                private Object backgroundUrlNew_;
                private Object bindMail_;
                /**
                 * Same invariant as `Response.Builder.dataBuilder_`: while the field builder
                 * exists, `birthday_` is null. `registerTimeBuilder_` and `registerTime_` follow
                 * the same rule.
                 */
                private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> birthdayBuilder_;
                private Timestamp birthday_;
                private int bitField0_;
                /**
                 * May be null (never touched), immutable (shared with a message built earlier) or
                 * a mutable copy owned by this builder. `internalGetMutableFuncSetting` is the
                 * only place that moves between these states.
                 */
                private MapField<String, String> funcSetting_;
                private Object gender_;
                private boolean isBirthday_;
                private long isHomepageNotice_;
                private long isMatch_;
                private LazyStringList officialTag_;
                private boolean openOperationPush_;
                private int postCount_;
                private long registerDay_;
                private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> registerTimeBuilder_;
                private Timestamp registerTime_;
                private Object role_;
                private long setBirthday_;
                private long setGender_;
                private Object signature_;
                private boolean teenagerUser_;
                private long updateBirthdayCount_;
                private long updateGenderCount_;
                private long userId_;
                private Object userIdEcpt_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_descriptor;
                }

                /**
                 * Seeds the field builder with the current birthday, then clears `birthday_` so
                 * the value lives in one place only.
                 */
                private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> getBirthdayFieldBuilder() {
                    if (this.birthdayBuilder_ == null) {
                        this.birthdayBuilder_ = new SingleFieldBuilderV3<>(getBirthday(), getParentForChildren(), isClean());
                        this.birthday_ = null;
                    }
                    return this.birthdayBuilder_;
                }

                /**
                 * Same handover as `getBirthdayFieldBuilder`, for `registerTime`.
                 */
                private SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> getRegisterTimeFieldBuilder() {
                    if (this.registerTimeBuilder_ == null) {
                        this.registerTimeBuilder_ = new SingleFieldBuilderV3<>(getRegisterTime(), getParentForChildren(), isClean());
                        this.registerTime_ = null;
                    }
                    return this.registerTimeBuilder_;
                }

                /**
                 * The read path never creates a map. A builder that was never given entries
                 * reports an empty map without allocating.
                 */
                private MapField<String, String> internalGetFuncSetting() {
                    MapField<String, String> mapField = this.funcSetting_;
                    return mapField == null ? MapField.emptyMapField(FuncSettingDefaultEntryHolder.defaultEntry) : mapField;
                }

                /**
                 * Every write path goes through here. It notifies `onChanged` first, creates the
                 * map when none exists, and copies it when it is immutable. Example: after
                 * `buildPartial` makes the map immutable, a `putFuncSetting` call copies it first,
                 * so the built message's map stays unchanged.
                 */
                private MapField<String, String> internalGetMutableFuncSetting() {
                    onChanged();
                    if (this.funcSetting_ == null) {
                        this.funcSetting_ = MapField.newMapField(FuncSettingDefaultEntryHolder.defaultEntry);
                    }
                    if (!this.funcSetting_.isMutable()) {
                        this.funcSetting_ = this.funcSetting_.copy();
                    }
                    return this.funcSetting_;
                }

                private void maybeForceBuilderInitialization() {
                    boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
                }

                /**
                 * If bit 1 << 25 is clear, the list is either `EMPTY` or shared with a message. It
                 * is copied into a new `LazyStringArrayList` and the bit is set, so later adds
                 * change only this builder's copy.
                 */
                private void ensureOfficialTagIsMutable() {
                    if ((this.bitField0_ & 0x2000000) != 0x2000000) {
                        this.officialTag_ = new LazyStringArrayList(this.officialTag_);
                        this.bitField0_ |= 0x2000000;
                    }
                }

                /**
                 * Takes ownership of the list before adding each element from `values`, then
                 * reports the change once.
                 */
                public Builder addAllOfficialTag(Iterable<String> values) {
                    ensureOfficialTagIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.officialTag_);
                    onChanged();
                    return this;
                }

                /**
                 * A null tag is rejected before the list is touched, so a failed call leaves the
                 * list as it was.
                 */
                public Builder addOfficialTag(String value) {
                    Objects.requireNonNull(value);
                    ensureOfficialTagIsMutable();
                    this.officialTag_.add(value);
                    onChanged();
                    return this;
                }

                /**
                 * Validates UTF-8 before adding. The list keeps the `ByteString` as it is and
                 * decodes it when read as a `String`.
                 */
                public Builder addOfficialTagBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    ensureOfficialTagIsMutable();
                    this.officialTag_.add(value);
                    onChanged();
                    return this;
                }

                public Builder clearAlreadyForCancel() {
                    this.alreadyForCancel_ = false;
                    onChanged();
                    return this;
                }

                /**
                 * Resets to the default instance's value, an empty string, which is then left out
                 * when serialized.
                 */
                public Builder clearArea() {
                    this.area_ = Data.getDefaultInstance().getArea();
                    onChanged();
                    return this;
                }

                public Builder clearAvatarBgColor() {
                    this.avatarBgColor_ = Data.getDefaultInstance().getAvatarBgColor();
                    onChanged();
                    return this;
                }

                public Builder clearAvatarName() {
                    this.avatarName_ = Data.getDefaultInstance().getAvatarName();
                    onChanged();
                    return this;
                }

                public Builder clearAvatarUrl() {
                    this.avatarUrl_ = Data.getDefaultInstance().getAvatarUrl();
                    onChanged();
                    return this;
                }

                public Builder clearBackgroundUrl() {
                    this.backgroundUrl_ = Data.getDefaultInstance().getBackgroundUrl();
                    onChanged();
                    return this;
                }

                public Builder clearBackgroundUrlNew() {
                    this.backgroundUrlNew_ = Data.getDefaultInstance().getBackgroundUrlNew();
                    onChanged();
                    return this;
                }

                /**
                 * Clearing to "" means `bindMail` (field 19) is no longer written.
                 */
                public Builder clearBindMail() {
                    this.bindMail_ = Data.getDefaultInstance().getBindMail();
                    onChanged();
                    return this;
                }

                /**
                 * Drops both the stored `Timestamp` and any nested builder, so `hasBirthday`
                 * reports false afterwards.
                 */
                public Builder clearBirthday() {
                    if (this.birthdayBuilder_ == null) {
                        this.birthday_ = null;
                        onChanged();
                    } else {
                        this.birthday_ = null;
                        this.birthdayBuilder_ = null;
                    }
                    return this;
                }

                /**
                 * Goes through the mutable path, so a map shared with a built message is copied
                 * and the copy is cleared, leaving the message untouched.
                 */
                public Builder clearFuncSetting() {
                    internalGetMutableFuncSetting().getMutableMap().clear();
                    return this;
                }

                public Builder clearGender() {
                    this.gender_ = Data.getDefaultInstance().getGender();
                    onChanged();
                    return this;
                }

                public Builder clearIsBirthday() {
                    this.isBirthday_ = false;
                    onChanged();
                    return this;
                }

                public Builder clearIsHomepageNotice() {
                    this.isHomepageNotice_ = 0L;
                    onChanged();
                    return this;
                }

                public Builder clearIsMatch() {
                    this.isMatch_ = 0L;
                    onChanged();
                    return this;
                }

                /**
                 * -33554433 is `~0x2000000`, so the ownership bit is cleared. The next add copies
                 * `EMPTY` into a new list instead of writing to the shared one.
                 */
                public Builder clearOfficialTag() {
                    this.officialTag_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -33554433;
                    onChanged();
                    return this;
                }

                public Builder clearOpenOperationPush() {
                    this.openOperationPush_ = false;
                    onChanged();
                    return this;
                }

                public Builder clearPostCount() {
                    this.postCount_ = 0;
                    onChanged();
                    return this;
                }

                public Builder clearRegisterDay() {
                    this.registerDay_ = 0L;
                    onChanged();
                    return this;
                }

                /**
                 * Same as `clearBirthday`, for field 12.
                 */
                public Builder clearRegisterTime() {
                    if (this.registerTimeBuilder_ == null) {
                        this.registerTime_ = null;
                        onChanged();
                    } else {
                        this.registerTime_ = null;
                        this.registerTimeBuilder_ = null;
                    }
                    return this;
                }

                public Builder clearRole() {
                    this.role_ = Data.getDefaultInstance().getRole();
                    onChanged();
                    return this;
                }

                public Builder clearSetBirthday() {
                    this.setBirthday_ = 0L;
                    onChanged();
                    return this;
                }

                public Builder clearSetGender() {
                    this.setGender_ = 0L;
                    onChanged();
                    return this;
                }

                public Builder clearSignature() {
                    this.signature_ = Data.getDefaultInstance().getSignature();
                    onChanged();
                    return this;
                }

                public Builder clearTeenagerUser() {
                    this.teenagerUser_ = false;
                    onChanged();
                    return this;
                }

                public Builder clearUpdateBirthdayCount() {
                    this.updateBirthdayCount_ = 0L;
                    onChanged();
                    return this;
                }

                public Builder clearUpdateGenderCount() {
                    this.updateGenderCount_ = 0L;
                    onChanged();
                    return this;
                }

                /**
                 * Resets `userId` (field 1) to 0, which `writeTo` then leaves out.
                 */
                public Builder clearUserId() {
                    this.userId_ = 0L;
                    onChanged();
                    return this;
                }

                public Builder clearUserIdEcpt() {
                    this.userIdEcpt_ = Data.getDefaultInstance().getUserIdEcpt();
                    onChanged();
                    return this;
                }

                /**
                 * Null keys are rejected, matching `putFuncSetting`, which never stores them.
                 */
                @Override
                public boolean containsFuncSetting(String key) {
                    Objects.requireNonNull(key);
                    return internalGetFuncSetting().getMap().containsKey(key);
                }

                @Override
                public boolean getAlreadyForCancel() {
                    return this.alreadyForCancel_;
                }

                /**
                 * `area` is field 15; it is written with tag 122 (15 << 3 | 2).
                 */
                @Override
                public String getArea() {
                    Object obj = this.area_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.area_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getAreaBytes() {
                    Object obj = this.area_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.area_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * `avatarBgColor` is field 3, tag 26.
                 */
                @Override
                public String getAvatarBgColor() {
                    Object obj = this.avatarBgColor_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.avatarBgColor_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getAvatarBgColorBytes() {
                    Object obj = this.avatarBgColor_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.avatarBgColor_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * `avatarName` is field 2, tag 18.
                 */
                @Override
                public String getAvatarName() {
                    Object obj = this.avatarName_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.avatarName_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getAvatarNameBytes() {
                    Object obj = this.avatarName_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.avatarName_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * `avatarUrl` is field 4, tag 34.
                 */
                @Override
                public String getAvatarUrl() {
                    Object obj = this.avatarUrl_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.avatarUrl_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getAvatarUrlBytes() {
                    Object obj = this.avatarUrl_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.avatarUrl_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * `backgroundUrl` is field 13, tag 106; `backgroundUrlNew` below is field 14, tag
                 * 114.
                 */
                @Override
                public String getBackgroundUrl() {
                    Object obj = this.backgroundUrl_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.backgroundUrl_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getBackgroundUrlBytes() {
                    Object obj = this.backgroundUrl_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.backgroundUrl_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                @Override
                public String getBackgroundUrlNew() {
                    Object obj = this.backgroundUrlNew_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.backgroundUrlNew_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getBackgroundUrlNewBytes() {
                    Object obj = this.backgroundUrlNew_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.backgroundUrlNew_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * `bindMail` is field 19, tag 154.
                 */
                @Override
                public String getBindMail() {
                    Object obj = this.bindMail_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.bindMail_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getBindMailBytes() {
                    Object obj = this.bindMail_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.bindMail_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * Returns the field builder's current message in builder mode, otherwise the
                 * stored value or the default `Timestamp`. Never null.
                 */
                @Override
                public Timestamp getBirthday() {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.birthdayBuilder_;
                    if (fieldBuilder == null) {
                        Timestamp timestamp = this.birthday_;
                        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
                    }
                    return fieldBuilder.getMessage();
                }

                /**
                 * Switches `birthday` to builder mode. Edits to the returned `Timestamp.Builder`
                 * reach this builder, and `hasBirthday` becomes true.
                 */
                public Timestamp.Builder getBirthdayBuilder() {
                    onChanged();
                    return getBirthdayFieldBuilder().getBuilder();
                }

                /**
                 * In builder mode returns the live `TimestampOrBuilder`, which avoids building a
                 * message.
                 */
                @Override
                public TimestampOrBuilder getBirthdayOrBuilder() {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.birthdayBuilder_;
                    if (fieldBuilder != null) {
                        return fieldBuilder.getMessageOrBuilder();
                    }
                    Timestamp timestamp = this.birthday_;
                    return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_descriptor;
                }

                /**
                 * Kept for compatibility; it returns the same unmodifiable view as
                 * `getFuncSettingMap`.
                 */
                @Override
                @Deprecated
                public Map<String, String> getFuncSetting() {
                    return getFuncSettingMap();
                }

                @Override
                public int getFuncSettingCount() {
                    return internalGetFuncSetting().getMap().size();
                }

                /**
                 * Unmodifiable view of the current entries; writes have to go through
                 * `putFuncSetting` and the related methods.
                 */
                @Override
                public Map<String, String> getFuncSettingMap() {
                    return internalGetFuncSetting().getMap();
                }

                /**
                 * Checks `containsKey` before `get`, so a stored value is returned even when it
                 * equals `defaultValue`. The default is returned only when the key is missing.
                 */
                @Override
                public String getFuncSettingOrDefault(String key, String defaultValue) {
                    Objects.requireNonNull(key);
                    Map<String, String> map = internalGetFuncSetting().getMap();
                    return map.containsKey(key) ? map.get(key) : defaultValue;
                }

                /**
                 * A missing key throws `IllegalArgumentException` with no message, not null.
                 */
                @Override
                public String getFuncSettingOrThrow(String key) {
                    Objects.requireNonNull(key);
                    Map<String, String> map = internalGetFuncSetting().getMap();
                    if (map.containsKey(key)) {
                        return map.get(key);
                    }
                    throw new IllegalArgumentException();
                }

                /**
                 * `gender` is field 8, tag 66.
                 */
                @Override
                public String getGender() {
                    Object obj = this.gender_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.gender_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getGenderBytes() {
                    Object obj = this.gender_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.gender_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                @Override
                public boolean getIsBirthday() {
                    return this.isBirthday_;
                }

                @Override
                public long getIsHomepageNotice() {
                    return this.isHomepageNotice_;
                }

                /**
                 * `isMatch` is an int64 (field 10, tag 80), despite its boolean-looking name.
                 */
                @Override
                public long getIsMatch() {
                    return this.isMatch_;
                }

                /**
                 * Returns the builder's live mutable map. Writes through it change this builder
                 * directly, and the call itself already counts as a change.
                 */
                @Deprecated
                public Map<String, String> getMutableFuncSetting() {
                    return internalGetMutableFuncSetting().getMutableMap();
                }

                /**
                 * An index outside `0..getOfficialTagCount()-1` throws `IndexOutOfBoundsException`
                 * from the list.
                 */
                @Override
                public String getOfficialTag(int index) {
                    return this.officialTag_.get(index);
                }

                @Override
                public ByteString getOfficialTagBytes(int index) {
                    return this.officialTag_.getByteString(index);
                }

                @Override
                public int getOfficialTagCount() {
                    return this.officialTag_.size();
                }

                /**
                 * Callers cannot modify the builder's list through the returned view.
                 */
                @Override
                public ProtocolStringList getOfficialTagList() {
                    return this.officialTag_.getUnmodifiableView();
                }

                @Override
                public boolean getOpenOperationPush() {
                    return this.openOperationPush_;
                }

                @Override
                public int getPostCount() {
                    return this.postCount_;
                }

                @Override
                public long getRegisterDay() {
                    return this.registerDay_;
                }

                /**
                 * Same presence rules as `getBirthday`, for field 12.
                 */
                @Override
                public Timestamp getRegisterTime() {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.registerTimeBuilder_;
                    if (fieldBuilder == null) {
                        Timestamp timestamp = this.registerTime_;
                        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
                    }
                    return fieldBuilder.getMessage();
                }

                /**
                 * Switches `registerTime` to builder mode, like `getBirthdayBuilder`.
                 */
                public Timestamp.Builder getRegisterTimeBuilder() {
                    onChanged();
                    return getRegisterTimeFieldBuilder().getBuilder();
                }

                @Override
                public TimestampOrBuilder getRegisterTimeOrBuilder() {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.registerTimeBuilder_;
                    if (fieldBuilder != null) {
                        return fieldBuilder.getMessageOrBuilder();
                    }
                    Timestamp timestamp = this.registerTime_;
                    return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
                }

                /**
                 * `role` is field 9, tag 74.
                 */
                @Override
                public String getRole() {
                    Object obj = this.role_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.role_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getRoleBytes() {
                    Object obj = this.role_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.role_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                @Override
                public long getSetBirthday() {
                    return this.setBirthday_;
                }

                @Override
                public long getSetGender() {
                    return this.setGender_;
                }

                /**
                 * `signature` is field 5, tag 42.
                 */
                @Override
                public String getSignature() {
                    Object obj = this.signature_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.signature_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getSignatureBytes() {
                    Object obj = this.signature_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.signature_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                @Override
                public boolean getTeenagerUser() {
                    return this.teenagerUser_;
                }

                @Override
                public long getUpdateBirthdayCount() {
                    return this.updateBirthdayCount_;
                }

                @Override
                public long getUpdateGenderCount() {
                    return this.updateGenderCount_;
                }

                @Override
                public long getUserId() {
                    return this.userId_;
                }

                /**
                 * `userIdEcpt` is field 28, tag 226, the last field in number order.
                 */
                @Override
                public String getUserIdEcpt() {
                    Object obj = this.userIdEcpt_;
                    if (!(obj instanceof String)) {
                        String s = ((ByteString) obj).toStringUtf8();
                        this.userIdEcpt_ = s;
                        return s;
                    }
                    return (String) obj;
                }

                @Override
                public ByteString getUserIdEcptBytes() {
                    Object obj = this.userIdEcpt_;
                    if (obj instanceof String) {
                        ByteString bytes = ByteString.copyFromUtf8((String) obj);
                        this.userIdEcpt_ = bytes;
                        return bytes;
                    }
                    return (ByteString) obj;
                }

                /**
                 * True as soon as a nested birthday builder exists, even if nothing was set
                 * through it.
                 */
                @Override
                public boolean hasBirthday() {
                    return (this.birthdayBuilder_ == null && this.birthday_ == null) ? false : true;
                }

                @Override
                public boolean hasRegisterTime() {
                    return (this.registerTimeBuilder_ == null && this.registerTime_ == null) ? false : true;
                }

                @Override
                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_fieldAccessorTable.ensureFieldAccessorsInitialized(Data.class, Builder.class);
                }

                /**
                 * Reflection asks for map fields by number, and 27 (`funcSetting`) is the only
                 * one. Any other number throws.
                 */
                @Override
                protected MapField internalGetMapField(int number) {
                    if (number != 27) {
                        throw new RuntimeException("Invalid map field number: " + number);
                    }
                    return internalGetFuncSetting();
                }

                /**
                 * Mutable variant for reflective writes. It shares the copy-on-write rule of
                 * `internalGetMutableFuncSetting`.
                 */
                @Override
                protected MapField internalGetMutableMapField(int number) {
                    if (number != 27) {
                        throw new RuntimeException("Invalid map field number: " + number);
                    }
                    return internalGetMutableFuncSetting();
                }

                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * With no current birthday, `value` is adopted as it is. Otherwise its non-zero
                 * `seconds`/`nanos` overwrite the current ones. Example: current seconds 100,
                 * nanos 5; merging seconds 200, nanos 0 gives seconds 200, nanos 5.
                 */
                public Builder mergeBirthday(Timestamp value) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.birthdayBuilder_;
                    if (fieldBuilder == null) {
                        Timestamp current = this.birthday_;
                        if (current != null) {
                            this.birthday_ = Timestamp.newBuilder(current).mergeFrom(value).buildPartial();
                        } else {
                            this.birthday_ = value;
                        }
                        onChanged();
                    } else {
                        fieldBuilder.mergeFrom(value);
                    }
                    return this;
                }

                /**
                 * Same merge rule as `mergeBirthday`, for field 12.
                 */
                public Builder mergeRegisterTime(Timestamp value) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.registerTimeBuilder_;
                    if (fieldBuilder == null) {
                        Timestamp current = this.registerTime_;
                        if (current != null) {
                            this.registerTime_ = Timestamp.newBuilder(current).mergeFrom(value).buildPartial();
                        } else {
                            this.registerTime_ = value;
                        }
                        onChanged();
                    } else {
                        fieldBuilder.mergeFrom(value);
                    }
                    return this;
                }

                /**
                 * Existing keys are overwritten by the incoming entries. The copy-on-write step
                 * runs first, so a map shared with a built message is not touched.
                 */
                public Builder putAllFuncSetting(Map<String, String> values) {
                    internalGetMutableFuncSetting().getMutableMap().putAll(values);
                    return this;
                }

                /**
                 * Neither key nor value may be null, so the map never holds nulls. Putting an
                 * existing key replaces its value.
                 */
                public Builder putFuncSetting(String key, String value) {
                    Objects.requireNonNull(key);
                    Objects.requireNonNull(value);
                    internalGetMutableFuncSetting().getMutableMap().put(key, value);
                    return this;
                }

                /**
                 * Removing a key that is not present changes nothing, but the map is still made
                 * mutable and `onChanged` still fires.
                 */
                public Builder removeFuncSetting(String key) {
                    Objects.requireNonNull(key);
                    internalGetMutableFuncSetting().getMutableMap().remove(key);
                    return this;
                }

                /**
                 * `alreadyForCancel` is field 20. false is the default and is never written.
                 */
                public Builder setAlreadyForCancel(boolean value) {
                    this.alreadyForCancel_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Strings set here stay as `String` until a bytes getter or serialization caches
                 * their UTF-8 form.
                 */
                public Builder setArea(String value) {
                    Objects.requireNonNull(value);
                    this.area_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAreaBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.area_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarBgColor(String value) {
                    Objects.requireNonNull(value);
                    this.avatarBgColor_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarBgColorBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.avatarBgColor_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarName(String value) {
                    Objects.requireNonNull(value);
                    this.avatarName_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarNameBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.avatarName_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarUrl(String value) {
                    Objects.requireNonNull(value);
                    this.avatarUrl_ = value;
                    onChanged();
                    return this;
                }

                public Builder setAvatarUrlBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.avatarUrl_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBackgroundUrl(String value) {
                    Objects.requireNonNull(value);
                    this.backgroundUrl_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBackgroundUrlBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.backgroundUrl_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBackgroundUrlNew(String value) {
                    Objects.requireNonNull(value);
                    this.backgroundUrlNew_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBackgroundUrlNewBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.backgroundUrlNew_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBindMail(String value) {
                    Objects.requireNonNull(value);
                    this.bindMail_ = value;
                    onChanged();
                    return this;
                }

                public Builder setBindMailBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.bindMail_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * A null `Timestamp` is rejected. In builder mode the field builder's contents are
                 * replaced instead.
                 */
                public Builder setBirthday(Timestamp value) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.birthdayBuilder_;
                    if (fieldBuilder == null) {
                        Objects.requireNonNull(value);
                        this.birthday_ = value;
                        onChanged();
                    } else {
                        fieldBuilder.setMessage(value);
                    }
                    return this;
                }

                public Builder setGender(String value) {
                    Objects.requireNonNull(value);
                    this.gender_ = value;
                    onChanged();
                    return this;
                }

                public Builder setGenderBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.gender_ = value;
                    onChanged();
                    return this;
                }

                public Builder setIsBirthday(boolean value) {
                    this.isBirthday_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Field 11 (tag 88). Any long is accepted; 0 counts as unset.
                 */
                public Builder setIsHomepageNotice(long value) {
                    this.isHomepageNotice_ = value;
                    onChanged();
                    return this;
                }

                public Builder setIsMatch(long value) {
                    this.isMatch_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Copies a shared list first, then replaces the element at `index`. An index
                 * outside the list throws `IndexOutOfBoundsException`.
                 */
                public Builder setOfficialTag(int index, String value) {
                    Objects.requireNonNull(value);
                    ensureOfficialTagIsMutable();
                    this.officialTag_.set(index, value);
                    onChanged();
                    return this;
                }

                public Builder setOpenOperationPush(boolean value) {
                    this.openOperationPush_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * `postCount` is int32 field 6 (tag 48). A negative value still costs a ten-byte
                 * varint on the wire.
                 */
                public Builder setPostCount(int value) {
                    this.postCount_ = value;
                    onChanged();
                    return this;
                }

                public Builder setRegisterDay(long value) {
                    this.registerDay_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Same rules as `setBirthday`, for field 12.
                 */
                public Builder setRegisterTime(Timestamp value) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.registerTimeBuilder_;
                    if (fieldBuilder == null) {
                        Objects.requireNonNull(value);
                        this.registerTime_ = value;
                        onChanged();
                    } else {
                        fieldBuilder.setMessage(value);
                    }
                    return this;
                }

                public Builder setRole(String value) {
                    Objects.requireNonNull(value);
                    this.role_ = value;
                    onChanged();
                    return this;
                }

                public Builder setRoleBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.role_ = value;
                    onChanged();
                    return this;
                }

                public Builder setSetBirthday(long value) {
                    this.setBirthday_ = value;
                    onChanged();
                    return this;
                }

                public Builder setSetGender(long value) {
                    this.setGender_ = value;
                    onChanged();
                    return this;
                }

                public Builder setSignature(String value) {
                    Objects.requireNonNull(value);
                    this.signature_ = value;
                    onChanged();
                    return this;
                }

                public Builder setSignatureBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.signature_ = value;
                    onChanged();
                    return this;
                }

                public Builder setTeenagerUser(boolean value) {
                    this.teenagerUser_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Field 16. Its tag, 128, needs two varint bytes, so any non-zero value costs at
                 * least 3 bytes.
                 */
                public Builder setUpdateBirthdayCount(long value) {
                    this.updateBirthdayCount_ = value;
                    onChanged();
                    return this;
                }

                public Builder setUpdateGenderCount(long value) {
                    this.updateGenderCount_ = value;
                    onChanged();
                    return this;
                }

                public Builder setUserId(long value) {
                    this.userId_ = value;
                    onChanged();
                    return this;
                }

                public Builder setUserIdEcpt(String value) {
                    Objects.requireNonNull(value);
                    this.userIdEcpt_ = value;
                    onChanged();
                    return this;
                }

                public Builder setUserIdEcptBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.userIdEcpt_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * String fields are initialized to "" so the getters never cast a null.
                 * `officialTag_` starts as the shared `EMPTY` list with the ownership bit clear,
                 * so the first add copies it.
                 */
                private Builder() {
                    this.avatarName_ = "";
                    this.avatarBgColor_ = "";
                    this.avatarUrl_ = "";
                    this.signature_ = "";
                    this.gender_ = "";
                    this.role_ = "";
                    this.registerTime_ = null;
                    this.backgroundUrl_ = "";
                    this.backgroundUrlNew_ = "";
                    this.area_ = "";
                    this.bindMail_ = "";
                    this.officialTag_ = LazyStringArrayList.EMPTY;
                    this.userIdEcpt_ = "";
                    maybeForceBuilderInitialization();
                }

                @Override
                public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return (Builder) super.addRepeatedField(fieldDescriptor, value);
                }

                /**
                 * Since `Data` has no required fields, this always returns the `buildPartial`
                 * result.
                 */
                @Override
                public Data build() {
                    Data result = buildPartial();
                    if (result.isInitialized()) {
                        return result;
                    }
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }

                /**
                 * Copies every field reference into a new `Data`. The nested `Timestamp` builders,
                 * if any, are built now. The repeated and map fields are handed over under the
                 * sharing rules below.
                 */
                @Override
                public Data buildPartial() {
                    Data data = new Data(this);
                    data.userId_ = this.userId_;
                    data.avatarName_ = this.avatarName_;
                    data.avatarBgColor_ = this.avatarBgColor_;
                    data.avatarUrl_ = this.avatarUrl_;
                    data.signature_ = this.signature_;
                    data.postCount_ = this.postCount_;
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> birthdayFieldBuilder = this.birthdayBuilder_;
                    if (birthdayFieldBuilder == null) {
                        data.birthday_ = this.birthday_;
                    } else {
                        data.birthday_ = birthdayFieldBuilder.build();
                    }
                    data.gender_ = this.gender_;
                    data.role_ = this.role_;
                    data.isMatch_ = this.isMatch_;
                    data.isHomepageNotice_ = this.isHomepageNotice_;
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> registerTimeFieldBuilder = this.registerTimeBuilder_;
                    if (registerTimeFieldBuilder == null) {
                        data.registerTime_ = this.registerTime_;
                    } else {
                        data.registerTime_ = registerTimeFieldBuilder.build();
                    }
                    data.backgroundUrl_ = this.backgroundUrl_;
                    data.backgroundUrlNew_ = this.backgroundUrlNew_;
                    data.area_ = this.area_;
                    data.updateBirthdayCount_ = this.updateBirthdayCount_;
                    data.updateGenderCount_ = this.updateGenderCount_;
                    data.openOperationPush_ = this.openOperationPush_;
                    data.bindMail_ = this.bindMail_;
                    data.alreadyForCancel_ = this.alreadyForCancel_;
                    data.isBirthday_ = this.isBirthday_;
                    data.registerDay_ = this.registerDay_;
                    data.setBirthday_ = this.setBirthday_;
                    data.setGender_ = this.setGender_;
                    data.teenagerUser_ = this.teenagerUser_;
                    // If the builder owns its list, it is frozen into an unmodifiable view and the
                    // ownership bit is cleared. The message and the builder then share the frozen
                    // list, and the next builder edit copies it first.
                    if ((this.bitField0_ & 0x2000000) == 0x2000000) {
                        this.officialTag_ = this.officialTag_.getUnmodifiableView();
                        this.bitField0_ &= -33554433;
                    }
                    data.officialTag_ = this.officialTag_;
                    // The message receives the builder's own `MapField` object, or the shared
                    // empty one. Making it immutable forces `internalGetMutableFuncSetting` to
                    // copy it before the builder changes it again.
                    data.funcSetting_ = internalGetFuncSetting();
                    data.funcSetting_.makeImmutable();
                    data.userIdEcpt_ = this.userIdEcpt_;
                    // The message does not use the builder's ownership bits, so they are reset to
                    // 0 on the copy.
                    data.bitField0_ = 0;
                    onBuilt();
                    return data;
                }

                /**
                 * Resets every field; both `Timestamp` field builders are dropped and the repeated
                 * field returns to the shared `EMPTY` list with its ownership bit cleared.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    this.userId_ = 0L;
                    this.avatarName_ = "";
                    this.avatarBgColor_ = "";
                    this.avatarUrl_ = "";
                    this.signature_ = "";
                    this.postCount_ = 0;
                    if (this.birthdayBuilder_ == null) {
                        this.birthday_ = null;
                    } else {
                        this.birthday_ = null;
                        this.birthdayBuilder_ = null;
                    }
                    this.gender_ = "";
                    this.role_ = "";
                    this.isMatch_ = 0L;
                    this.isHomepageNotice_ = 0L;
                    if (this.registerTimeBuilder_ == null) {
                        this.registerTime_ = null;
                    } else {
                        this.registerTime_ = null;
                        this.registerTimeBuilder_ = null;
                    }
                    this.backgroundUrl_ = "";
                    this.backgroundUrlNew_ = "";
                    this.area_ = "";
                    this.updateBirthdayCount_ = 0L;
                    this.updateGenderCount_ = 0L;
                    this.openOperationPush_ = false;
                    this.bindMail_ = "";
                    this.alreadyForCancel_ = false;
                    this.isBirthday_ = false;
                    this.registerDay_ = 0L;
                    this.setBirthday_ = 0L;
                    this.setGender_ = 0L;
                    this.teenagerUser_ = false;
                    this.officialTag_ = LazyStringArrayList.EMPTY;
                    this.bitField0_ &= -33554433;
                    // Goes through the copy-on-write path, so a map shared with an earlier message
                    // is copied before being emptied.
                    internalGetMutableFuncSetting().clear();
                    this.userIdEcpt_ = "";
                    return this;
                }

                @Override
                public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                    return (Builder) super.clearField(fieldDescriptor);
                }

                @Override
                public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                    return (Builder) super.clearOneof(oneof);
                }

                /**
                 * Delegates to `clone_2`, which returns the base class's copy of this builder.
                 */
                @Override
                public Builder clone() {
                    return clone_2();
                }

                public Builder clone_2() {
                    return (Builder) super.clone();
                }

                /**
                 * Child-builder constructor with the same defaults as the no-arg one; changes are
                 * reported to `builderParent`.
                 */
                private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                    super(builderParent);
                    this.avatarName_ = "";
                    this.avatarBgColor_ = "";
                    this.avatarUrl_ = "";
                    this.signature_ = "";
                    this.gender_ = "";
                    this.role_ = "";
                    this.registerTime_ = null;
                    this.backgroundUrl_ = "";
                    this.backgroundUrlNew_ = "";
                    this.area_ = "";
                    this.bindMail_ = "";
                    this.officialTag_ = LazyStringArrayList.EMPTY;
                    this.userIdEcpt_ = "";
                    maybeForceBuilderInitialization();
                }

                @Override
                public Data getDefaultInstanceForType() {
                    return Data.getDefaultInstance();
                }

                @Override
                public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                    return (Builder) super.setField(fieldDescriptor, value);
                }

                @Override
                public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                    return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
                }

                @Override
                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.setUnknownFieldsProto3(unknownFields);
                }

                /**
                 * Builds `builderForValue` immediately; later edits to it are not seen here.
                 */
                public Builder setBirthday(Timestamp.Builder builderForValue) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.birthdayBuilder_;
                    if (fieldBuilder == null) {
                        this.birthday_ = builderForValue.build();
                        onChanged();
                    } else {
                        fieldBuilder.setMessage(builderForValue.build());
                    }
                    return this;
                }

                /**
                 * Same as the builder overload of `setBirthday`, for field 12.
                 */
                public Builder setRegisterTime(Timestamp.Builder builderForValue) {
                    SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> fieldBuilder = this.registerTimeBuilder_;
                    if (fieldBuilder == null) {
                        this.registerTime_ = builderForValue.build();
                        onChanged();
                    } else {
                        fieldBuilder.setMessage(builderForValue.build());
                    }
                    return this;
                }

                @Override
                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return (Builder) super.mergeUnknownFields(unknownFields);
                }

                /**
                 * A `Data` takes the typed merge below. Any other message goes through the
                 * descriptor-driven merge in the base class.
                 */
                @Override
                public Builder mergeFrom(Message message) {
                    if (message instanceof Data) {
                        return mergeFrom((Data) message);
                    }
                    super.mergeFrom(message);
                    return this;
                }

                /**
                 * Applies only non-default values, so a merge never resets a field to 0, "" or
                 * false. Timestamps are merged field by field, tags are appended and map entries
                 * are overwritten by key. Merging the default instance is a no-op.
                 */
                public Builder mergeFrom(Data data) {
                    if (data == Data.getDefaultInstance()) {
                        return this;
                    }
                    if (data.getUserId() != 0) {
                        setUserId(data.getUserId());
                    }
                    if (!data.getAvatarName().isEmpty()) {
                        // The raw object is copied, keeping its cached `String` or `ByteString`
                        // form.
                        this.avatarName_ = data.avatarName_;
                        onChanged();
                    }
                    if (!data.getAvatarBgColor().isEmpty()) {
                        this.avatarBgColor_ = data.avatarBgColor_;
                        onChanged();
                    }
                    if (!data.getAvatarUrl().isEmpty()) {
                        this.avatarUrl_ = data.avatarUrl_;
                        onChanged();
                    }
                    if (!data.getSignature().isEmpty()) {
                        this.signature_ = data.signature_;
                        onChanged();
                    }
                    if (data.getPostCount() != 0) {
                        setPostCount(data.getPostCount());
                    }
                    if (data.hasBirthday()) {
                        mergeBirthday(data.getBirthday());
                    }
                    if (!data.getGender().isEmpty()) {
                        this.gender_ = data.gender_;
                        onChanged();
                    }
                    if (!data.getRole().isEmpty()) {
                        this.role_ = data.role_;
                        onChanged();
                    }
                    if (data.getIsMatch() != 0) {
                        setIsMatch(data.getIsMatch());
                    }
                    if (data.getIsHomepageNotice() != 0) {
                        setIsHomepageNotice(data.getIsHomepageNotice());
                    }
                    if (data.hasRegisterTime()) {
                        mergeRegisterTime(data.getRegisterTime());
                    }
                    if (!data.getBackgroundUrl().isEmpty()) {
                        this.backgroundUrl_ = data.backgroundUrl_;
                        onChanged();
                    }
                    if (!data.getBackgroundUrlNew().isEmpty()) {
                        this.backgroundUrlNew_ = data.backgroundUrlNew_;
                        onChanged();
                    }
                    if (!data.getArea().isEmpty()) {
                        this.area_ = data.area_;
                        onChanged();
                    }
                    if (data.getUpdateBirthdayCount() != 0) {
                        setUpdateBirthdayCount(data.getUpdateBirthdayCount());
                    }
                    if (data.getUpdateGenderCount() != 0) {
                        setUpdateGenderCount(data.getUpdateGenderCount());
                    }
                    if (data.getOpenOperationPush()) {
                        setOpenOperationPush(data.getOpenOperationPush());
                    }
                    if (!data.getBindMail().isEmpty()) {
                        this.bindMail_ = data.bindMail_;
                        onChanged();
                    }
                    if (data.getAlreadyForCancel()) {
                        setAlreadyForCancel(data.getAlreadyForCancel());
                    }
                    if (data.getIsBirthday()) {
                        setIsBirthday(data.getIsBirthday());
                    }
                    if (data.getRegisterDay() != 0) {
                        setRegisterDay(data.getRegisterDay());
                    }
                    if (data.getSetBirthday() != 0) {
                        setSetBirthday(data.getSetBirthday());
                    }
                    if (data.getSetGender() != 0) {
                        setSetGender(data.getSetGender());
                    }
                    if (data.getTeenagerUser()) {
                        setTeenagerUser(data.getTeenagerUser());
                    }
                    // If this builder has no tags yet, it borrows the source's (immutable) list
                    // and clears its ownership bit, so a later add copies it. Otherwise it takes
                    // ownership and appends. Example: builder ["a"] merged with ["b","c"] gives
                    // ["a","b","c"]. Duplicates are kept.
                    if (!data.officialTag_.isEmpty()) {
                        if (this.officialTag_.isEmpty()) {
                            this.officialTag_ = data.officialTag_;
                            this.bitField0_ &= -33554433;
                        } else {
                            ensureOfficialTagIsMutable();
                            this.officialTag_.addAll(data.officialTag_);
                        }
                        onChanged();
                    }
                    // Entries from the source are put into this builder's map, so a key present in
                    // both ends up with the source's value.
                    internalGetMutableFuncSetting().mergeFrom(data.internalGetFuncSetting());
                    if (!data.getUserIdEcpt().isEmpty()) {
                        this.userIdEcpt_ = data.userIdEcpt_;
                        onChanged();
                    }
                    mergeUnknownFields(data.unknownFields);
                    onChanged();
                    return this;
                }

                /**
                 * Same recovery rule as `Response.Builder`: a partly parsed `Data` is merged
                 * before the exception is rethrown.
                 */
                @Override
                public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Data parsedMessage = null;
                    try {
                        parsedMessage = (Data) Data.PARSER.parsePartialFrom(codedInputStream, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Data) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }
            }

            public static Data getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_descriptor;
            }

            /**
             * Returns the shared empty map field when nothing was parsed, so callers never get
             * null.
             */
            private MapField<String, String> internalGetFuncSetting() {
                MapField<String, String> mapField = this.funcSetting_;
                return mapField == null ? MapField.emptyMapField(FuncSettingDefaultEntryHolder.defaultEntry) : mapField;
            }

            /**
             * The default instance turns into a new empty builder.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static Data parseDelimitedFrom(InputStream inputStream) throws IOException {
                return (Data) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
            }

            public static Data parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer);
            }

            public static Parser<Data> parser() {
                return PARSER;
            }

            /**
             * A null key is rejected before the lookup.
             */
            @Override
            public boolean containsFuncSetting(String key) {
                Objects.requireNonNull(key);
                return internalGetFuncSetting().getMap().containsKey(key);
            }

            /**
             * Compares every field. Timestamps take part only when both sides have them and
             * presence must match, while tags are compared in order and map entries by content.
             * Unknown fields count too. A non-`Data` argument goes to the base class.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof Data)) {
                    return super.equals(obj);
                }
                Data data = (Data) obj;
                // The chain stops at the first difference. Any false comparison leads to one of
                // the `return false` branches below.
                if (((((getUserId() == data.getUserId()) && getAvatarName().equals(data.getAvatarName())) && getAvatarBgColor().equals(data.getAvatarBgColor())) && getAvatarUrl().equals(data.getAvatarUrl())) && getSignature().equals(data.getSignature())) {
                    if ((getPostCount() == data.getPostCount()) && hasBirthday() == data.hasBirthday()) {
                        if ((!hasBirthday() || getBirthday().equals(data.getBirthday())) && getGender().equals(data.getGender()) && getRole().equals(data.getRole())) {
                            if (((getIsMatch() == data.getIsMatch()) && (getIsHomepageNotice() == data.getIsHomepageNotice())) && hasRegisterTime() == data.hasRegisterTime()) {
                                if ((!hasRegisterTime() || getRegisterTime().equals(data.getRegisterTime())) && getBackgroundUrl().equals(data.getBackgroundUrl()) && getBackgroundUrlNew().equals(data.getBackgroundUrlNew()) && getArea().equals(data.getArea())) {
                                    if ((getUpdateBirthdayCount() == data.getUpdateBirthdayCount()) && getUpdateGenderCount() == data.getUpdateGenderCount()) {
                                        if (((getOpenOperationPush() == data.getOpenOperationPush()) && getBindMail().equals(data.getBindMail())) && getAlreadyForCancel() == data.getAlreadyForCancel()) {
                                            if (((getIsBirthday() == data.getIsBirthday()) && getRegisterDay() == data.getRegisterDay()) && getSetBirthday() == data.getSetBirthday()) {
                                                if (((getSetGender() == data.getSetGender()) && getTeenagerUser() == data.getTeenagerUser()) && getOfficialTagList().equals(data.getOfficialTagList()) && internalGetFuncSetting().equals(data.internalGetFuncSetting()) && getUserIdEcpt().equals(data.getUserIdEcpt()) && this.unknownFields.equals(data.unknownFields)) {
                                                    return true;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public boolean getAlreadyForCancel() {
                return this.alreadyForCancel_;
            }

            /**
             * Parsed values are already `String`, so usually no decoding happens. A `ByteString`
             * appears only after a bytes getter or a copy from a builder that held one.
             */
            @Override
            public String getArea() {
                Object obj = this.area_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.area_ = s;
                    return s;
                }
                return (String) obj;
            }

            /**
             * Caches the UTF-8 form, which `getSerializedSize` and `writeTo` then reuse for field
             * 15.
             */
            @Override
            public ByteString getAreaBytes() {
                Object obj = this.area_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.area_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getAvatarBgColor() {
                Object obj = this.avatarBgColor_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.avatarBgColor_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getAvatarBgColorBytes() {
                Object obj = this.avatarBgColor_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.avatarBgColor_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getAvatarName() {
                Object obj = this.avatarName_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.avatarName_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getAvatarNameBytes() {
                Object obj = this.avatarName_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.avatarName_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getAvatarUrl() {
                Object obj = this.avatarUrl_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.avatarUrl_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getAvatarUrlBytes() {
                Object obj = this.avatarUrl_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.avatarUrl_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getBackgroundUrl() {
                Object obj = this.backgroundUrl_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.backgroundUrl_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getBackgroundUrlBytes() {
                Object obj = this.backgroundUrl_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.backgroundUrl_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getBackgroundUrlNew() {
                Object obj = this.backgroundUrlNew_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.backgroundUrlNew_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getBackgroundUrlNewBytes() {
                Object obj = this.backgroundUrlNew_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.backgroundUrlNew_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public String getBindMail() {
                Object obj = this.bindMail_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.bindMail_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getBindMailBytes() {
                Object obj = this.bindMail_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.bindMail_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            /**
             * The message has no field builder, so an absent value simply becomes the default
             * `Timestamp`.
             */
            @Override
            public Timestamp getBirthday() {
                Timestamp timestamp = this.birthday_;
                return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
            }

            /**
             * The built message itself is the read-only view.
             */
            @Override
            public TimestampOrBuilder getBirthdayOrBuilder() {
                return getBirthday();
            }

            @Override
            @Deprecated
            public Map<String, String> getFuncSetting() {
                return getFuncSettingMap();
            }

            @Override
            public int getFuncSettingCount() {
                return internalGetFuncSetting().getMap().size();
            }

            @Override
            public Map<String, String> getFuncSettingMap() {
                return internalGetFuncSetting().getMap();
            }

            @Override
            public String getFuncSettingOrDefault(String key, String defaultValue) {
                Objects.requireNonNull(key);
                Map<String, String> map = internalGetFuncSetting().getMap();
                // Same `containsKey`-then-`get` rule as in the builder.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getFuncSettingOrThrow(String key) {
                Objects.requireNonNull(key);
                Map<String, String> map = internalGetFuncSetting().getMap();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                // A missing key throws `IllegalArgumentException`.
                throw new IllegalArgumentException();
            }

            @Override
            public String getGender() {
                Object obj = this.gender_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.gender_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getGenderBytes() {
                Object obj = this.gender_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.gender_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public boolean getIsBirthday() {
                return this.isBirthday_;
            }

            @Override
            public long getIsHomepageNotice() {
                return this.isHomepageNotice_;
            }

            @Override
            public long getIsMatch() {
                return this.isMatch_;
            }

            @Override
            public String getOfficialTag(int index) {
                return this.officialTag_.get(index);
            }

            @Override
            public ByteString getOfficialTagBytes(int index) {
                return this.officialTag_.getByteString(index);
            }

            @Override
            public int getOfficialTagCount() {
                return this.officialTag_.size();
            }

            /**
             * Returns the stored list itself. After parsing it is an unmodifiable view, and with
             * no tags it is the shared `EMPTY` list.
             */
            @Override
            public ProtocolStringList getOfficialTagList() {
                return this.officialTag_;
            }

            @Override
            public boolean getOpenOperationPush() {
                return this.openOperationPush_;
            }

            @Override
            public Parser<Data> getParserForType() {
                return PARSER;
            }

            @Override
            public int getPostCount() {
                return this.postCount_;
            }

            @Override
            public long getRegisterDay() {
                return this.registerDay_;
            }

            /**
             * Absent reads as the default `Timestamp`; `hasRegisterTime` tells the two cases
             * apart.
             */
            @Override
            public Timestamp getRegisterTime() {
                Timestamp timestamp = this.registerTime_;
                return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
            }

            @Override
            public TimestampOrBuilder getRegisterTimeOrBuilder() {
                return getRegisterTime();
            }

            @Override
            public String getRole() {
                Object obj = this.role_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.role_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getRoleBytes() {
                Object obj = this.role_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.role_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            /**
             * Memoized like `Response.getSerializedSize`. Fields 1 to 15 have one-byte tags and
             * fields 16 to 28 have two-byte ones, so `userId` 1 costs 2 bytes while
             * `updateBirthdayCount` 1 (field 16) costs 3.
             */
            @Override
            public int getSerializedSize() {
                int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int size = 0;
                long userId = this.userId_;
                if (userId != 0) {
                    size += CodedOutputStream.computeInt64Size(1, userId);
                }
                if (!getAvatarNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.avatarName_);
                }
                if (!getAvatarBgColorBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.avatarBgColor_);
                }
                if (!getAvatarUrlBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.avatarUrl_);
                }
                if (!getSignatureBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.signature_);
                }
                int postCount = this.postCount_;
                if (postCount != 0) {
                    size += CodedOutputStream.computeInt32Size(6, postCount);
                }
                // Presence is checked on the field; a present but zero `Timestamp` still costs 2
                // bytes (tag 58 and length 0).
                if (this.birthday_ != null) {
                    size += CodedOutputStream.computeMessageSize(7, getBirthday());
                }
                if (!getGenderBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(8, this.gender_);
                }
                if (!getRoleBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(9, this.role_);
                }
                long isMatch = this.isMatch_;
                if (isMatch != 0) {
                    size += CodedOutputStream.computeInt64Size(10, isMatch);
                }
                long isHomepageNotice = this.isHomepageNotice_;
                if (isHomepageNotice != 0) {
                    size += CodedOutputStream.computeInt64Size(11, isHomepageNotice);
                }
                if (this.registerTime_ != null) {
                    size += CodedOutputStream.computeMessageSize(12, getRegisterTime());
                }
                if (!getBackgroundUrlBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(13, this.backgroundUrl_);
                }
                if (!getBackgroundUrlNewBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(14, this.backgroundUrlNew_);
                }
                if (!getAreaBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(15, this.area_);
                }
                long updateBirthdayCount = this.updateBirthdayCount_;
                if (updateBirthdayCount != 0) {
                    size += CodedOutputStream.computeInt64Size(16, updateBirthdayCount);
                }
                long updateGenderCount = this.updateGenderCount_;
                if (updateGenderCount != 0) {
                    size += CodedOutputStream.computeInt64Size(17, updateGenderCount);
                }
                boolean openOperationPush = this.openOperationPush_;
                if (openOperationPush) {
                    size += CodedOutputStream.computeBoolSize(18, openOperationPush);
                }
                if (!getBindMailBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(19, this.bindMail_);
                }
                boolean alreadyForCancel = this.alreadyForCancel_;
                if (alreadyForCancel) {
                    size += CodedOutputStream.computeBoolSize(20, alreadyForCancel);
                }
                boolean isBirthday = this.isBirthday_;
                if (isBirthday) {
                    size += CodedOutputStream.computeBoolSize(21, isBirthday);
                }
                long registerDay = this.registerDay_;
                if (registerDay != 0) {
                    size += CodedOutputStream.computeInt64Size(22, registerDay);
                }
                long setBirthday = this.setBirthday_;
                if (setBirthday != 0) {
                    size += CodedOutputStream.computeInt64Size(23, setBirthday);
                }
                long setGender = this.setGender_;
                if (setGender != 0) {
                    size += CodedOutputStream.computeInt64Size(24, setGender);
                }
                boolean teenagerUser = this.teenagerUser_;
                if (teenagerUser) {
                    size += CodedOutputStream.computeBoolSize(25, teenagerUser);
                }
                // `computeStringSizeNoTag` is the length varint plus the UTF-8 bytes. For tags "a"
                // and "bc" that is (1+1)+(1+2) = 5, and the two-byte tags add 4, for a total of 9.
                int officialTagSize = 0;
                for (int i = 0; i < this.officialTag_.size(); i++) {
                    officialTagSize += GeneratedMessageV3.computeStringSizeNoTag(this.officialTag_.getRaw(i));
                }
                // every element of field 26 carries a two-byte tag
                size = size + officialTagSize + getOfficialTagList().size() * 2;
                // Each entry is sized as a nested key/value message under field 27. Example: key
                // "k", value "v" give an entry body of 3+3 = 6, and with the two-byte tag 218 and
                // a one-byte length, 9 bytes.
                for (Map.Entry<String, String> entry : internalGetFuncSetting().getMap().entrySet()) {
                    size += CodedOutputStream.computeMessageSize(27, FuncSettingDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
                }
                if (!getUserIdEcptBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(28, this.userIdEcpt_);
                }
                // Unknown fields are added last, matching where `writeTo` puts them.
                int serializedSize = size + this.unknownFields.getSerializedSize();
                this.memoizedSize = serializedSize;
                return serializedSize;
            }

            @Override
            public long getSetBirthday() {
                return this.setBirthday_;
            }

            @Override
            public long getSetGender() {
                return this.setGender_;
            }

            @Override
            public String getSignature() {
                Object obj = this.signature_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.signature_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getSignatureBytes() {
                Object obj = this.signature_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.signature_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            @Override
            public boolean getTeenagerUser() {
                return this.teenagerUser_;
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            @Override
            public long getUpdateBirthdayCount() {
                return this.updateBirthdayCount_;
            }

            @Override
            public long getUpdateGenderCount() {
                return this.updateGenderCount_;
            }

            @Override
            public long getUserId() {
                return this.userId_;
            }

            @Override
            public String getUserIdEcpt() {
                Object obj = this.userIdEcpt_;
                if (!(obj instanceof String)) {
                    String s = ((ByteString) obj).toStringUtf8();
                    this.userIdEcpt_ = s;
                    return s;
                }
                return (String) obj;
            }

            @Override
            public ByteString getUserIdEcptBytes() {
                Object obj = this.userIdEcpt_;
                if (obj instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) obj);
                    this.userIdEcpt_ = bytes;
                    return bytes;
                }
                return (ByteString) obj;
            }

            /**
             * Presence of field 7 depends only on whether `birthday_` was set.
             */
            @Override
            public boolean hasBirthday() {
                return this.birthday_ != null;
            }

            @Override
            public boolean hasRegisterTime() {
                return this.registerTime_ != null;
            }

            /**
             * Memoized with the same mixing scheme as `Response.hashCode`. Longs go through
             * `Internal.hashLong` and booleans through `Internal.hashBoolean`. Timestamps count
             * only when present.
             */
            @Override
            public int hashCode() {
                int memoizedHash = this.memoizedHashCode;
                if (memoizedHash != 0) {
                    return memoizedHash;
                }
                int hash = getDescriptor().hashCode() + 779;
                hash = (hash * 37 + 1) * 53 + Internal.hashLong(getUserId());
                hash = (hash * 37 + 2) * 53 + getAvatarName().hashCode();
                hash = (hash * 37 + 3) * 53 + getAvatarBgColor().hashCode();
                hash = (hash * 37 + 4) * 53 + getAvatarUrl().hashCode();
                hash = (hash * 37 + 5) * 53 + getSignature().hashCode();
                hash = (hash * 37 + 6) * 53 + getPostCount();
                if (hasBirthday()) {
                    hash = (hash * 37 + 7) * 53 + getBirthday().hashCode();
                }
                hash = (hash * 37 + 8) * 53 + getGender().hashCode();
                hash = (hash * 37 + 9) * 53 + getRole().hashCode();
                hash = (hash * 37 + 10) * 53 + Internal.hashLong(getIsMatch());
                hash = (hash * 37 + 11) * 53 + Internal.hashLong(getIsHomepageNotice());
                if (hasRegisterTime()) {
                    hash = (hash * 37 + 12) * 53 + getRegisterTime().hashCode();
                }
                hash = (hash * 37 + 13) * 53 + getBackgroundUrl().hashCode();
                hash = (hash * 37 + 14) * 53 + getBackgroundUrlNew().hashCode();
                hash = (hash * 37 + 15) * 53 + getArea().hashCode();
                hash = (hash * 37 + 16) * 53 + Internal.hashLong(getUpdateBirthdayCount());
                hash = (hash * 37 + 17) * 53 + Internal.hashLong(getUpdateGenderCount());
                hash = (hash * 37 + 18) * 53 + Internal.hashBoolean(getOpenOperationPush());
                hash = (hash * 37 + 19) * 53 + getBindMail().hashCode();
                hash = (hash * 37 + 20) * 53 + Internal.hashBoolean(getAlreadyForCancel());
                hash = (hash * 37 + 21) * 53 + Internal.hashBoolean(getIsBirthday());
                hash = (hash * 37 + 22) * 53 + Internal.hashLong(getRegisterDay());
                hash = (hash * 37 + 23) * 53 + Internal.hashLong(getSetBirthday());
                hash = (hash * 37 + 24) * 53 + Internal.hashLong(getSetGender());
                hash = (hash * 37 + 25) * 53 + Internal.hashBoolean(getTeenagerUser());
                // Tags and map entries count only when non-empty, so an empty list and an empty
                // map hash the same as absent ones, matching `equals`.
                if (getOfficialTagCount() > 0) {
                    hash = (hash * 37 + 26) * 53 + getOfficialTagList().hashCode();
                }
                if (!internalGetFuncSetting().getMap().isEmpty()) {
                    hash = (hash * 37 + 27) * 53 + internalGetFuncSetting().hashCode();
                }
                hash = (hash * 37 + 28) * 53 + getUserIdEcpt().hashCode();
                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_fieldAccessorTable.ensureFieldAccessorsInitialized(Data.class, Builder.class);
            }

            /**
             * Reflective map access accepts only field 27 and throws for any other number.
             */
            @Override
            protected MapField internalGetMapField(int number) {
                if (number == 27) {
                    return internalGetFuncSetting();
                }
                throw new RuntimeException("Invalid map field number: " + number);
            }

            /**
             * No required fields, so the first call records 1 and every call returns true.
             */
            @Override
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }

            @Override
            public Builder newBuilderForType() {
                return newBuilder();
            }

            @Override
            protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
                return new Builder(builderParent);
            }

            /**
             * Writes fields 1 to 28 in ascending order under the same skip-default conditions as
             * `getSerializedSize`, followed by the unknown fields. Any field added or changed here
             * must change in the size calculation too.
             */
            @Override
            public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
                long userId = this.userId_;
                if (userId != 0) {
                    codedOutputStream.writeInt64(1, userId);
                }
                if (!getAvatarNameBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 2, this.avatarName_);
                }
                if (!getAvatarBgColorBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 3, this.avatarBgColor_);
                }
                if (!getAvatarUrlBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 4, this.avatarUrl_);
                }
                if (!getSignatureBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 5, this.signature_);
                }
                int postCount = this.postCount_;
                if (postCount != 0) {
                    codedOutputStream.writeInt32(6, postCount);
                }
                if (this.birthday_ != null) {
                    codedOutputStream.writeMessage(7, getBirthday());
                }
                if (!getGenderBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 8, this.gender_);
                }
                if (!getRoleBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 9, this.role_);
                }
                long isMatch = this.isMatch_;
                if (isMatch != 0) {
                    codedOutputStream.writeInt64(10, isMatch);
                }
                long isHomepageNotice = this.isHomepageNotice_;
                if (isHomepageNotice != 0) {
                    codedOutputStream.writeInt64(11, isHomepageNotice);
                }
                if (this.registerTime_ != null) {
                    codedOutputStream.writeMessage(12, getRegisterTime());
                }
                if (!getBackgroundUrlBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 13, this.backgroundUrl_);
                }
                if (!getBackgroundUrlNewBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 14, this.backgroundUrlNew_);
                }
                if (!getAreaBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 15, this.area_);
                }
                long updateBirthdayCount = this.updateBirthdayCount_;
                if (updateBirthdayCount != 0) {
                    codedOutputStream.writeInt64(16, updateBirthdayCount);
                }
                long updateGenderCount = this.updateGenderCount_;
                if (updateGenderCount != 0) {
                    codedOutputStream.writeInt64(17, updateGenderCount);
                }
                boolean openOperationPush = this.openOperationPush_;
                if (openOperationPush) {
                    codedOutputStream.writeBool(18, openOperationPush);
                }
                if (!getBindMailBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 19, this.bindMail_);
                }
                boolean alreadyForCancel = this.alreadyForCancel_;
                if (alreadyForCancel) {
                    codedOutputStream.writeBool(20, alreadyForCancel);
                }
                boolean isBirthday = this.isBirthday_;
                if (isBirthday) {
                    codedOutputStream.writeBool(21, isBirthday);
                }
                long registerDay = this.registerDay_;
                if (registerDay != 0) {
                    codedOutputStream.writeInt64(22, registerDay);
                }
                long setBirthday = this.setBirthday_;
                if (setBirthday != 0) {
                    codedOutputStream.writeInt64(23, setBirthday);
                }
                long setGender = this.setGender_;
                if (setGender != 0) {
                    codedOutputStream.writeInt64(24, setGender);
                }
                boolean teenagerUser = this.teenagerUser_;
                if (teenagerUser) {
                    codedOutputStream.writeBool(25, teenagerUser);
                }
                // Each tag is written as its own field-26 element, not packed. `getRaw` hands over
                // whichever form is stored, `String` or `ByteString`, without conversion.
                for (int i = 0; i < this.officialTag_.size(); i++) {
                    GeneratedMessageV3.writeString(codedOutputStream, 26, this.officialTag_.getRaw(i));
                }
                // Writes each map entry as a length-delimited key/value message under field 27. An
                // empty map writes nothing.
                GeneratedMessageV3.serializeStringMapTo(codedOutputStream, internalGetFuncSetting(), FuncSettingDefaultEntryHolder.defaultEntry, 27);
                if (!getUserIdEcptBytes().isEmpty()) {
                    GeneratedMessageV3.writeString(codedOutputStream, 28, this.userIdEcpt_);
                }
                this.unknownFields.writeTo(codedOutputStream);
            }

            /**
             * Starts from an empty builder, so the non-default-only merge still copies every
             * value.
             */
            public static Builder newBuilder(Data data) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(data);
            }

            public static Data parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteBuffer, extensionRegistry);
            }

            /**
             * Used only by `buildPartial`, which fills in the fields afterwards.
             */
            private Data(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = (byte) -1;
            }

            public static Data parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Data) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
            }

            public static Data parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString);
            }

            @Override
            public Data getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            /**
             * The default instance leads to a new empty builder without merging.
             */
            @Override
            public Builder toBuilder() {
                return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public static Data parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(byteString, extensionRegistry);
            }

            /**
             * Sets scalar and string defaults. `birthday_`, `registerTime_` and `funcSetting_`
             * stay null, meaning absent or empty.
             */
            private Data() {
                this.memoizedIsInitialized = (byte) -1;
                this.userId_ = 0L;
                this.avatarName_ = "";
                this.avatarBgColor_ = "";
                this.avatarUrl_ = "";
                this.signature_ = "";
                this.postCount_ = 0;
                this.gender_ = "";
                this.role_ = "";
                this.isMatch_ = 0L;
                this.isHomepageNotice_ = 0L;
                this.backgroundUrl_ = "";
                this.backgroundUrlNew_ = "";
                this.area_ = "";
                this.updateBirthdayCount_ = 0L;
                this.updateGenderCount_ = 0L;
                this.openOperationPush_ = false;
                this.bindMail_ = "";
                this.alreadyForCancel_ = false;
                this.isBirthday_ = false;
                this.registerDay_ = 0L;
                this.setBirthday_ = 0L;
                this.setGender_ = 0L;
                this.teenagerUser_ = false;
                this.officialTag_ = LazyStringArrayList.EMPTY;
                this.userIdEcpt_ = "";
            }

            public static Data parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Data parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Data parseFrom(InputStream inputStream) throws IOException {
                return (Data) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
            }

            public static Data parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Data) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
            }

            public static Data parseFrom(CodedInputStream codedInputStream) throws IOException {
                return (Data) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
            }

            public static Data parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (Data) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistry);
            }

            /**
             * Holder class so the default map entry is created only on first use, by which time
             * the outer static block has already set the entry descriptor it reads. Key and value
             * are both strings defaulting to "".
             */
            private static final class FuncSettingDefaultEntryHolder {
                static final MapEntry<String, String> defaultEntry = MapEntry.newDefaultInstance(FastUserInfo.internal_static_cn_syvefen_android_component_home_proto_Response_Data_FuncSettingEntry_descriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
            }

            /**
             * Same tag loop as the `Response` constructor, over 28 fields. Each tag is `number <<
             * 3 | wireType`, for example 8 = field 1 varint and 58 = field 7 length-delimited.
             */
            private Data(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                // Local ownership bits for this parse: 1 << 25 marks that `officialTag_` has
                // become a fresh list, and 1 << 26 that `funcSetting_` was created. Without them
                // the first element would go into the shared `EMPTY` list.
                int mutableBits = 0;
                boolean done = false;
                try {
                    while (!done) {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.userId_ = codedInputStream.readInt64();
                                break;
                            case 18:
                                this.avatarName_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 26:
                                this.avatarBgColor_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 34:
                                this.avatarUrl_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 42:
                                this.signature_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 48:
                                this.postCount_ = codedInputStream.readInt32();
                                break;
                            // Tag 58 is field 7. A second occurrence is merged into the first
                            // `Timestamp` rather than replacing it.
                            case 58: {
                                Timestamp.Builder builder = this.birthday_ != null ? this.birthday_.toBuilder() : null;
                                Timestamp timestamp = (Timestamp) codedInputStream.readMessage(Timestamp.parser(), extensionRegistry);
                                this.birthday_ = timestamp;
                                if (builder != null) {
                                    builder.mergeFrom(timestamp);
                                    this.birthday_ = builder.buildPartial();
                                }
                                break;
                            }
                            case 66:
                                this.gender_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 74:
                                this.role_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 80:
                                this.isMatch_ = codedInputStream.readInt64();
                                break;
                            case 88:
                                this.isHomepageNotice_ = codedInputStream.readInt64();
                                break;
                            // Tag 98 is field 12, with the same merge-on-repeat rule as
                            // `birthday`.
                            case 98: {
                                Timestamp.Builder builder = this.registerTime_ != null ? this.registerTime_.toBuilder() : null;
                                Timestamp timestamp = (Timestamp) codedInputStream.readMessage(Timestamp.parser(), extensionRegistry);
                                this.registerTime_ = timestamp;
                                if (builder != null) {
                                    builder.mergeFrom(timestamp);
                                    this.registerTime_ = builder.buildPartial();
                                }
                                break;
                            }
                            case 106:
                                this.backgroundUrl_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 114:
                                this.backgroundUrlNew_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 122:
                                this.area_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Tag 128 = 16 << 3 | 0. Tags from here on take two varint bytes on
                            // the wire, but `readTag` returns the decoded number, so the cases
                            // look the same.
                            case 128:
                                this.updateBirthdayCount_ = codedInputStream.readInt64();
                                break;
                            case 136:
                                this.updateGenderCount_ = codedInputStream.readInt64();
                                break;
                            case 144:
                                this.openOperationPush_ = codedInputStream.readBool();
                                break;
                            case 154:
                                this.bindMail_ = codedInputStream.readStringRequireUtf8();
                                break;
                            case 160:
                                this.alreadyForCancel_ = codedInputStream.readBool();
                                break;
                            case 168:
                                this.isBirthday_ = codedInputStream.readBool();
                                break;
                            case 176:
                                this.registerDay_ = codedInputStream.readInt64();
                                break;
                            case 184:
                                this.setBirthday_ = codedInputStream.readInt64();
                                break;
                            case 192:
                                this.setGender_ = codedInputStream.readInt64();
                                break;
                            case 200:
                                this.teenagerUser_ = codedInputStream.readBool();
                                break;
                            // Tag 210 = 26 << 3 | 2. Each occurrence adds one tag. The list is
                            // created on the first tag only, so later tags append to it.
                            case 210: {
                                String value = codedInputStream.readStringRequireUtf8();
                                if ((mutableBits & 0x2000000) != 0x2000000) {
                                    this.officialTag_ = new LazyStringArrayList();
                                    mutableBits |= 0x2000000;
                                }
                                this.officialTag_.add(value);
                                break;
                            }
                            // Tag 218 = 27 << 3 | 2. Each occurrence is one key/value entry; a
                            // repeated key keeps the value read last, since `put` overwrites.
                            case 218: {
                                if ((mutableBits & 0x4000000) != 0x4000000) {
                                    this.funcSetting_ = MapField.newMapField(FuncSettingDefaultEntryHolder.defaultEntry);
                                    mutableBits |= 0x4000000;
                                }
                                MapEntry entry = (MapEntry) codedInputStream.readMessage(FuncSettingDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                                this.funcSetting_.getMutableMap().put((String) entry.getKey(), (String) entry.getValue());
                                break;
                            }
                            case 226:
                                this.userIdEcpt_ = codedInputStream.readStringRequireUtf8();
                                break;
                            // Unrecognized tags are stored as unknown fields. A false return ends
                            // the parse.
                            default:
                                if (!parseUnknownFieldProto3(codedInputStream, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    // A list built during parsing is frozen into an unmodifiable view, even when
                    // parsing failed, so the message handed back never exposes a mutable list.
                    if ((mutableBits & 0x2000000) == 0x2000000) {
                        this.officialTag_ = this.officialTag_.getUnmodifiableView();
                    }
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
            }
        }

        /**
         * Read-only view shared by `Data` and `Data.Builder`. Getters return defaults for absent
         * fields, and the `has*` methods report presence for the two `Timestamp` fields.
         */
        public interface DataOrBuilder extends MessageOrBuilder {
            boolean containsFuncSetting(String key);

            boolean getAlreadyForCancel();

            String getArea();

            ByteString getAreaBytes();

            String getAvatarBgColor();

            ByteString getAvatarBgColorBytes();

            String getAvatarName();

            ByteString getAvatarNameBytes();

            String getAvatarUrl();

            ByteString getAvatarUrlBytes();

            String getBackgroundUrl();

            ByteString getBackgroundUrlBytes();

            String getBackgroundUrlNew();

            ByteString getBackgroundUrlNewBytes();

            String getBindMail();

            ByteString getBindMailBytes();

            Timestamp getBirthday();

            TimestampOrBuilder getBirthdayOrBuilder();

            /**
             * Kept for compatibility; it returns the same view as `getFuncSettingMap`.
             */
            @Deprecated
            Map<String, String> getFuncSetting();

            int getFuncSettingCount();

            Map<String, String> getFuncSettingMap();

            String getFuncSettingOrDefault(String key, String defaultValue);

            String getFuncSettingOrThrow(String key);

            String getGender();

            ByteString getGenderBytes();

            boolean getIsBirthday();

            long getIsHomepageNotice();

            long getIsMatch();

            String getOfficialTag(int index);

            ByteString getOfficialTagBytes(int index);

            int getOfficialTagCount();

            /**
             * Both implementations actually return a `ProtocolStringList`, which also offers the
             * raw `ByteString` form of each element.
             */
            List<String> getOfficialTagList();

            boolean getOpenOperationPush();

            int getPostCount();

            long getRegisterDay();

            Timestamp getRegisterTime();

            TimestampOrBuilder getRegisterTimeOrBuilder();

            String getRole();

            ByteString getRoleBytes();

            long getSetBirthday();

            long getSetGender();

            String getSignature();

            ByteString getSignatureBytes();

            boolean getTeenagerUser();

            long getUpdateBirthdayCount();

            long getUpdateGenderCount();

            long getUserId();

            String getUserIdEcpt();

            ByteString getUserIdEcptBytes();

            boolean hasBirthday();

            boolean hasRegisterTime();
        }
    }
}
