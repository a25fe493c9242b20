/*
 * Holds one report command: a numeric type code plus at most one payload, either a login report or
 * a relation report, chosen by a shared case marker. The private stream constructor decodes wire
 * tags into these fields, and writeTo and getSerializedSize encode them back. Every static
 * parseFrom overload goes through the single PARSER, which calls that constructor. Message
 * instances are not changed after construction; edits go through the nested Builder, which keeps
 * its own type, case marker and payload and then copies them into a new message in buildPartial.
 * Once a nested field builder is requested, that field builder owns the payload instead.
 */
package com.quarolor.im.protos;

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
 * Field numbers 1, 2 and 4 are decoded. A tag for any other field, such as field 3, lands in the
 * unknown fields and is written back out unchanged by writeTo.
 */
public final class ReportCommand extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:ReportCommand)
    ReportCommandOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ReportCommand.newBuilder() to construct.
  private ReportCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and as the starting point of parsing. type_ 0 is LOGIN_REPORT, and
   * no payload is selected because reportCase_ starts at 0.
   */
  private ReportCommand() {
    type_ = 0;
  }

  @java.lang.Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ReportCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first so type_ and the case marker hold their defaults
    // until a tag overrides them.
    this();
    // A null registry is rejected before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). The raw number is stored as read,
          // even when no Type constant matches it, so an unknown value such as 7 survives a parse
          // and re-encode.
          case 8: {
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          // Tag 18 is field 2, length-delimited (2 << 3 | 2). If the login payload already
          // appeared earlier in the same stream, the new bytes are merged into it rather than
          // replacing it. If the relation payload was selected instead, it is overwritten and the
          // case switches to 2.
          case 18: {
            LoginReportCommand.Builder subBuilder = null;
            if (reportCase_ == 2) {
              subBuilder = ((LoginReportCommand) report_).toBuilder();
            }
            report_ =
                input.readMessage(LoginReportCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((LoginReportCommand) report_);
              report_ = subBuilder.buildPartial();
            }
            reportCase_ = 2;
            break;
          }
          // Tag 34 is field 4, length-delimited (4 << 3 | 2). It is handled like field 2, but for
          // the relation payload and case 4.
          case 34: {
            RelationReportCommand.Builder subBuilder = null;
            if (reportCase_ == 4) {
              subBuilder = ((RelationReportCommand) report_).toBuilder();
            }
            report_ =
                input.readMessage(RelationReportCommand.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((RelationReportCommand) report_);
              report_ = subBuilder.buildPartial();
            }
            reportCase_ = 4;
            break;
          }
          // Every other tag goes to the unknown set. A false return means an end-group tag was
          // reached, which stops reading.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can inspect what was decoded before the
      // error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so callers of this constructor handle a single exception
      // type.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even an unfinished message carries the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor shared by the message and its Builder; reflective field access is based on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Im.internal_static_ReportCommand_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Prepares the reflective accessors for this class and its Builder the first time they are
    // needed.
    return Im.internal_static_ReportCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ReportCommand.class, ReportCommand.Builder.class);
  }

  /**
   * The wire values are 0 and 3, not consecutive. UNRECOGNIZED stands for any other number read
   * from the wire and has no number of its own.
   */
  public enum Type
      implements ProtocolMessageEnum {
    LOGIN_REPORT(0),
    RELATION_REPORT(3),
    UNRECOGNIZED(-1);

    public static final int LOGIN_REPORT_VALUE = 0;
    public static final int RELATION_REPORT_VALUE = 3;

    @Override
    public final int getNumber() {
      // UNRECOGNIZED does not keep the actual wire number, so asking for it fails; use
      // getTypeValue on the message instead.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Numbers other than 0 and 3 yield null, and getType turns that null into UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return LOGIN_REPORT;
        case 3: return RELATION_REPORT;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets generic enum handling look up constants by number through forNumber.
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
      // Looks the descriptor up by declaration position, so the constant order here must match the
      // value order in the enum descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Type is the first enum nested in the message descriptor, hence index 0.
      return ReportCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array copy on each call.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of a different enum are rejected. An index of -1 maps to UNRECOGNIZED; any
      // other index picks the constant at that position, so index 1 gives RELATION_REPORT.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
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
   * Selects the payload: 0 means none, 2 means login and 4 means relation, matching the field
   * numbers. report_ has meaning only together with this marker, and readers cast it according to
   * the marker.
   */
  private int reportCase_ = 0;
  private Object report_;
  /**
   * Case numbers equal the payload field numbers, so one int serves as both wire number and case
   * id.
   */
  public enum ReportCase
      implements com.google.protobuf.Internal.EnumLite {
    LOGINREPORTCOMMAND(2),
    RELATIONREPORTCOMMAND(4),
    REPORT_NOT_SET(0);
    private final int value;
    private ReportCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ReportCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Unlike Type, 0 is a valid case here (nothing set). Any other unmatched number gives null.
     */
    public static ReportCase forNumber(int value) {
      switch (value) {
        case 2: return LOGINREPORTCOMMAND;
        case 4: return RELATIONREPORTCOMMAND;
        case 0: return REPORT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ReportCase
  getReportCase() {
    // The message's marker is only ever set to 0, 2 or 4, so this conversion does not return null
    // for a message.
    return ReportCase.forNumber(
        reportCase_);
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  /**
   * Raw enum number as read or set; it may hold values that have no Type constant.
   */
  private int type_;
  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * <code>.ReportCommand.Type type = 1;</code>
   * @return The type.
   */
  @Override public Type getType() {
    // With type_ 3 this gives RELATION_REPORT. With type_ 5 it gives UNRECOGNIZED, while
    // getTypeValue still returns 5.
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int LOGINREPORTCOMMAND_FIELD_NUMBER = 2;
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return Whether the loginReportCommand field is set.
   */
  @Override
  public boolean hasLoginReportCommand() {
    return reportCase_ == 2;
  }
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   * @return The loginReportCommand.
   */
  @Override
  public LoginReportCommand getLoginReportCommand() {
    // If the relation payload or no payload is selected, this returns the shared empty
    // LoginReportCommand rather than null. Callers therefore need hasLoginReportCommand to tell an
    // absent payload from an empty one.
    if (reportCase_ == 2) {
       return (LoginReportCommand) report_;
    }
    return LoginReportCommand.getDefaultInstance();
  }
  /**
   * <code>.LoginReportCommand loginReportCommand = 2;</code>
   */
  @Override
  public LoginReportCommandOrBuilder getLoginReportCommandOrBuilder() {
    if (reportCase_ == 2) {
       return (LoginReportCommand) report_;
    }
    return LoginReportCommand.getDefaultInstance();
  }

  public static final int RELATIONREPORTCOMMAND_FIELD_NUMBER = 4;
  /**
   * <code>.RelationReportCommand relationReportCommand = 4;</code>
   * @return Whether the relationReportCommand field is set.
   */
  @Override
  public boolean hasRelationReportCommand() {
    return reportCase_ == 4;
  }
  /**
   * <code>.RelationReportCommand relationReportCommand = 4;</code>
   * @return The relationReportCommand.
   */
  @Override
  public RelationReportCommand getRelationReportCommand() {
    // Same rule as the login getter: an unselected relation payload reads as the empty default
    // instance.
    if (reportCase_ == 4) {
       return (RelationReportCommand) report_;
    }
    return RelationReportCommand.getDefaultInstance();
  }
  /**
   * <code>.RelationReportCommand relationReportCommand = 4;</code>
   */
  @Override
  public RelationReportCommandOrBuilder getRelationReportCommandOrBuilder() {
    if (reportCase_ == 4) {
       return (RelationReportCommand) report_;
    }
    return RelationReportCommand.getDefaultInstance();
  }

  /**
   * -1 means not yet checked, 1 valid and 0 invalid. With no required fields, the first call
   * always stores 1.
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
    // Type 0 is the default and is left out, so LOGIN_REPORT with no payload encodes to zero bytes
    // apart from unknown fields. Fields are written in ascending number order, and only the
    // payload branch matching the marker is written.
    if (type_ != Type.LOGIN_REPORT.getNumber()) {
      output.writeEnum(1, type_);
    }
    if (reportCase_ == 2) {
      output.writeMessage(2, (LoginReportCommand) report_);
    }
    if (reportCase_ == 4) {
      output.writeMessage(4, (RelationReportCommand) report_);
    }
    // Unknown fields go last, so data that was not recognized on read is passed through.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed. The cached value is reused because the message's
    // fields are not reassigned after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo step by step; if the two drift apart, length prefixes written for this
    // message will not match its bytes. For example, type_ 3 with no payload adds
    // computeEnumSize(1, 3) = 2 bytes: one tag byte and one value byte.
    if (type_ != Type.LOGIN_REPORT.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (reportCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (LoginReportCommand) report_);
    }
    if (reportCase_ == 4) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, (RelationReportCommand) report_);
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
    // Objects of other types are compared by the superclass.
    if (!(obj instanceof ReportCommand)) {
      return super.equals(obj);
    }
    ReportCommand other = (ReportCommand) obj;

    boolean result = true;
    // Compares raw type numbers, so two messages with different unrecognized numbers are unequal
    // even though both report UNRECOGNIZED.
    result = result && type_ == other.type_;
    result = result && getReportCase().equals(
        other.getReportCase());
    if (!result) return false;
    // The cases already matched above, so only the active payload is compared. Case 0 compares
    // nothing further.
    switch (reportCase_) {
      case 2:
        result = result && getLoginReportCommand()
            .equals(other.getLoginReportCommand());
        break;
      case 4:
        result = result && getRelationReportCommand()
            .equals(other.getRelationReportCommand());
        break;
      case 0:
      default:
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed, so a hash that happens to work out to 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field mixes in its field number before its value, which keeps the type value and the
    // payloads from contributing in the same way.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    // Uses the raw number, consistent with equals comparing raw numbers.
    hash = (53 * hash) + type_;
    switch (reportCase_) {
      case 2:
        hash = (37 * hash) + LOGINREPORTCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getLoginReportCommand().hashCode();
        break;
      case 4:
        hash = (37 * hash) + RELATIONREPORTCOMMAND_FIELD_NUMBER;
        hash = (53 * hash) + getRelationReportCommand().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ReportCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based overload hands the data to PARSER, which runs the stream constructor.
    // Malformed input ends in InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ReportCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReportCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReportCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReportCommand parseFrom(InputStream input)
      throws IOException {
    // Stream overloads go through parseWithIOException, so failures reading the stream reach the
    // caller as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReportCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ReportCommand parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited overloads first read a varint length prefix and then exactly that many bytes, so
    // several messages can follow one another on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ReportCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ReportCommand parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReportCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A new builder starts from the default state: type 0 and no payload.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ReportCommand prototype) {
    // Merges every field of prototype that is set into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a plain builder is returned and the merge is
    // skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A builder created with a parent reports its edits to that enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code ReportCommand}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:ReportCommand)
      ReportCommandOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class uses.
      return Im.internal_static_ReportCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Im.internal_static_ReportCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReportCommand.class, ReportCommand.Builder.class);
    }

    // Construct using com.quarolor.im.protos.ReportCommand.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets the builder to type 0 and no selected payload.
      super.clear();
      type_ = 0;

      reportCase_ = 0;
      report_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Im.internal_static_ReportCommand_descriptor;
    }

    @Override
    public ReportCommand getDefaultInstanceForType() {
      return ReportCommand.getDefaultInstance();
    }

    @Override
    public ReportCommand build() {
      // isInitialized is always true for this type, so build never throws here and returns the
      // same result as buildPartial.
      ReportCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ReportCommand buildPartial() {
      // The new message takes the builder's type. For the selected case it takes the payload from
      // the active field builder if there is one, otherwise from report_ as is.
      ReportCommand result = new ReportCommand(this);
      result.type_ = type_;
      if (reportCase_ == 2) {
        if (loginReportCommandBuilder_ == null) {
          result.report_ = report_;
        } else {
          result.report_ = loginReportCommandBuilder_.build();
        }
      }
      if (reportCase_ == 4) {
        if (relationReportCommandBuilder_ == null) {
          result.report_ = report_;
        } else {
          result.report_ = relationReportCommandBuilder_.build();
        }
      }
      // The case is copied last. A field builder belonging to the branch that is not selected is
      // not used.
      result.reportCase_ = reportCase_;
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
      // A ReportCommand goes through the typed merge; any other message goes through the generic
      // reflective merge.
      if (other instanceof ReportCommand) {
        return mergeFrom((ReportCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ReportCommand other) {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == ReportCommand.getDefaultInstance()) return this;
      // Type 0 counts as unset and never overwrites a value already here. Merging type 0 into a
      // builder holding 3 leaves 3.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      // For the same branch, the contents are merged. For a different branch, the incoming payload
      // replaces the current one and the case switches.
      switch (other.getReportCase()) {
        case LOGINREPORTCOMMAND: {
          mergeLoginReportCommand(other.getLoginReportCommand());
          break;
        }
        case RELATIONREPORTCOMMAND: {
          mergeRelationReportCommand(other.getRelationReportCommand());
          break;
        }
        case REPORT_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are added to those already here rather than replacing them.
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
      ReportCommand parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so the stream's fields follow the
        // same rules as mergeFrom(ReportCommand).
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message is still merged in the finally block before the
        // exception propagates, so the builder keeps whatever was decoded.
        parsedMessage = (ReportCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Builder-side marker and payload. While a field builder exists for the selected case, report_
     * is null and the field builder holds the payload.
     */
    private int reportCase_ = 0;
    private Object report_;
    public ReportCase
        getReportCase() {
      return ReportCase.forNumber(
          reportCase_);
    }

    /**
     * Drops whichever payload is selected and marks the builder changed.
     */
    public Builder clearReport() {
      reportCase_ = 0;
      report_ = null;
      onChanged();
      return this;
    }


    /**
     * Raw type number; setTypeValue accepts any int, including numbers with no Type constant.
     */
    private int type_ = 0;
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return The type.
     */
    @Override
    public Type getType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(Type value) {
      // Null is rejected. Passing UNRECOGNIZED also throws, because its getNumber throws.
      if (value == null) {
        throw new NullPointerException();
      }

      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.ReportCommand.Type type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {

      // Resets to 0, which is LOGIN_REPORT and is omitted on encode.
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Created on demand by getLoginReportCommandFieldBuilder; until then the login payload lives
     * directly in report_.
     */
    private SingleFieldBuilderV3<
        LoginReportCommand, LoginReportCommand.Builder, LoginReportCommandOrBuilder> loginReportCommandBuilder_;
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     * @return Whether the loginReportCommand field is set.
     */
    @Override
    public boolean hasLoginReportCommand() {
      return reportCase_ == 2;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     * @return The loginReportCommand.
     */
    @Override
    public LoginReportCommand getLoginReportCommand() {
      // Reads from the field builder if one exists, otherwise from report_. In both cases an
      // unselected branch yields the empty default instance.
      if (loginReportCommandBuilder_ == null) {
        if (reportCase_ == 2) {
          return (LoginReportCommand) report_;
        }
        return LoginReportCommand.getDefaultInstance();
      } else {
        if (reportCase_ == 2) {
          return loginReportCommandBuilder_.getMessage();
        }
        return LoginReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder setLoginReportCommand(LoginReportCommand value) {
      // Replaces any current payload, login or relation, and selects case 2. When no field builder
      // exists, a null value throws NullPointerException.
      if (loginReportCommandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        report_ = value;
        onChanged();
      } else {
        loginReportCommandBuilder_.setMessage(value);
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder setLoginReportCommand(
        LoginReportCommand.Builder builderForValue) {
      if (loginReportCommandBuilder_ == null) {
        // The passed builder is built right away, so later edits to builderForValue do not reach
        // this builder.
        report_ = builderForValue.build();
        onChanged();
      } else {
        loginReportCommandBuilder_.setMessage(builderForValue.build());
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder mergeLoginReportCommand(LoginReportCommand value) {
      if (loginReportCommandBuilder_ == null) {
        // Merges field by field only when a non-default login payload is already selected.
        // Otherwise value replaces whatever was there, including a relation payload.
        if (reportCase_ == 2 &&
            report_ != LoginReportCommand.getDefaultInstance()) {
          report_ = LoginReportCommand.newBuilder((LoginReportCommand) report_)
              .mergeFrom(value).buildPartial();
        } else {
          report_ = value;
        }
        onChanged();
      } else {
        if (reportCase_ == 2) {
          loginReportCommandBuilder_.mergeFrom(value);
        } else {
          loginReportCommandBuilder_.setMessage(value);
        }
      }
      reportCase_ = 2;
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public Builder clearLoginReportCommand() {
      // When the relation payload is selected, the marker is left alone, so clearing login never
      // clears relation. An existing field builder is always reset.
      if (loginReportCommandBuilder_ == null) {
        if (reportCase_ == 2) {
          reportCase_ = 0;
          report_ = null;
          onChanged();
        }
      } else {
        if (reportCase_ == 2) {
          reportCase_ = 0;
          report_ = null;
        }
        loginReportCommandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    public LoginReportCommand.Builder getLoginReportCommandBuilder() {
      // Calling this selects the login branch as a side effect, even if relation was selected
      // before.
      return getLoginReportCommandFieldBuilder().getBuilder();
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    @Override
    public LoginReportCommandOrBuilder getLoginReportCommandOrBuilder() {
      // Prefers the live field builder view, so callers see edits in progress without a build.
      if ((reportCase_ == 2) && (loginReportCommandBuilder_ != null)) {
        return loginReportCommandBuilder_.getMessageOrBuilder();
      } else {
        if (reportCase_ == 2) {
          return (LoginReportCommand) report_;
        }
        return LoginReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.LoginReportCommand loginReportCommand = 2;</code>
     */
    private SingleFieldBuilderV3<
        LoginReportCommand, LoginReportCommand.Builder, LoginReportCommandOrBuilder>
        getLoginReportCommandFieldBuilder() {
      // On first use, seeds the field builder with the current login payload, or with the empty
      // default if login was not selected. report_ is then set to null because the field builder
      // owns the value from here on.
      if (loginReportCommandBuilder_ == null) {
        if (!(reportCase_ == 2)) {
          report_ = LoginReportCommand.getDefaultInstance();
        }
        loginReportCommandBuilder_ = new SingleFieldBuilderV3<
            LoginReportCommand, LoginReportCommand.Builder, LoginReportCommandOrBuilder>(
            (LoginReportCommand) report_,
            getParentForChildren(),
            isClean());
        report_ = null;
      }
      // The case is forced to 2 on every call, which deselects any relation payload.
      reportCase_ = 2;
      onChanged();;
      return loginReportCommandBuilder_;
    }

    /**
     * Same lifecycle as loginReportCommandBuilder_, but for case 4.
     */
    private SingleFieldBuilderV3<
        RelationReportCommand, RelationReportCommand.Builder, RelationReportCommandOrBuilder> relationReportCommandBuilder_;
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     * @return Whether the relationReportCommand field is set.
     */
    @Override
    public boolean hasRelationReportCommand() {
      return reportCase_ == 4;
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     * @return The relationReportCommand.
     */
    @Override
    public RelationReportCommand getRelationReportCommand() {
      // Reads from the field builder if one exists, otherwise from report_; an unselected branch
      // yields the empty default.
      if (relationReportCommandBuilder_ == null) {
        if (reportCase_ == 4) {
          return (RelationReportCommand) report_;
        }
        return RelationReportCommand.getDefaultInstance();
      } else {
        if (reportCase_ == 4) {
          return relationReportCommandBuilder_.getMessage();
        }
        return RelationReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    public Builder setRelationReportCommand(RelationReportCommand value) {
      // Replaces any current payload and selects case 4. Without a field builder, a null value
      // throws NullPointerException.
      if (relationReportCommandBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        report_ = value;
        onChanged();
      } else {
        relationReportCommandBuilder_.setMessage(value);
      }
      reportCase_ = 4;
      return this;
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    public Builder setRelationReportCommand(
        RelationReportCommand.Builder builderForValue) {
      if (relationReportCommandBuilder_ == null) {
        // Builds builderForValue immediately, so later edits to it are not seen here.
        report_ = builderForValue.build();
        onChanged();
      } else {
        relationReportCommandBuilder_.setMessage(builderForValue.build());
      }
      reportCase_ = 4;
      return this;
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    public Builder mergeRelationReportCommand(RelationReportCommand value) {
      if (relationReportCommandBuilder_ == null) {
        // Merges only into a selected, non-default relation payload; otherwise value replaces the
        // current payload, including a login payload.
        if (reportCase_ == 4 &&
            report_ != RelationReportCommand.getDefaultInstance()) {
          report_ = RelationReportCommand.newBuilder((RelationReportCommand) report_)
              .mergeFrom(value).buildPartial();
        } else {
          report_ = value;
        }
        onChanged();
      } else {
        if (reportCase_ == 4) {
          relationReportCommandBuilder_.mergeFrom(value);
        } else {
          relationReportCommandBuilder_.setMessage(value);
        }
      }
      reportCase_ = 4;
      return this;
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    public Builder clearRelationReportCommand() {
      // The marker is cleared only if relation is selected, so a login payload survives. An
      // existing field builder is always reset.
      if (relationReportCommandBuilder_ == null) {
        if (reportCase_ == 4) {
          reportCase_ = 0;
          report_ = null;
          onChanged();
        }
      } else {
        if (reportCase_ == 4) {
          reportCase_ = 0;
          report_ = null;
        }
        relationReportCommandBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    public RelationReportCommand.Builder getRelationReportCommandBuilder() {
      // Calling this selects case 4 as a side effect.
      return getRelationReportCommandFieldBuilder().getBuilder();
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    @Override
    public RelationReportCommandOrBuilder getRelationReportCommandOrBuilder() {
      // Returns the live field builder view when relation is selected and a field builder exists.
      if ((reportCase_ == 4) && (relationReportCommandBuilder_ != null)) {
        return relationReportCommandBuilder_.getMessageOrBuilder();
      } else {
        if (reportCase_ == 4) {
          return (RelationReportCommand) report_;
        }
        return RelationReportCommand.getDefaultInstance();
      }
    }
    /**
     * <code>.RelationReportCommand relationReportCommand = 4;</code>
     */
    private SingleFieldBuilderV3<
        RelationReportCommand, RelationReportCommand.Builder, RelationReportCommandOrBuilder>
        getRelationReportCommandFieldBuilder() {
      if (relationReportCommandBuilder_ == null) {
        // Seeds the new field builder with the relation payload, or with the empty default if
        // relation was not selected. report_ then becomes null because the field builder holds the
        // value.
        if (!(reportCase_ == 4)) {
          report_ = RelationReportCommand.getDefaultInstance();
        }
        relationReportCommandBuilder_ = new SingleFieldBuilderV3<
            RelationReportCommand, RelationReportCommand.Builder, RelationReportCommandOrBuilder>(
            (RelationReportCommand) report_,
            getParentForChildren(),
            isClean());
        report_ = null;
      }
      // Forces case 4 on every call, deselecting any login payload.
      reportCase_ = 4;
      onChanged();;
      return relationReportCommandBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields through the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds the given unknown fields to those already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:ReportCommand)
  }

  // @@protoc_insertion_point(class_scope:ReportCommand)
  private static final ReportCommand DEFAULT_INSTANCE;
  static {
    // Created once when the class loads. newBuilder and toBuilder start from it, and mergeFrom
    // compares against it by identity.
    DEFAULT_INSTANCE = new ReportCommand();
  }

  public static ReportCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ReportCommand>
      PARSER = new com.google.protobuf.AbstractParser<ReportCommand>() {
    @Override
    public ReportCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here, building a message through the stream constructor.
      return new ReportCommand(input, extensionRegistry);
    }
  };

  public static Parser<ReportCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<ReportCommand> getParserForType() {
    // Returns the same shared PARSER as parser().
    return PARSER;
  }

  @Override
  public ReportCommand getDefaultInstanceForType() {
    // Returns the same single empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
