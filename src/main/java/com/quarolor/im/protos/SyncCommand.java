/*
 * Holds one sync request as an immutable protobuf message with twelve fields: message-id and
 * timestamp bounds as strings, two boolean flags, a chat Type enum, room, roam-user, request and
 * group ids, and a repeated list of vice ids. Bytes enter through the static parseFrom methods,
 * which all go through PARSER and the private stream constructor; values built in code go through
 * Builder, whose buildPartial copies its fields into a new instance. Every string field is stored
 * as either a String or a ByteString, and each getter converts on demand and caches the converted
 * form in the same field. writeTo and getSerializedSize skip fields that hold their default value,
 * and any unrecognised fields read from the wire are kept and written back out.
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

/**
 * Instances do not change value after construction; the getters only swap a string field between
 * its String and ByteString forms.
 */
public final class SyncCommand extends GeneratedMessageV3 implements SyncCommandOrBuilder {

  /**
   * Field numbers on the wire; hashCode mixes these constants in, and writeTo, getSerializedSize
   * and the parser's tags use the same numbers written as literals.
   */
  public static final int STARTMSGID_FIELD_NUMBER = 1;
  public static final int ENDMSGID_FIELD_NUMBER = 2;
  public static final int STARTTIMESTAMP_FIELD_NUMBER = 3;
  public static final int ENDTIMESTAMP_FIELD_NUMBER = 4;
  public static final int WITHFROM_FIELD_NUMBER = 5;
  public static final int TYPE_FIELD_NUMBER = 6;
  public static final int ROOMID_FIELD_NUMBER = 7;
  public static final int ROAMUSERID_FIELD_NUMBER = 8;
  public static final int REQUESTID_FIELD_NUMBER = 9;
  public static final int VICEID_FIELD_NUMBER = 10;
  public static final int ISLOADNEW_FIELD_NUMBER = 11;
  public static final int GROUPID_FIELD_NUMBER = 12;
  private static final long serialVersionUID = 0L;
  /**
   * All fields at their defaults; newBuilder starts from it, toBuilder takes a shortcut for it,
   * and Builder.mergeFrom returns at once when given it.
   */
  private static final SyncCommand DEFAULT_INSTANCE = new SyncCommand();
  /**
   * Every static parse method delegates here; parsePartialFrom just runs the stream constructor,
   * so no required-field check happens at this step.
   */
  private static final Parser<SyncCommand> PARSER = new AbstractParser<SyncCommand>() {
    @Override
    public SyncCommand parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new SyncCommand(input, extensionRegistry);
    }
  };
  private int bitField0_;
  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Each string field holds a String or a ByteString; volatile so that the form cached by a getter
   * on one thread is seen by other threads reading the same message.
   */
  private volatile Object startMsgId_;
  private volatile Object endMsgId_;
  private volatile Object startTimestamp_;
  private volatile Object endTimestamp_;
  private boolean withFrom_;
  private int type_;
  private volatile Object roomId_;
  private volatile Object roamUserId_;
  private volatile Object requestId_;
  /**
   * Starts as the shared empty list; parsing and buildPartial leave it as an unmodifiable view.
   */
  private LazyStringList viceId_;
  private boolean isLoadNew_;
  private volatile Object groupId_;

  /**
   * Used only by Builder.buildPartial, which assigns every field straight after this call.
   */
  private SyncCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets the proto3 defaults; the parsing constructor runs this first, so any field absent from
   * the input keeps these values.
   */
  private SyncCommand() {
    startMsgId_ = "";
    endMsgId_ = "";
    startTimestamp_ = "";
    endTimestamp_ = "";
    withFrom_ = false;
    type_ = 0;
    roomId_ = "";
    roamUserId_ = "";
    requestId_ = "";
    viceId_ = LazyStringArrayList.EMPTY;
    isLoadNew_ = false;
    groupId_ = "";
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until readTag returns 0 at end of input, or until parseUnknownFieldProto3 returns
   * false on an end-group tag. Each tag is field number shifted left 3 bits, OR'd with the wire
   * type, so 10 is (1 << 3) | 2 for string field 1 and 40 is (5 << 3) | 0 for varint field 5. If a
   * singular field appears more than once, the last value read wins.
   */
  private SyncCommand(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is only used for unknown fields, but a null one is rejected before any bytes
    // are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x200 records that viceId_ has been swapped for a fresh list that this constructor owns.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Java does not care where default sits among the cases; any tag not listed is stored in
          // unknownFields so that writeTo can emit it again.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // Invalid UTF-8 makes this throw, so each string field holds a decoded String once
            // parsing succeeds.
            String s = input.readStringRequireUtf8();

            startMsgId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            endMsgId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            startTimestamp_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            endTimestamp_ = s;
            break;
          }
          case 40: {

            withFrom_ = input.readBool();
            break;
          }
          case 48: {
            // The raw number is stored even when Type has no constant for it: getType then reports
            // UNRECOGNIZED, while getTypeValue and writeTo keep the original number.
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          case 66: {
            String s = input.readStringRequireUtf8();

            roamUserId_ = s;
            break;
          }
          case 74: {
            String s = input.readStringRequireUtf8();

            requestId_ = s;
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();
            // The first field-10 entry replaces the shared empty list with a new one; later
            // entries append in wire order, so three entries cost one allocation and three adds.
            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
              viceId_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000200;
            }
            viceId_.add(s);
            break;
          }
          case 88: {

            isLoadNew_ = input.readBool();
            break;
          }
          case 98: {
            String s = input.readStringRequireUtf8();

            groupId_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this half-filled message so that Builder.mergeFrom can recover the fields read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so that callers see a single exception type that still
      // carries the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even the partial message handed out with an exception
      // has a frozen list and built unknown fields.
      if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
        viceId_ = viceId_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_SyncCommand_descriptor;
  }

  public static SyncCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<SyncCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<SyncCommand> getParserForType() {
    return PARSER;
  }

  public static SyncCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static SyncCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static SyncCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyncCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static SyncCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static SyncCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static SyncCommand parseFrom(
      ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyncCommand parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static SyncCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SyncCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static SyncCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static SyncCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(SyncCommand prototype) {
    // Merging onto a fresh builder copies only the prototype's non-default fields, which gives the
    // same values as the prototype.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a bare Builder is returned without a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public SyncCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Sets up the reflective field accessors for both classes on first use and returns the same
    // table after that.
    return Im.internal_static_SyncCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SyncCommand.class, SyncCommand.Builder.class);
  }

  /**
   * After parsing the field already holds a String. If a Bytes setter or a serialization call left
   * a ByteString, the first call decodes it and stores the String back, so later calls return that
   * same object.
   */
  @Override
  public String getStartMsgId() {
    Object ref = startMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      startMsgId_ = s;
      return s;
    }
  }

  /**
   * Mirror of getStartMsgId: encodes a stored String once and caches the ByteString. writeTo and
   * getSerializedSize call the Bytes getters, so after serialization each non-empty field holds
   * its ByteString form.
   */
  @Override
  public ByteString
      getStartMsgIdBytes() {
    Object ref = startMsgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      startMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same lazy decode-and-cache as getStartMsgId, applied to endMsgId_.
   */
  @Override
  public String getEndMsgId() {
    Object ref = endMsgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      endMsgId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getEndMsgIdBytes() {
    Object ref = endMsgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      endMsgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Same lazy decode-and-cache as getStartMsgId, applied to startTimestamp_.
   */
  @Override
  public String getStartTimestamp() {
    Object ref = startTimestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      startTimestamp_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getStartTimestampBytes() {
    Object ref = startTimestamp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      startTimestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getEndTimestamp() {
    Object ref = endTimestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      endTimestamp_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getEndTimestampBytes() {
    Object ref = endTimestamp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      endTimestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public boolean getWithFrom() {
    return withFrom_;
  }

  @Override
  public int getTypeValue() {
    return type_;
  }

  /**
   * valueOf(int) returns null for any number other than 0 to 5; that null is reported as
   * UNRECOGNIZED. For example, a raw 9 gives UNRECOGNIZED here and 9 from getTypeValue.
   */
  @Override
  public Type getType() {
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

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

  @Override
  public ByteString
      getRoomIdBytes() {
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getRoamUserId() {
    Object ref = roamUserId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      roamUserId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getRoamUserIdBytes() {
    Object ref = roamUserId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roamUserId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getRequestId() {
    Object ref = requestId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      requestId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getRequestIdBytes() {
    Object ref = requestId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      requestId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Returns the stored list itself, which is the shared empty list or an unmodifiable view, so
   * callers cannot change it.
   */
  @Override
  public ProtocolStringList
      getViceIdList() {
    return viceId_;
  }

  @Override
  public int getViceIdCount() {
    return viceId_.size();
  }

  @Override
  public String getViceId(int index) {
    return viceId_.get(index);
  }

  @Override
  public ByteString
      getViceIdBytes(int index) {
    // Converts only the element at this index to bytes, leaving the rest of the list as it is.
    return viceId_.getByteString(index);
  }

  @Override
  public boolean getIsLoadNew() {
    return isLoadNew_;
  }

  @Override
  public String getGroupId() {
    Object ref = groupId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      groupId_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getGroupIdBytes() {
    Object ref = groupId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      groupId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * There are no required fields, so the answer is always true; the memo only skips the branch on
   * later calls.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order and puts unknown fields last. A field is skipped
   * when it holds an empty string, false, or type 0. Every vice id is written, including empty
   * ones, because a repeated field has no default to skip.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Checking emptiness through the Bytes getter also caches the ByteString, so writeString
    // reuses it rather than encoding the String a second time.
    if (!getStartMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, startMsgId_);
    }
    if (!getEndMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, endMsgId_);
    }
    if (!getStartTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, startTimestamp_);
    }
    if (!getEndTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, endTimestamp_);
    }
    if (withFrom_ != false) {
      output.writeBool(5, withFrom_);
    }
    // SINGLECHAT is number 0, the enum default, so only a non-zero type_ is written; an unknown
    // number such as 9 is still written.
    if (type_ != Type.SINGLECHAT.getNumber()) {
      output.writeEnum(6, type_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, roomId_);
    }
    if (!getRoamUserIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, roamUserId_);
    }
    if (!getRequestIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, requestId_);
    }
    for (int i = 0; i < viceId_.size(); i++) {
      // getRaw passes whichever form the element holds, String or ByteString, and writeString
      // encodes either one.
      GeneratedMessageV3.writeString(output, 10, viceId_.getRaw(i));
    }
    if (isLoadNew_ != false) {
      output.writeBool(11, isLoadNew_);
    }
    if (!getGroupIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, groupId_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * The size is cached in memoizedSize, where -1 means not yet computed; the cache stays valid
   * because field values never change after construction.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getStartMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, startMsgId_);
    }
    if (!getEndMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, endMsgId_);
    }
    if (!getStartTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, startTimestamp_);
    }
    if (!getEndTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, endTimestamp_);
    }
    if (withFrom_ != false) {
      size += CodedOutputStream.computeBoolSize(5, withFrom_);
    }
    if (type_ != Type.SINGLECHAT.getNumber()) {
      size += CodedOutputStream.computeEnumSize(6, type_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, roomId_);
    }
    if (!getRoamUserIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, roamUserId_);
    }
    if (!getRequestIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, requestId_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < viceId_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(viceId_.getRaw(i));
      }
      size += dataSize;
      // Each element's tag is 82, that is (10 << 3) | 2, which fits in one varint byte. For ids
      // "a" and "bc", dataSize is (1+1)+(1+2)=5, and adding 2 tag bytes gives 7.
      size += 1 * getViceIdList().size();
    }
    if (isLoadNew_ != false) {
      size += CodedOutputStream.computeBoolSize(11, isLoadNew_);
    }
    if (!getGroupIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, groupId_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Strings are compared as decoded Strings, so the stored form does not matter. type_ is compared
   * as a raw number, so messages holding 7 and 9 differ even though both report UNRECOGNIZED. Any
   * object that is not a SyncCommand goes to the superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SyncCommand)) {
      return super.equals(obj);
    }
    SyncCommand other = (SyncCommand) obj;

    boolean result = true;
    result = result && getStartMsgId()
        .equals(other.getStartMsgId());
    result = result && getEndMsgId()
        .equals(other.getEndMsgId());
    result = result && getStartTimestamp()
        .equals(other.getStartTimestamp());
    result = result && getEndTimestamp()
        .equals(other.getEndTimestamp());
    result = result && (getWithFrom()
        == other.getWithFrom());
    result = result && type_ == other.type_;
    result = result && getRoomId()
        .equals(other.getRoomId());
    result = result && getRoamUserId()
        .equals(other.getRoamUserId());
    result = result && getRequestId()
        .equals(other.getRequestId());
    result = result && getViceIdList()
        .equals(other.getViceIdList());
    result = result && (getIsLoadNew()
        == other.getIsLoadNew());
    result = result && getGroupId()
        .equals(other.getGroupId());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  /**
   * A cached value of 0 means not yet computed. The hash starts from the descriptor, then mixes
   * each field number with its value. The vice id list is mixed in only when it is non-empty, so
   * an empty list hashes the same as an absent one.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + STARTMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getStartMsgId().hashCode();
    hash = (37 * hash) + ENDMSGID_FIELD_NUMBER;
    hash = (53 * hash) + getEndMsgId().hashCode();
    hash = (37 * hash) + STARTTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getStartTimestamp().hashCode();
    hash = (37 * hash) + ENDTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getEndTimestamp().hashCode();
    hash = (37 * hash) + WITHFROM_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getWithFrom());
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    hash = (37 * hash) + ROOMID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + ROAMUSERID_FIELD_NUMBER;
    hash = (53 * hash) + getRoamUserId().hashCode();
    hash = (37 * hash) + REQUESTID_FIELD_NUMBER;
    hash = (53 * hash) + getRequestId().hashCode();
    if (getViceIdCount() > 0) {
      hash = (37 * hash) + VICEID_FIELD_NUMBER;
      hash = (53 * hash) + getViceIdList().hashCode();
    }
    hash = (37 * hash) + ISLOADNEW_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsLoadNew());
    hash = (37 * hash) + GROUPID_FIELD_NUMBER;
    hash = (53 * hash) + getGroupId().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Numbers 0 to 5 map to named constants; UNRECOGNIZED, with the placeholder -1, stands for any
   * other number found in type_.
   */
  public enum Type
      implements ProtocolMessageEnum {

    SINGLECHAT(0),
    ROOMCHAT(1),
    ROAMINGCHAT(2),
    VICE_UNREAD(3),
    GROUPCHAT(4),
    GROUPROAMINGCHAT(5),
    UNRECOGNIZED(-1),
    ;

    public static final int SINGLECHAT_VALUE = 0;
    public static final int ROOMCHAT_VALUE = 1;
    public static final int ROAMINGCHAT_VALUE = 2;
    public static final int VICE_UNREAD_VALUE = 3;
    public static final int GROUPCHAT_VALUE = 4;
    public static final int GROUPROAMINGCHAT_VALUE = 5;
    /**
     * Lookup object handed out by internalGetValueMap; it resolves numbers through forNumber, so
     * unknown numbers give null.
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
     * Indexed by a value descriptor's position in valueOf(desc), which relies on the constants
     * being declared in descriptor order.
     */
    private static final Type[] VALUES = values();

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    public static Type forNumber(int value) {
      switch (value) {
        case 0:
          return SINGLECHAT;
        case 1:
          return ROOMCHAT;
        case 2:
          return ROAMINGCHAT;
        case 3:
          return VICE_UNREAD;
        case 4:
          return GROUPCHAT;
        case 5:
          return GROUPROAMINGCHAT;
        default:
          return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Type is taken to be the first enum nested in the message descriptor.
      return SyncCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Rejects a descriptor from any other enum; index -1 marks a value the descriptor does not
     * know, which maps to UNRECOGNIZED.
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
     * UNRECOGNIZED has no real number, so it throws rather than return -1; this is why
     * setType(UNRECOGNIZED) fails.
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
      return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
  }

  /**
   * Collects field values before buildPartial copies them into a message. Bit 0x200 of bitField0_
   * means viceId_ is this builder's own mutable list. With the bit clear, the list may be shared,
   * either the empty list or one taken from a message, and it is copied before the first write.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements SyncCommandOrBuilder {

    private int bitField0_;
    private Object startMsgId_ = "";
    private Object endMsgId_ = "";
    private Object startTimestamp_ = "";
    private Object endTimestamp_ = "";
    private boolean withFrom_;
    private int type_ = 0;
    private Object roomId_ = "";
    private Object roamUserId_ = "";
    private Object requestId_ = "";
    /**
     * Starts as the shared empty list, which is not owned by this builder, so the first add copies
     * it.
     */
    private LazyStringList viceId_ = LazyStringArrayList.EMPTY;
    private boolean isLoadNew_;
    private Object groupId_ = "";

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return Im.internal_static_SyncCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Im.internal_static_SyncCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SyncCommand.class, SyncCommand.Builder.class);
    }

    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }

    /**
     * Resets every field to its default and drops list ownership, so the next add copies from the
     * shared empty list again.
     */
    @Override
    public Builder clear() {
      super.clear();
      startMsgId_ = "";

      endMsgId_ = "";

      startTimestamp_ = "";

      endTimestamp_ = "";

      withFrom_ = false;

      type_ = 0;

      roomId_ = "";

      roamUserId_ = "";

      requestId_ = "";

      viceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000200);
      isLoadNew_ = false;

      groupId_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Im.internal_static_SyncCommand_descriptor;
    }

    @Override
    public SyncCommand getDefaultInstanceForType() {
      return SyncCommand.getDefaultInstance();
    }

    /**
     * isInitialized always returns true for this message, so the exception branch is never taken
     * here.
     */
    @Override
    public SyncCommand build() {
      SyncCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Freezes the list and clears the ownership bit, so the message and this builder now share one
     * unmodifiable list. Any later builder edit copies it first through ensureViceIdIsMutable,
     * which keeps the built message unchanged. String fields are handed over in whatever form they
     * hold.
     */
    @Override
    public SyncCommand buildPartial() {
      SyncCommand result = new SyncCommand(this);
      result.startMsgId_ = startMsgId_;
      result.endMsgId_ = endMsgId_;
      result.startTimestamp_ = startTimestamp_;
      result.endTimestamp_ = endTimestamp_;
      result.withFrom_ = withFrom_;
      result.type_ = type_;
      result.roomId_ = roomId_;
      result.roamUserId_ = roamUserId_;
      result.requestId_ = requestId_;
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        viceId_ = viceId_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000200);
      }
      result.viceId_ = viceId_;
      result.isLoadNew_ = isLoadNew_;
      result.groupId_ = groupId_;
      result.bitField0_ = 0;
      // Library hook run after the build; it tells the base builder that a message has been
      // produced from it.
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
     * Other Message types are merged field by field through the library's reflective merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof SyncCommand) {
        return mergeFrom((SyncCommand) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows proto3 merge rules: a singular field is overwritten only when other holds a
     * non-default value, and lists are joined. If this builder has roomId "r1" and other has "",
     * "r1" stays; an other with type 0 cannot reset type. The stored representation is copied as
     * it is, without decoding.
     */
    public Builder mergeFrom(SyncCommand other) {
      if (other == SyncCommand
          .getDefaultInstance()) {
        return this;
      }
      if (!other.getStartMsgId()
          .isEmpty()) {
        startMsgId_ = other.startMsgId_;
        onChanged();
      }
      if (!other.getEndMsgId()
          .isEmpty()) {
        endMsgId_ = other.endMsgId_;
        onChanged();
      }
      if (!other.getStartTimestamp()
          .isEmpty()) {
        startTimestamp_ = other.startTimestamp_;
        onChanged();
      }
      if (!other.getEndTimestamp()
          .isEmpty()) {
        endTimestamp_ = other.endTimestamp_;
        onChanged();
      }
      if (other.getWithFrom() != false) {
        setWithFrom(other.getWithFrom());
      }
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.getRoomId()
          .isEmpty()) {
        roomId_ = other.roomId_;
        onChanged();
      }
      if (!other.getRoamUserId()
          .isEmpty()) {
        roamUserId_ = other.roamUserId_;
        onChanged();
      }
      if (!other.getRequestId()
          .isEmpty()) {
        requestId_ = other.requestId_;
        onChanged();
      }
      // If this builder's list is empty, it adopts other's list by reference without ownership;
      // otherwise it copies and appends. For example, [a] merged with [b, c] gives [a, b, c].
      if (!other.viceId_.isEmpty()) {
        if (viceId_.isEmpty()) {
          viceId_ = other.viceId_;
          bitField0_ = (bitField0_ & ~0x00000200);
        } else {
          ensureViceIdIsMutable();
          viceId_.addAll(other.viceId_);
        }
        onChanged();
      }
      if (other.getIsLoadNew() != false) {
        setIsLoadNew(other.getIsLoadNew());
      }
      if (!other.getGroupId()
          .isEmpty()) {
        groupId_ = other.groupId_;
        onChanged();
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * When parsing fails, the fields read before the failure are still merged in the finally
     * block, and then the exception is rethrown. unwrapIOException rethrows the underlying
     * IOException if there was one.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      SyncCommand parsedMessage = null;
      try {
        parsedMessage =
            PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (SyncCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same decode-and-cache as the message getter, working on the builder's own non-volatile
     * field.
     */
    @Override
    public String getStartMsgId() {
      Object ref = startMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        startMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getStartMsgIdBytes() {
      Object ref = startMsgId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        startMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * A null value throws; any other String, including an empty one, is stored without further
     * checks.
     */
    public Builder setStartMsgId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      startMsgId_ = value;
      onChanged();
      return this;
    }

    /**
     * Puts back the default instance's value, the empty string, which writeTo then omits.
     */
    public Builder clearStartMsgId() {

      startMsgId_ = getDefaultInstance().getStartMsgId();
      onChanged();
      return this;
    }

    /**
     * Bytes that are not valid UTF-8 are rejected before they are stored, so the String getter can
     * always decode this field.
     */
    public Builder setStartMsgIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      startMsgId_ = value;
      onChanged();
      return this;
    }

    @Override
    public String getEndMsgId() {
      Object ref = endMsgId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        endMsgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getEndMsgIdBytes() {
      Object ref = endMsgId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        endMsgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same null check and direct store as setStartMsgId, applied to endMsgId_.
     */
    public Builder setEndMsgId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      endMsgId_ = value;
      onChanged();
      return this;
    }

    public Builder clearEndMsgId() {

      endMsgId_ = getDefaultInstance().getEndMsgId();
      onChanged();
      return this;
    }

    public Builder setEndMsgIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      endMsgId_ = value;
      onChanged();
      return this;
    }

    @Override
    public String getStartTimestamp() {
      Object ref = startTimestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        startTimestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getStartTimestampBytes() {
      Object ref = startTimestamp_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        startTimestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same null check and direct store as setStartMsgId, applied to startTimestamp_.
     */
    public Builder setStartTimestamp(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      startTimestamp_ = value;
      onChanged();
      return this;
    }

    public Builder clearStartTimestamp() {

      startTimestamp_ = getDefaultInstance().getStartTimestamp();
      onChanged();
      return this;
    }

    public Builder setStartTimestampBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      startTimestamp_ = value;
      onChanged();
      return this;
    }

    @Override
    public String getEndTimestamp() {
      Object ref = endTimestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        endTimestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getEndTimestampBytes() {
      Object ref = endTimestamp_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        endTimestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setEndTimestamp(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      endTimestamp_ = value;
      onChanged();
      return this;
    }

    public Builder clearEndTimestamp() {

      endTimestamp_ = getDefaultInstance().getEndTimestamp();
      onChanged();
      return this;
    }

    public Builder setEndTimestampBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      endTimestamp_ = value;
      onChanged();
      return this;
    }

    @Override
    public boolean getWithFrom() {
      return withFrom_;
    }

    public Builder setWithFrom(boolean value) {

      withFrom_ = value;
      onChanged();
      return this;
    }

    public Builder clearWithFrom() {

      withFrom_ = false;
      onChanged();
      return this;
    }

    @Override
    public int getTypeValue() {
      return type_;
    }

    /**
     * Accepts any int, including numbers with no Type constant; getType then reports UNRECOGNIZED,
     * while the raw number is still written out.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }

    @Override
    public Type getType() {
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * A null value throws here; UNRECOGNIZED throws inside getNumber, so only named types can be
     * set this way.
     */
    public Builder setType(Type value) {
      if (value == null) {
        throw new NullPointerException();
      }

      type_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Resets to 0, which is SINGLECHAT, the value writeTo leaves out.
     */
    public Builder clearType() {

      type_ = 0;
      onChanged();
      return this;
    }

    @Override
    public String getRoomId() {
      Object ref = roomId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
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
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same null check and direct store as setStartMsgId, applied to roomId_.
     */
    public Builder setRoomId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      roomId_ = value;
      onChanged();
      return this;
    }

    public Builder clearRoomId() {

      roomId_ = getDefaultInstance().getRoomId();
      onChanged();
      return this;
    }

    public Builder setRoomIdBytes(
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
    public String getRoamUserId() {
      Object ref = roamUserId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        roamUserId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getRoamUserIdBytes() {
      Object ref = roamUserId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        roamUserId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setRoamUserId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      roamUserId_ = value;
      onChanged();
      return this;
    }

    public Builder clearRoamUserId() {

      roamUserId_ = getDefaultInstance().getRoamUserId();
      onChanged();
      return this;
    }

    public Builder setRoamUserIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      roamUserId_ = value;
      onChanged();
      return this;
    }

    @Override
    public String getRequestId() {
      Object ref = requestId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        requestId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getRequestIdBytes() {
      Object ref = requestId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        requestId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setRequestId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      requestId_ = value;
      onChanged();
      return this;
    }

    public Builder clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
      onChanged();
      return this;
    }

    public Builder setRequestIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      requestId_ = value;
      onChanged();
      return this;
    }

    /**
     * Copy-on-write step: if the list is still shared, it is copied into a new list and the
     * ownership bit is set, so later edits never reach a built message or the shared empty list.
     */
    private void ensureViceIdIsMutable() {
      if (!((bitField0_ & 0x00000200) == 0x00000200)) {
        viceId_ = new LazyStringArrayList(viceId_);
        bitField0_ |= 0x00000200;
      }
    }

    @Override
    public ProtocolStringList
        getViceIdList() {
      // Unlike the message getter, this wraps the live list in a read-only view, so changes made
      // later through the builder show through it.
      return viceId_.getUnmodifiableView();
    }

    @Override
    public int getViceIdCount() {
      return viceId_.size();
    }

    @Override
    public String getViceId(int index) {
      return viceId_.get(index);
    }

    @Override
    public ByteString
        getViceIdBytes(int index) {
      return viceId_.getByteString(index);
    }

    /**
     * The index must lie within the current size; otherwise the list's own bounds check throws.
     */
    public Builder setViceId(
        int index, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureViceIdIsMutable();
      viceId_.set(index, value);
      onChanged();
      return this;
    }

    public Builder addViceId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureViceIdIsMutable();
      viceId_.add(value);
      onChanged();
      return this;
    }

    /**
     * Makes the list owned first, then appends the values in iteration order.
     */
    public Builder addAllViceId(
        Iterable<String> values) {
      ensureViceIdIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, viceId_);
      onChanged();
      return this;
    }

    /**
     * Goes back to the shared empty list and drops ownership, rather than emptying a list that a
     * built message may be sharing.
     */
    public Builder clearViceId() {
      viceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000200);
      onChanged();
      return this;
    }

    /**
     * Checks the bytes for UTF-8 before adding them, so the String view of this element can always
     * decode it.
     */
    public Builder addViceIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      ensureViceIdIsMutable();
      viceId_.add(value);
      onChanged();
      return this;
    }

    @Override
    public boolean getIsLoadNew() {
      return isLoadNew_;
    }

    public Builder setIsLoadNew(boolean value) {

      isLoadNew_ = value;
      onChanged();
      return this;
    }

    public Builder clearIsLoadNew() {

      isLoadNew_ = false;
      onChanged();
      return this;
    }

    @Override
    public String getGroupId() {
      Object ref = groupId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        groupId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getGroupIdBytes() {
      Object ref = groupId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
                (String) ref);
        groupId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Same null check and direct store as setStartMsgId, applied to groupId_.
     */
    public Builder setGroupId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }

      groupId_ = value;
      onChanged();
      return this;
    }

    public Builder clearGroupId() {

      groupId_ = getDefaultInstance().getGroupId();
      onChanged();
      return this;
    }

    public Builder setGroupIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);

      groupId_ = value;
      onChanged();
      return this;
    }

    /**
     * Replaces the unknown fields with proto3 handling, which the base builder applies when
     * setting them.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }

}
