/*
 * Defines an immutable proto3 message of twelve fields: int32, bool, int64 and enum scalars, four
 * strings, two string-to-string maps and two repeated string lists. It also defines the message's
 * Builder and the nested OfflinePush enum. Bytes come in through PARSER, which runs the private
 * stream constructor to fill fields tag by tag. Application code assembles values in Builder,
 * whose buildPartial hands its maps and lists over to the new message and freezes them. writeTo
 * and getSerializedSize emit only fields that differ from their defaults. The message caches its
 * size, its hash and whichever String or ByteString form each text field was last read in.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

/**
 * <pre>
 * 群命令
 * </pre>
 *
 * Protobuf type {@code GroupCommand}
 */
public final class GroupCommand extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:GroupCommand)
        GroupCommandOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * The single all-default message. newBuilder starts from it, toBuilder compares against it by
     * identity to skip merging, and Builder.mergeFrom(GroupCommand) returns at once when handed
     * it.
     */
    private static final GroupCommand DEFAULT_INSTANCE = new GroupCommand();
    /**
     * Shared parser with no state of its own. Every parseFrom overload and
     * Builder.mergeFrom(CodedInputStream) route through it. It builds each message with the
     * private stream constructor, so a parse error still carries the partly filled message.
     */
    private static final com.google.protobuf.Parser<GroupCommand>
            PARSER = new com.google.protobuf.AbstractParser<GroupCommand>() {
        @Override
        public GroupCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new GroupCommand(input, extensionRegistry);
        }
    };
    // Use GroupCommand.newBuilder() to construct.
    private GroupCommand(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to its proto3 default. DEFAULT_INSTANCE and the stream constructor both
     * start from this state, so a field absent from the input keeps these values. The two map
     * fields stay null, and readers go through internalGetDataMap and internalGetUserInfoMap,
     * which substitute an empty map.
     */
    private GroupCommand() {
        type_ = 0;
        savedb_ = false;
        text_ = "";
        userId_ = "";
        groupId_ = "";
        timestamp_ = 0L;
        // Both lists begin as the shared empty LazyStringArrayList. The parser swaps in a private
        // list only when the first element for that field arrives.
        toUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        offlinePush_ = 0;
        excludeUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        showType_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends, or until parseUnknownFieldProto3 reports it should stop,
     * and assigns each known field as it goes. A field seen twice on the wire behaves differently
     * by kind: a scalar or string is overwritten by the later value, a list gets the element
     * appended, and a map entry replaces any earlier value under the same key.
     */
    private GroupCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Dereferences the registry only so that a null argument throws NullPointerException
        // before any input is consumed.
        extensionRegistry.getClass();
        // Local flags recording which collections this parse has allocated: 0x10 for dataMap, 0x20
        // for userInfoMap, 0x100 for toUids and 0x400 for excludeUids. The finally block uses the
        // two list bits to wrap only lists this parse created.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left three bits plus the wire type. For
                // example, 26 is (3 << 3) | 2, field 3 as a length-delimited string, and 8 is (1
                // << 3) | 0, field 1 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends the loop normally
                    // rather than as an error.
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        type_ = input.readInt32();
                        break;
                    }
                    case 16: {

                        savedb_ = input.readBool();
                        break;
                    }
                    case 26: {
                        // readStringRequireUtf8 throws on invalid UTF-8, so after parsing text_
                        // holds a decoded String and never raw bytes.
                        java.lang.String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    case 34: {
                        java.lang.String s = input.readStringRequireUtf8();

                        userId_ = s;
                        break;
                    }
                    case 42: {
                        // The map is allocated on the first field-5 entry only; later entries
                        // reuse it. A key that appears again keeps the last value read, since put
                        // replaces the earlier one.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            dataMap_ = com.google.protobuf.MapField.newMapField(
                                    DataMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000010;
                        }
                        // Each map entry arrives as its own length-delimited nested message
                        // carrying a key and a value, decoded with the parser of the holder's
                        // template entry.
                        com.google.protobuf.MapEntry<java.lang.String, java.lang.String> dataMap = input.readMessage(DataMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        dataMap_.getMutableMap().put(dataMap.getKey(), dataMap.getValue());
                        break;
                    }
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            userInfoMap_ = com.google.protobuf.MapField.newMapField(
                                    UserInfoMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000020;
                        }
                        // Same scheme as dataMap, but under flag 0x20 and field 6.
                        com.google.protobuf.MapEntry<java.lang.String, java.lang.String> userInfoMap = input.readMessage(UserInfoMapDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        userInfoMap_.getMutableMap().put(userInfoMap.getKey(), userInfoMap.getValue());
                        break;
                    }
                    case 58: {
                        java.lang.String s = input.readStringRequireUtf8();

                        groupId_ = s;
                        break;
                    }
                    case 64: {

                        // int64 is a plain varint, so a negative timestamp takes ten bytes on the
                        // wire.
                        timestamp_ = input.readInt64();
                        break;
                    }
                    case 74: {
                        java.lang.String s = input.readStringRequireUtf8();
                        // The element is read before this check, so a malformed string fails
                        // before any list is allocated. The first good element replaces the shared
                        // empty list with a new mutable one.
                        if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            toUids_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        toUids_.add(s);
                        break;
                    }
                    case 80: {
                        // The raw number is stored without checking it against OfflinePush. A
                        // value such as 7 therefore survives parsing, is written back unchanged by
                        // writeTo and reads as UNRECOGNIZED through getOfflinePush.
                        int rawValue = input.readEnum();

                        offlinePush_ = rawValue;
                        break;
                    }
                    case 90: {
                        java.lang.String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                            excludeUids_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        excludeUids_.add(s);
                        break;
                    }
                    case 96: {

                        showType_ = input.readInt32();
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields, so writeTo emits them again
                    // later. A false return ends the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input,
                                unknownFields,
                                extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this half-filled message to the exception, so callers such as
            // Builder.mergeFrom(CodedInputStream) can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped the same way, so callers only ever see
            // InvalidProtocolBufferException with the partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Lists this parse allocated are replaced by
            // read-only views before the message escapes, so the list getters cannot be used to
            // change them.
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                toUids_ = toUids_.getUnmodifiableView();
            }
            if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                excludeUids_ = excludeUids_.getUnmodifiableView();
            }
            // Built even when parsing fails, so a partial message keeps every unknown field read
            // before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Descriptor used by reflection, by the field accessor table and by OfflinePush.getDescriptor.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return Im.internal_static_GroupCommand_descriptor;
    }

    public static GroupCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same parser instance as getParserForType, exposed statically for code that has no message at
     * hand.
     */
    public static com.google.protobuf.Parser<GroupCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<GroupCommand> getParserForType() {
        return PARSER;
    }

    /**
     * The parseFrom overloads differ only in input type and all delegate to PARSER. Malformed
     * bytes raise InvalidProtocolBufferException rather than returning a partial message.
     */
    public static GroupCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GroupCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GroupCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream variants go through parseWithIOException, so a plain read failure surfaces as
     * IOException instead of being wrapped as a protocol error.
     */
    public static GroupCommand parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupCommand parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited variants read a varint length prefix first and parse only that many bytes, which
     * lets several messages share one stream. They return null when the stream is already at its
     * end.
     */
    public static GroupCommand parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static GroupCommand parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from a CodedInputStream the caller already owns, leaving its position just after this
     * message.
     */
    public static GroupCommand parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static GroupCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder returns a fresh Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields, using the merge rules of
     * Builder.mergeFrom(GroupCommand).
     */
    public static Builder newBuilder(GroupCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Binds the reflective accessors to this class and its Builder on first use. Reflective calls
     * such as setField on a builder depend on this table.
     */
    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_GroupCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GroupCommand.class, GroupCommand.Builder.class);
    }

    /**
     * Reflection hook for the two map fields. Any field number other than 5 or 6 throws a
     * RuntimeException.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected com.google.protobuf.MapField internalGetMapField(
            int number) {
        switch (number) {
            case 5:
                return internalGetDataMap();
            case 6:
                return internalGetUserInfoMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Returns the shared default rather than a new empty message, so callers can compare against
     * it by identity.
     */
    @Override
    public GroupCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private int bitField0_;

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <pre>
     * 命令类型
     * </pre>
     *
     * <code>int32 type = 1;</code>
     *
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }

    public static final int SAVEDB_FIELD_NUMBER = 2;
    private boolean savedb_;
    /**
     * <pre>
     * 是否保存 DB
     * </pre>
     *
     * <code>bool savedb = 2;</code>
     *
     * @return The savedb.
     */
    @Override
    public boolean getSavedb() {
        return savedb_;
    }

    public static final int TEXT_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString with the same UTF-8 text. Getters replace it with
     * whichever form they produced, so it changes after construction and is declared volatile.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object text_;
    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string text = 3;</code>
     *
     * @return The text.
     */
    @Override
    public java.lang.String getText() {
        // When the field holds bytes, for instance after getTextBytes ran, the bytes are decoded
        // as UTF-8 and the String is cached so later calls skip decoding.
        java.lang.Object ref = text_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 消息内容
     * </pre>
     *
     * <code>string text = 3;</code>
     *
     * @return The bytes for text.
     */
    @Override
    public ByteString
    getTextBytes() {
        // Encodes the String once and caches the ByteString. writeTo and getSerializedSize call
        // this to test for emptiness, which also leaves the bytes ready for writing.
        java.lang.Object ref = text_;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int USERID_FIELD_NUMBER = 4;
    @SuppressWarnings("serial")
    private volatile java.lang.Object userId_;
    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>string userId = 4;</code>
     *
     * @return The userId.
     */
    @Override
    public java.lang.String getUserId() {
        // Same String-or-ByteString caching as getText, applied to userId_.
        java.lang.Object ref = userId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>string userId = 4;</code>
     *
     * @return The bytes for userId.
     */
    @Override
    public ByteString
    getUserIdBytes() {
        // Byte form of userId_, cached after the first call just as getTextBytes does.
        java.lang.Object ref = userId_;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DATAMAP_FIELD_NUMBER = 5;

    /**
     * Template entry for field 5 with empty-string defaults for key and value. The nested class
     * delays creating it until first use, and parsing, writing and size code all reuse it.
     */
    private static final class DataMapDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntry
                        .newDefaultInstance(
                                Im.internal_static_GroupCommand_DataMapEntry_descriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }

    @SuppressWarnings("serial")
    private com.google.protobuf.MapField<
            java.lang.String, java.lang.String> dataMap_;

    /**
     * A message whose map was never set keeps dataMap_ null, and this returns an empty MapField in
     * its place. Readers, equals and hashCode therefore treat a null map and an empty one alike.
     */
    private com.google.protobuf.MapField<java.lang.String, java.lang.String>
    internalGetDataMap() {
        if (dataMap_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    DataMapDefaultEntryHolder.defaultEntry);
        }
        return dataMap_;
    }

    public int getDataMapCount() {
        // Counts through the map view, so a never-set map reports 0.
        return internalGetDataMap().getMap().size();
    }

    /**
     * <pre>
     * 数据
     * </pre>
     *
     * <code>map&lt;string, string&gt; dataMap = 5;</code>
     */
    @Override
    public boolean containsDataMap(
            java.lang.String key) {
        // Null keys are rejected before lookup; an absent key simply returns false.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetDataMap().getMap().containsKey(key);
    }

    /**
     * Use {@link #getDataMapMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String>
    getDataMap() {
        return getDataMapMap();
    }

    /**
     * <pre>
     * 数据
     * </pre>
     *
     * <code>map&lt;string, string&gt; dataMap = 5;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.String>
    getDataMapMap() {
        // Read-only view of the entries. Builders mutate only their own MapField, never the one
        // returned here.
        return internalGetDataMap().getMap();
    }

    /**
     * <pre>
     * 数据
     * </pre>
     *
     * <code>map&lt;string, string&gt; dataMap = 5;</code>
     */
    @Override
    public /* nullable */
    java.lang.String getDataMapOrDefault(
            java.lang.String key,
            /* nullable */
            java.lang.String defaultValue) {
        // Checks containsKey first, so the default applies only to absent keys. For example, with
        // {"a": "x"}, key "a" yields "x" and key "b" yields defaultValue, which may itself be
        // null.
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetDataMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 数据
     * </pre>
     *
     * <code>map&lt;string, string&gt; dataMap = 5;</code>
     */
    @Override
    public java.lang.String getDataMapOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetDataMap().getMap();
        // An absent key throws IllegalArgumentException instead of returning null, which separates
        // "missing" from any stored value.
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int USERINFOMAP_FIELD_NUMBER = 6;

    /**
     * Template entry for field 6, the same shape as the dataMap holder, with empty-string
     * defaults.
     */
    private static final class UserInfoMapDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntry
                        .newDefaultInstance(
                                Im.internal_static_GroupCommand_UserInfoMapEntry_descriptor,
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }

    @SuppressWarnings("serial")
    private com.google.protobuf.MapField<
            java.lang.String, java.lang.String> userInfoMap_;

    private com.google.protobuf.MapField<java.lang.String, java.lang.String>
    internalGetUserInfoMap() {
        // Same null-to-empty substitution as internalGetDataMap, here for userInfoMap_.
        if (userInfoMap_ == null) {
            return com.google.protobuf.MapField.emptyMapField(
                    UserInfoMapDefaultEntryHolder.defaultEntry);
        }
        return userInfoMap_;
    }

    public int getUserInfoMapCount() {
        return internalGetUserInfoMap().getMap().size();
    }

    /**
     * <pre>
     * 用户扩展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
     */
    @Override
    public boolean containsUserInfoMap(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetUserInfoMap().getMap().containsKey(key);
    }

    /**
     * Use {@link #getUserInfoMapMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, java.lang.String>
    getUserInfoMap() {
        return getUserInfoMapMap();
    }

    /**
     * <pre>
     * 用户扩展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
     */
    @Override
    public java.util.Map<java.lang.String, java.lang.String>
    getUserInfoMapMap() {
        return internalGetUserInfoMap().getMap();
    }

    /**
     * <pre>
     * 用户扩展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
     */
    @Override
    public /* nullable */
    java.lang.String getUserInfoMapOrDefault(
            java.lang.String key,
            /* nullable */
            java.lang.String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetUserInfoMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * 用户扩展信息
     * </pre>
     *
     * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
     */
    @Override
    public java.lang.String getUserInfoMapOrThrow(
            java.lang.String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        java.util.Map<java.lang.String, java.lang.String> map =
                internalGetUserInfoMap().getMap();
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int GROUPID_FIELD_NUMBER = 7;
    @SuppressWarnings("serial")
    private volatile java.lang.Object groupId_;
    /**
     * <pre>
     * 群组id
     * </pre>
     *
     * <code>string groupId = 7;</code>
     *
     * @return The groupId.
     */
    @Override
    public java.lang.String getGroupId() {
        // Same caching as getText, applied to groupId_.
        java.lang.Object ref = groupId_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            groupId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 群组id
     * </pre>
     *
     * <code>string groupId = 7;</code>
     *
     * @return The bytes for groupId.
     */
    @Override
    public ByteString
    getGroupIdBytes() {
        java.lang.Object ref = groupId_;
        if (ref instanceof java.lang.String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            groupId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 8;
    /**
     * Stored as a 64-bit value; 0 is the default and is not written.
     */
    private long timestamp_;
    /**
     * <pre>
     * 发消息时间戳
     * </pre>
     *
     * <code>int64 timestamp = 8;</code>
     *
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    public static final int TOUIDS_FIELD_NUMBER = 9;
    /**
     * On a message this is the shared empty list or a read-only view created by parsing or by
     * buildPartial.
     */
    @SuppressWarnings("serial")
    private com.google.protobuf.LazyStringList toUids_;

    /**
     * <pre>
     * 接收用户id列表
     * </pre>
     *
     * <code>repeated string toUids = 9;</code>
     *
     * @return A list containing the toUids.
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getToUidsList() {
        // Returns the internal list itself; it is already read-only, so no copy is made.
        return toUids_;
    }

    /**
     * <pre>
     * 接收用户id列表
     * </pre>
     *
     * <code>repeated string toUids = 9;</code>
     *
     * @return The count of toUids.
     */
    @Override
    public int getToUidsCount() {
        return toUids_.size();
    }

    /**
     * <pre>
     * 接收用户id列表
     * </pre>
     *
     * <code>repeated string toUids = 9;</code>
     *
     * @param index The index of the element to return.
     * @return The toUids at the given index.
     */
    @Override
    public java.lang.String getToUids(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getToUidsCount() - 1.
        return toUids_.get(index);
    }

    /**
     * <pre>
     * 接收用户id列表
     * </pre>
     *
     * <code>repeated string toUids = 9;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the toUids at the given index.
     */
    @Override
    public ByteString
    getToUidsBytes(int index) {
        // Returns the element's bytes, converting a String element on demand.
        return toUids_.getByteString(index);
    }

    public static final int OFFLINEPUSH_FIELD_NUMBER = 10;
    /**
     * Keeps the raw wire number rather than an enum constant, so numbers unknown to OfflinePush
     * survive a round trip. 0, PushAndMark, is the default.
     */
    private int offlinePush_;
    /**
     * <pre>
     * 离线推送与已读标记(默认推送和标记)
     * </pre>
     *
     * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
     *
     * @return The enum numeric value on the wire for offlinePush.
     */
    @Override
    public int getOfflinePushValue() {
        return offlinePush_;
    }

    /**
     * <pre>
     * 离线推送与已读标记(默认推送和标记)
     * </pre>
     *
     * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
     *
     * @return The offlinePush.
     */
    @Override
    public OfflinePush getOfflinePush() {
        // Numbers 0 to 2 map to their constants; any other stored number, such as 5, becomes
        // UNRECOGNIZED rather than null.
        OfflinePush result =
                OfflinePush.forNumber(offlinePush_);
        return result == null ? OfflinePush.UNRECOGNIZED : result;
    }

    public static final int EXCLUDEUIDS_FIELD_NUMBER = 11;
    /**
     * Same representation as toUids_, holding the strings for field 11.
     */
    @SuppressWarnings("serial")
    private com.google.protobuf.LazyStringList excludeUids_;

    /**
     * <pre>
     * 排除的用户id列表
     * </pre>
     *
     * <code>repeated string excludeUids = 11;</code>
     *
     * @return A list containing the excludeUids.
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getExcludeUidsList() {
        // Returns the internal read-only list directly, as getToUidsList does.
        return excludeUids_;
    }

    /**
     * <pre>
     * 排除的用户id列表
     * </pre>
     *
     * <code>repeated string excludeUids = 11;</code>
     *
     * @return The count of excludeUids.
     */
    @Override
    public int getExcludeUidsCount() {
        return excludeUids_.size();
    }

    /**
     * <pre>
     * 排除的用户id列表
     * </pre>
     *
     * <code>repeated string excludeUids = 11;</code>
     *
     * @param index The index of the element to return.
     * @return The excludeUids at the given index.
     */
    @Override
    public java.lang.String getExcludeUids(int index) {
        return excludeUids_.get(index);
    }

    /**
     * <pre>
     * 排除的用户id列表
     * </pre>
     *
     * <code>repeated string excludeUids = 11;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the excludeUids at the given index.
     */
    @Override
    public ByteString
    getExcludeUidsBytes(int index) {
        return excludeUids_.getByteString(index);
    }

    public static final int SHOWTYPE_FIELD_NUMBER = 12;
    private int showType_;
    /**
     * <pre>
     * 展示类型
     * </pre>
     *
     * <code>int32 showType = 12;</code>
     *
     * @return The showType.
     */
    @Override
    public int getShowType() {
        return showType_;
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not. With no required fields the
     * check always ends by caching 1.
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
     * Writes fields in field-number order and must stay in step with getSerializedSize, which
     * callers use to size buffers before writing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Each field equal to its proto3 default (0, false, empty string, empty collection) is
        // skipped, so the default message writes no known fields. A negative type or showType
        // costs ten bytes, because negative int32 values are sign-extended to 64-bit varints.
        if (type_ != 0) {
            output.writeInt32(1, type_);
        }
        if (savedb_ != false) {
            output.writeBool(2, savedb_);
        }
        // getTextBytes both tests for emptiness and leaves text_ holding the ByteString, which
        // writeString can then emit directly.
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, text_);
        }
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, userId_);
        }
        // Each map pair is written as a separate field-5 entry message holding key and value; an
        // empty map writes nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetDataMap(),
                        DataMapDefaultEntryHolder.defaultEntry,
                        5);
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetUserInfoMap(),
                        UserInfoMapDefaultEntryHolder.defaultEntry,
                        6);
        if (!getGroupIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 7, groupId_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(8, timestamp_);
        }
        // Every element gets its own tag, 74, because repeated strings cannot be packed. getRaw
        // passes whichever form is stored without converting it.
        for (int i = 0; i < toUids_.size(); i++) {
            GeneratedMessageV3.writeString(output, 9, toUids_.getRaw(i));
        }
        // Compared with PushAndMark's number, 0, so the default push mode is omitted like other
        // defaults, while unknown numbers are still written.
        if (offlinePush_ != OfflinePush.PushAndMark.getNumber()) {
            output.writeEnum(10, offlinePush_);
        }
        for (int i = 0; i < excludeUids_.size(); i++) {
            GeneratedMessageV3.writeString(output, 11, excludeUids_.getRaw(i));
        }
        if (showType_ != 0) {
            output.writeInt32(12, showType_);
        }
        // Unknown fields kept from parsing go out last, after every known field.
        unknownFields.writeTo(output);
    }

    /**
     * Cached in memoizedSize, where -1 means not yet computed. The fields never change after
     * construction, so the cached value stays valid. The sum must match writeTo byte for byte,
     * using the same default checks.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (type_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, type_);
        }
        if (savedb_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(2, savedb_);
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, text_);
        }
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, userId_);
        }
        // Builds a throwaway entry message per pair only to measure it. For the pair "k" to "v",
        // the key and value take 3 bytes each (tag, length, one character), making a body of 6.
        // One length byte and one tag byte bring the total to 8.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetDataMap().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.String, java.lang.String>
                    dataMap = DataMapDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
            size += CodedOutputStream.computeMessageSize(5, dataMap);
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : internalGetUserInfoMap().getMap().entrySet()) {
            com.google.protobuf.MapEntry<java.lang.String, java.lang.String>
                    userInfoMap = UserInfoMapDefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build();
            size += CodedOutputStream.computeMessageSize(6, userInfoMap);
        }
        if (!getGroupIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, groupId_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(8, timestamp_);
        }
        {
            // Sums each string with its length prefix, then adds one tag byte per element because
            // tag 74 fits in one byte. For ["ab", "c"] that is (1 + 2) + (1 + 1) + 2 = 7 bytes.
            int dataSize = 0;
            for (int i = 0; i < toUids_.size(); i++) {
                dataSize += computeStringSizeNoTag(toUids_.getRaw(i));
            }
            size += dataSize;
            size += 1 * getToUidsList().size();
        }
        if (offlinePush_ != OfflinePush.PushAndMark.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(10, offlinePush_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < excludeUids_.size(); i++) {
                dataSize += computeStringSizeNoTag(excludeUids_.getRaw(i));
            }
            size += dataSize;
            // Tag 90 for field 11 also fits in one byte, hence one extra byte per element here
            // too.
            size += 1 * getExcludeUidsList().size();
        }
        if (showType_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(12, showType_);
        }
        // Unknown fields are counted last, matching their position in writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field through the getters, so a String and a ByteString holding the same
     * text count as equal. Unknown fields must match as well.
     */
    @Override
    public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other class fall to the superclass comparison instead of being rejected
        // outright.
        if (!(obj instanceof GroupCommand)) {
            return super.equals(obj);
        }
        GroupCommand other = (GroupCommand) obj;

        if (getType()
                != other.getType()) return false;
        if (getSavedb()
                != other.getSavedb()) return false;
        if (!getText()
                .equals(other.getText())) return false;
        if (!getUserId()
                .equals(other.getUserId())) return false;
        if (!internalGetDataMap().equals(
                other.internalGetDataMap())) return false;
        if (!internalGetUserInfoMap().equals(
                other.internalGetUserInfoMap())) return false;
        if (!getGroupId()
                .equals(other.getGroupId())) return false;
        if (getTimestamp()
                != other.getTimestamp()) return false;
        if (!getToUidsList()
                .equals(other.getToUidsList())) return false;
        // The enum is compared by raw number, so two different unknown numbers are unequal even
        // though both read as UNRECOGNIZED.
        if (offlinePush_ != other.offlinePush_) return false;
        if (!getExcludeUidsList()
                .equals(other.getExcludeUidsList())) return false;
        if (getShowType()
                != other.getShowType()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Cached in memoizedHashCode with 0 meaning not computed, so a hash that truly equals 0 is
     * recomputed on each call. Each field mixes in its number with factor 37 and its value with
     * factor 53.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType();
        hash = (37 * hash) + SAVEDB_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSavedb());
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        // Empty maps and lists are left out of the hash. This keeps it consistent with equals,
        // which treats a never-set map and an empty one alike.
        if (!internalGetDataMap().getMap().isEmpty()) {
            hash = (37 * hash) + DATAMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetDataMap().hashCode();
        }
        if (!internalGetUserInfoMap().getMap().isEmpty()) {
            hash = (37 * hash) + USERINFOMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetUserInfoMap().hashCode();
        }
        hash = (37 * hash) + GROUPID_FIELD_NUMBER;
        hash = (53 * hash) + getGroupId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal
                .hashLong(getTimestamp());
        if (getToUidsCount() > 0) {
            hash = (37 * hash) + TOUIDS_FIELD_NUMBER;
            hash = (53 * hash) + getToUidsList().hashCode();
        }
        hash = (37 * hash) + OFFLINEPUSH_FIELD_NUMBER;
        hash = (53 * hash) + offlinePush_;
        if (getExcludeUidsCount() > 0) {
            hash = (37 * hash) + EXCLUDEUIDS_FIELD_NUMBER;
            hash = (53 * hash) + getExcludeUidsList().hashCode();
        }
        hash = (37 * hash) + SHOWTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getShowType();
        // Unknown fields enter last with factor 29, so two messages differing only in unknown
        // fields usually hash apart.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance gets an empty Builder directly; any other message is merged in, so only
     * its non-default fields are copied.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder attached to a parent builder, so its onChanged calls can propagate up to that
     * parent.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * 群命令
     * </pre>
     *
     * Protobuf type {@code GroupCommand}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            // @@protoc_insertion_point(builder_implements:GroupCommand)
            GroupCommandOrBuilder {
        /**
         * Same descriptor the message class returns, exposed on the builder for reflection.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_GroupCommand_descriptor;
        }

        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im.internal_static_GroupCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GroupCommand.class, Builder.class);
        }

        /**
         * Read-side reflection hook over the builder's maps; it neither allocates nor marks the
         * builder changed.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected com.google.protobuf.MapField internalGetMapField(
                int number) {
            switch (number) {
                case 5:
                    return internalGetDataMap();
                case 6:
                    return internalGetUserInfoMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Mutation-side reflection hook. It goes through internalGetMutable*, which copies a
         * frozen map before handing it out.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected com.google.protobuf.MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 5:
                    return internalGetMutableDataMap();
                case 6:
                    return internalGetMutableUserInfoMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        // Construct using GroupCommand.newBuilder()
        private Builder() {
            // Plain builder with no parent, as handed out by newBuilder and toBuilder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to the values the message's private constructor uses. List ownership
         * bits are cleared, so the next list edit allocates a fresh list instead of changing the
         * shared empty one.
         */
        @Override
        public Builder clear() {
            super.clear();
            type_ = 0;
            savedb_ = false;
            text_ = "";
            userId_ = "";
            // Maps are emptied in place, but only after internalGetMutable* has ensured they are
            // private copies, so messages built earlier keep their entries.
            internalGetMutableDataMap().clear();
            internalGetMutableUserInfoMap().clear();
            groupId_ = "";
            timestamp_ = 0L;
            toUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000100);
            offlinePush_ = 0;
            excludeUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000400);
            showType_ = 0;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_GroupCommand_descriptor;
        }

        @Override
        public GroupCommand getDefaultInstanceForType() {
            return GroupCommand.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this type, so the uninitialized-message exception is
         * never thrown and build returns what buildPartial produces.
         */
        @Override
        public GroupCommand build() {
            GroupCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Moves the builder's state into a new message. Maps are handed over and frozen, so a
         * later put on this builder copies them first. Owned lists are wrapped read-only and their
         * bits dropped, so the next add copies instead of changing the built message.
         */
        @Override
        public GroupCommand buildPartial() {
            GroupCommand result = new GroupCommand(this);
            result.type_ = type_;
            result.savedb_ = savedb_;
            result.text_ = text_;
            result.userId_ = userId_;
            // The message takes this builder's MapField itself; makeImmutable on the next line is
            // what stops later builder edits from reaching it.
            result.dataMap_ = internalGetDataMap();
            result.dataMap_.makeImmutable();
            result.userInfoMap_ = internalGetUserInfoMap();
            result.userInfoMap_.makeImmutable();
            result.groupId_ = groupId_;
            result.timestamp_ = timestamp_;
            // Only a list this builder owns is wrapped; an unowned list is already shared or
            // read-only and is passed through as is.
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                toUids_ = toUids_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000100);
            }
            result.toUids_ = toUids_;
            result.offlinePush_ = offlinePush_;
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                excludeUids_ = excludeUids_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000400);
            }
            result.excludeUids_ = excludeUids_;
            result.showType_ = showType_;
            // The message keeps no ownership bits, because list ownership is tracked only on
            // builders.
            result.bitField0_ = 0;
            // Tells the builder framework a message was built, so the next onChanged can notify a
            // parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, java.lang.Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                java.lang.Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Any other message type falls back to the superclass's descriptor-driven merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof GroupCommand) {
                return mergeFrom((GroupCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Applies proto3 merge rules. Non-default scalars and strings from other overwrite this
         * builder's values, map entries are added with other's value winning on equal keys, and
         * list elements are appended. For example, merging toUids ["c"] into ["a", "b"] gives
         * ["a", "b", "c"], while an empty text in other leaves this builder's text alone.
         */
        public Builder mergeFrom(GroupCommand other) {
            // Merging the default instance would change nothing, so the method returns at once
            // without calling onChanged.
            if (other == GroupCommand.getDefaultInstance()) return this;
            if (other.getType() != 0) {
                setType(other.getType());
            }
            if (other.getSavedb() != false) {
                setSavedb(other.getSavedb());
            }
            if (!other.getText().isEmpty()) {
                // Copies the raw field, String or ByteString, without converting it.
                text_ = other.text_;
                onChanged();
            }
            if (!other.getUserId().isEmpty()) {
                userId_ = other.userId_;
                onChanged();
            }
            // internalGetMutableDataMap copies a frozen map before other's entries are merged in,
            // so other and earlier built messages are left as they were.
            internalGetMutableDataMap().mergeFrom(
                    other.internalGetDataMap());
            internalGetMutableUserInfoMap().mergeFrom(
                    other.internalGetUserInfoMap());
            if (!other.getGroupId().isEmpty()) {
                groupId_ = other.groupId_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            // When this list is empty, other's read-only list is shared directly and the ownership
            // bit cleared, so a later add copies it first. Otherwise the list is made private and
            // other's elements are appended.
            if (!other.toUids_.isEmpty()) {
                if (toUids_.isEmpty()) {
                    toUids_ = other.toUids_;
                    bitField0_ = (bitField0_ & ~0x00000100);
                } else {
                    ensureToUidsIsMutable();
                    toUids_.addAll(other.toUids_);
                }
                onChanged();
            }
            // A value of 0 is the default, so it can never overwrite a non-zero push mode already
            // on this builder.
            if (other.offlinePush_ != 0) {
                setOfflinePushValue(other.getOfflinePushValue());
            }
            if (!other.excludeUids_.isEmpty()) {
                if (excludeUids_.isEmpty()) {
                    excludeUids_ = other.excludeUids_;
                    bitField0_ = (bitField0_ & ~0x00000400);
                } else {
                    ensureExcludeUidsIsMutable();
                    excludeUids_.addAll(other.excludeUids_);
                }
                onChanged();
            }
            if (other.getShowType() != 0) {
                setShowType(other.getShowType());
            }
            // Unknown fields are merged rather than replaced, so both sides' unknown data is kept.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No required fields exist, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message, then merges it. If parsing fails, the finally block still merges
         * the partial message taken from the exception before the I/O exception is rethrown, so
         * this builder keeps whatever fields arrived before the error.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            GroupCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The cast holds because PARSER only produces GroupCommand, and the stream
                // constructor attaches itself to every exception it raises.
                parsedMessage = (GroupCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // A null parsedMessage here means nothing was read at all, and the builder is left
                // unchanged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Ownership bits. When 0x100 is set, toUids_ is a private mutable list of this builder,
         * and 0x400 means the same for excludeUids_. When a bit is clear, that list may be shared
         * or read-only and must be copied before any change.
         */
        private int bitField0_;

        private int type_;
        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * <code>int32 type = 1;</code>
         *
         * @return The type.
         */
        @Override
        public int getType() {
            return type_;
        }

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * <code>int32 type = 1;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {

            // Any int is accepted. A value of 0 equals the default and is then omitted by writeTo.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * <code>int32 type = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {

            type_ = 0;
            onChanged();
            return this;
        }

        private boolean savedb_;
        /**
         * <pre>
         * 是否保存 DB
         * </pre>
         *
         * <code>bool savedb = 2;</code>
         *
         * @return The savedb.
         */
        @Override
        public boolean getSavedb() {
            return savedb_;
        }

        /**
         * <pre>
         * 是否保存 DB
         * </pre>
         *
         * <code>bool savedb = 2;</code>
         *
         * @param value The savedb to set.
         * @return This builder for chaining.
         */
        public Builder setSavedb(boolean value) {

            savedb_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否保存 DB
         * </pre>
         *
         * <code>bool savedb = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSavedb() {

            savedb_ = false;
            onChanged();
            return this;
        }

        /**
         * Like the message field, it holds either a String or a ByteString, starting as the empty
         * String.
         */
        private java.lang.Object text_ = "";
        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string text = 3;</code>
         *
         * @return The text.
         */
        public java.lang.String getText() {
            // Decodes and caches the String form when the field holds bytes, for instance after a
            // merge copied a ByteString in.
            java.lang.Object ref = text_;
            if (!(ref instanceof java.lang.String)) {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                text_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string text = 3;</code>
         *
         * @return The bytes for text.
         */
        public ByteString
        getTextBytes() {
            java.lang.Object ref = text_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string text = 3;</code>
         *
         * @param value The text to set.
         * @return This builder for chaining.
         */
        public Builder setText(
                java.lang.String value) {
            // Null is rejected. The String is stored as given and only encoded when its bytes are
            // requested.
            if (value == null) {
                throw new NullPointerException();
            }
            text_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string text = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearText() {

            // Resets to the default instance's text, the empty string, which writeTo omits.
            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 消息内容
         * </pre>
         *
         * <code>string text = 3;</code>
         *
         * @param value The bytes for text to set.
         * @return This builder for chaining.
         */
        public Builder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with an exception, so getText can always
            // decode the stored value later.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        /**
         * Same String-or-ByteString representation as text_, starting empty.
         */
        private java.lang.Object userId_ = "";
        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 4;</code>
         *
         * @return The userId.
         */
        public java.lang.String getUserId() {
            java.lang.Object ref = userId_;
            if (!(ref instanceof java.lang.String)) {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 4;</code>
         *
         * @return The bytes for userId.
         */
        public ByteString
        getUserIdBytes() {
            java.lang.Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (java.lang.String) ref);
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
         * <code>string userId = 4;</code>
         *
         * @param value The userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserId(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserId() {

            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>string userId = 4;</code>
         *
         * @param value The bytes for userId to set.
         * @return This builder for chaining.
         */
        public Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        /**
         * Stays null until the first mutation, and readers substitute an empty map in the
         * meantime.
         */
        private com.google.protobuf.MapField<
                java.lang.String, java.lang.String> dataMap_;

        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetDataMap() {
            // Read-only counterpart that neither stores a map nor marks the builder changed.
            if (dataMap_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        DataMapDefaultEntryHolder.defaultEntry);
            }
            return dataMap_;
        }

        /**
         * Marks the builder changed, creates the map on first use and replaces it with a copy when
         * it has been made immutable, for instance after buildPartial shared it. The returned
         * MapField can then be edited without affecting built messages.
         */
        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetMutableDataMap() {
            // onChanged runs even when the caller only reads through getMutableDataMap, since the
            // returned map may be edited afterwards.
            onChanged();
            ;
            if (dataMap_ == null) {
                dataMap_ = com.google.protobuf.MapField.newMapField(
                        DataMapDefaultEntryHolder.defaultEntry);
            }
            if (!dataMap_.isMutable()) {
                dataMap_ = dataMap_.copy();
            }
            return dataMap_;
        }

        public int getDataMapCount() {
            return internalGetDataMap().getMap().size();
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        @Override
        public boolean containsDataMap(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetDataMap().getMap().containsKey(key);
        }

        /**
         * Use {@link #getDataMapMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getDataMap() {
            return getDataMapMap();
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.String>
        getDataMapMap() {
            return internalGetDataMap().getMap();
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        @Override
        public /* nullable */
        java.lang.String getDataMapOrDefault(
                java.lang.String key,
                /* nullable */
                java.lang.String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetDataMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        @Override
        public java.lang.String getDataMapOrThrow(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetDataMap().getMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Empties the map through the mutable path, which copies a frozen map first, so messages
         * built earlier keep their entries.
         */
        public Builder clearDataMap() {
            internalGetMutableDataMap().getMutableMap().clear();
            return this;
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        public Builder removeDataMap(
                java.lang.String key) {
            // A null key is rejected, and removing an absent key leaves the map unchanged.
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableDataMap().getMutableMap().remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getMutableDataMap() {
            // Returns the builder's live map, so edits through it change this builder directly and
            // skip the null checks in putDataMap.
            return internalGetMutableDataMap().getMutableMap();
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        public Builder putDataMap(
                java.lang.String key,
                java.lang.String value) {
            // Key and value must both be non-null, and an existing key has its value replaced.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableDataMap().getMutableMap().put(key, value);
            return this;
        }

        /**
         * <pre>
         * 数据
         * </pre>
         *
         * <code>map&lt;string, string&gt; dataMap = 5;</code>
         */
        public Builder putAllDataMap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            // Unlike putDataMap, this method does not check the given entries for null itself.
            internalGetMutableDataMap().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Stays null until the first mutation, in the same way as dataMap_.
         */
        private com.google.protobuf.MapField<
                java.lang.String, java.lang.String> userInfoMap_;

        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetUserInfoMap() {
            if (userInfoMap_ == null) {
                return com.google.protobuf.MapField.emptyMapField(
                        UserInfoMapDefaultEntryHolder.defaultEntry);
            }
            return userInfoMap_;
        }

        /**
         * Same lazy-create and copy-when-frozen steps as internalGetMutableDataMap, applied to
         * userInfoMap_.
         */
        private com.google.protobuf.MapField<java.lang.String, java.lang.String>
        internalGetMutableUserInfoMap() {
            onChanged();
            ;
            if (userInfoMap_ == null) {
                userInfoMap_ = com.google.protobuf.MapField.newMapField(
                        UserInfoMapDefaultEntryHolder.defaultEntry);
            }
            if (!userInfoMap_.isMutable()) {
                userInfoMap_ = userInfoMap_.copy();
            }
            return userInfoMap_;
        }

        public int getUserInfoMapCount() {
            return internalGetUserInfoMap().getMap().size();
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        @Override
        public boolean containsUserInfoMap(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetUserInfoMap().getMap().containsKey(key);
        }

        /**
         * Use {@link #getUserInfoMapMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getUserInfoMap() {
            return getUserInfoMapMap();
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        @Override
        public java.util.Map<java.lang.String, java.lang.String>
        getUserInfoMapMap() {
            return internalGetUserInfoMap().getMap();
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        @Override
        public /* nullable */
        java.lang.String getUserInfoMapOrDefault(
                java.lang.String key,
                /* nullable */
                java.lang.String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetUserInfoMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        @Override
        public java.lang.String getUserInfoMapOrThrow(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            java.util.Map<java.lang.String, java.lang.String> map =
                    internalGetUserInfoMap().getMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Copies a frozen map before clearing it, so built messages keep their user info entries.
         */
        public Builder clearUserInfoMap() {
            internalGetMutableUserInfoMap().getMutableMap().clear();
            return this;
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        public Builder removeUserInfoMap(
                java.lang.String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableUserInfoMap().getMutableMap().remove(key);
            return this;
        }

        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<java.lang.String, java.lang.String>
        getMutableUserInfoMap() {
            return internalGetMutableUserInfoMap().getMutableMap();
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        public Builder putUserInfoMap(
                java.lang.String key,
                java.lang.String value) {
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableUserInfoMap().getMutableMap().put(key, value);
            return this;
        }

        /**
         * <pre>
         * 用户扩展信息
         * </pre>
         *
         * <code>map&lt;string, string&gt; userInfoMap = 6;</code>
         */
        public Builder putAllUserInfoMap(
                java.util.Map<java.lang.String, java.lang.String> values) {
            // Like putAllDataMap, it adds entries through the live mutable map without checking
            // them for null here.
            internalGetMutableUserInfoMap().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Same String-or-ByteString representation as text_, starting empty.
         */
        private java.lang.Object groupId_ = "";
        /**
         * <pre>
         * 群组id
         * </pre>
         *
         * <code>string groupId = 7;</code>
         *
         * @return The groupId.
         */
        public java.lang.String getGroupId() {
            java.lang.Object ref = groupId_;
            if (!(ref instanceof java.lang.String)) {
                ByteString bs =
                        (ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                groupId_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <pre>
         * 群组id
         * </pre>
         *
         * <code>string groupId = 7;</code>
         *
         * @return The bytes for groupId.
         */
        public ByteString
        getGroupIdBytes() {
            java.lang.Object ref = groupId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                groupId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 群组id
         * </pre>
         *
         * <code>string groupId = 7;</code>
         *
         * @param value The groupId to set.
         * @return This builder for chaining.
         */
        public Builder setGroupId(
                java.lang.String value) {
            // Null is rejected; an empty String is allowed and is simply not serialized.
            if (value == null) {
                throw new NullPointerException();
            }
            groupId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 群组id
         * </pre>
         *
         * <code>string groupId = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGroupId() {

            // Resets to the default instance's value, the empty string.
            groupId_ = getDefaultInstance().getGroupId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 群组id
         * </pre>
         *
         * <code>string groupId = 7;</code>
         *
         * @param value The bytes for groupId to set.
         * @return This builder for chaining.
         */
        public Builder setGroupIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 before storing, for the same reason as setTextBytes.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            groupId_ = value;
            onChanged();
            return this;
        }

        /**
         * Plain long with no range checks; any value, negatives included, is stored as given.
         */
        private long timestamp_;
        /**
         * <pre>
         * 发消息时间戳
         * </pre>
         *
         * <code>int64 timestamp = 8;</code>
         *
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * <pre>
         * 发消息时间戳
         * </pre>
         *
         * <code>int64 timestamp = 8;</code>
         *
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(long value) {

            // The value is not checked, so 0 here means the field is omitted on the wire.
            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 发消息时间戳
         * </pre>
         *
         * <code>int64 timestamp = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {

            timestamp_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list. ensureToUidsIsMutable must run before any change so
         * that shared list is never modified.
         */
        private com.google.protobuf.LazyStringList toUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Copies the current list into a new LazyStringArrayList on the first edit after creation,
         * clear, buildPartial or a sharing merge. It then sets bit 0x100 so later edits skip the
         * copy.
         */
        private void ensureToUidsIsMutable() {
            if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                toUids_ = new com.google.protobuf.LazyStringArrayList(toUids_);
                bitField0_ |= 0x00000100;
            }
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @return A list containing the toUids.
         */
        public com.google.protobuf.ProtocolStringList
        getToUidsList() {
            // Returns a read-only view, so callers cannot edit the list around the ownership bit.
            return toUids_.getUnmodifiableView();
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @return The count of toUids.
         */
        @Override
        public int getToUidsCount() {
            return toUids_.size();
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param index The index of the element to return.
         * @return The toUids at the given index.
         */
        @Override
        public java.lang.String getToUids(int index) {
            return toUids_.get(index);
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the toUids at the given index.
         */
        @Override
        public ByteString
        getToUidsBytes(int index) {
            return toUids_.getByteString(index);
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param index The index to set the value at.
         * @param value The toUids to set.
         * @return This builder for chaining.
         */
        public Builder setToUids(
                int index, java.lang.String value) {
            // The index must lie in 0 to size - 1, or the list's set throws
            // IndexOutOfBoundsException.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureToUidsIsMutable();
            toUids_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param value The toUids to add.
         * @return This builder for chaining.
         */
        public Builder addToUids(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureToUidsIsMutable();
            toUids_.add(value);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param values The toUids to add.
         * @return This builder for chaining.
         */
        public Builder addAllToUids(
                Iterable<String> values) {
            // The list is made private before the library helper appends each value from the
            // iterable.
            ensureToUidsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, toUids_);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearToUids() {
            // Reverts to the shared empty list and clears the ownership bit instead of emptying in
            // place, so a list shared with a built message stays intact.
            toUids_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000100);
            ;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 接收用户id列表
         * </pre>
         *
         * <code>repeated string toUids = 9;</code>
         *
         * @param value The bytes of the toUids to add.
         * @return This builder for chaining.
         */
        public Builder addToUidsBytes(
                ByteString value) {
            // The bytes element is stored as is after the UTF-8 check and is decoded only when
            // read as a String.
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureToUidsIsMutable();
            toUids_.add(value);
            onChanged();
            return this;
        }

        /**
         * Raw wire number, with 0 (PushAndMark) as the default.
         */
        private int offlinePush_ = 0;
        /**
         * <pre>
         * 离线推送与已读标记(默认推送和标记)
         * </pre>
         *
         * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
         *
         * @return The enum numeric value on the wire for offlinePush.
         */
        @Override
        public int getOfflinePushValue() {
            return offlinePush_;
        }

        /**
         * <pre>
         * 离线推送与已读标记(默认推送和标记)
         * </pre>
         *
         * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
         *
         * @param value The enum numeric value on the wire for offlinePush to set.
         * @return This builder for chaining.
         */
        public Builder setOfflinePushValue(int value) {
            // Accepts any int, including numbers with no OfflinePush constant, which then read
            // back as UNRECOGNIZED.
            offlinePush_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 离线推送与已读标记(默认推送和标记)
         * </pre>
         *
         * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
         *
         * @return The offlinePush.
         */
        @Override
        public OfflinePush getOfflinePush() {
            OfflinePush result =
                    OfflinePush.forNumber(offlinePush_);
            return result == null ? OfflinePush.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 离线推送与已读标记(默认推送和标记)
         * </pre>
         *
         * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
         *
         * @param value The offlinePush to set.
         * @return This builder for chaining.
         */
        public Builder setOfflinePush(OfflinePush value) {
            // Null is rejected, and UNRECOGNIZED throws IllegalArgumentException from getNumber,
            // so only the three real constants can be set this way.
            if (value == null) {
                throw new NullPointerException();
            }

            offlinePush_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 离线推送与已读标记(默认推送和标记)
         * </pre>
         *
         * <code>.GroupCommand.OfflinePush offlinePush = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOfflinePush() {

            // Resets to 0, which is PushAndMark and is omitted by writeTo.
            offlinePush_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same shared-empty start as toUids_, guarded by bit 0x400.
         */
        private com.google.protobuf.LazyStringList excludeUids_ = com.google.protobuf.LazyStringArrayList.EMPTY;

        /**
         * Same copy-on-first-edit scheme as ensureToUidsIsMutable, using bit 0x400 for
         * excludeUids_.
         */
        private void ensureExcludeUidsIsMutable() {
            if (!((bitField0_ & 0x00000400) == 0x00000400)) {
                excludeUids_ = new com.google.protobuf.LazyStringArrayList(excludeUids_);
                bitField0_ |= 0x00000400;
            }
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @return A list containing the excludeUids.
         */
        public com.google.protobuf.ProtocolStringList
        getExcludeUidsList() {
            // Read-only view, so edits must go through the builder methods that keep the ownership
            // bit right.
            return excludeUids_.getUnmodifiableView();
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @return The count of excludeUids.
         */
        @Override
        public int getExcludeUidsCount() {
            return excludeUids_.size();
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param index The index of the element to return.
         * @return The excludeUids at the given index.
         */
        @Override
        public java.lang.String getExcludeUids(int index) {
            return excludeUids_.get(index);
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the excludeUids at the given index.
         */
        @Override
        public ByteString
        getExcludeUidsBytes(int index) {
            return excludeUids_.getByteString(index);
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param index The index to set the value at.
         * @param value The excludeUids to set.
         * @return This builder for chaining.
         */
        public Builder setExcludeUids(
                int index, java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExcludeUidsIsMutable();
            excludeUids_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param value The excludeUids to add.
         * @return This builder for chaining.
         */
        public Builder addExcludeUids(
                java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureExcludeUidsIsMutable();
            excludeUids_.add(value);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param values The excludeUids to add.
         * @return This builder for chaining.
         */
        public Builder addAllExcludeUids(
                Iterable<String> values) {
            // The list is made private first, so a list shared with a built message is never
            // appended to.
            ensureExcludeUidsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, excludeUids_);
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExcludeUids() {
            // Swaps in the shared empty list and drops ownership, leaving any list shared with a
            // message untouched.
            excludeUids_ =
                    com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000400);
            ;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 排除的用户id列表
         * </pre>
         *
         * <code>repeated string excludeUids = 11;</code>
         *
         * @param value The bytes of the excludeUids to add.
         * @return This builder for chaining.
         */
        public Builder addExcludeUidsBytes(
                ByteString value) {
            // Validates UTF-8 before the list is touched, so a rejected value leaves the list
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureExcludeUidsIsMutable();
            excludeUids_.add(value);
            onChanged();
            return this;
        }

        /**
         * Plain int32 with 0 as the default; any value is accepted.
         */
        private int showType_;
        /**
         * <pre>
         * 展示类型
         * </pre>
         *
         * <code>int32 showType = 12;</code>
         *
         * @return The showType.
         */
        @Override
        public int getShowType() {
            return showType_;
        }

        /**
         * <pre>
         * 展示类型
         * </pre>
         *
         * <code>int32 showType = 12;</code>
         *
         * @param value The showType to set.
         * @return This builder for chaining.
         */
        public Builder setShowType(int value) {

            // A negative value is stored as given and costs ten bytes when written.
            showType_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 展示类型
         * </pre>
         *
         * <code>int32 showType = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearShowType() {

            showType_ = 0;
            onChanged();
            return this;
        }

        /**
         * Replaces rather than merges unknown fields, through the proto3 variant of the superclass
         * setter.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Combines the given unknown fields with those already on the builder.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:GroupCommand)
    }

    /**
     * <pre>
     * 离线推送与已读标记
     * </pre>
     *
     * Protobuf enum {@code GroupCommand.OfflinePush}
     */
    public enum OfflinePush
            implements ProtocolMessageEnum {
        /**
         * <pre>
         * 默认推送和标记
         * </pre>
         *
         * <code>PushAndMark = 0;</code>
         */
        PushAndMark(0),
        /**
         * <code>PushNoneMark = 1;</code>
         */
        PushNoneMark(1),
        /**
         * <code>NonePushMark = 2;</code>
         */
        NonePushMark(2),
        /**
         * Stands for any stored number other than 0, 1 or 2. Its -1 never reaches the wire,
         * because getNumber refuses it and writeTo writes the raw field.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * 默认推送和标记
         * </pre>
         *
         * <code>PushAndMark = 0;</code>
         */
        public static final int PushAndMark_VALUE = 0;
        /**
         * <code>PushNoneMark = 1;</code>
         */
        public static final int PushNoneMark_VALUE = 1;
        /**
         * <code>NonePushMark = 2;</code>
         */
        public static final int NonePushMark_VALUE = 2;

        /**
         * Number-to-constant lookup handed to the protobuf runtime. It delegates to forNumber and
         * so yields null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                OfflinePush> internalValueMap =
                new Internal.EnumLiteMap<OfflinePush>() {
                    @Override
                    public OfflinePush findValueByNumber(int number) {
                        return OfflinePush.forNumber(number);
                    }
                };
        /**
         * Cached copy of values(), indexed by descriptor position in valueOf(EnumValueDescriptor);
         * each values() call would otherwise create a new array.
         */
        private static final OfflinePush[] VALUES = values();
        private final int value;

        /**
         * Each constant keeps its wire number, and UNRECOGNIZED keeps -1.
         */
        private OfflinePush(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static OfflinePush valueOf(int value) {
            // Same result as forNumber, including null for numbers with no constant.
            return forNumber(value);
        }

        /**
         * Descriptors of other enum types are rejected, index -1 maps to UNRECOGNIZED, and any
         * other index picks the constant at that position. For example, index 2 gives
         * NonePushMark.
         */
        public static OfflinePush valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            // The OfflinePush descriptor is the first enum type nested in the message's
            // descriptor.
            return GroupCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static OfflinePush forNumber(int value) {
            // Returns null, not UNRECOGNIZED, for numbers other than 0, 1 and 2. Callers such as
            // getOfflinePush do that translation themselves.
            switch (value) {
                case 0:
                    return PushAndMark;
                case 1:
                    return PushNoneMark;
                case 2:
                    return NonePushMark;
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup map used by the runtime when it resolves numbers to constants.
         */
        public static Internal.EnumLiteMap<OfflinePush>
        internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Relies on the constants being declared in the same order as the descriptor's values,
            // since ordinal() is used as the index.
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * Same descriptor as the static getDescriptor, exposed per constant.
         */
        @Override
        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        // @@protoc_insertion_point(enum_scope:GroupCommand.OfflinePush)
    }

}
