/*
 * Defines an immutable chat-room command message and a Builder for it, on top of the protobuf
 * runtime. Bytes come in through PARSER, which runs the stream constructor to read tagged fields
 * into six scalar fields, a one-of slot (room_, with roomCase_ saying which of three message types
 * it holds) and a string-to-string map. writeTo and getSerializedSize walk the same fields in
 * rising field-number order and have to stay in step. A Builder gathers values, and buildPartial
 * copies them into a new instance, freezing the map it hands over and copying it again before its
 * next edit. The Type and RoomCase enums turn wire numbers into constants, and
 * RoomMapDefaultEntryHolder supplies the entry prototype used to read, write and size map entries.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Once built or parsed, an instance changes only where getters swap a string field between its
 * String and ByteString forms, and in the memoized size, hash and initialization caches; every
 * other change goes through Builder.
 */
public final class ChatRoomCommand extends GeneratedMessageV3 implements
        ChatRoomCommandOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers as they appear on the wire. A tag is (number << 3) | wire type, so TYPE (1,
     * varint type 0) gives tag 8, and ROOMID (2, length-delimited type 2) gives tag 18, which are
     * the case labels in the stream constructor.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Kept as the raw int rather than a Type constant, so a number with no constant still survives
     * a parse/serialize round trip; getType maps such numbers to UNRECOGNIZED.
     */
    private int type_;
    public static final int ROOMID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. Each getter converts to the form asked for and stores
     * it back, and volatile makes that swapped reference visible to other threads reading the same
     * instance.
     */
    private volatile Object roomId_;
    public static final int USERID_FIELD_NUMBER = 3;
    private volatile Object userId_;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    /**
     * Zero is the default and is left out by writeTo, so a message with timestamp 0 and one with
     * no timestamp field serialize identically.
     */
    private long timestamp_;
    /**
     * These three numbers belong to the one-of. They have no backing field of their own: the
     * active value lives in room_ and roomCase_ holds its number.
     */
    public static final int CHATROOMMSG_FIELD_NUMBER = 5;
    public static final int CHATROOMORDER_FIELD_NUMBER = 6;
    public static final int CHATROOMNOFITY_FIELD_NUMBER = 7;
    public static final int AVATAR_FIELD_NUMBER = 8;
    /**
     * avatar_, bgColor_ and nickName_ use the same String-or-ByteString caching as roomId_.
     */
    private volatile Object avatar_;
    public static final int BGCOLOR_FIELD_NUMBER = 9;
    private volatile Object bgColor_;
    public static final int NICKNAME_FIELD_NUMBER = 10;
    private volatile Object nickName_;
    /**
     * Map field number. On the wire each entry is a separate field-11 nested message with a key
     * and a value, not one block holding the whole map.
     */
    public static final int ROOMMAP_FIELD_NUMBER = 11;
    /**
     * Every static parseFrom and parseDelimitedFrom routes through this parser. parsePartialFrom
     * only runs the stream constructor, and AbstractParser adds the buffer and stream handling
     * around it.
     */
    private static final Parser<ChatRoomCommand> PARSER = new AbstractParser<ChatRoomCommand>() {
        @Override
        public ChatRoomCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ChatRoomCommand(input, extensionRegistry);
        }
    };
    /**
     * Built once by the no-arg constructor with every field at its default. It is returned by
     * getDefaultInstance and is also compared by identity in toBuilder and Builder.mergeFrom to
     * skip needless work.
     */
    private static final ChatRoomCommand DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ChatRoomCommand();
    }

    private int bitField0_;
    /**
     * 0 means no one-of member is set; 5, 6 or 7 names the member held in room_. Every read of
     * room_ checks this first, so the cast to ChatRoomMsg, ChatRoomOrder or ChatRoomNofity always
     * matches.
     */
    private int roomCase_ = 0;
    private Object room_;
    /**
     * Three-state cache for isInitialized: -1 means not yet computed and 1 means true. It is a
     * byte to keep the instance small.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Stays null until the parser reads a field-11 entry or buildPartial assigns the builder's
     * map. Readers go through internalGetRoomMap, which puts a shared empty map in place of null.
     */
    private MapField<String, String> roomMap_;

    // Use ChatRoomCommand.newBuilder() to construct.
    private ChatRoomCommand(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields; buildPartial then sets every declared
        // field on the new instance itself.
        super(builder);
    }

    /**
     * Gives each scalar its proto3 default; room_ and roomMap_ stay null and roomCase_ stays 0, so
     * the one-of reads as ROOM_NOT_SET and the map as empty.
     */
    private ChatRoomCommand() {
        type_ = 0;
        roomId_ = "";
        userId_ = "";
        timestamp_ = 0L;
        avatar_ = "";
        bgColor_ = "";
        nickName_ = "";
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 reports
     * that an unknown tag ends the message. Each known tag overwrites or merges into its field, so
     * for a repeated scalar tag the last value wins.
     */
    private ChatRoomCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first so fields absent from the input keep their defaults
        // instead of null.
        this();
        // A null registry fails at once rather than partway into a nested message.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bit set used only to note, with bit 0x400, that roomMap_ was already created
        // during this parse.
        int mutable_bitField0_ = 0;
        // Tags this message does not know are collected here, kept on the instance, and re-emitted
        // by writeTo, so data from a newer schema is not lost.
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
                    // Unrecognised tags are copied into the unknown set. A false return ends the
                    // loop the same way tag 0 does. Java matches case labels regardless of where
                    // default sits.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 as a varint. readEnum returns the raw number without
                    // checking it, so a 9 on the wire is stored and getType later reports
                    // UNRECOGNIZED.
                    case 8: {

                        type_ = input.readEnum();
                        break;
                    }
                    // Tag 18 is field 2 as length-delimited bytes. readStringRequireUtf8 rejects
                    // invalid UTF-8 with InvalidProtocolBufferException, which ends the parse.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        roomId_ = s;
                        break;
                    }
                    // Tag 26 is field 3; it goes through the same UTF-8 check as the room id.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        userId_ = s;
                        break;
                    }
                    // Tag 32 is field 4 as a varint, read as a signed 64-bit value.
                    case 32: {

                        timestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 42 is field 5. If a ChatRoomMsg is already the active member, because
                    // field 5 appears twice, the new one is merged into the old through a builder
                    // instead of replacing it.
                    case 42: {
                        ChatRoomMsg.Builder subBuilder = null;
                        if (roomCase_ == 5) {
                            subBuilder = ((ChatRoomMsg) room_).toBuilder();
                        }
                        room_ =
                                input.readMessage(ChatRoomMsg.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatRoomMsg) room_);
                            room_ = subBuilder.buildPartial();
                        }
                        // The case is set to 5 whatever was active before. A field 6 followed by a
                        // field 5 therefore leaves only the ChatRoomMsg, and the order is dropped.
                        roomCase_ = 5;
                        break;
                    }
                    // Tag 50 is field 6, with the same merge-or-replace rule for a ChatRoomOrder.
                    case 50: {
                        ChatRoomOrder.Builder subBuilder = null;
                        if (roomCase_ == 6) {
                            subBuilder = ((ChatRoomOrder) room_).toBuilder();
                        }
                        room_ =
                                input.readMessage(ChatRoomOrder.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatRoomOrder) room_);
                            room_ = subBuilder.buildPartial();
                        }
                        roomCase_ = 6;
                        break;
                    }
                    // Tag 58 is field 7, with the same merge-or-replace rule for a ChatRoomNofity.
                    case 58: {
                        ChatRoomNofity.Builder subBuilder = null;
                        if (roomCase_ == 7) {
                            subBuilder = ((ChatRoomNofity) room_).toBuilder();
                        }
                        room_ =
                                input.readMessage(ChatRoomNofity.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatRoomNofity) room_);
                            room_ = subBuilder.buildPartial();
                        }
                        roomCase_ = 7;
                        break;
                    }
                    // Tags 66, 74 and 82 are fields 8, 9 and 10, all UTF-8 checked strings handled
                    // like the room id.
                    case 66: {
                        String s = input.readStringRequireUtf8();

                        avatar_ = s;
                        break;
                    }
                    case 74: {
                        String s = input.readStringRequireUtf8();

                        bgColor_ = s;
                        break;
                    }
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        nickName_ = s;
                        break;
                    }
                    // Tag 90 is field 11 as length-delimited bytes; each occurrence carries
                    // exactly one map entry.
                    case 90: {
                        // The map is created on the first entry only; the 0x400 bit keeps later
                        // entries from replacing it with a fresh empty map.
                        if ((mutable_bitField0_ & 0x00000400) != 0x00000400) {
                            roomMap_ = MapField.newMapField(
                                    RoomMapDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x00000400;
                        }
                        // The entry is read as a small nested message using the default entry's
                        // parser, so a missing key or value comes back as an empty string.
                        MapEntry<String, String>
                                roomMap = input.readMessage(
                                RoomMapDefaultEntryHolder.defaultEntry.getParserForType(),
                                extensionRegistry);
                        // put means a repeated key keeps the last value: entries ("a","1") then
                        // ("a","2") leave "a" mapped to "2".
                        roomMap_.getMutableMap().put(
                                roomMap.getKey(),
                                roomMap.getValue());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches what has been read so far, so a caller such as Builder.mergeFrom can
            // recover the fields parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped in the protobuf exception type so callers see one
            // exception type, again with the partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the instance always has a non-null unknown field
            // set, even when it is handed out as an unfinished message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The message descriptor; hashCode mixes in its hash and Type.getDescriptor looks up its first
     * enum type.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Im.internal_static_ChatRoomCommand_descriptor;
    }

    /**
     * Parses a whole array as one message. Trailing bytes are not treated as a separate message;
     * they are read as more fields of this one.
     */
    public static ChatRoomCommand parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry overloads accept extensions; none of the fields read above use one, but the
     * stream constructor requires it to be non-null.
     */
    public static ChatRoomCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same as the array form, reading from an immutable ByteString.
     */
    public static ChatRoomCommand parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatRoomCommand parseFrom(ByteString data,
                                            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the buffer's remaining bytes as one message.
     */
    public static ChatRoomCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChatRoomCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data,extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream; returns null when the stream is already at its end.
     */
    public static ChatRoomCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Delimited form with an extension registry; the length-prefix framing is the same as above.
     */
    public static ChatRoomCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads until the coded stream's end or current limit. parseWithIOException unwraps a wrapped
     * I/O failure so the caller sees the original IOException.
     */
    public static ChatRoomCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatRoomCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Consumes the stream to its end; use parseDelimitedFrom when more data follows the message.
     */
    public static ChatRoomCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChatRoomCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Exposes the shared parser, for example to read this message as a nested field.
     */
    public static Parser<ChatRoomCommand> parser() {
        return PARSER;
    }

    public static ChatRoomCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through toBuilder, which sees the default instance and returns a fresh empty Builder.
     */
    public static ChatRoomCommand.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges the prototype in, so only the prototype's non-default fields, map
     * entries, one-of member and unknown fields are copied.
     */
    public static ChatRoomCommand.Builder newBuilder(ChatRoomCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Maps roomCase_ to a constant; forNumber would give null for a number other than 0, 5, 6 or
     * 7, which the shown code never stores.
     */
    @Override
    public RoomCase
    getRoomCase() {
        return RoomCase.forNumber(
                roomCase_);
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reflective access to map fields by number. Only 11 is a map here; any other number throws.
     */
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 11:
                return internalGetRoomMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Binds the reflective accessor table to this class and its Builder before first use; later
     * calls return the already-bound table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Im.internal_static_ChatRoomCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(ChatRoomCommand.class, ChatRoomCommand.Builder.class);
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * Example: type_ = 9 gives null from valueOf, so UNRECOGNIZED is returned; type_ = 2 returns
     * NOTIFY.
     */
    @Override
    public Type getType() {
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * A parsed instance already holds a String here. A ByteString appears only after
     * getRoomIdBytes, or from a builder's setRoomIdBytes, and is decoded and cached on the first
     * call.
     */
    @Override
    public String getRoomId() {
        Object ref = roomId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomId_ = s;
            return s;
        }
    }

    /**
     * Encodes to UTF-8 once and caches the bytes. writeTo and getSerializedSize call this, so
     * after serializing, the field holds a ByteString.
     */
    @Override
    public ByteString
    getRoomIdBytes() {
        Object ref = roomId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            roomId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Same decode-and-cache rule as getRoomId.
     */
    @Override
    public String getUserId() {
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
     * Same encode-and-cache rule as getRoomIdBytes.
     */
    @Override
    public ByteString
    getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * True only while field 5 is the active one-of member; setting field 6 or 7 makes it false.
     */
    @Override
    public boolean
    hasChatRoomMsg() {
        return roomCase_ == 5;
    }

    /**
     * Never returns null: when another member or none is active, the shared default ChatRoomMsg is
     * returned, so check hasChatRoomMsg to tell an empty message from an absent one.
     */
    @Override
    public ChatRoomMsg getChatRoomMsg() {
        if (roomCase_ == 5) {
            return (ChatRoomMsg) room_;
        }
        return ChatRoomMsg.getDefaultInstance();
    }

    /**
     * On an immutable instance the message itself serves as the read view, so this returns the
     * same object as getChatRoomMsg.
     */
    @Override
    public ChatRoomMsgOrBuilder
    getChatRoomMsgOrBuilder() {
        if (roomCase_ == 5) {
            return (ChatRoomMsg) room_;
        }
        return ChatRoomMsg.getDefaultInstance();
    }

    @Override
    public boolean
    hasChatRoomOrder() {
        // Field 6 active; same rules as for field 5.
        return roomCase_ == 6;
    }

    @Override
    public ChatRoomOrder getChatRoomOrder() {
        if (roomCase_ == 6) {
            return (ChatRoomOrder) room_;
        }
        return ChatRoomOrder.getDefaultInstance();
    }

    @Override
    public ChatRoomOrderOrBuilder
    getChatRoomOrderOrBuilder() {
        if (roomCase_ == 6) {
            return (ChatRoomOrder) room_;
        }
        return ChatRoomOrder.getDefaultInstance();
    }

    @Override
    public boolean
    hasChatRoomNofity() {
        // Field 7 active; same rules as for field 5.
        return roomCase_ == 7;
    }

    @Override
    public ChatRoomNofity getChatRoomNofity() {
        if (roomCase_ == 7) {
            return (ChatRoomNofity) room_;
        }
        return ChatRoomNofity.getDefaultInstance();
    }

    @Override
    public ChatRoomNofityOrBuilder
    getChatRoomNofityOrBuilder() {
        if (roomCase_ == 7) {
            return (ChatRoomNofity) room_;
        }
        return ChatRoomNofity.getDefaultInstance();
    }

    /**
     * avatar, bgColor and nickName below use the same String/ByteString caching pair as roomId.
     */
    @Override
    public String getAvatar() {
        Object ref = avatar_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            avatar_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getAvatarBytes() {
        Object ref = avatar_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            avatar_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public String getBgColor() {
        Object ref = bgColor_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            bgColor_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getBgColorBytes() {
        Object ref = bgColor_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            bgColor_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public String getNickName() {
        Object ref = nickName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            nickName_ = s;
            return s;
        }
    }

    @Override
    public ByteString
    getNickNameBytes() {
        Object ref = nickName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            nickName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Substitutes a shared empty map field for null, so counts, lookups, equals and hashCode work
     * before any entry exists.
     */
    private MapField<String, String>
    internalGetRoomMap() {
        if (roomMap_ == null) {
            return MapField.emptyMapField(
                    RoomMapDefaultEntryHolder.defaultEntry);
        }
        return roomMap_;
    }

    /**
     * Counts entries; duplicate keys on the wire were already collapsed when parsing.
     */
    @Override
    public int getRoomMapCount() {
        return internalGetRoomMap().getMap().size();
    }

    /**
     * Null keys are rejected up front rather than passed to the map.
     */
    @Override
    public boolean
    containsRoomMap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetRoomMap().getMap().containsKey(key);
    }

    @Override
    @Deprecated
    public Map<String, String> getRoomMap() {
        return getRoomMapMap();
    }

    /**
     * Read view of the entries; an instance without entries returns the empty map from
     * internalGetRoomMap.
     */
    @Override
    public Map<String, String> getRoomMapMap() {
        return internalGetRoomMap().getMap();
    }

    /**
     * Checks containsKey before get, so a present key always yields its stored value: with
     * {"a":"1"}, key "a" returns "1" and key "b" returns defaultValue.
     */
    @Override
    public String getRoomMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetRoomMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * Throws IllegalArgumentException for an absent key, which lets callers tell absent from
     * present.
     */
    @Override
    public String getRoomMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetRoomMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * No field here is required, so nothing is checked and the result is true; the first call
     * stores 1 so later calls return at once.
     */
    @Override
    public final boolean
    isInitialized() {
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

    /**
     * Writes fields in rising number order, leaving out any field at its default, then the one
     * active one-of member, the map entries, and finally the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Type.MSG's number is 0, the default, so MSG is not written; ORDER comes out as tag 8
        // followed by the varint 1.
        if (type_ != Type.MSG.getNumber()) {
            output.writeEnum(1, type_);
        }
        // Using the bytes form means the string is UTF-8 encoded once and the cached ByteString is
        // what writeString receives.
        if (!getRoomIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, roomId_);
        }
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, userId_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(4, timestamp_);
        }
        // At most one of these three branches runs, because roomCase_ holds a single number.
        if (roomCase_ == 5) {
            output.writeMessage(5, (ChatRoomMsg) room_);
        }
        if (roomCase_ == 6) {
            output.writeMessage(6, (ChatRoomOrder) room_);
        }
        if (roomCase_ == 7) {
            output.writeMessage(7, (ChatRoomNofity) room_);
        }
        if (!getAvatarBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 8, avatar_);
        }
        if (!getBgColorBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 9, bgColor_);
        }
        if (!getNickNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, nickName_);
        }
        // Writes each entry as its own field-11 nested message; an empty map writes nothing.
        GeneratedMessageV3.serializeStringMapTo(
                output,
                internalGetRoomMap(),
                RoomMapDefaultEntryHolder.defaultEntry,
                11);
        // Appended last so fields kept from parsing survive a round trip unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Has to mirror writeTo branch for branch; callers use this value to frame nested and
     * delimited messages, and a mismatch would corrupt the output.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; after that the stored value is returned.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (type_ != Type.MSG.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (!getRoomIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, roomId_);
        }
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, userId_);
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, timestamp_);
        }
        if (roomCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (ChatRoomMsg) room_);
        }
        if (roomCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (ChatRoomOrder) room_);
        }
        if (roomCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (ChatRoomNofity) room_);
        }
        if (!getAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(8, avatar_);
        }
        if (!getBgColorBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(9, bgColor_);
        }
        if (!getNickNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, nickName_);
        }
        // Each entry is rebuilt as a MapEntry only to measure it, which costs a small allocation
        // per entry, paid once because the total is memoized.
        for (Map.Entry<String, String> entry
                : internalGetRoomMap().getMap().entrySet()) {
            MapEntry<String, String>
                    roomMap = RoomMapDefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(11, roomMap);
        }
        size += unknownFields.getSerializedSize();
        // Safe to memoize because the instance's fields do not change once built; the
        // String/ByteString swaps leave the encoded bytes the same.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares raw values field by field. An object of another type falls through to the
     * superclass comparison.
     */
    @Override
    public boolean
    equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatRoomCommand)) {
            return super.equals(obj);
        }
        com.quarolor.im.protos.ChatRoomCommand other = (com.quarolor.im.protos.ChatRoomCommand) obj;

        boolean result = true;
        // Raw numbers are compared, so two different unknown type numbers are unequal even though
        // both read as UNRECOGNIZED.
        result = result && type_ == other.type_;
        result = result && getRoomId()
                .equals(other.getRoomId());
        result = result && getUserId()
                .equals(other.getUserId());
        result = result && (getTimestamp()
                == other.getTimestamp());
        result = result && getAvatar()
                .equals(other.getAvatar());
        result = result && getBgColor()
                .equals(other.getBgColor());
        result = result && getNickName()
                .equals(other.getNickName());
        result = result && internalGetRoomMap().equals(
                other.internalGetRoomMap());
        // The one-of case is compared before its content, so the switch below only casts room_
        // when both sides hold the same member type.
        result = result && getRoomCase().equals(other.getRoomCase());
        if (!result) {
            return false;
        }
        // Only the active member is compared; with case 0, equality rests on the fields checked
        // above plus the unknown fields.
        switch (roomCase_) {
            case 5:
                result = result && getChatRoomMsg()
                        .equals(other.getChatRoomMsg());
                break;
            case 6:
                result = result && getChatRoomOrder()
                        .equals(other.getChatRoomOrder());
                break;
            case 7:
                result = result && getChatRoomNofity()
                        .equals(other.getChatRoomNofity());
                break;
            case 0:
            default:
        }
        // Unknown fields count too, so two messages that differ only in unrecognised tags are
        // unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * memoizedHashCode is 0 until computed; a hash that happens to be 0 is recomputed on each
     * call, which stays correct.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field adds its field number and then its value (multipliers 37 and 53), so the same
        // value in a different field moves the hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + ROOMID_FIELD_NUMBER;
        hash = (53 * hash) + getRoomId().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + AVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getAvatar().hashCode();
        hash = (37 * hash) + BGCOLOR_FIELD_NUMBER;
        hash = (53 * hash) + getBgColor().hashCode();
        hash = (37 * hash) + NICKNAME_FIELD_NUMBER;
        hash = (53 * hash) + getNickName().hashCode();
        // An empty map adds nothing, matching equals, where two empty maps are equal.
        if (!internalGetRoomMap().getMap().isEmpty()) {
            hash = (37 * hash) + ROOMMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetRoomMap().hashCode();
        }
        // Only the active one-of member contributes, as in equals.
        switch (roomCase_) {
            case 5:
                hash = (37 * hash) + CHATROOMMSG_FIELD_NUMBER;
                hash = (53 * hash) + getChatRoomMsg().hashCode();
                break;
            case 6:
                hash = (37 * hash) + CHATROOMORDER_FIELD_NUMBER;
                hash = (53 * hash) + getChatRoomOrder().hashCode();
                break;
            case 7:
                hash = (37 * hash) + CHATROOMNOFITY_FIELD_NUMBER;
                hash = (53 * hash) + getChatRoomNofity().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ChatRoomCommand.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * A builder made with a parent tells that parent when it changes, so an enclosing builder
     * knows to rebuild.
     */
    @Override
    protected ChatRoomCommand.Builder newBuilderForType(
            BuilderParent parent) {
        ChatRoomCommand.Builder builder = new ChatRoomCommand.Builder(parent);
        return builder;
    }

    /**
     * The default instance gets a fresh Builder, since merging it would copy nothing; any other
     * instance is merged in, which copies only its non-default fields.
     */
    @Override
    public ChatRoomCommand.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new ChatRoomCommand.Builder() : new ChatRoomCommand.Builder().mergeFrom(this);
    }

    @Override
    public Parser<ChatRoomCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public ChatRoomCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Protobuf enum {@code ChatRoomCommand.Type}
     */
    public enum Type
            implements ProtocolMessageEnum {
        /**
         * <pre>
         *房间消息
         * </pre>
         *
         * <code>MSG = 0;</code>
         */
        MSG(0),
        /**
         * <pre>
         *订单
         * </pre>
         *
         * <code>ORDER = 1;</code>
         */
        ORDER(1),
        /**
         * <pre>
         *通知
         * </pre>
         *
         * <code>NOTIFY = 2;</code>
         */
        NOTIFY(2),
        /**
         * <pre>
         *房间心跳
         * </pre>
         *
         * <code>PING = 3;</code>
         */
        PING(3),
        /**
         * <pre>
         *房间信息
         * </pre>
         *
         * <code>ROOMINFO = 4;</code>
         */
        ROOMINFO(4),
        /**
         * Stands for any number read from the wire that has no constant; getNumber throws for it,
         * so it cannot be written back as a number.
         */
        UNRECOGNIZED(-1);
        /**
         * <pre>
         *房间消息
         * </pre>
         *
         * <code>MSG = 0;</code>
         */
        public static final int MSG_VALUE = 0;
        /**
         * <pre>
         *订单
         * </pre>
         *
         * <code>ORDER = 1;</code>
         */
        public static final int ORDER_VALUE = 1;
        /**
         * <pre>
         *通知
         * </pre>
         *
         * <code>NOTIFY = 2;</code>
         */
        public static final int NOTIFY_VALUE = 2;
        /**
         * <pre>
         *房间心跳
         * </pre>
         *
         * <code>PING = 3;</code>
         */
        public static final int PING_VALUE = 3;
        /**
         * <pre>
         *房间信息
         * </pre>
         *
         * <code>ROOMINFO = 4;</code>
         */
        public static final int ROOMINFO_VALUE = 4;
        /**
         * Adapts forNumber to the runtime's number-lookup interface; unknown numbers give null
         * through it.
         */
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Cached once because values() returns a new array on each call;
         * valueOf(EnumValueDescriptor) indexes it by declaration position.
         */
        private static final Type[] VALUES = values();
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            // Kept for older callers; gives exactly the same result as forNumber.
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Returns null for numbers outside 0..4, including -1, so callers such as getType must
            // handle null.
            switch (value) {
                case 0:
                    return MSG;
                case 1:
                    return ORDER;
                case 2:
                    return NOTIFY;
                case 3:
                    return PING;
                case 4:
                    return ROOMINFO;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Looks the enum up as entry 0 of the message's enum types, which ties its position to the
         * message schema.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return (Descriptors.EnumDescriptor) com.quarolor.im.protos.ChatRoomCommand.getDescriptor().getEnumTypes().get(0);
        }

        /**
         * Rejects a descriptor from another enum. Index -1 means a value not declared in this
         * schema and maps to UNRECOGNIZED; otherwise index 2, for example, gives NOTIFY.
         */
        public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Throws for UNRECOGNIZED rather than returning -1, so that placeholder cannot reach the
         * wire.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal() as the descriptor index, which lines up because the declared
            // constants follow descriptor order.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }
    }

    /**
     * Protobuf enum {@code ChatRoomCommand.RoomCase}
     */
    public enum RoomCase implements Internal.EnumLite {
        /**
         * Each value equals the field number of its one-of member, so roomCase_ can be read
         * directly as a field number.
         */
        CHATROOMMSG(5),
        CHATROOMORDER(6),
        CHATROOMNOFITY(7),
        /**
         * 0 is not a field number; it marks that no member is set.
         */
        ROOM_NOT_SET(0);
        private final int value;

        private RoomCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RoomCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any other number, such as 4 or 8.
         */
        public static RoomCase forNumber(int value) {
            switch (value) {
                case 5:
                    return CHATROOMMSG;
                case 6:
                    return CHATROOMORDER;
                case 7:
                    return CHATROOMNOFITY;
                case 0:
                    return ROOM_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }
    }

    /**
     * <pre>
     *房间指令
     * </pre>
     * <p>
     * Protobuf type {@code ChatRoomCommand}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<ChatRoomCommand.Builder> implements
            com.quarolor.im.protos.ChatRoomCommandOrBuilder {
        /**
         * Mirror the message's one-of. While a field builder exists for the active case, room_ is
         * null and the value lives in that field builder instead.
         */
        private int roomCase_ = 0;
        private Object room_;
        private int bitField0_;
        /**
         * Builder defaults match the message defaults, so building an untouched Builder gives a
         * message equal to the default instance.
         */
        private int type_ = 0;
        private Object roomId_ = "";
        private Object userId_ = "";
        private long timestamp_;
        /**
         * Created only by getChatRoomMsgFieldBuilder, and never reset afterwards. Once it exists,
         * the getters, setters and merge for field 5 route through it.
         */
        private SingleFieldBuilderV3<
                ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder> chatRoomMsgBuilder_;
        private SingleFieldBuilderV3<
                ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder> chatRoomOrderBuilder_;
        private SingleFieldBuilderV3<
                ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder> chatRoomNofityBuilder_;
        private Object avatar_ = "";
        private Object bgColor_ = "";
        private Object nickName_ = "";
        /**
         * May be the same object the last built message holds, frozen. internalGetMutableRoomMap
         * copies it before any change, so built messages keep their entries.
         */
        private MapField<String, String> roomMap_;

        // Construct using com.quarolor.im.protos.ChatRoomCommand.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final static Descriptors.Descriptor
        getDescriptor() {
            return Im.internal_static_ChatRoomCommand_descriptor;
        }

        /**
         * Reflective read access, mirroring the message's version; only number 11 is valid.
         */
        @Override
        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 11:
                    return internalGetRoomMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Reflective write access goes through the copy-on-write path, so a frozen map shared with
         * a built message is copied first.
         */
        @Override
        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 11:
                    return internalGetMutableRoomMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Im.internal_static_ChatRoomCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(ChatRoomCommand.class, ChatRoomCommand.Builder.class);
        }

        /**
         * The conditional has an empty body, so no field builders are created ahead of time; they
         * appear only when a nested builder is requested.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        /**
         * super.clear drops the unknown fields and any reflective state. Existing one-of field
         * builders are left in place, but setting roomCase_ to 0 makes every getter ignore them.
         */
        @Override
        public ChatRoomCommand.Builder clear() {
            super.clear();
            type_ = 0;

            roomId_ = "";

            userId_ = "";

            timestamp_ = 0L;

            avatar_ = "";

            bgColor_ = "";

            nickName_ = "";

            // Goes through the mutable accessor so a map shared with an earlier built message is
            // copied and then cleared, not cleared under that message.
            internalGetMutableRoomMap().clear();
            roomCase_ = 0;
            room_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Im.internal_static_ChatRoomCommand_descriptor;
        }

        @Override
        public ChatRoomCommand getDefaultInstanceForType() {
            return ChatRoomCommand.getDefaultInstance();
        }

        /**
         * buildPartial plus the initialization check; the message's isInitialized returns true in
         * every case, so this returns the same result as buildPartial.
         */
        @Override
        public ChatRoomCommand build() {
            ChatRoomCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies each field reference into a new instance. String and ByteString values are
         * immutable, so sharing them is harmless.
         */
        @Override
        public ChatRoomCommand buildPartial() {
            ChatRoomCommand result = new ChatRoomCommand(this);
            int to_bitField0_ = 0;
            result.type_ = type_;
            result.roomId_ = roomId_;
            result.userId_ = userId_;
            result.timestamp_ = timestamp_;
            // For the active member, a field builder's content wins over room_, because room_ is
            // null while that field builder exists.
            if (roomCase_ == 5) {
                if (chatRoomMsgBuilder_ == null) {
                    result.room_ = room_;
                } else {
                    result.room_ = chatRoomMsgBuilder_.build();
                }
            }
            if (roomCase_ == 6) {
                if (chatRoomOrderBuilder_ == null) {
                    result.room_ = room_;
                } else {
                    result.room_ = chatRoomOrderBuilder_.build();
                }
            }
            if (roomCase_ == 7) {
                if (chatRoomNofityBuilder_ == null) {
                    result.room_ = room_;
                } else {
                    result.room_ = chatRoomNofityBuilder_.build();
                }
            }
            result.avatar_ = avatar_;
            result.bgColor_ = bgColor_;
            result.nickName_ = nickName_;
            // Hands the builder's own map object to the message and freezes it. A later putRoomMap
            // on this builder copies it first: build, then put("a","1"), leaves the built message
            // without "a".
            result.roomMap_ = internalGetRoomMap();
            result.roomMap_.makeImmutable();
            result.bitField0_ = to_bitField0_;
            // Set last and copied as is, so a built message has room_ filled exactly when
            // roomCase_ is 5, 6 or 7.
            result.roomCase_ = roomCase_;
            // Marks the builder as built, so its next change notifies the parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public ChatRoomCommand.Builder clone() {
            return super.clone();
        }

        /**
         * The reflective setters below only delegate to the superclass and narrow the return type
         * so calls can be chained.
         */
        @Override
        public ChatRoomCommand.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public ChatRoomCommand.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public ChatRoomCommand.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public ChatRoomCommand.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ChatRoomCommand.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A message of this type takes the typed path below; any other message is merged
         * reflectively, field by field, by the superclass.
         */
        @Override
        public ChatRoomCommand.Builder mergeFrom(Message other) {
            if (other instanceof com.quarolor.im.protos.ChatRoomCommand) {
                return mergeFrom((com.quarolor.im.protos.ChatRoomCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing, so it returns at once.
         */
        public ChatRoomCommand.Builder mergeFrom(com.quarolor.im.protos.ChatRoomCommand other) {
            if (other == com.quarolor.im.protos.ChatRoomCommand.getDefaultInstance()) {
                return this;
            }
            // Scalars are copied only when non-default, so a merge never resets a field: if other
            // has timestamp 0 and this builder has 5, the 5 stays.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getRoomId()
                    .isEmpty()) {
                // Copies the raw reference, String or ByteString, without converting it.
                roomId_ = other.roomId_;
                onChanged();
            }
            if (!other.getUserId()
                    .isEmpty()) {
                userId_ = other.userId_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (!other.getAvatar()
                    .isEmpty()) {
                avatar_ = other.avatar_;
                onChanged();
            }
            if (!other.getBgColor()
                    .isEmpty()) {
                bgColor_ = other.bgColor_;
                onChanged();
            }
            if (!other.getNickName()
                    .isEmpty()) {
                nickName_ = other.nickName_;
                onChanged();
            }
            // Entries from other are added into a copy-on-write map, and a key already present
            // takes other's value.
            internalGetMutableRoomMap().mergeFrom(
                    other.internalGetRoomMap());
            // The one-of is merged by member: the same member merges field by field, and a
            // different member replaces the current one.
            switch (other.getRoomCase()) {
                case CHATROOMMSG: {
                    mergeChatRoomMsg(other.getChatRoomMsg());
                    break;
                }
                case CHATROOMORDER: {
                    mergeChatRoomOrder(other.getChatRoomOrder());
                    break;
                }
                case CHATROOMNOFITY: {
                    mergeChatRoomNofity(other.getChatRoomNofity());
                    break;
                }
                case ROOM_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean
        isInitialized() {
            return true;
        }

        /**
         * Parses into a temporary message and merges it. On failure, the fields read before the
         * error are still merged in the finally block, then the error is rethrown.
         */
        @Override
        public ChatRoomCommand.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.quarolor.im.protos.ChatRoomCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.quarolor.im.protos.ChatRoomCommand) e.getUnfinishedMessage();
                // Rethrows the original IOException when the protobuf exception only wraps one;
                // otherwise rethrows the protobuf exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public RoomCase
        getRoomCase() {
            return RoomCase.forNumber(
                    roomCase_);
        }

        /**
         * Resets only the case and room_; field builders stay, but the getters return defaults
         * while the case is 0.
         */
        public ChatRoomCommand.Builder clearRoom() {
            roomCase_ = 0;
            room_ = null;
            onChanged();
            return this;
        }

        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * Accepts any int, including numbers with no Type constant, which then read back as
         * UNRECOGNIZED.
         */
        public ChatRoomCommand.Builder setTypeValue(int value) {
            type_ = value;
            onChanged();
            return this;
        }

        @Override
        public Type getType() {
            @SuppressWarnings("deprecation")
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * Null is rejected. Passing UNRECOGNIZED throws IllegalArgumentException from getNumber,
         * so that placeholder cannot be stored.
         */
        public ChatRoomCommand.Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * 0 is MSG's number, so after clearing, getType returns MSG.
         */
        public ChatRoomCommand.Builder clearType() {

            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Same decode-and-cache rule as the message getter, with the branches swapped.
         */
        @Override
        public String getRoomId() {
            Object ref = roomId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                roomId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getRoomIdBytes() {
            Object ref = roomId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                roomId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected so the field is always a String or a ByteString; use clearRoomId to go
         * back to empty.
         */
        public ChatRoomCommand.Builder setRoomId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId_ = value;
            onChanged();
            return this;
        }

        /**
         * The default instance's room id is the empty string.
         */
        public ChatRoomCommand.Builder clearRoomId() {

            roomId_ = getDefaultInstance().getRoomId();
            onChanged();
            return this;
        }

        /**
         * checkByteStringIsUtf8 rejects invalid UTF-8 before storing, so later decoding in
         * getRoomId cannot meet bad bytes set here.
         */
        public ChatRoomCommand.Builder setRoomIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            roomId_ = value;
            onChanged();
            return this;
        }

        @Override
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

        @Override
        public ByteString
        getUserIdBytes() {
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same null rule as setRoomId.
         */
        public ChatRoomCommand.Builder setUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userId_ = value;
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder clearUserId() {

            userId_ = getDefaultInstance().getUserId();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setRoomIdBytes.
         */
        public ChatRoomCommand.Builder setUserIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            userId_ = value;
            onChanged();
            return this;
        }

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Any long is accepted; 0 behaves like clearTimestamp, because writeTo leaves 0 out.
         */
        public ChatRoomCommand.Builder setTimestamp(long value) {

            timestamp_ = value;
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder clearTimestamp() {

            timestamp_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public boolean
        hasChatRoomMsg() {
            return roomCase_ == 5;
        }

        /**
         * Two storage modes: room_ while no field builder exists, otherwise the field builder's
         * current message. Either way a non-active case gives the default instance.
         */
        @Override
        public ChatRoomMsg getChatRoomMsg() {
            if (chatRoomMsgBuilder_ == null) {
                if (roomCase_ == 5) {
                    return (ChatRoomMsg) room_;
                }
                return ChatRoomMsg.getDefaultInstance();
            } else {
                if (roomCase_ == 5) {
                    return chatRoomMsgBuilder_.getMessage();
                }
                return ChatRoomMsg.getDefaultInstance();
            }
        }

        /**
         * Makes field 5 the active member, discarding a ChatRoomOrder or ChatRoomNofity that was
         * set. Null is checked here only when no field builder exists.
         */
        public ChatRoomCommand.Builder setChatRoomMsg(ChatRoomMsg value) {
            if (chatRoomMsgBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                room_ = value;
                onChanged();
            } else {
                chatRoomMsgBuilder_.setMessage(value);
            }
            roomCase_ = 5;
            return this;
        }

        /**
         * The given builder is built right away, so later changes to builderForValue do not show
         * up here.
         */
        public ChatRoomCommand.Builder setChatRoomMsg(
                ChatRoomMsg.Builder builderForValue) {
            if (chatRoomMsgBuilder_ == null) {
                room_ = builderForValue.build();
                onChanged();
            } else {
                chatRoomMsgBuilder_.setMessage(builderForValue.build());
            }
            roomCase_ = 5;
            return this;
        }

        /**
         * Merges into the current ChatRoomMsg only when field 5 is already active and not the
         * default instance; otherwise value simply becomes the member, replacing any other case.
         */
        public ChatRoomCommand.Builder mergeChatRoomMsg(ChatRoomMsg value) {
            if (chatRoomMsgBuilder_ == null) {
                if (roomCase_ == 5 &&
                        room_ != ChatRoomMsg.getDefaultInstance()) {
                    room_ = ChatRoomMsg.newBuilder((ChatRoomMsg) room_)
                            .mergeFrom(value).buildPartial();
                } else {
                    room_ = value;
                }
                onChanged();
            } else {
                if (roomCase_ == 5) {
                    chatRoomMsgBuilder_.mergeFrom(value);
                } else {
                    chatRoomMsgBuilder_.setMessage(value);
                }
            }
            roomCase_ = 5;
            return this;
        }

        /**
         * Only resets the case if field 5 was active, so clearing it never drops an order or
         * notification. An existing field builder is cleared in both cases.
         */
        public ChatRoomCommand.Builder clearChatRoomMsg() {
            if (chatRoomMsgBuilder_ == null) {
                if (roomCase_ == 5) {
                    roomCase_ = 0;
                    room_ = null;
                    onChanged();
                }
            } else {
                if (roomCase_ == 5) {
                    roomCase_ = 0;
                    room_ = null;
                }
                chatRoomMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Side effect: makes field 5 the active member even if it was not set, so a later
         * hasChatRoomMsg returns true.
         */
        public ChatRoomMsg.Builder getChatRoomMsgBuilder() {
            return getChatRoomMsgFieldBuilder().getBuilder();
        }

        @Override
        public ChatRoomMsgOrBuilder
        getChatRoomMsgOrBuilder() {
            // Prefers the field builder's live view while field 5 is active, so reads see edits
            // made through getChatRoomMsgBuilder.
            if ((roomCase_ == 5) && (chatRoomMsgBuilder_ != null)) {
                return chatRoomMsgBuilder_.getMessageOrBuilder();
            } else {
                if (roomCase_ == 5) {
                    return (ChatRoomMsg) room_;
                }
                return ChatRoomMsg.getDefaultInstance();
            }
        }

        /**
         * On first call, moves the current value into a new field builder and nulls room_; from
         * then on the field builder owns the value.
         */
        private SingleFieldBuilderV3<
                ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder>
        getChatRoomMsgFieldBuilder() {
            if (chatRoomMsgBuilder_ == null) {
                if (!(roomCase_ == 5)) {
                    // If another member was active, it is replaced by the default ChatRoomMsg
                    // here, so its data is lost.
                    room_ = ChatRoomMsg.getDefaultInstance();
                }
                chatRoomMsgBuilder_ = new SingleFieldBuilderV3<
                        ChatRoomMsg, ChatRoomMsg.Builder, ChatRoomMsgOrBuilder>(
                        (ChatRoomMsg) room_,
                        getParentForChildren(),
                        isClean());
                room_ = null;
            }
            // Always switches the case to 5 and marks the builder changed, even when the field
            // builder already existed.
            roomCase_ = 5;
            onChanged();
            ;
            return chatRoomMsgBuilder_;
        }

        @Override
        public boolean
        hasChatRoomOrder() {
            return roomCase_ == 6;
        }

        @Override
        public ChatRoomOrder getChatRoomOrder() {
            if (chatRoomOrderBuilder_ == null) {
                if (roomCase_ == 6) {
                    return (ChatRoomOrder) room_;
                }
                return ChatRoomOrder.getDefaultInstance();
            } else {
                if (roomCase_ == 6) {
                    return chatRoomOrderBuilder_.getMessage();
                }
                return ChatRoomOrder.getDefaultInstance();
            }
        }

        /**
         * Same rules as setChatRoomMsg for field 6: the null check applies only without a field
         * builder, and any other member is discarded.
         */
        public ChatRoomCommand.Builder setChatRoomOrder(ChatRoomOrder value) {
            if (chatRoomOrderBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                room_ = value;
                onChanged();
            } else {
                chatRoomOrderBuilder_.setMessage(value);
            }
            roomCase_ = 6;
            return this;
        }

        public ChatRoomCommand.Builder setChatRoomOrder(
                ChatRoomOrder.Builder builderForValue) {
            if (chatRoomOrderBuilder_ == null) {
                room_ = builderForValue.build();
                onChanged();
            } else {
                chatRoomOrderBuilder_.setMessage(builderForValue.build());
            }
            roomCase_ = 6;
            return this;
        }

        /**
         * Same merge-or-replace rule as mergeChatRoomMsg, for field 6.
         */
        public ChatRoomCommand.Builder mergeChatRoomOrder(ChatRoomOrder value) {
            if (chatRoomOrderBuilder_ == null) {
                if (roomCase_ == 6 &&
                        room_ != ChatRoomOrder.getDefaultInstance()) {
                    room_ = ChatRoomOrder.newBuilder((ChatRoomOrder) room_)
                            .mergeFrom(value).buildPartial();
                } else {
                    room_ = value;
                }
                onChanged();
            } else {
                if (roomCase_ == 6) {
                    chatRoomOrderBuilder_.mergeFrom(value);
                } else {
                    chatRoomOrderBuilder_.setMessage(value);
                }
            }
            roomCase_ = 6;
            return this;
        }

        /**
         * Leaves the case alone unless field 6 is active; an existing field builder is cleared in
         * both cases.
         */
        public ChatRoomCommand.Builder clearChatRoomOrder() {
            if (chatRoomOrderBuilder_ == null) {
                if (roomCase_ == 6) {
                    roomCase_ = 0;
                    room_ = null;
                    onChanged();
                }
            } else {
                if (roomCase_ == 6) {
                    roomCase_ = 0;
                    room_ = null;
                }
                chatRoomOrderBuilder_.clear();
            }
            return this;
        }

        /**
         * Makes field 6 the active member as a side effect.
         */
        public ChatRoomOrder.Builder getChatRoomOrderBuilder() {
            return getChatRoomOrderFieldBuilder().getBuilder();
        }

        @Override
        public ChatRoomOrderOrBuilder
        getChatRoomOrderOrBuilder() {
            if ((roomCase_ == 6) && (chatRoomOrderBuilder_ != null)) {
                return chatRoomOrderBuilder_.getMessageOrBuilder();
            } else {
                if (roomCase_ == 6) {
                    return (ChatRoomOrder) room_;
                }
                return ChatRoomOrder.getDefaultInstance();
            }
        }

        /**
         * Moves room_ into a new field builder on first use; a different active member is replaced
         * by the default ChatRoomOrder.
         */
        private SingleFieldBuilderV3<
                ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder>
        getChatRoomOrderFieldBuilder() {
            if (chatRoomOrderBuilder_ == null) {
                if (!(roomCase_ == 6)) {
                    room_ = ChatRoomOrder.getDefaultInstance();
                }
                chatRoomOrderBuilder_ = new SingleFieldBuilderV3<
                        ChatRoomOrder, ChatRoomOrder.Builder, ChatRoomOrderOrBuilder>(
                        (ChatRoomOrder) room_,
                        getParentForChildren(),
                        isClean());
                room_ = null;
            }
            roomCase_ = 6;
            onChanged();
            ;
            return chatRoomOrderBuilder_;
        }

        @Override
        public boolean
        hasChatRoomNofity() {
            return roomCase_ == 7;
        }

        @Override
        public ChatRoomNofity getChatRoomNofity() {
            if (chatRoomNofityBuilder_ == null) {
                if (roomCase_ == 7) {
                    return (ChatRoomNofity) room_;
                }
                return ChatRoomNofity.getDefaultInstance();
            } else {
                if (roomCase_ == 7) {
                    return chatRoomNofityBuilder_.getMessage();
                }
                return ChatRoomNofity.getDefaultInstance();
            }
        }

        /**
         * Same rules as setChatRoomMsg for field 7.
         */
        public ChatRoomCommand.Builder setChatRoomNofity(ChatRoomNofity value) {
            if (chatRoomNofityBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                room_ = value;
                onChanged();
            } else {
                chatRoomNofityBuilder_.setMessage(value);
            }
            roomCase_ = 7;
            return this;
        }

        public ChatRoomCommand.Builder setChatRoomNofity(
                ChatRoomNofity.Builder builderForValue) {
            if (chatRoomNofityBuilder_ == null) {
                room_ = builderForValue.build();
                onChanged();
            } else {
                chatRoomNofityBuilder_.setMessage(builderForValue.build());
            }
            roomCase_ = 7;
            return this;
        }

        /**
         * Same merge-or-replace rule as mergeChatRoomMsg, for field 7.
         */
        public ChatRoomCommand.Builder mergeChatRoomNofity(ChatRoomNofity value) {
            if (chatRoomNofityBuilder_ == null) {
                if (roomCase_ == 7 &&
                        room_ != ChatRoomNofity.getDefaultInstance()) {
                    room_ = ChatRoomNofity.newBuilder((ChatRoomNofity) room_)
                            .mergeFrom(value).buildPartial();
                } else {
                    room_ = value;
                }
                onChanged();
            } else {
                if (roomCase_ == 7) {
                    chatRoomNofityBuilder_.mergeFrom(value);
                } else {
                    chatRoomNofityBuilder_.setMessage(value);
                }
            }
            roomCase_ = 7;
            return this;
        }

        /**
         * Leaves the case alone unless field 7 is active; an existing field builder is cleared in
         * both cases.
         */
        public ChatRoomCommand.Builder clearChatRoomNofity() {
            if (chatRoomNofityBuilder_ == null) {
                if (roomCase_ == 7) {
                    roomCase_ = 0;
                    room_ = null;
                    onChanged();
                }
            } else {
                if (roomCase_ == 7) {
                    roomCase_ = 0;
                    room_ = null;
                }
                chatRoomNofityBuilder_.clear();
            }
            return this;
        }

        /**
         * Makes field 7 the active member as a side effect.
         */
        public ChatRoomNofity.Builder getChatRoomNofityBuilder() {
            return getChatRoomNofityFieldBuilder().getBuilder();
        }

        @Override
        public ChatRoomNofityOrBuilder
        getChatRoomNofityOrBuilder() {
            if ((roomCase_ == 7) && (chatRoomNofityBuilder_ != null)) {
                return chatRoomNofityBuilder_.getMessageOrBuilder();
            } else {
                if (roomCase_ == 7) {
                    return (ChatRoomNofity) room_;
                }
                return ChatRoomNofity.getDefaultInstance();
            }
        }

        /**
         * Moves room_ into a new field builder on first use; a different active member is replaced
         * by the default ChatRoomNofity.
         */
        private SingleFieldBuilderV3<
                ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder>
        getChatRoomNofityFieldBuilder() {
            if (chatRoomNofityBuilder_ == null) {
                if (!(roomCase_ == 7)) {
                    room_ = ChatRoomNofity.getDefaultInstance();
                }
                chatRoomNofityBuilder_ = new SingleFieldBuilderV3<
                        ChatRoomNofity, ChatRoomNofity.Builder, ChatRoomNofityOrBuilder>(
                        (ChatRoomNofity) room_,
                        getParentForChildren(),
                        isClean());
                room_ = null;
            }
            roomCase_ = 7;
            onChanged();
            ;
            return chatRoomNofityBuilder_;
        }

        @Override
        public String getAvatar() {
            Object ref = avatar_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                avatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getAvatarBytes() {
            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * avatar, bgColor and nickName setters follow the roomId rules: null is rejected, and the
         * Bytes variants check for UTF-8.
         */
        public ChatRoomCommand.Builder setAvatar(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            avatar_ = value;
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder setAvatarBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            avatar_ = value;
            onChanged();
            return this;
        }

        @Override
        public String getBgColor() {
            Object ref = bgColor_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                bgColor_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getBgColorBytes() {
            Object ref = bgColor_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                bgColor_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ChatRoomCommand.Builder setBgColor(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            bgColor_ = value;
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder clearBgColor() {

            bgColor_ = getDefaultInstance().getBgColor();
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder setBgColorBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            bgColor_ = value;
            onChanged();
            return this;
        }

        @Override
        public String getNickName() {
            Object ref = nickName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                nickName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getNickNameBytes() {
            Object ref = nickName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                nickName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public ChatRoomCommand.Builder setNickName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            nickName_ = value;
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder clearNickName() {

            nickName_ = getDefaultInstance().getNickName();
            onChanged();
            return this;
        }

        public ChatRoomCommand.Builder setNickNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            nickName_ = value;
            onChanged();
            return this;
        }

        /**
         * Read-only path: returns the shared empty map field when none exists and never copies or
         * marks the builder changed.
         */
        private MapField<String, String>
        internalGetRoomMap() {
            if (roomMap_ == null) {
                return MapField.emptyMapField(
                        RoomMapDefaultEntryHolder.defaultEntry);
            }
            return roomMap_;
        }

        /**
         * Copy-on-write path used by every map edit. It calls onChanged before any change is made,
         * so even getMutableRoomMap with no later edit marks the builder changed.
         */
        private MapField<String, String>
        internalGetMutableRoomMap() {
            onChanged();
            ;
            if (roomMap_ == null) {
                roomMap_ = MapField.newMapField(
                        RoomMapDefaultEntryHolder.defaultEntry);
            }
            // A map frozen by buildPartial is copied here, so the built message's entries stay as
            // they were.
            if (!roomMap_.isMutable()) {
                roomMap_ = roomMap_.copy();
            }
            return roomMap_;
        }

        @Override
        public int getRoomMapCount() {
            return internalGetRoomMap().getMap().size();
        }

        @Override
        public boolean
        containsRoomMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetRoomMap().getMap().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, String> getRoomMap() {
            return getRoomMapMap();
        }

        @Override
        public Map<String, String> getRoomMapMap() {
            return internalGetRoomMap().getMap();
        }

        @Override
        public String getRoomMapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetRoomMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getRoomMapOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetRoomMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public ChatRoomCommand.Builder clearRoomMap() {
            internalGetMutableRoomMap().getMutableMap().clear();
            return this;
        }

        /**
         * Removing an absent key leaves the map as it was; a null key throws.
         */
        public ChatRoomCommand.Builder removeRoomMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableRoomMap().getMutableMap().remove(key);
            return this;
        }

        /**
         * Returns the live mutable map, so edits made through it go straight into this builder.
         */
        @Deprecated
        public Map<String, String>
        getMutableRoomMap() {
            return internalGetMutableRoomMap().getMutableMap();
        }

        /**
         * Both key and value must be non-null; an existing key's value is replaced.
         */
        public ChatRoomCommand.Builder putRoomMap(
                String key,
                String value) {
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableRoomMap().getMutableMap().put(key, value);
            return this;
        }

        /**
         * Adds all entries through the same mutable map, replacing values for keys already
         * present.
         */
        public ChatRoomCommand.Builder putAllRoomMap(
                Map<String, String> values) {
            internalGetMutableRoomMap().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Uses the proto3 variant of the superclass setter for the unknown fields kept by this
         * message.
         */
        @Override
        public final ChatRoomCommand.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final ChatRoomCommand.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A nested holder, so the default entry is created only when the holder class is first used,
     * on the first map access.
     */
    private static final class RoomMapDefaultEntryHolder {
        /**
         * Prototype entry with STRING key and value types and empty-string defaults; parsing,
         * writing and sizing map entries all start from it.
         */
        static final MapEntry<
                String, String> defaultEntry =
                MapEntry
                        .newDefaultInstance(Im.internal_static_ChatRoomCommand_RoomMapEntry_descriptor,
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.STRING,
                                "");
    }
}
