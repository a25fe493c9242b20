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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code RelationReportCommand}
 */
public  final class RelationReportCommand extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:RelationReportCommand)
        RelationReportCommandOrBuilder {
private static final long serialVersionUID = 0L;
  // Use RelationReportCommand.newBuilder() to construct.
  private RelationReportCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  private RelationReportCommand() {
    masterId_ = "";
    viceId_ = LazyStringArrayList.EMPTY;
    deleteMasterId_ = LazyStringArrayList.EMPTY;
    deleteViceId_ = LazyStringArrayList.EMPTY;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private RelationReportCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag 0 ends the loop, so a stream that runs out or hits a zero tag stops parsing here
        // rather than failing.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Each tag is (field number << 3) | wire type 2, the length-delimited type used for
          // strings: field 1 gives 10, field 2 gives 18, field 3 gives 26, field 4 gives 34.
          case 10: {
            String s = input.readStringRequireUtf8();

            // When masterId appears more than once, the last occurrence wins, as proto3 does for
            // scalar fields.
            masterId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();
            // Bit 0x2 records that viceId_ was swapped off the shared EMPTY list, so the first
            // element allocates a private list and later elements reuse it.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              viceId_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000002;
            }
            viceId_.add(s);
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();
            // Bit 0x4 plays the same role for deleteMasterId_; each repeated field has its own
            // bit, so the lists are replaced independently.
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              deleteMasterId_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000004;
            }
            deleteMasterId_.add(s);
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();
            // Bit 0x8 plays the same role for deleteViceId_.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              deleteViceId_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000008;
            }
            deleteViceId_.add(s);
            break;
          }
          default: {
            // Unknown tags are kept in unknownFields so they are written back on serialization; a
            // false return (an end-group tag) stops the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so callers such as
      // Builder.mergeFrom can still merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs even when parsing throws. Only lists this parser allocated are wrapped, so the
      // message never exposes a mutable list. Untouched fields keep the shared immutable EMPTY
      // list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        viceId_ = viceId_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        deleteMasterId_ = deleteMasterId_.getUnmodifiableView();
      }
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        deleteViceId_ = deleteViceId_.getUnmodifiableView();
      }
      // The unknown fields are frozen in the finally block as well, so an unfinished message
      // handed out by an exception is still consistent.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_RelationReportCommand_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Im.internal_static_RelationReportCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RelationReportCommand.class, RelationReportCommand.Builder.class);
  }

  private int bitField0_;
  public static final int MASTERID_FIELD_NUMBER = 1;
  /**
   * This holds either a String or a UTF-8 ByteString and is converted lazily in both directions.
   * It is volatile so that a conversion done on one thread is seen whole by other threads.
   */
  private volatile Object masterId_;
  /**
   * <code>string masterId = 1;</code>
   * @return The masterId.
   */
  @Override
  public String getMasterId() {
    Object ref = masterId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // The decoded String replaces the ByteString, so later calls skip the UTF-8 decode.
      masterId_ = s;
      return s;
    }
  }
  /**
   * <code>string masterId = 1;</code>
   * @return The bytes for masterId.
   */
  @Override
  public ByteString
      getMasterIdBytes() {
    Object ref = masterId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      // The encoded bytes are cached the same way, so writeTo and getSerializedSize, which both
      // call this, encode at most once.
      masterId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int VICEID_FIELD_NUMBER = 2;
  private LazyStringList viceId_;
  /**
   * <code>repeated string viceId = 2;</code>
   * @return A list containing the viceId.
   */
  @Override
  public ProtocolStringList
      getViceIdList() {
    // This returns the internal list itself. It is safe to share only because parsing and
    // buildPartial always leave it unmodifiable.
    return viceId_;
  }
  /**
   * <code>repeated string viceId = 2;</code>
   * @return The count of viceId.
   */
  @Override
  public int getViceIdCount() {
    return viceId_.size();
  }
  /**
   * <code>repeated string viceId = 2;</code>
   * @param index The index of the element to return.
   * @return The viceId at the given index.
   */
  @Override
  public String getViceId(int index) {
    return viceId_.get(index);
  }
  /**
   * <code>repeated string viceId = 2;</code>
   * @param index The index of the value to return.
   * @return The bytes of the viceId at the given index.
   */
  @Override
  public ByteString
      getViceIdBytes(int index) {
    return viceId_.getByteString(index);
  }

  public static final int DELETEMASTERID_FIELD_NUMBER = 3;
  private LazyStringList deleteMasterId_;
  /**
   * <code>repeated string deleteMasterId = 3;</code>
   * @return A list containing the deleteMasterId.
   */
  @Override
  public ProtocolStringList
      getDeleteMasterIdList() {
    return deleteMasterId_;
  }
  /**
   * <code>repeated string deleteMasterId = 3;</code>
   * @return The count of deleteMasterId.
   */
  @Override
  public int getDeleteMasterIdCount() {
    return deleteMasterId_.size();
  }
  /**
   * <code>repeated string deleteMasterId = 3;</code>
   * @param index The index of the element to return.
   * @return The deleteMasterId at the given index.
   */
  @Override
  public String getDeleteMasterId(int index) {
    return deleteMasterId_.get(index);
  }
  /**
   * <code>repeated string deleteMasterId = 3;</code>
   * @param index The index of the value to return.
   * @return The bytes of the deleteMasterId at the given index.
   */
  @Override
  public ByteString
      getDeleteMasterIdBytes(int index) {
    return deleteMasterId_.getByteString(index);
  }

  public static final int DELETEVICEID_FIELD_NUMBER = 4;
  private LazyStringList deleteViceId_;
  /**
   * <code>repeated string deleteViceId = 4;</code>
   * @return A list containing the deleteViceId.
   */
  @Override
  public ProtocolStringList
      getDeleteViceIdList() {
    return deleteViceId_;
  }
  /**
   * <code>repeated string deleteViceId = 4;</code>
   * @return The count of deleteViceId.
   */
  @Override
  public int getDeleteViceIdCount() {
    return deleteViceId_.size();
  }
  /**
   * <code>repeated string deleteViceId = 4;</code>
   * @param index The index of the element to return.
   * @return The deleteViceId at the given index.
   */
  @Override
  public String getDeleteViceId(int index) {
    return deleteViceId_.get(index);
  }
  /**
   * <code>repeated string deleteViceId = 4;</code>
   * @param index The index of the value to return.
   * @return The bytes of the deleteViceId at the given index.
   */
  @Override
  public ByteString
      getDeleteViceIdBytes(int index) {
    return deleteViceId_.getByteString(index);
  }

  /**
   * The values are -1 for not yet computed, 0 for false and 1 for true. This message has no
   * required fields, so the answer always ends up 1.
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty masterId is not written, since proto3 omits default scalar values; repeated fields
    // below are written once per element, empties included.
    if (!getMasterIdBytes().isEmpty()) {
      // The raw field is passed so that writeString can write a cached ByteString without encoding
      // it again.
      GeneratedMessageV3.writeString(output, 1, masterId_);
    }
    for (int i = 0; i < viceId_.size(); i++) {
      GeneratedMessageV3.writeString(
          output, 2, viceId_.getRaw(i));
    }
    for (int i = 0; i < deleteMasterId_.size(); i++) {
      GeneratedMessageV3.writeString(
          output, 3, deleteMasterId_.getRaw(i));
    }
    for (int i = 0; i < deleteViceId_.size(); i++) {
      GeneratedMessageV3.writeString(
          output, 4, deleteViceId_.getRaw(i));
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 when unset. Its cached value relies on the message being immutable
    // after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getMasterIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, masterId_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < viceId_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(viceId_.getRaw(i));
      }
      size += dataSize;
      // Each element costs a one-byte tag, because field numbers up to 15 fit in a single tag
      // byte. For example, viceId ["ab","c"] costs (1+2)+(1+1) data bytes plus 2 tag bytes, giving
      // 7.
      size += 1 * getViceIdList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < deleteMasterId_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(deleteMasterId_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getDeleteMasterIdList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < deleteViceId_.size(); i++) {
        dataSize += GeneratedMessageV3.computeStringSizeNoTag(deleteViceId_.getRaw(i));
      }
      size += dataSize;
      size += 1 * getDeleteViceIdList().size();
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
    if (!(obj instanceof RelationReportCommand)) {
      // A non-RelationReportCommand falls back to the superclass comparison rather than returning
      // false outright.
      return super.equals(obj);
    }
    RelationReportCommand other = (RelationReportCommand) obj;

    if (!getMasterId()
        .equals(other.getMasterId())) return false;
    if (!getViceIdList()
        .equals(other.getViceIdList())) return false;
    if (!getDeleteMasterIdList()
        .equals(other.getDeleteMasterIdList())) return false;
    if (!getDeleteViceIdList()
        .equals(other.getDeleteViceIdList())) return false;
    // Unknown fields count toward equality, so two messages that differ only in unrecognized data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A hash of 0 is treated as not yet computed. A message whose real hash is 0 is therefore
    // recomputed on every call, though it still returns the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MASTERID_FIELD_NUMBER;
    hash = (53 * hash) + getMasterId().hashCode();
    // An empty repeated field adds nothing to the hash, matching equals, where an empty list
    // equals the default.
    if (getViceIdCount() > 0) {
      hash = (37 * hash) + VICEID_FIELD_NUMBER;
      hash = (53 * hash) + getViceIdList().hashCode();
    }
    if (getDeleteMasterIdCount() > 0) {
      hash = (37 * hash) + DELETEMASTERID_FIELD_NUMBER;
      hash = (53 * hash) + getDeleteMasterIdList().hashCode();
    }
    if (getDeleteViceIdCount() > 0) {
      hash = (37 * hash) + DELETEVICEID_FIELD_NUMBER;
      hash = (53 * hash) + getDeleteViceIdList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RelationReportCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelationReportCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelationReportCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelationReportCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelationReportCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RelationReportCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RelationReportCommand parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RelationReportCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RelationReportCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static RelationReportCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RelationReportCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static RelationReportCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every builder starts from the shared default instance; toBuilder turns it into a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RelationReportCommand prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Copying the default instance would merge nothing, so an empty Builder is created directly.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code RelationReportCommand}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:RelationReportCommand)
      RelationReportCommandOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Im.internal_static_RelationReportCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Im.internal_static_RelationReportCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RelationReportCommand.class, RelationReportCommand.Builder.class);
    }
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // clear resets each field to its default and drops the mutability bits. The next add then
      // copies into a fresh list instead of mutating one shared with a built message.
      masterId_ = "";

      viceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      deleteMasterId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      deleteViceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Im.internal_static_RelationReportCommand_descriptor;
    }

    @Override
    public RelationReportCommand getDefaultInstanceForType() {
      return RelationReportCommand.getDefaultInstance();
    }

    @Override
    public RelationReportCommand build() {
      RelationReportCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RelationReportCommand buildPartial() {
      RelationReportCommand result = new RelationReportCommand(this);
      result.masterId_ = masterId_;
      // A list the builder owns is frozen and handed to the result. Clearing the bit forces the
      // builder to copy before its next change, so the built message never changes afterward.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        viceId_ = viceId_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      // A list the builder never changed (still EMPTY, or adopted from another message in
      // mergeFrom) is already immutable and is shared as is.
      result.viceId_ = viceId_;
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        deleteMasterId_ = deleteMasterId_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.deleteMasterId_ = deleteMasterId_;
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        deleteViceId_ = deleteViceId_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000008);
      }
      result.deleteViceId_ = deleteViceId_;
      // The result keeps no builder mutability state.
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
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof RelationReportCommand) {
        return mergeFrom((RelationReportCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RelationReportCommand other) {
      // Merging the default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == RelationReportCommand.getDefaultInstance()) return this;
      // An empty masterId in the other message leaves this builder's value alone, following the
      // proto3 rule that defaults are not merged.
      if (!other.getMasterId().isEmpty()) {
        masterId_ = other.masterId_;
        onChanged();
      }
      if (!other.viceId_.isEmpty()) {
        // When this list is empty, the other message's immutable list is adopted without copying.
        // Clearing bit 0x2 makes the next mutation copy it instead of writing into the other
        // message.
        if (viceId_.isEmpty()) {
          viceId_ = other.viceId_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureViceIdIsMutable();
          // Otherwise the other message's elements are appended after the existing ones, keeping
          // their order.
          viceId_.addAll(other.viceId_);
        }
        onChanged();
      }
      if (!other.deleteMasterId_.isEmpty()) {
        if (deleteMasterId_.isEmpty()) {
          deleteMasterId_ = other.deleteMasterId_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureDeleteMasterIdIsMutable();
          deleteMasterId_.addAll(other.deleteMasterId_);
        }
        onChanged();
      }
      if (!other.deleteViceId_.isEmpty()) {
        if (deleteViceId_.isEmpty()) {
          deleteViceId_ = other.deleteViceId_;
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          ensureDeleteViceIdIsMutable();
          deleteViceId_.addAll(other.deleteViceId_);
        }
        onChanged();
      }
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
      RelationReportCommand parsedMessage = null;
      try {
        // Anything that parsed before an error is still merged into this builder by the finally
        // block, and the error is then rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RelationReportCommand) e.getUnfinishedMessage();
        // An IOException wrapped during parsing is unwrapped so callers see the original exception
        // type.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private Object masterId_ = "";
    /**
     * <code>string masterId = 1;</code>
     * @return The masterId.
     */
    @Override
    public String getMasterId() {
      Object ref = masterId_;
      // This is the builder's counterpart of the lazy String/ByteString cache. The builder field
      // is not volatile, because a builder is not shared between threads.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        masterId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string masterId = 1;</code>
     * @return The bytes for masterId.
     */
    @Override
    public ByteString
        getMasterIdBytes() {
      Object ref = masterId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        masterId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string masterId = 1;</code>
     * @param value The masterId to set.
     * @return This builder for chaining.
     */
    public Builder setMasterId(
        String value) {
      // Null is rejected here because writeTo and getSerializedSize assume a non-null value; an
      // empty string means unset.
      if (value == null) {
    throw new NullPointerException();
  }

      masterId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string masterId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMasterId() {

      // This resets to the default instance's value, which the constructor sets to "".
      masterId_ = getDefaultInstance().getMasterId();
      onChanged();
      return this;
    }
    /**
     * <code>string masterId = 1;</code>
     * @param value The bytes for masterId to set.
     * @return This builder for chaining.
     */
    public Builder setMasterIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes must be valid UTF-8 before they are stored. Otherwise getMasterId would decode a string
  // that does not match them.
  AbstractMessageLite.checkByteStringIsUtf8(value);

      masterId_ = value;
      onChanged();
      return this;
    }

    private LazyStringList viceId_ = LazyStringArrayList.EMPTY;
    /**
     * This copy-on-write step copies the current list (EMPTY, or one adopted from another message)
     * into a private LazyStringArrayList before the first write, and marks it owned.
     */
    private void ensureViceIdIsMutable() {
      if (!((bitField0_ & 0x00000002) == 0x00000002)) {
        viceId_ = new LazyStringArrayList(viceId_);
        bitField0_ |= 0x00000002;
       }
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @return A list containing the viceId.
     */
    @Override
    public ProtocolStringList
        getViceIdList() {
      // The builder hands out an unmodifiable view, so callers cannot change its list without
      // going through the setters.
      return viceId_.getUnmodifiableView();
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @return The count of viceId.
     */
    @Override
    public int getViceIdCount() {
      return viceId_.size();
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @param index The index of the element to return.
     * @return The viceId at the given index.
     */
    @Override
    public String getViceId(int index) {
      return viceId_.get(index);
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the viceId at the given index.
     */
    @Override
    public ByteString
        getViceIdBytes(int index) {
      return viceId_.getByteString(index);
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @param index The index to set the value at.
     * @param value The viceId to set.
     * @return This builder for chaining.
     */
    public Builder setViceId(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureViceIdIsMutable();
      // set throws IndexOutOfBoundsException when the index is outside 0..count-1, and only after
      // the list has been made mutable.
      viceId_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @param value The viceId to add.
     * @return This builder for chaining.
     */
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
     * <code>repeated string viceId = 2;</code>
     * @param values The viceId to add.
     * @return This builder for chaining.
     */
    public Builder addAllViceId(
        Iterable<String> values) {
      ensureViceIdIsMutable();
      // Null elements in values are rejected by the library helper, keeping the same rule as
      // addViceId.
      AbstractMessageLite.Builder.addAll(
          values, viceId_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearViceId() {
      // The field goes back to the shared EMPTY list and loses ownership, so a later add copies
      // again rather than changing EMPTY.
      viceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string viceId = 2;</code>
     * @param value The bytes of the viceId to add.
     * @return This builder for chaining.
     */
    public Builder addViceIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The bytes are checked for UTF-8 before they are stored, for the same reason as in
  // setMasterIdBytes.
  AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureViceIdIsMutable();
      viceId_.add(value);
      onChanged();
      return this;
    }

    private LazyStringList deleteMasterId_ = LazyStringArrayList.EMPTY;
    private void ensureDeleteMasterIdIsMutable() {
      // Same copy-on-write rule as ensureViceIdIsMutable, using bit 0x4.
      if (!((bitField0_ & 0x00000004) == 0x00000004)) {
        deleteMasterId_ = new LazyStringArrayList(deleteMasterId_);
        bitField0_ |= 0x00000004;
       }
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @return A list containing the deleteMasterId.
     */
    @Override
    public ProtocolStringList
        getDeleteMasterIdList() {
      return deleteMasterId_.getUnmodifiableView();
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @return The count of deleteMasterId.
     */
    @Override
    public int getDeleteMasterIdCount() {
      return deleteMasterId_.size();
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param index The index of the element to return.
     * @return The deleteMasterId at the given index.
     */
    @Override
    public String getDeleteMasterId(int index) {
      return deleteMasterId_.get(index);
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the deleteMasterId at the given index.
     */
    @Override
    public ByteString
        getDeleteMasterIdBytes(int index) {
      return deleteMasterId_.getByteString(index);
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param index The index to set the value at.
     * @param value The deleteMasterId to set.
     * @return This builder for chaining.
     */
    public Builder setDeleteMasterId(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDeleteMasterIdIsMutable();
      deleteMasterId_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param value The deleteMasterId to add.
     * @return This builder for chaining.
     */
    public Builder addDeleteMasterId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDeleteMasterIdIsMutable();
      deleteMasterId_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param values The deleteMasterId to add.
     * @return This builder for chaining.
     */
    public Builder addAllDeleteMasterId(
        Iterable<String> values) {
      ensureDeleteMasterIdIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, deleteMasterId_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeleteMasterId() {
      deleteMasterId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteMasterId = 3;</code>
     * @param value The bytes of the deleteMasterId to add.
     * @return This builder for chaining.
     */
    public Builder addDeleteMasterIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureDeleteMasterIdIsMutable();
      deleteMasterId_.add(value);
      onChanged();
      return this;
    }

    private LazyStringList deleteViceId_ = LazyStringArrayList.EMPTY;
    private void ensureDeleteViceIdIsMutable() {
      // Same copy-on-write rule as ensureViceIdIsMutable, using bit 0x8.
      if (!((bitField0_ & 0x00000008) == 0x00000008)) {
        deleteViceId_ = new LazyStringArrayList(deleteViceId_);
        bitField0_ |= 0x00000008;
       }
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @return A list containing the deleteViceId.
     */
    @Override
    public ProtocolStringList
        getDeleteViceIdList() {
      return deleteViceId_.getUnmodifiableView();
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @return The count of deleteViceId.
     */
    @Override
    public int getDeleteViceIdCount() {
      return deleteViceId_.size();
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param index The index of the element to return.
     * @return The deleteViceId at the given index.
     */
    @Override
    public String getDeleteViceId(int index) {
      return deleteViceId_.get(index);
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the deleteViceId at the given index.
     */
    @Override
    public ByteString
        getDeleteViceIdBytes(int index) {
      return deleteViceId_.getByteString(index);
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param index The index to set the value at.
     * @param value The deleteViceId to set.
     * @return This builder for chaining.
     */
    public Builder setDeleteViceId(
        int index, String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDeleteViceIdIsMutable();
      deleteViceId_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param value The deleteViceId to add.
     * @return This builder for chaining.
     */
    public Builder addDeleteViceId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  ensureDeleteViceIdIsMutable();
      deleteViceId_.add(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param values The deleteViceId to add.
     * @return This builder for chaining.
     */
    public Builder addAllDeleteViceId(
        Iterable<String> values) {
      ensureDeleteViceIdIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, deleteViceId_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearDeleteViceId() {
      deleteViceId_ = LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }
    /**
     * <code>repeated string deleteViceId = 4;</code>
     * @param value The bytes of the deleteViceId to add.
     * @return This builder for chaining.
     */
    public Builder addDeleteViceIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureDeleteViceIdIsMutable();
      deleteViceId_.add(value);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // The proto3 variant is used so that unknown fields are kept rather than discarded.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:RelationReportCommand)
  }

  // @@protoc_insertion_point(class_scope:RelationReportCommand)
  private static final RelationReportCommand DEFAULT_INSTANCE;
  static {
    // The default instance comes from the no-argument constructor, so masterId is "" and all lists
    // are empty. newBuilder and the mergeFrom early return both depend on its identity.
    DEFAULT_INSTANCE = new RelationReportCommand();
  }

  public static RelationReportCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<RelationReportCommand>
      PARSER = new AbstractParser<RelationReportCommand>() {
    @Override
    public RelationReportCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse entry point ends here, and the constructor does the field-by-field decoding.
      return new RelationReportCommand(input, extensionRegistry);
    }
  };

  public static Parser<RelationReportCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<RelationReportCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public RelationReportCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
