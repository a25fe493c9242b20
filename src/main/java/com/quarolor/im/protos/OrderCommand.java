/*
 * Holds one command message with a numeric type and a choice of exactly one of two sub-commands,
 * kickout or delete, and converts it to and from the protobuf wire format. Bytes pass through
 * PARSER into the private stream constructor, which fills type_ and the order_/orderCase_ pair and
 * produces an immutable instance. Builder collects the same fields, and buildPartial copies them
 * into a new instance. orderCase_ always decides which class order_ holds, and the instance caches
 * its size, hash and initialization result after the first computation.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code OrderCommand}
 */
public final class OrderCommand extends
    GeneratedMessageV3 implements
    OrderCommandOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Creates an empty shell for a builder. The caller, buildPartial, assigns type_, order_ and
   * orderCase_ right after this returns.
   */
  private OrderCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets type_ to 0, the KICKOUT number. Both DEFAULT_INSTANCE and the parsing constructor start
   * from this state, so any field missing from the input reads as its default.
   */
  private OrderCommand() {
    type_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until the unknown-field handler returns false. Each
   * known field overwrites or merges into the state built so far.
   */
  private OrderCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag packs the field number and the wire type as (field << 3) | wireType.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Tags this class does not know are stored in unknownFields. writeTo emits them again,
            // so such data survives a parse and reserialize round trip.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is (1 << 3) | 0: field 1 as a varint.
          case 8: {
            int rawValue = input.readEnum();
            
            // The raw number is stored without a range check. For example, a wire value of 7 gives
            // getTypeValue() 7 and getType() UNRECOGNIZED, and writeTo writes 7 back.
            type_ = rawValue;
            break;
          }
          // Tag 18 is (2 << 3) | 2: field 2, length-delimited.
          case 18: {
            KickoutOrderCommand.Builder subBuilder = null;
            // When a kickout already appeared earlier in the same stream, the later occurrence is
            // merged into it rather than replacing it.
            if (orderCase_ == 2) {
              subBuilder = ((KickoutOrderCommand) order_).toBuilder();
            }
            order_ =
                input.readMessage(KickoutOrderCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((KickoutOrderCommand) order_);
              order_ = subBuilder.buildPartial();
            }
            // The case is set after each read, so when the stream holds both members, the last one
            // wins. A delete read after a kickout leaves orderCase_ at 3.
            orderCase_ = 2;
            break;
          }
          // Tag 26 is (3 << 3) | 2: field 3, length-delimited.
          case 26: {
            DeleteOrderCommand.Builder subBuilder = null;
            if (orderCase_ == 3) {
              subBuilder = ((DeleteOrderCommand) order_).toBuilder();
            }
            order_ =
                input.readMessage(DeleteOrderCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((DeleteOrderCommand) order_);
              order_ = subBuilder.buildPartial();
            }
            orderCase_ = 3;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled instance is attached to the exception, so Builder.mergeFrom can still
      // merge whatever was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so that callers of the parser see a single exception type.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs in finally so the unfinished message attached to an exception still has a built
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_OrderCommand_descriptor;
  }

  /**
   * Binds reflective field access to the message and Builder classes. The call ensures the
   * accessors are initialized before the table is returned.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Im.internal_static_OrderCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            OrderCommand.class, OrderCommand.Builder.class);
  }

  /**
   * Protobuf enum {@code OrderCommand.Type}
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>KICKOUT = 0;</code>
     */
    KICKOUT(0),
    /**
     * <code>DELETE = 1;</code>
     */
    DELETE(1),
    /**
     * Stands for any wire number not listed above. It has no number of its own, so it is never
     * written.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>KICKOUT = 0;</code>
     */
    public static final int KICKOUT_VALUE = 0;
    /**
     * <code>DELETE = 1;</code>
     */
    public static final int DELETE_VALUE = 1;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED has no wire number, so asking for one throws. Callers that need the raw
      // stored number use getTypeValue instead.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // Returns null for numbers outside 0 and 1, for example 2. getType turns that null into
      // UNRECOGNIZED.
      switch (value) {
        case 0: return KICKOUT;
        case 1: return DELETE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets library code look up constants by number. It delegates to forNumber, so unknown numbers
     * give null.
     */
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Maps a constant to its descriptor by ordinal. This relies on the declaration order of the
      // constants matching the order of values in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first enum type nested in the message descriptor.
      return OrderCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array on each call.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors that belong to any other enum type.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a value that has no declared constant.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private Type(int value) {
      this.value = value;
    }

  }

  /**
   * Holds 0 when no member of the choice is set. Otherwise it holds the field number of the set
   * member: 2 for kickout, 3 for delete.
   */
  private int orderCase_ = 0;
  /**
   * Holds a KickoutOrderCommand when orderCase_ is 2 and a DeleteOrderCommand when it is 3. Every
   * read casts it according to orderCase_.
   */
  private Object order_;
  /**
   * Numbers the cases with the same field numbers used in orderCase_, with 0 meaning nothing is
   * set. forNumber returns null for any other number.
   */
  public enum OrderCase
      implements com.google.protobuf.Internal.EnumLite {
    KICKOUTORDERCOMMAND(2),
    DELETEORDERCOMMAND(3),
    ORDER_NOT_SET(0);
    private final int value;
    private OrderCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OrderCase valueOf(int value) {
      return forNumber(value);
    }

    public static OrderCase forNumber(int value) {
      switch (value) {
        case 2: return KICKOUTORDERCOMMAND;
        case 3: return DELETEORDERCOMMAND;
        case 0: return ORDER_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public OrderCase
  getOrderCase() {
    // Translates the stored number. Because orderCase_ only ever takes the values 0, 2 or 3, the
    // result is never null.
    return OrderCase.forNumber(
        orderCase_);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>.OrderCommand.Type type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.OrderCommand.Type type = 1;</code>
   * @return The type.
   */
  @Override
  public Type getType() {
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(type_);
    // Converts the raw number to a constant, falling back to UNRECOGNIZED for unknown numbers
    // instead of returning null.
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int KICKOUTORDERCOMMAND_FIELD_NUMBER = 2;
  /**
   * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
   * @return Whether the kickoutOrderCommand field is set.
   */
  @Override
  public boolean hasKickoutOrderCommand() {
    return orderCase_ == 2;
  }
  /**
   * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
   * @return The kickoutOrderCommand.
   */
  @Override
  public KickoutOrderCommand getKickoutOrderCommand() {
    // Never returns null. When delete is set or nothing is set, the shared empty
    // KickoutOrderCommand is returned, so use hasKickoutOrderCommand to tell whether kickout is
    // actually present.
    if (orderCase_ == 2) {
       return (KickoutOrderCommand) order_;
    }
    return KickoutOrderCommand.getDefaultInstance();
  }
  /**
   * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
   */
  @Override
  public KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder() {
    if (orderCase_ == 2) {
       return (KickoutOrderCommand) order_;
    }
    return KickoutOrderCommand.getDefaultInstance();
  }

  public static final int DELETEORDERCOMMAND_FIELD_NUMBER = 3;
  /**
   * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
   * @return Whether the deleteOrderCommand field is set.
   */
  @Override
  public boolean hasDeleteOrderCommand() {
    return orderCase_ == 3;
  }
  /**
   * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
   * @return The deleteOrderCommand.
   */
  @Override
  public DeleteOrderCommand getDeleteOrderCommand() {
    // Same rule as the kickout getter, keyed on case 3.
    if (orderCase_ == 3) {
       return (DeleteOrderCommand) order_;
    }
    return DeleteOrderCommand.getDefaultInstance();
  }
  /**
   * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
   */
  @Override
  public DeleteOrderCommandOrBuilder getDeleteOrderCommandOrBuilder() {
    if (orderCase_ == 3) {
       return (DeleteOrderCommand) order_;
    }
    return DeleteOrderCommand.getDefaultInstance();
  }

  /**
   * Uses -1 for not yet checked, 1 for initialized and 0 for not initialized. No field is checked
   * here, so the first call stores 1.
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
    // Type 0 is omitted in the proto3 style, so KICKOUT and an absent type encode to the same
    // bytes.
    if (type_ != Type.KICKOUT.getNumber()) {
      output.writeEnum(1, type_);
    }
    // Only one of these two branches can run, because orderCase_ holds a single value.
    if (orderCase_ == 2) {
      output.writeMessage(2, (KickoutOrderCommand) order_);
    }
    if (orderCase_ == 3) {
      output.writeMessage(3, (DeleteOrderCommand) order_);
    }
    // Unknown fields are written last, after the known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed. Caching the size is valid because the instance does
    // not change after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // For DELETE, computeEnumSize(1, 1) is 2: one byte for tag 8 and one byte for the value 1.
    if (type_ != Type.KICKOUT.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (orderCase_ == 2) {
      // A kickout that serializes to 5 bytes adds 7 here: one tag byte, one length byte and the 5
      // payload bytes.
      size += CodedOutputStream
        .computeMessageSize(2, (KickoutOrderCommand) order_);
    }
    if (orderCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (DeleteOrderCommand) order_);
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
    if (!(obj instanceof OrderCommand)) {
      // Objects of any other type are handed to the superclass comparison.
      return super.equals(obj);
    }
    OrderCommand other = (OrderCommand) obj;

    // Compares the raw numbers, so two different unrecognized values are not equal even though
    // both read as UNRECOGNIZED.
    if (type_ != other.type_) return false;
    // The cases must match before the payloads are compared. This keeps a kickout from ever being
    // compared against a delete.
    if (!getOrderCase().equals(other.getOrderCase())) return false;
    switch (orderCase_) {
      case 2:
        if (!getKickoutOrderCommand()
            .equals(other.getKickoutOrderCommand())) return false;
        break;
      case 3:
        if (!getDeleteOrderCommand()
            .equals(other.getDeleteOrderCommand())) return false;
        break;
      case 0:
      default:
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means the hash has not been computed yet.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, the type field number and value, the active member's field number and
    // payload, and the unknown fields, each step with its own prime multiplier. type_ is always
    // included, even when it is 0, which matches equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    switch (orderCase_) {
      case 2:
        hash = (37 * hash) + KICKOUTORDERCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getKickoutOrderCommand().hashCode();
        break;
      case 3:
        hash = (37 * hash) + DELETEORDERCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getDeleteOrderCommand().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static OrderCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based parseFrom delegates to PARSER. Malformed input raises
    // InvalidProtocolBufferException, while the stream-based variants declare IOException.
    return PARSER.parseFrom(data);
  }
  public static OrderCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrderCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OrderCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrderCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static OrderCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static OrderCommand parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OrderCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static OrderCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first, then parses exactly that many bytes. This lets several
    // messages be read one after another from the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static OrderCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static OrderCommand parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static OrderCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance gives a builder with every field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(OrderCommand prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge step is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent passed in is used to notify an enclosing builder when this nested builder
    // changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code OrderCommand}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      OrderCommandOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Im.internal_static_OrderCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Im.internal_static_OrderCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OrderCommand.class, Builder.class);
    }

    // Construct using com.quarolor.im.protos.OrderCommand.newBuilder()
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
      // Resets the type to 0 and drops whichever member of the choice was set.
      super.clear();
      type_ = 0;

      orderCase_ = 0;
      order_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Im.internal_static_OrderCommand_descriptor;
    }

    @Override
    public OrderCommand getDefaultInstanceForType() {
      return OrderCommand.getDefaultInstance();
    }

    @Override
    public OrderCommand build() {
      // isInitialized on the built instance returns true here, so build does not throw for missing
      // fields.
      OrderCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public OrderCommand buildPartial() {
      // When a nested field builder exists for the active member, its current content is built.
      // Otherwise the stored message is taken as it is.
      OrderCommand result = new OrderCommand(this);
      result.type_ = type_;
      if (orderCase_ == 2) {
        if (kickoutOrderCommandBuilder_ == null) {
          result.order_ = order_;
        } else {
          result.order_ = kickoutOrderCommandBuilder_.build();
        }
      }
      if (orderCase_ == 3) {
        if (deleteOrderCommandBuilder_ == null) {
          result.order_ = order_;
        } else {
          result.order_ = deleteOrderCommandBuilder_.build();
        }
      }
      // The case is copied whether or not a member was set, so an unset choice stays 0 in the
      // result.
      result.orderCase_ = orderCase_;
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
      // Another OrderCommand is merged field by field. Any other message type falls back to the
      // reflective merge in the superclass.
      if (other instanceof OrderCommand) {
        return mergeFrom((OrderCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(OrderCommand other) {
      // Merging the default instance changes nothing, so the method returns at once.
      if (other == OrderCommand.getDefaultInstance()) return this;
      // Only a non-zero type is copied. For example, merging a KICKOUT (0) source into a builder
      // that holds DELETE leaves DELETE in place.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      // When the source's member matches the current one, the two are merged. When it differs, the
      // source member replaces the current one and the case switches.
      switch (other.getOrderCase()) {
        case KICKOUTORDERCOMMAND: {
          mergeKickoutOrderCommand(other.getKickoutOrderCommand());
          break;
        }
        case DELETEORDERCOMMAND: {
          mergeDeleteOrderCommand(other.getDeleteOrderCommand());
          break;
        }
        case ORDER_NOT_SET: {
          break;
        }
      }
      // Unknown fields from the source are added to those already held.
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
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      OrderCommand parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check, so a message that parsed completely is
        // always merged.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure the partly read message is recovered from the exception. The finally
        // block merges it before the exception propagates, so the builder keeps the fields that
        // were read.
        parsedMessage = (OrderCommand) e.getUnfinishedMessage();
        // If the failure wrapped an underlying IOException, that original exception is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * These fields mirror the message's pair. While a nested field builder owns the active member,
     * order_ is null and the value lives in that field builder.
     */
    private int orderCase_ = 0;
    private Object order_;
    public OrderCase
        getOrderCase() {
      return OrderCase.forNumber(
          orderCase_);
    }

    public Builder clearOrder() {
      // Drops any set member, whichever one it is.
      orderCase_ = 0;
      order_ = null;
      onChanged();
      return this;
    }


    private int type_ = 0;
    /**
     * <code>.OrderCommand.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.OrderCommand.Type type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      
      // Accepts any int, including numbers with no constant. Such a number is kept and serialized
      // as it is.
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.OrderCommand.Type type = 1;</code>
     * @return The type.
     */
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.OrderCommand.Type type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(Type value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, so only declared
      // constants can be set through this method.
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.OrderCommand.Type type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      
      type_ = 0;
      onChanged();
      return this;
    }

    private SingleFieldBuilderV3<
        KickoutOrderCommand, KickoutOrderCommand.Builder, KickoutOrderCommandOrBuilder> kickoutOrderCommandBuilder_;
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     * @return Whether the kickoutOrderCommand field is set.
     */
    @Override
    public boolean hasKickoutOrderCommand() {
      return orderCase_ == 2;
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     * @return The kickoutOrderCommand.
     */
    @Override
    public KickoutOrderCommand getKickoutOrderCommand() {
      // Reads from the nested field builder once one exists, and from order_ before that. In both
      // cases the default instance is returned unless the case is 2.
      if (kickoutOrderCommandBuilder_ == null) {
        if (orderCase_ == 2) {
          return (KickoutOrderCommand) order_;
        }
        return KickoutOrderCommand.getDefaultInstance();
      } else {
        if (orderCase_ == 2) {
          return kickoutOrderCommandBuilder_.getMessage();
        }
        return KickoutOrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder setKickoutOrderCommand(KickoutOrderCommand value) {
      // Storing the value selects case 2 and discards a delete that was set before.
      if (kickoutOrderCommandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        order_ = value;
        onChanged();
      } else {
        kickoutOrderCommandBuilder_.setMessage(value);
      }
      orderCase_ = 2;
      return this;
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder setKickoutOrderCommand(
        KickoutOrderCommand.Builder builderForValue) {
      if (kickoutOrderCommandBuilder_ == null) {
        // build() takes a snapshot, so later changes to builderForValue do not reach this builder.
        order_ = builderForValue.build();
        onChanged();
      } else {
        kickoutOrderCommandBuilder_.setMessage(builderForValue.build());
      }
      orderCase_ = 2;
      return this;
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder mergeKickoutOrderCommand(KickoutOrderCommand value) {
      if (kickoutOrderCommandBuilder_ == null) {
        // A current non-default kickout is merged with the new value. Otherwise the value is
        // stored as it is, which also replaces a delete.
        if (orderCase_ == 2 &&
            order_ != KickoutOrderCommand.getDefaultInstance()) {
          order_ = KickoutOrderCommand.newBuilder((KickoutOrderCommand) order_)
              .mergeFrom(value).buildPartial();
        } else {
          order_ = value;
        }
        onChanged();
      } else {
        // With a field builder present, the value is merged when kickout is already active, and
        // replaces the content when it is not.
        if (orderCase_ == 2) {
          kickoutOrderCommandBuilder_.mergeFrom(value);
        } else {
          kickoutOrderCommandBuilder_.setMessage(value);
        }
      }
      orderCase_ = 2;
      return this;
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public Builder clearKickoutOrderCommand() {
      if (kickoutOrderCommandBuilder_ == null) {
        // The choice is reset only when kickout is the active member, so a set delete stays
        // untouched.
        if (orderCase_ == 2) {
          orderCase_ = 0;
          order_ = null;
          onChanged();
        }
      } else {
        if (orderCase_ == 2) {
          orderCase_ = 0;
          order_ = null;
        }
        // The nested field builder is cleared whether or not kickout was active.
        kickoutOrderCommandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    public KickoutOrderCommand.Builder getKickoutOrderCommandBuilder() {
      // Creates the field builder if needed and makes kickout the active member. Edits made
      // through the returned builder appear in the next build.
      return getKickoutOrderCommandFieldBuilder().getBuilder();
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    @Override
    public KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder() {
      // Prefers the live view from the field builder when kickout is active and one exists.
      // Otherwise it falls back to the stored message or the default instance.
      if ((orderCase_ == 2) && (kickoutOrderCommandBuilder_ != null)) {
        return kickoutOrderCommandBuilder_.getMessageOrBuilder();
      } else {
        if (orderCase_ == 2) {
          return (KickoutOrderCommand) order_;
        }
        return KickoutOrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.KickoutOrderCommand kickoutOrderCommand = 2;</code>
     */
    private SingleFieldBuilderV3<
        KickoutOrderCommand, KickoutOrderCommand.Builder, KickoutOrderCommandOrBuilder>
        getKickoutOrderCommandFieldBuilder() {
      // On first use, this creates the field builder seeded with the current kickout, or with the
      // default instance when kickout is not active. It then clears order_, because the field
      // builder now holds the value.
      if (kickoutOrderCommandBuilder_ == null) {
        if (!(orderCase_ == 2)) {
          order_ = KickoutOrderCommand.getDefaultInstance();
        }
        kickoutOrderCommandBuilder_ = new SingleFieldBuilderV3<
            KickoutOrderCommand, KickoutOrderCommand.Builder, KickoutOrderCommandOrBuilder>(
                (KickoutOrderCommand) order_,
                getParentForChildren(),
                isClean());
        order_ = null;
      }
      // Calling this always selects kickout, so a delete that was set before is discarded.
      orderCase_ = 2;
      onChanged();
      return kickoutOrderCommandBuilder_;
    }

    /**
     * Follows the same storage scheme as the kickout field builder, tied to case 3.
     */
    private SingleFieldBuilderV3<
        DeleteOrderCommand, DeleteOrderCommand.Builder, DeleteOrderCommandOrBuilder> deleteOrderCommandBuilder_;
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     * @return Whether the deleteOrderCommand field is set.
     */
    @Override
    public boolean hasDeleteOrderCommand() {
      return orderCase_ == 3;
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     * @return The deleteOrderCommand.
     */
    @Override
    public DeleteOrderCommand getDeleteOrderCommand() {
      // Reads through the delete field builder when one exists, and through order_ otherwise. The
      // default instance is returned unless the case is 3.
      if (deleteOrderCommandBuilder_ == null) {
        if (orderCase_ == 3) {
          return (DeleteOrderCommand) order_;
        }
        return DeleteOrderCommand.getDefaultInstance();
      } else {
        if (orderCase_ == 3) {
          return deleteOrderCommandBuilder_.getMessage();
        }
        return DeleteOrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    public Builder setDeleteOrderCommand(DeleteOrderCommand value) {
      // Selects case 3 and replaces any kickout that was set.
      if (deleteOrderCommandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        order_ = value;
        onChanged();
      } else {
        deleteOrderCommandBuilder_.setMessage(value);
      }
      orderCase_ = 3;
      return this;
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    public Builder setDeleteOrderCommand(
        DeleteOrderCommand.Builder builderForValue) {
      if (deleteOrderCommandBuilder_ == null) {
        order_ = builderForValue.build();
        onChanged();
      } else {
        deleteOrderCommandBuilder_.setMessage(builderForValue.build());
      }
      orderCase_ = 3;
      return this;
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    public Builder mergeDeleteOrderCommand(DeleteOrderCommand value) {
      if (deleteOrderCommandBuilder_ == null) {
        // A current non-default delete is merged with the incoming value. Otherwise the incoming
        // value is stored as it is.
        if (orderCase_ == 3 &&
            order_ != DeleteOrderCommand.getDefaultInstance()) {
          order_ = DeleteOrderCommand.newBuilder((DeleteOrderCommand) order_)
              .mergeFrom(value).buildPartial();
        } else {
          order_ = value;
        }
        onChanged();
      } else {
        if (orderCase_ == 3) {
          deleteOrderCommandBuilder_.mergeFrom(value);
        } else {
          deleteOrderCommandBuilder_.setMessage(value);
        }
      }
      orderCase_ = 3;
      return this;
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    public Builder clearDeleteOrderCommand() {
      if (deleteOrderCommandBuilder_ == null) {
        // The choice is reset only when delete is the active member.
        if (orderCase_ == 3) {
          orderCase_ = 0;
          order_ = null;
          onChanged();
        }
      } else {
        if (orderCase_ == 3) {
          orderCase_ = 0;
          order_ = null;
        }
        deleteOrderCommandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    public DeleteOrderCommand.Builder getDeleteOrderCommandBuilder() {
      // Makes delete the active member and returns a nested builder whose edits appear in the next
      // build.
      return getDeleteOrderCommandFieldBuilder().getBuilder();
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    @Override
    public DeleteOrderCommandOrBuilder getDeleteOrderCommandOrBuilder() {
      if ((orderCase_ == 3) && (deleteOrderCommandBuilder_ != null)) {
        return deleteOrderCommandBuilder_.getMessageOrBuilder();
      } else {
        if (orderCase_ == 3) {
          return (DeleteOrderCommand) order_;
        }
        return DeleteOrderCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.DeleteOrderCommand deleteOrderCommand = 3;</code>
     */
    private SingleFieldBuilderV3<
        DeleteOrderCommand, DeleteOrderCommand.Builder, DeleteOrderCommandOrBuilder>
        getDeleteOrderCommandFieldBuilder() {
      // Seeds the new field builder with the current delete or the default instance, and hands
      // ownership of the value to it by clearing order_.
      if (deleteOrderCommandBuilder_ == null) {
        if (!(orderCase_ == 3)) {
          order_ = DeleteOrderCommand.getDefaultInstance();
        }
        deleteOrderCommandBuilder_ = new SingleFieldBuilderV3<
            DeleteOrderCommand, DeleteOrderCommand.Builder, DeleteOrderCommandOrBuilder>(
                (DeleteOrderCommand) order_,
                getParentForChildren(),
                isClean());
        order_ = null;
      }
      // Selecting delete here discards a kickout that was set before.
      orderCase_ = 3;
      onChanged();
      return deleteOrderCommandBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the whole unknown-field set using the proto3 variant of the superclass setter.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }

  /**
   * A single shared instance with every field at its default. newBuilder, toBuilder and the
   * Builder merge all compare against it by reference.
   */
  private static final OrderCommand DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new OrderCommand();
  }

  public static OrderCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<OrderCommand>
      PARSER = new AbstractParser<OrderCommand>() {
    @Override
    public OrderCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new instance through the stream constructor, which does all the
      // tag-by-tag reading.
      return new OrderCommand(input, extensionRegistry);
    }
  };

  public static Parser<OrderCommand> parser() {
    // Returns the same shared parser that every parseFrom method uses.
    return PARSER;
  }

  @Override
  public Parser<OrderCommand> getParserForType() {
    return PARSER;
  }

  @Override
  public OrderCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
