/*
 * Defines two protocol buffer message types for network traffic measurements, each with an
 * immutable message class, a mutable builder and a read-only interface that both implement. A
 * TrafficData holds an ordered list of TrafficItem records; each TrafficItem carries five byte
 * counters, a wifi flag, a start timestamp and a scenes string. Bytes come in through each
 * message's private stream constructor, reached via its PARSER, and go out through writeTo, whose
 * length getSerializedSize computes and caches. The static initializer at the end must finish
 * before any descriptor or accessor table is read, since both message classes look up the state it
 * builds.
 */
package traffic;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Groups the nested message, builder and interface types with the static descriptor fields they
 * share; it holds no instance state of its own.
 */
public final class Traffic {

    /**
     * Immutable message holding an ordered list of TrafficItem entries under field number 1.
     * Instances come from the parser, from TrafficDataBuilder.buildPartial or as DEFAULT_INSTANCE
     * with an empty list. Nothing changes after construction, so size and hash are cached once
     * computed.
     */
    public static final class TrafficData extends
            GeneratedMessageV3 implements
            TrafficDataOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty message, made through the no-argument constructor so data_ is the immutable
         * empty list; toBuilder and the builder's mergeFrom compare against it by identity to skip
         * work.
         */
        private static final TrafficData DEFAULT_INSTANCE = new TrafficData();
        /**
         * Parser handed out by getParserForType; it delegates to the stream constructor, so parse
         * errors surface as InvalidProtocolBufferException carrying whatever was read before the
         * failure.
         */
        private static final Parser<TrafficData> PARSER = new AbstractParser<TrafficData>() {
            @Override
            public TrafficData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TrafficData(input, extensionRegistry);
            }
        };

        // Use TrafficData.newBuilder() to construct.
        private TrafficData(GeneratedMessageV3.Builder<?> builder) {
            // The superclass takes the unknown fields from the builder; buildPartial assigns data_
            // itself right after this returns.
            super(builder);
        }
        private TrafficData() {
            // Starts with the immutable empty list so a fresh or default message never exposes a
            // null list.
            data_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Returns the set captured at parse time or handed over by the builder; writeTo emits
            // it again after the known fields.
            return this.unknownFields;
        }
        private TrafficData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Running the default constructor first leaves data_ as the empty list when the input
            // holds no field 1 entry.
            this();
            // A null registry fails here with NullPointerException before any byte is read.
            Objects.requireNonNull(extensionRegistry);
            // Bit 0x1 records whether data_ has been replaced by a private ArrayList during this
            // parse, which tells the finally block whether the list needs wrapping.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at end of input; otherwise the value is the field number
                    // shifted left by three, ORed with the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                        // embedded TrafficItem; each occurrence appends one element, so entries
                        // keep their input order.
                        case 10: {
                            // The first element swaps the shared immutable empty list for a fresh
                            // ArrayList; later elements reuse that list.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                data_ = new ArrayList<TrafficItem>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            data_.add(
                                    input.readMessage(TrafficItem.parser(), extensionRegistry));
                            break;
                        }
                        default: {
                            // Any other tag is stored in unknownFields; a false return, as for an
                            // end-group tag, stops the loop.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception so a caller such as the
                // builder's stream mergeFrom can still use the items read so far.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O failures are wrapped, so this constructor only throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so the list is unmodifiable even on an
                // unfinished message attached to an exception.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    data_ = Collections.unmodifiableList(data_);
                }
                // Done in finally so the unfinished message also carries the unknown fields
                // collected before the failure.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Reads the static field set by the outer class's initializer; message and builder
            // both use it.
            return Traffic.trafficDataDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the reflective accessors to this class and its builder on first use; the same
            // table serves both.
            return Traffic.trafficDataFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrafficData.class, TrafficDataBuilder.class);
        }

        public static final int DATA_FIELD_NUMBER = 1;
        /**
         * Set only by the constructors and by buildPartial; the message never alters it
         * afterwards, which is what lets size and hash be cached.
         */
        private List<TrafficItem> data_;
        /**
         * <pre>
         * 测量项
         * </pre>
         *
         * <code>repeated .TrafficItem Data = 1;</code>
         */
        public int getDataCount() {
            return data_.size();
        }

        /**
         * Cache for isInitialized: -1 means not yet checked and 1 means checked; no field is
         * required, so the check always ends true.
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
                throws java.io.IOException {
            // Writes each element as field 1 in list order; each writeMessage call emits the tag,
            // the element's length and then its bytes.
            for (int i = 0; i < data_.size(); i++) {
                output.writeMessage(1, data_.get(i));
            }
            // Unknown fields go after all known fields, so data this code does not recognize
            // survives a parse and re-serialize round trip.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize holds -1 until the first computation; the message is immutable, so the
            // cached sum stays valid for every later writeTo.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < data_.size(); i++) {
                // Each entry costs one tag byte, a varint length prefix and the element's own
                // size: an element of 200 bytes needs a 2-byte length, so 1 + 2 + 200 = 203 bytes.
                size += CodedOutputStream
                        .computeMessageSize(1, data_.get(i));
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
            // Anything that is not a TrafficData is handed to the superclass comparison instead of
            // simply returning false.
            if (!(obj instanceof TrafficData)) {
                return super.equals(obj);
            }
            TrafficData other = (TrafficData) obj;

            // Lists compare element by element in order, so the same items in a different order
            // make the messages unequal.
            if (!getDataList()
                    .equals(other.getDataList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Zero means not yet computed; a hash that really comes out as 0 is just recomputed on
            // each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // An empty list adds no term, so two messages with empty lists hash alike when their
            // unknown fields match, in line with equals.
            if (getDataCount() > 0) {
                hash = (37 * hash) + DATA_FIELD_NUMBER;
                hash = (53 * hash) + getDataList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public TrafficDataBuilder newBuilderForType() { return newBuilder(); }
        public static TrafficDataBuilder newBuilder() {
            // Every new builder goes through toBuilder on the empty default, which takes the cheap
            // branch there.
            return DEFAULT_INSTANCE.toBuilder();
        }
        @Override
        public TrafficDataBuilder toBuilder() {
            // The default instance has nothing to copy, so a bare builder is returned; any other
            // message is merged into a fresh builder.
            return this == DEFAULT_INSTANCE
                    ? new TrafficDataBuilder() : new TrafficDataBuilder().mergeFrom(this);
        }

        @Override
        protected TrafficDataBuilder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // The builder gets a parent so its changes are reported upward through onChanged when
            // this message is nested inside another builder.
            return new TrafficDataBuilder(parent);
        }

        public static TrafficData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<TrafficData> getParserForType() {
            return PARSER;
        }

        @Override
        public TrafficData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public TrafficItem getData(int index) {
            return data_.get(index);
        }
        @Override
        public List<TrafficItem> getDataList() {
            // Returns the internal list itself, not a copy, so repeated calls hand out the same
            // instance.
            return data_;
        }
        @Override
        public List<? extends TrafficItemOrBuilder>
        getDataOrBuilderList() {
            // Same list as getDataList, typed for the read-only interface; its elements are built
            // messages, not builders.
            return data_;
        }
        @Override
        public TrafficItemOrBuilder getDataOrBuilder(
                int index) {
            return data_.get(index);
        }

        /**
         * Mutable builder for TrafficData. The elements live in data_ while dataBuilder_ is null,
         * and inside dataBuilder_ once getDataFieldBuilder has run, after which data_ is null and
         * every accessor must go through dataBuilder_. Bit 0x1 of bitField0_ says whether data_ is
         * a private ArrayList this builder may change in place.
         */
        public static final class TrafficDataBuilder extends
                GeneratedMessageV3.Builder<TrafficDataBuilder> implements
                TrafficDataOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<TrafficItem, TrafficItem.TrafficItemBuilder, TrafficItemOrBuilder>
                    dataBuilder_;
            /**
             * Starts as the shared immutable empty list; ensureDataIsMutable copies it before the
             * first write.
             */
            private List<TrafficItem> data_ = Collections.emptyList();

            private TrafficDataBuilder() {
                // Switches to the field builder straight away only when the library's
                // alwaysUseFieldBuilders flag is set; otherwise the plain list is used until
                // something asks for the field builder.
                maybeForceBuilderInitialization();
            }

            private TrafficDataBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void ensureDataIsMutable() {
                // Copy-on-write: the first mutation copies the current list, which may be shared
                // with a built or merged message, into a private ArrayList, and later mutations
                // skip the copy. Without it, adding to a shared list would alter another message
                // or throw on an unmodifiable one.
                if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                    data_ = new ArrayList<TrafficItem>(data_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<TrafficItem, TrafficItem.TrafficItemBuilder, TrafficItemOrBuilder>
            getDataFieldBuilder() {
                if (dataBuilder_ == null) {
                    // Hands over the current list together with whether this builder owns it, so
                    // the field builder knows to copy a shared list before changing it.
                    dataBuilder_ = new RepeatedFieldBuilderV3<>(
                            data_,
                            ((bitField0_ & 0x00000001) == 0x00000001),
                            getParentForChildren(),
                            isClean());
                    // Nulling data_ leaves dataBuilder_ as the only holder of the elements, so no
                    // path can read a stale list.
                    data_ = null;
                }
                return dataBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getDataFieldBuilder();
                }
            }

            public TrafficDataBuilder addAllData(
                    Iterable<? extends TrafficItem> values) {
                if (dataBuilder_ == null) {
                    ensureDataIsMutable();
                    // Appends in iteration order to the private list made by ensureDataIsMutable,
                    // then onChanged notifies any parent builder.
                    AbstractMessageLite.Builder.addAll(values, data_);
                    onChanged();
                } else {
                    dataBuilder_.addAllMessages(values);
                }
                return this;
            }

            @Override
            public TrafficDataBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public TrafficData build() {
                // buildPartial does the work; the check after it cannot fail because isInitialized
                // has no required field to test.
                TrafficData result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TrafficData buildPartial() {
                // The private constructor takes unknown fields from this builder; the list is
                // assigned below.
                TrafficData result = new TrafficData(this);
                int from_bitField0_ = bitField0_;
                if (dataBuilder_ == null) {
                    // If data_ was a private ArrayList it is wrapped and the owned bit cleared, so
                    // the built message gets a read-only view and the next builder change copies
                    // the list instead of altering the message's contents.
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        data_ = Collections.unmodifiableList(data_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.data_ = data_;
                } else {
                    // The field builder produces the list for the message from its current
                    // elements.
                    result.data_ = dataBuilder_.build();
                }
                // Lets the superclass reset its change tracking once a message has been handed
                // out.
                onBuilt();
                return result;
            }

            @Override
            public TrafficDataBuilder clear() {
                super.clear();
                // Without a field builder the list goes back to the shared empty list and the
                // owned bit is cleared; with one, the field builder empties itself in place.
                if (dataBuilder_ == null) {
                    data_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    dataBuilder_.clear();
                }
                return this;
            }

            @Override
            public TrafficDataBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public TrafficDataBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public TrafficItem getData(int index) {
                // Each accessor checks dataBuilder_ first because once it exists data_ is null.
                if (dataBuilder_ == null) {
                    return data_.get(index);
                } else {
                    return dataBuilder_.getMessage(index);
                }
            }

            @Override
            public int getDataCount() {
                if (dataBuilder_ == null) {
                    return data_.size();
                } else {
                    return dataBuilder_.getCount();
                }
            }

            @Override
            public List<TrafficItem> getDataList() {
                if (dataBuilder_ == null) {
                    // Wrapped so callers cannot change the builder's list directly and bypass the
                    // copy-on-write bookkeeping.
                    return Collections.unmodifiableList(data_);
                } else {
                    return dataBuilder_.getMessageList();
                }
            }

            @Override
            public TrafficItemOrBuilder getDataOrBuilder(
                    int index) {
                if (dataBuilder_ == null) {
                    return data_.get(index);
                } else {
                    return dataBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends TrafficItemOrBuilder>
            getDataOrBuilderList() {
                // The branches are in the opposite order from the other getters, but the rule is
                // the same: when dataBuilder_ is set it holds the elements.
                if (dataBuilder_ != null) {
                    return dataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(data_);
                }
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Traffic.trafficDataDescriptor;
            }

            @Override
            public TrafficDataBuilder clone() {
                return super.clone();
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Traffic.trafficDataFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrafficData.class, TrafficDataBuilder.class);
            }

            @Override
            public TrafficData getDefaultInstanceForType() {
                return TrafficData.getDefaultInstance();
            }

            @Override
            public TrafficDataBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrafficData parsedMessage = null;
                try {
                    // Parses a whole message first and then merges it, so entries from the stream
                    // are appended to what the builder already holds rather than replacing it.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the items read before the failure are still merged by the
                    // finally block before the exception leaves.
                    parsedMessage = (TrafficData) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying I/O error when one caused the
                    // failure, matching this method's IOException signature.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public TrafficDataBuilder mergeFrom(Message other) {
                // The same concrete type takes the typed merge below; any other Message goes
                // through the superclass's descriptor-driven merge.
                if (other instanceof TrafficData) {
                    return mergeFrom((TrafficData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public TrafficDataBuilder mergeFrom(TrafficData other) {
                // Merging the empty default changes nothing, so the identity check returns early
                // and skips onChanged.
                if (other == TrafficData.getDefaultInstance()) return this;
                if (dataBuilder_ == null) {
                    // An empty incoming list is skipped, leaving the builder's list and its owned
                    // bit untouched.
                    if (!other.data_.isEmpty()) {
                        if (data_.isEmpty()) {
                            // When this builder is empty it simply shares the other message's list
                            // and clears the owned bit; a later add then copies it through
                            // ensureDataIsMutable instead of changing the other message.
                            data_ = other.data_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the other elements are appended after the existing ones:
                            // two items here plus three there gives five, in that order.
                            ensureDataIsMutable();
                            data_.addAll(other.data_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.data_.isEmpty()) {
                        if (dataBuilder_.isEmpty()) {
                            // An empty field builder is discarded so the other list can be shared
                            // without copying; it is recreated right away only when
                            // alwaysUseFieldBuilders forces it.
                            dataBuilder_.dispose();
                            dataBuilder_ = null;
                            data_ = other.data_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            dataBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getDataFieldBuilder() : null;
                        } else {
                            // With items already present, the other list is appended through the
                            // field builder.
                            dataBuilder_.addAllMessages(other.data_);
                        }
                    }
                }
                // Unknown fields of the other message are merged as well, so data this code does
                // not recognize is kept.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final TrafficDataBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public TrafficDataBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public TrafficDataBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final TrafficDataBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Routes through the proto3 variant of the superclass setter for unknown fields.
                return super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }
        }
    }

    /**
     * Read-only view implemented by both TrafficData and its builder, so code can read the list
     * from either without building first.
     */
    public interface TrafficDataOrBuilder extends MessageOrBuilder {
        TrafficItem getData(int index);

        int getDataCount();

        List<TrafficItem> getDataList();

        /**
         * <pre>
         * 测量项
         * </pre>
         *
         * <code>repeated .TrafficItem Data = 1;</code>
         */
        List<? extends TrafficItemOrBuilder>
        getDataOrBuilderList();
        /**
         * <pre>
         * 测量项
         * </pre>
         *
         * <code>repeated .TrafficItem Data = 1;</code>
         */
        TrafficItemOrBuilder getDataOrBuilder(
                int index);
    }

    /**
     * Immutable single measurement: five unsigned 64-bit byte counters held in Java longs, a wifi
     * flag, a start timestamp and a scenes string. Zero, false and the empty string are defaults
     * that writeTo never emits, so on the wire they look the same as an absent field.
     */
    public static final class TrafficItem extends
            GeneratedMessageV3 implements
            TrafficItemOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Default instance with every counter 0, isWifi false and scenes empty; parsing and
         * newBuilder both start from these values.
         */
        private static final TrafficItem DEFAULT_INSTANCE = new TrafficItem();
        private static final Parser<TrafficItem> PARSER = new AbstractParser<TrafficItem>() {
            @Override
            public TrafficItem parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Delegates to the stream constructor, which fills fields as their tags appear.
                return new TrafficItem(input, extensionRegistry);
            }
        };

        // Use TrafficItem.newBuilder() to construct.
        private TrafficItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        private TrafficItem() {
            // Sets each field to its default so any field missing from the input reads as 0, false
            // or the empty string.
            sumBytes_ = 0L;
            bgReceiveBytes_ = 0L;
            fgReceiveBytes_ = 0L;
            bgSendBytes_ = 0L;
            fgSendBytes_ = 0L;
            isWifi_ = false;
            startTimestamp_ = 0L;
            scenes_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        private TrafficItem(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry throws NullPointerException before reading starts.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tags are field number << 3 | wire type; here wire type 0 is a varint and 2
                    // is length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); tags 16 through 56 are fields
                        // 2 through 7 in the same way, each step of 8 being the next field number.
                        case 8: {

                            // readUInt64 returns the raw 64 bits in a signed long, so a counter
                            // above Long.MAX_VALUE appears negative in Java; a repeated tag
                            // overwrites the earlier value.
                            sumBytes_ = input.readUInt64();
                            break;
                        }
                        case 16: {

                            bgReceiveBytes_ = input.readUInt64();
                            break;
                        }
                        case 24: {

                            fgReceiveBytes_ = input.readUInt64();
                            break;
                        }
                        case 32: {

                            bgSendBytes_ = input.readUInt64();
                            break;
                        }
                        case 40: {

                            fgSendBytes_ = input.readUInt64();
                            break;
                        }
                        case 48: {

                            // Any nonzero varint reads as true.
                            isWifi_ = input.readBool();
                            break;
                        }
                        case 56: {

                            startTimestamp_ = input.readUInt64();
                            break;
                        }
                        // Tag 74 is field 9 with wire type 2 (9 << 3 | 2), the length-delimited
                        // scenes string.
                        case 74: {
                            // Invalid UTF-8 makes this throw InvalidProtocolBufferException
                            // instead of substituting characters.
                            String s = input.readStringRequireUtf8();

                            scenes_ = s;
                            break;
                        }
                        default: {
                            // Unrecognized tags are kept in unknownFields; a false return stops
                            // parsing.
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly parsed item rides on the exception so a merging builder can keep the
                // fields read so far.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Done in finally so an unfinished message attached to an exception also has its
                // unknown fields frozen.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Traffic.trafficItemDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Traffic.trafficItemFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TrafficItem.class, TrafficItemBuilder.class);
        }

        public static final int SUMBYTES_FIELD_NUMBER = 1;
        private long sumBytes_;
        /**
         * <pre>
         * 总字节数
         * </pre>
         *
         * <code>uint64 SumBytes = 1;</code>
         * @return The sumBytes.
         */
        @Override
        public long getSumBytes() {
            return sumBytes_;
        }

        public static final int BGRECEIVEBYTES_FIELD_NUMBER = 2;
        private long bgReceiveBytes_;
        /**
         * <pre>
         * 后台接收字节数
         * </pre>
         *
         * <code>uint64 BgReceiveBytes = 2;</code>
         * @return The bgReceiveBytes.
         */
        @Override
        public long getBgReceiveBytes() {
            return bgReceiveBytes_;
        }

        public static final int FGRECEIVEBYTES_FIELD_NUMBER = 3;
        private long fgReceiveBytes_;
        /**
         * <pre>
         * 前台接收字节数
         * </pre>
         *
         * <code>uint64 FgReceiveBytes = 3;</code>
         * @return The fgReceiveBytes.
         */
        @Override
        public long getFgReceiveBytes() {
            return fgReceiveBytes_;
        }

        public static final int BGSENDBYTES_FIELD_NUMBER = 4;
        private long bgSendBytes_;
        /**
         * <pre>
         * 后台发送字节数
         * </pre>
         *
         * <code>uint64 BgSendBytes = 4;</code>
         * @return The bgSendBytes.
         */
        @Override
        public long getBgSendBytes() {
            return bgSendBytes_;
        }

        public static final int FGSENDBYTES_FIELD_NUMBER = 5;
        private long fgSendBytes_;
        /**
         * <pre>
         * 前台发送字节数
         * </pre>
         *
         * <code>uint64 FgSendBytes = 5;</code>
         * @return The fgSendBytes.
         */
        @Override
        public long getFgSendBytes() {
            return fgSendBytes_;
        }

        public static final int ISWIFI_FIELD_NUMBER = 6;
        private boolean isWifi_;
        /**
         * <pre>
         * WIFI
         * </pre>
         *
         * <code>bool IsWifi = 6;</code>
         * @return The isWifi.
         */
        @Override
        public boolean getIsWifi() {
            return isWifi_;
        }

        public static final int STARTTIMESTAMP_FIELD_NUMBER = 7;
        private long startTimestamp_;
        /**
         * <pre>
         * 开始的时间戳
         * </pre>
         *
         * <code>uint64 StartTimestamp = 7;</code>
         * @return The startTimestamp.
         */
        @Override
        public long getStartTimestamp() {
            return startTimestamp_;
        }

        public static final int SCENES_FIELD_NUMBER = 9;
        /**
         * Holds either a String or a ByteString; the two getters convert lazily and cache the
         * other form, and volatile makes the swapped reference visible to other threads reading
         * the same message.
         */
        private volatile Object scenes_;
        /**
         * <pre>
         * 场景
         * </pre>
         *
         * <code>string Scenes = 9;</code>
         * @return The scenes.
         */
        @Override
        public String getScenes() {
            // Reads the field once into a local so a concurrent swap by getScenesBytes cannot
            // change its type between the check and the cast.
            Object ref = scenes_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes UTF-8 and caches the String: after writeTo has turned the field into
                // bytes, the next getScenes decodes once and later calls return the stored String.
                String s = bs.toStringUtf8();
                scenes_ = s;
                return s;
            }
        }
        /**
         * <pre>
         * 场景
         * </pre>
         *
         * <code>string Scenes = 9;</code>
         * @return The bytes for scenes.
         */
        @Override
        public ByteString
        getScenesBytes() {
            Object ref = scenes_;
            if (ref instanceof String) {
                // Encodes to UTF-8 once and caches the bytes; writeTo and getSerializedSize call
                // this, so after serialization scenes_ holds a ByteString.
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                scenes_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same cache as in TrafficData: -1 unknown and 1 checked; the check always ends true
         * because no field is required.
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
                throws java.io.IOException {
            // Each field is written only when it differs from its default, so an item with nothing
            // set serializes to just its unknown fields, zero bytes when there are none.
            if (sumBytes_ != 0L) {
                output.writeUInt64(1, sumBytes_);
            }
            if (bgReceiveBytes_ != 0L) {
                output.writeUInt64(2, bgReceiveBytes_);
            }
            if (fgReceiveBytes_ != 0L) {
                output.writeUInt64(3, fgReceiveBytes_);
            }
            if (bgSendBytes_ != 0L) {
                output.writeUInt64(4, bgSendBytes_);
            }
            if (fgSendBytes_ != 0L) {
                output.writeUInt64(5, fgSendBytes_);
            }
            if (isWifi_ != false) {
                output.writeBool(6, isWifi_);
            }
            if (startTimestamp_ != 0L) {
                output.writeUInt64(7, startTimestamp_);
            }
            // getScenesBytes converts and caches scenes_ as a ByteString first, so writeString
            // sends those cached bytes; an empty string is skipped like the other defaults.
            if (!getScenesBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, scenes_);
            }
            // Unknown fields are appended after the known ones, so unrecognized data is preserved.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call; the message is immutable, so the size stays valid for
            // writeTo.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (sumBytes_ != 0L) {
                // A uint64 field costs one tag byte plus its varint: 300 needs 2 varint bytes, so
                // 3 in all, while a value negative as a Java long takes the full 10 varint bytes.
                size += CodedOutputStream
                        .computeUInt64Size(1, sumBytes_);
            }
            if (bgReceiveBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(2, bgReceiveBytes_);
            }
            if (fgReceiveBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(3, fgReceiveBytes_);
            }
            if (bgSendBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(4, bgSendBytes_);
            }
            if (fgSendBytes_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(5, fgSendBytes_);
            }
            if (isWifi_ != false) {
                // A set bool always costs 2 bytes, one for the tag and one for the value.
                size += CodedOutputStream
                        .computeBoolSize(6, isWifi_);
            }
            if (startTimestamp_ != 0L) {
                size += CodedOutputStream
                        .computeUInt64Size(7, startTimestamp_);
            }
            // Uses the same default test as writeTo, so the computed size matches exactly what
            // writeTo emits.
            if (!getScenesBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, scenes_);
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
            // Other types fall back to the superclass comparison.
            if (!(obj instanceof TrafficItem)) {
                return super.equals(obj);
            }
            TrafficItem other = (TrafficItem) obj;

            // Counters compare as raw 64-bit values, so reading them as unsigned makes no
            // difference to equality.
            if (getSumBytes()
                    != other.getSumBytes()) return false;
            if (getBgReceiveBytes()
                    != other.getBgReceiveBytes()) return false;
            if (getFgReceiveBytes()
                    != other.getFgReceiveBytes()) return false;
            if (getBgSendBytes()
                    != other.getBgSendBytes()) return false;
            if (getFgSendBytes()
                    != other.getFgSendBytes()) return false;
            if (getIsWifi()
                    != other.getIsWifi()) return false;
            if (getStartTimestamp()
                    != other.getStartTimestamp()) return false;
            // Scenes compare as decoded Strings, so one item caching a String and another caching
            // a ByteString of the same text are equal.
            if (!getScenes()
                    .equals(other.getScenes())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Zero means not computed; a real result of 0 is simply recomputed each time.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Unlike TrafficData, every field feeds the hash whether default or not, each mixed in
            // as 37 times hash plus the field number, then 53 times hash plus the value's hash.
            hash = (37 * hash) + SUMBYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getSumBytes());
            hash = (37 * hash) + BGRECEIVEBYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getBgReceiveBytes());
            hash = (37 * hash) + FGRECEIVEBYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFgReceiveBytes());
            hash = (37 * hash) + BGSENDBYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getBgSendBytes());
            hash = (37 * hash) + FGSENDBYTES_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFgSendBytes());
            hash = (37 * hash) + ISWIFI_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsWifi());
            hash = (37 * hash) + STARTTIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getStartTimestamp());
            hash = (37 * hash) + SCENES_FIELD_NUMBER;
            hash = (53 * hash) + getScenes().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public TrafficItemBuilder newBuilderForType() { return newBuilder(); }
        public static TrafficItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        @Override
        public TrafficItemBuilder toBuilder() {
            // The default instance yields a bare builder, whose fields already hold the same
            // defaults; any other item is merged in.
            return this == DEFAULT_INSTANCE
                    ? new TrafficItemBuilder() : new TrafficItemBuilder().mergeFrom(this);
        }

        @Override
        protected TrafficItemBuilder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // The builder reports changes to this parent through onChanged.
            return new TrafficItemBuilder(parent);
        }

        public static TrafficItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Static parser that TrafficData's stream constructor uses to read each embedded item.
         */
        public static Parser<TrafficItem> parser() {
            return PARSER;
        }

        @Override
        public Parser<TrafficItem> getParserForType() {
            return PARSER;
        }

        @Override
        public TrafficItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable builder for TrafficItem with one plain field per message field; each setter
         * calls onChanged so a parent builder learns of the change.
         */
        public static final class TrafficItemBuilder extends
                GeneratedMessageV3.Builder<TrafficItemBuilder> implements
                TrafficItemOrBuilder {
            private long sumBytes_;
            private long bgReceiveBytes_;
            private long fgReceiveBytes_;
            private long bgSendBytes_;
            private long fgSendBytes_;
            private boolean isWifi_;
            private long startTimestamp_;
            /**
             * Like the message, holds a String or a cached ByteString, starting as the empty
             * string.
             */
            private Object scenes_ = "";

            private TrafficItemBuilder() {
                maybeForceBuilderInitialization();
            }

            private TrafficItemBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // no nested message fields to prepare
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public TrafficItemBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public TrafficItem build() {
                // The check cannot fail because no field is required.
                TrafficItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TrafficItem buildPartial() {
                // Copies every field as it stands, defaults included; scenes_ is passed in
                // whichever form it holds, and both String and ByteString are immutable, so
                // message and builder can share the reference.
                TrafficItem result = new TrafficItem(this);
                result.sumBytes_ = sumBytes_;
                result.bgReceiveBytes_ = bgReceiveBytes_;
                result.fgReceiveBytes_ = fgReceiveBytes_;
                result.bgSendBytes_ = bgSendBytes_;
                result.fgSendBytes_ = fgSendBytes_;
                result.isWifi_ = isWifi_;
                result.startTimestamp_ = startTimestamp_;
                result.scenes_ = scenes_;
                onBuilt();
                return result;
            }

            @Override
            public TrafficItemBuilder clear() {
                // Resets the superclass state, unknown fields included, then sets every field to
                // the defaults the message's no-argument constructor uses.
                super.clear();
                sumBytes_ = 0L;
                bgReceiveBytes_ = 0L;
                fgReceiveBytes_ = 0L;
                bgSendBytes_ = 0L;
                fgSendBytes_ = 0L;
                isWifi_ = false;
                startTimestamp_ = 0L;
                scenes_ = "";
                return this;
            }

            @Override
            public TrafficItemBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public TrafficItemBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public TrafficItemBuilder clone() {
                return super.clone();
            }

            @Override
            public long getBgReceiveBytes() {
                return bgReceiveBytes_;
            }

            @Override
            public long getBgSendBytes() {
                return bgSendBytes_;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Traffic.trafficItemDescriptor;
            }

            @Override
            public long getFgReceiveBytes() {
                return fgReceiveBytes_;
            }

            @Override
            public long getFgSendBytes() {
                return fgSendBytes_;
            }

            @Override
            public boolean getIsWifi() {
                return isWifi_;
            }

            @Override
            public String getScenes() {
                Object ref = scenes_;
                // The branches are flipped from the message's getScenes, but the effect is the
                // same: decode once and cache the String.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    scenes_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getScenesBytes() {
                Object ref = scenes_;
                if (ref instanceof String) {
                    // Encodes once and caches the bytes, as the message's getScenesBytes does.
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    scenes_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public long getStartTimestamp() {
                return startTimestamp_;
            }

            @Override
            public long getSumBytes() {
                return sumBytes_;
            }

            @Override
            public TrafficItem getDefaultInstanceForType() {
                return TrafficItem.getDefaultInstance();
            }

            @Override
            public TrafficItemBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                TrafficItem parsedMessage = null;
                try {
                    // Parses a full item and merges it, so only nonzero, true or nonempty fields
                    // from the stream overwrite this builder's values.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On error, the fields parsed before the failure are still merged by the
                    // finally block.
                    parsedMessage = (TrafficItem) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Traffic.trafficItemFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TrafficItem.class, TrafficItemBuilder.class);
            }

            @Override
            public TrafficItemBuilder mergeFrom(Message other) {
                if (other instanceof TrafficItem) {
                    return mergeFrom((TrafficItem) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public TrafficItemBuilder mergeFrom(TrafficItem other) {
                // The empty default has nothing to merge, so return early without onChanged.
                if (other == TrafficItem.getDefaultInstance()) return this;
                // A field is copied only when it is not its default: with this builder at sumBytes
                // 5, merging an item whose sumBytes is 0 leaves 5, while merging one with 7 gives
                // 7.
                if (other.getSumBytes() != 0L) {
                    setSumBytes(other.getSumBytes());
                }
                if (other.getBgReceiveBytes() != 0L) {
                    setBgReceiveBytes(other.getBgReceiveBytes());
                }
                if (other.getFgReceiveBytes() != 0L) {
                    setFgReceiveBytes(other.getFgReceiveBytes());
                }
                if (other.getBgSendBytes() != 0L) {
                    setBgSendBytes(other.getBgSendBytes());
                }
                if (other.getFgSendBytes() != 0L) {
                    setFgSendBytes(other.getFgSendBytes());
                }
                if (other.getIsWifi() != false) {
                    setIsWifi(other.getIsWifi());
                }
                if (other.getStartTimestamp() != 0L) {
                    setStartTimestamp(other.getStartTimestamp());
                }
                // Copies the stored object directly in its current String or ByteString form,
                // which avoids re-encoding and the setter's null check.
                if (!other.getScenes().isEmpty()) {
                    scenes_ = other.scenes_;
                    onChanged();
                }
                // Unknown fields of the other item are merged in as well.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final TrafficItemBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Any long is accepted; a negative value goes on the wire as a large unsigned 64-bit
             * number.
             */
            public TrafficItemBuilder setBgReceiveBytes(long value) {
                bgReceiveBytes_ = value;
                onChanged();
                return this;
            }

            public TrafficItemBuilder setBgSendBytes(long value) {
                bgSendBytes_ = value;
                onChanged();
                return this;
            }

            public TrafficItemBuilder setFgReceiveBytes(long value) {
                fgReceiveBytes_ = value;
                onChanged();
                return this;
            }

            public TrafficItemBuilder setFgSendBytes(long value) {
                fgSendBytes_ = value;
                onChanged();
                return this;
            }

            @Override
            public TrafficItemBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public TrafficItemBuilder setIsWifi(boolean value) {
                isWifi_ = value;
                onChanged();
                return this;
            }

            @Override
            public TrafficItemBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public TrafficItemBuilder setScenes(String value) {
                // Null is rejected with NullPointerException; setting the empty string instead
                // makes writeTo omit the field.
                Objects.requireNonNull(value);
                scenes_ = value;
                onChanged();
                return this;
            }

            /**
             * Stored as given; no unit or range is checked.
             */
            public TrafficItemBuilder setStartTimestamp(long value) {
                startTimestamp_ = value;
                onChanged();
                return this;
            }

            public TrafficItemBuilder setSumBytes(long value) {
                sumBytes_ = value;
                onChanged();
                return this;
            }

            @Override
            public final TrafficItemBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final boolean isInitialized() {
                // No required fields, so the builder can always build.
                return true;
            }
        }
    }

    /**
     * Read interface implemented by both TrafficItem and its builder, letting callers read an
     * item's values from either.
     */
    public interface TrafficItemOrBuilder extends MessageOrBuilder {
        long getSumBytes();

        long getBgReceiveBytes();

        long getFgReceiveBytes();

        long getBgSendBytes();

        long getFgSendBytes();

        boolean getIsWifi();

        long getStartTimestamp();

        String getScenes();

        /**
         * Returns the UTF-8 bytes of the same value getScenes returns.
         */
        ByteString
        getScenesBytes();
    }

    /**
     * Set once by the static initializer; getDescriptor, getDescriptorForType and hashCode read
     * it.
     */
    private static final Descriptors.Descriptor
            trafficDataDescriptor;
    /**
     * Reflective accessor table for TrafficData, bound to its classes on first use by
     * ensureFieldAccessorsInitialized.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            trafficDataFieldAccessorTable;
    private static final Descriptors.Descriptor
            trafficItemDescriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            trafficItemFieldAccessorTable;

    public static Descriptors.FileDescriptor
    getFileDescriptor() {
        return fileDescriptor;
    }
    /**
     * Assigned from inside the assigner callback below, which is why it cannot be final;
     * getFileDescriptor returns it.
     */
    private static  Descriptors.FileDescriptor
            fileDescriptor;

    static {
        // Serialized descriptor data, handed as it is to the library call below.
        String[] descriptorData = {
                "\n\rtraffic.proto\022\007traffic\"1\n\013TrafficData\022" +
                "\"\n\004data\030\001 \003(\0132\024.traffic.TrafficItem\"\261\001\n\013" +
                "TrafficItem\022\020\n\010sumBytes\030\001 \001(\004\022\026\n\016bgRecei" +
                "veBytes\030\002 \001(\004\022\026\n\016fgReceiveBytes\030\003 \001(\004\022\023\n" +
                "\013bgSendBytes\030\004 \001(\004\022\023\n\013fgSendBytes\030\005 \001(\004\022" +
                "\016\n\006isWifi\030\006 \001(\010\022\026\n\016startTimestamp\030\007 \001(\004\022" +
                "\016\n\006scenes\030\t \001(\tB\022\n\007trafficB\007Trafficb\006pro" +
                "to3"
        };
        // The library calls this with the built descriptor; returning null means no extension
        // registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor with no dependency files; this must finish before the lines
        // below call getFileDescriptor.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Message types are taken by position, index 0 for TrafficData and index 1 for
        // TrafficItem, so their order in the descriptor data must match.
        trafficDataDescriptor =
                getFileDescriptor().getMessageTypes().get(0);
        // The single name is matched against accessor method names by reflection when the table is
        // first initialized, Data giving getDataList and getDataCount on the message.
        trafficDataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                trafficDataDescriptor,
                new String[] { "Data"});
        trafficItemDescriptor =
                getFileDescriptor().getMessageTypes().get(1);
        // Eight names, one per TrafficItem field in field-number order, from SumBytes through
        // Scenes, matched by reflection against the accessor methods.
        trafficItemFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                trafficItemDescriptor,
                new String[] { "SumBytes", "BgReceiveBytes", "FgReceiveBytes", "BgSendBytes", "FgSendBytes",
                        "IsWifi", "StartTimestamp", "Scenes"});
    }
}
