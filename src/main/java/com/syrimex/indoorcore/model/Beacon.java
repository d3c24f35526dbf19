/*
 * Defines three protobuf message types and one enum that describe beacons and beacon measurements,
 * each message being an immutable class paired with a mutable Builder. ICBeaconId carries a string
 * and two ints, ICBeacon nests an ICBeaconId with two position messages from Geo, and ICBeaconMeas
 * nests an ICBeaconId with an int, a double and an ICBeaconProximity number. Bytes come in through
 * the static parseFrom overloads, which reach a private stream constructor through each class's
 * PARSER. Bytes go out through writeTo, sized by getSerializedSize, and both skip fields that hold
 * their default value. The static initializer at the end of the outer class builds the descriptors
 * and accessor tables, which getDescriptor and internalGetFieldAccessorTable then read.
 */
package com.syrimex.indoorcore.model;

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
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the nested message and enum types plus the shared static descriptor state; the private
 * constructor keeps the class from being instantiated.
 */
public final class Beacon {
    private Beacon() {
    }

    /**
     * Casts the full registry to its lite supertype and delegates, so both overloads end in the
     * same empty method below.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so calling either overload leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both ICBeaconId and its Builder, so code such as
     * ICBeacon.Builder.getIdOrBuilder can hand back either one through a single type.
     */
    public interface ICBeaconIdOrBuilder extends
            MessageOrBuilder {

        /**
         * getUuid and getUuidBytes return the same value, as decoded text or as UTF-8 bytes; the
         * implementations cache whichever form was requested last.
         */
        String getUuid();

        ByteString getUuidBytes();

        int getMajor();

        int getMinor();

        /**
         * From here down the interface redeclares members that MessageOrBuilder and its supertypes
         * already define; the variant with a numbered suffix is met by implementations that
         * delegate to the unsuffixed method.
         */
        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        Message getDefaultInstanceForType();

        MessageLite getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with three scalar fields; instances come from the Builder, from PARSER, or
     * from the shared DEFAULT_INSTANCE, which has an empty uuid and zero major and minor.
     */
    public static final class ICBeaconId extends
            GeneratedMessageV3 implements
            ICBeaconIdOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ICBeaconId.newBuilder() to construct.
        private ICBeaconId(GeneratedMessageV3.Builder<?> builder) {
            // Field values are not taken here; Builder.buildPartial assigns them to the new object
            // right after this constructor returns.
            super(builder);
        }

        private ICBeaconId() {
            // uuid_ starts as an empty String rather than null, so the getters never meet null;
            // major_ and minor_ keep Java's zero default.
            uuid_ = "";
        }

        /**
         * Lets the base class create a fresh empty instance; the parameter only selects this
         * overload.
         */
        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ICBeaconId();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until tag 0, which marks end of input, or until parseUnknownField reports a
         * group end. Each known field is assigned as it arrives, and every other field is kept in
         * unknownFields so writeTo can emit it again unchanged.
         */
        private ICBeaconId(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                // A null registry fails here, before any bytes are read.
                Objects.requireNonNull(extensionRegistry);
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        // Tags follow the protobuf rule (field number << 3) | wire type: 10 is (1
                        // << 3) | 2, a length-delimited uuid; 16 is (2 << 3) | 0 and 24 is (3 <<
                        // 3) | 0, varints for major and minor.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Throws InvalidProtocolBufferException on bytes that are not
                                // valid UTF-8, so after parsing uuid_ holds well-formed text.
                                String s = input.readStringRequireUtf8();

                                // If the same field appears more than once, each later occurrence
                                // overwrites the earlier one; major_ and minor_ behave the same
                                // way.
                                uuid_ = s;
                                break;
                            }
                            case 16: {

                                // readInt32 reads a varint and keeps its low 32 bits, so a
                                // negative value written as a ten-byte varint comes back as the
                                // same negative int.
                                major_ = input.readInt32();
                                break;
                            }
                            case 24: {

                                minor_ = input.readInt32();
                                break;
                            }
                            default: {
                                // parseUnknownField stores the field in unknownFields and returns
                                // false only for an end-group tag, which ends the loop as end of
                                // input would.
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching this partly filled object lets Builder.mergeFrom recover whatever
                    // fields were read before the failure.
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    // Other I/O errors are wrapped so the caller sees a single exception type that
                    // also carries the partial message.
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    // Runs on success and on failure alike, so even a partial message leaves with
                    // a built unknown field set rather than a half-filled builder.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                // sneakyThrow rethrows the caught exception as it is without this constructor
                // declaring it, so PARSER's parsePartialFrom, which has no throws clause, still
                // passes it on.
                throw sneakyThrow(t);
            }
        }

        /**
         * Returns the descriptor set by the outer class's static initializer, the first message
         * type of the file descriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Beacon.internal_static_ICBeaconId_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The table is shared by the message and its Builder; ensureFieldAccessorsInitialized
            // binds the reflective accessors on first use, by the field names listed in the static
            // initializer.
            GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeaconId_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(ICBeaconId.class, Builder.class);
            return table;
        }

        /**
         * Field numbers match the ones used in writeTo, getSerializedSize and the tag switch of
         * the parsing constructor.
         */
        public static final int UUID_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString holding the same text; it is volatile so a form
         * cached by a getter on one thread is visible to other threads.
         */
        private volatile Object uuid_;

        @Override
        public String getUuid() {
            // Reads the field once into a local so the instanceof test and the cast act on the
            // same object even if another call swaps the form in between.
            Object ref = uuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes the bytes and caches the String in their place; both forms hold the same
                // text, so the swap changes neither equals nor hashCode.
                String s = bs.toStringUtf8();
                uuid_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getUuidBytes() {
            Object ref = uuid_;
            if (ref instanceof String) {
                // Encodes and caches the bytes; writeTo and getSerializedSize call this method
                // first, so after serialization the field holds a ByteString until getUuid is
                // called again.
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MAJOR_FIELD_NUMBER = 2;
        /**
         * Zero counts as unset: writeTo skips it and mergeFrom does not copy it.
         */
        private int major_;

        @Override
        public int getMajor() {
            return major_;
        }

        public static final int MINOR_FIELD_NUMBER = 3;
        /**
         * Same zero-as-unset rule as major_.
         */
        private int minor_;

        @Override
        public int getMinor() {
            return minor_;
        }

        /**
         * -1 means not yet checked and 1 means checked; no shown code stores any other value.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field is checked, so the first call stores 1 and every call returns true; build()
            // therefore never throws for this type.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in number order and skips any that equal their defaults, so an all-default
         * message writes only its unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getUuidBytes().isEmpty()) {
                // Passes the raw field; the getUuidBytes call above has just cached it as a
                // ByteString, so it is written without a second encoding.
                GeneratedMessageV3.writeString(output, 1, uuid_);
            }
            if (major_ != 0) {
                // A negative major is written as a ten-byte varint: for major = -1,
                // computeInt32Size(2, -1) is 1 tag byte plus 10, so 11 bytes in all.
                output.writeInt32(2, major_);
            }
            if (minor_ != 0) {
                output.writeInt32(3, minor_);
            }
            // Unknown fields are written after the known ones, whatever their position in the
            // input was.
            unknownFields.writeTo(output);
        }

        /**
         * Caches the result in memoizedSize, with -1 as not yet computed; the cache stays valid
         * because no shown code changes a message's fields once buildPartial has returned it.
         * Example: uuid "ab", major 5 and minor 0 give 1 tag + 1 length + 2 bytes = 4 for uuid and
         * 1 + 1 = 2 for major, 6 bytes before unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getUuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, uuid_);
            }
            if (major_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, major_);
            }
            if (minor_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, minor_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares uuid text, major, minor and unknown fields in turn; a non-ICBeaconId argument
         * falls back to the base class comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ICBeaconId)) {
                return super.equals(obj);
            }
            ICBeaconId other = (ICBeaconId) obj;

            // getUuid decodes either form, so two messages whose uuid_ is cached as a String in
            // one and as a ByteString in the other still compare equal.
            if (!getUuid()
                    .equals(other.getUuid())) {
                return false;
            }
            if (getMajor()
                    != other.getMajor()) {
                return false;
            }
            if (getMinor()
                    != other.getMinor()) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // 0 marks a hash not yet computed, so a hash that happens to be 0 is recomputed on
            // each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes in the descriptor, then each field number followed by its value, then unknown
            // fields, using the multipliers 19, 37, 53 and 29; every field is included even at its
            // default, matching equals.
            int hash = 41;
            hash = (19 * hash)
                    + getDescriptor().hashCode();
            hash = (37 * hash) + UUID_FIELD_NUMBER;
            hash = (53 * hash) + getUuid()
                    .hashCode();
            hash = (37 * hash) + MAJOR_FIELD_NUMBER;
            hash = (53 * hash) + getMajor();
            hash = (37 * hash) + MINOR_FIELD_NUMBER;
            hash = (53 * hash) + getMinor();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload hands its input to PARSER, which also runs the isInitialized
         * check; that check always passes here, so failures come from malformed bytes only.
         */
        public static ICBeaconId parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconId parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeaconId parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconId parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeaconId parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconId parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads go through parseWithIOException, which lets a plain IOException from
         * the stream reach the caller unwrapped instead of as InvalidProtocolBufferException.
         */
        public static ICBeaconId parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeaconId parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow each other on one stream; at end of stream it returns null.
         */
        public static ICBeaconId parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ICBeaconId parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ICBeaconId parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeaconId parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so a new Builder starts empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype, so only its non-default fields are copied; with
         * this type's defaults that gives the same field values as the prototype.
         */
        public static Builder newBuilder(ICBeaconId prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to merge and skips mergeFrom; any other message is
         * copied through mergeFrom(ICBeaconId).
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder()
                    .mergeFrom(this);
        }

        /**
         * A Builder made with a parent reports edits to that parent through onChanged; this is the
         * kind a SingleFieldBuilderV3 in ICBeacon.Builder or ICBeaconMeas.Builder hands out.
         */
        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of ICBeaconId. buildPartial copies its fields into a new message, so
         * setter calls made after a build do not reach messages already built.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ICBeaconIdOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Beacon.internal_static_ICBeaconId_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeaconId_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ICBeaconId.class, Builder.class);
                return table;
            }

            // Construct using Beacon.ICBeaconId.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ICBeaconId.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Puts the Builder back into the state of a new one; super.clear also drops any
             * unknown fields it had gathered.
             */
            @Override
            public Builder clear() {
                super.clear();
                uuid_ = "";

                major_ = 0;

                minor_ = 0;

                return this;
            }

            /**
             * This method and the two after it call clear and return this Builder under a wider
             * declared type.
             */
            public Message.Builder clear_2() {
                return clear();
            }

            public MessageLite.Builder clear_3() {
                return clear();
            }

            public GeneratedMessageV3.Builder clear_4() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Beacon.internal_static_ICBeaconId_descriptor;
            }

            @Override
            public ICBeaconId
            getDefaultInstanceForType() {
                return ICBeaconId.getDefaultInstance();
            }

            /**
             * Delegates to the typed getDefaultInstanceForType and returns its result under the
             * MessageLite type.
             */
            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * isInitialized always returns true for this type, so build acts like buildPartial and
             * the uninitialized exception is never thrown.
             */
            @Override
            public ICBeaconId build() {
                ICBeaconId result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ICBeaconId
            buildPartial() {
                // The uuid_ object is passed on in whichever form the Builder holds; String and
                // ByteString are immutable, so the Builder and the message can share it.
                ICBeaconId result = new ICBeaconId(this);
                result.uuid_ = uuid_;
                result.major_ = major_;
                result.minor_ = minor_;
                // onBuilt tells the base class the Builder is clean again, so the next change
                // reaches a parent through onChanged.
                onBuilt();
                return result;
            }

            /**
             * The base clone produces a separate Builder with the same field values, so the clone
             * and the original can then be changed apart.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Message.Builder clone_3() {
                return clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            /**
             * The reflective setters and clearers below delegate to the base class, which finds
             * the matching typed method through the accessor table; the numbered variants call the
             * unsuffixed ones.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public GeneratedMessageV3.Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public GeneratedMessageV3.Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Message.Builder clearOneof_2(
                    Descriptors.OneofDescriptor oneof) {
                return clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(
                        field, index, value);
            }

            public GeneratedMessageV3.Builder setRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public GeneratedMessageV3.Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return addRepeatedField(field, value);
            }

            /**
             * A message of the same type takes the typed path below; any other Message goes
             * through the base class's descriptor-based merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ICBeaconId) {
                    return mergeFrom((ICBeaconId) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Only non-default fields of other overwrite this Builder, so merging can never reset
             * a field to zero or empty. Example: with major 7 here, another message with major 0
             * leaves it at 7, while one with major 9 replaces it.
             */
            public Builder mergeFrom(ICBeaconId other) {
                // Identity test against the shared default, which has no fields to contribute.
                if (other == ICBeaconId.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUuid().isEmpty()) {
                    // Copies the raw field, String or ByteString, so no conversion happens during
                    // the merge.
                    uuid_ = other.uuid_;
                    onChanged();
                }
                if (other.getMajor() != 0) {
                    setMajor(other.getMajor());
                }
                if (other.getMinor() != 0) {
                    setMinor(other.getMinor());
                }
                // Unknown fields are merged into the existing set, not swapped in, so unknown
                // fields from both sides are kept.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true, matching the message's isInitialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from the stream and merges it in. If parsing fails, the
             * fields read before the error are still merged in the finally block before the
             * exception goes on.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    ICBeaconId parsedMessage = null;
                    try {
                        parsedMessage = (ICBeaconId) PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The unfinished message is the object the parsing constructor attached
                        // before it rethrew, so it holds every field read up to the failure.
                        parsedMessage = (ICBeaconId) e
                                .getUnfinishedMessage();
                        // unwrapIOException turns a wrapped stream error back into its original
                        // IOException, and sneakyThrow then passes it on although this method
                        // declares no checked exception.
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            /**
             * Calls the typed mergeFrom above and returns this Builder under the Message.Builder
             * type.
             */
            public Message.Builder mergeFrom_13(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * Same String-or-ByteString caching as the message's uuid_, but this field is not
             * volatile.
             */
            private Object uuid_ = "";

            @Override
            public String getUuid() {
                Object ref = uuid_;
                // Decodes and caches the String when bytes are held; the test is written the other
                // way round from the message's getter, with the same result.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getUuidBytes() {
                // Encodes and caches the bytes when a String is held, so a setUuidBytes value
                // stays a ByteString until getUuid is called.
                Object ref = uuid_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    uuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setUuid(
                    String value) {
                // A null uuid is rejected with NullPointerException; clearUuid resets the field
                // instead.
                Objects.requireNonNull(value);

                uuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearUuid() {

                // The default instance's uuid is the empty string, so this is the same value clear
                // sets.
                uuid_ = getDefaultInstance().getUuid();
                onChanged();
                return this;
            }

            public Builder setUuidBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, the
                // same rule the parser applies through readStringRequireUtf8.
                checkByteStringIsUtf8(value);

                uuid_ = value;
                onChanged();
                return this;
            }

            private int major_;

            @Override
            public int getMajor() {
                return major_;
            }

            /**
             * Any int is accepted; zero is treated as unset and is not written by writeTo.
             */
            public Builder setMajor(int value) {

                major_ = value;
                onChanged();
                return this;
            }

            public Builder clearMajor() {

                major_ = 0;
                onChanged();
                return this;
            }

            private int minor_;

            @Override
            public int getMinor() {
                return minor_;
            }

            /**
             * Same rules as setMajor.
             */
            public Builder setMinor(int value) {

                minor_ = value;
                onChanged();
                return this;
            }

            public Builder clearMinor() {

                minor_ = 0;
                onChanged();
                return this;
            }

            /**
             * Narrows the return type to Builder so calls can be chained.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Message.Builder mergeUnknownFields_2(
                    UnknownFieldSet unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Shared instance with empty uuid and zero ints; enclosing messages return it for an
         * absent ICBeaconId, and toBuilder and mergeFrom test against it by identity.
         */
        private static final ICBeaconId DEFAULT_INSTANCE = new ICBeaconId();

        public static ICBeaconId getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * AbstractParser builds all the public parseFrom variants on this single method, which
         * just runs the stream constructor.
         */
        private static final Parser<ICBeaconId> PARSER = new AbstractParser<ICBeaconId>() {
            @Override
            public ICBeaconId parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new ICBeaconId(input, extensionRegistry);
            }
        };

        public static Parser<ICBeaconId> parser() {
            return PARSER;
        }

        @Override
        public Parser<ICBeaconId> getParserForType() {
            return PARSER;
        }

        @Override
        public ICBeaconId getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Read-only view of ICBeacon and its Builder; each nested field has a has method, a getter
     * that falls back to the field type's default instance, and an OrBuilder getter.
     */
    public interface ICBeaconOrBuilder extends
            MessageOrBuilder {

        boolean hasId();

        ICBeaconId getId();

        ICBeaconIdOrBuilder getIdOrBuilder();

        boolean hasLatLngFloor();

        Geo.ICLatLngFloor getLatLngFloor();

        Geo.ICLatLngFloorOrBuilder getLatLngFloorOrBuilder();

        boolean hasPoint2D();

        Geo.ICPoint2D getPoint2D();

        Geo.ICPoint2DOrBuilder getPoint2DOrBuilder();

        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        Message getDefaultInstanceForType();

        MessageLite getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable message with three optional nested messages; a field is present only when its
     * reference is non-null, which tells an absent field apart from one set to a default-valued
     * message.
     */
    public static final class ICBeacon extends
            GeneratedMessageV3 implements
            ICBeaconOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ICBeacon.newBuilder() to construct.
        private ICBeacon(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * All three references stay null, so every nested field starts absent.
         */
        private ICBeacon() {
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ICBeacon();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same loop as ICBeaconId's parsing constructor, but each known field is a
         * length-delimited nested message: 10, 18 and 26 are (1 << 3) | 2, (2 << 3) | 2 and (3 <<
         * 3) | 2.
         */
        private ICBeacon(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                Objects.requireNonNull(extensionRegistry);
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
                            case 10: {
                                Beacon.ICBeaconId.Builder subBuilder = null;
                                // A repeated occurrence is merged into the earlier value instead
                                // of replacing it: if the first copy of id sets uuid and a second
                                // copy sets major, id_ ends up holding both.
                                if (id_ != null) {
                                    subBuilder = id_.toBuilder();
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with ICBeaconId's parser.
                                id_ = input.readMessage(
                                        Beacon.ICBeaconId.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(id_);
                                    // buildPartial keeps the merged value without another
                                    // initialization check.
                                    id_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                Geo.ICLatLngFloor.Builder subBuilder = null;
                                // Repeated occurrences of the floor position merge the same way as
                                // id_ above.
                                if (latLngFloor_ != null) {
                                    subBuilder = latLngFloor_.toBuilder();
                                }
                                latLngFloor_ = input.readMessage(
                                        Geo.ICLatLngFloor.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(latLngFloor_);
                                    latLngFloor_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 26: {
                                Geo.ICPoint2D.Builder subBuilder = null;
                                // Repeated occurrences of the 2D point merge the same way as id_
                                // above.
                                if (point2D_ != null) {
                                    subBuilder = point2D_.toBuilder();
                                }
                                point2D_ = input.readMessage(
                                        Geo.ICPoint2D.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(point2D_);
                                    point2D_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Beacon.internal_static_ICBeacon_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeacon_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(ICBeacon.class, Builder.class);
            return table;
        }

        public static final int ID_FIELD_NUMBER = 1;
        private Beacon.ICBeaconId id_;

        @Override
        public boolean hasId() {
            // True only when the field was parsed or passed to the Builder; calling getId does not
            // make it true.
            return id_ != null;
        }

        @Override
        public Beacon.ICBeaconId getId() {
            // Never returns null: an absent id reads as the default instance, so only hasId tells
            // absence from an empty id.
            return id_ == null ? Beacon.ICBeaconId.getDefaultInstance() : id_;
        }

        @Override
        public Beacon.ICBeaconIdOrBuilder getIdOrBuilder() {
            // On an immutable message the OrBuilder view is the message itself.
            return getId();
        }

        public static final int LAT_LNG_FLOOR_FIELD_NUMBER = 2;
        private Geo.ICLatLngFloor latLngFloor_;

        @Override
        public boolean hasLatLngFloor() {
            return latLngFloor_ != null;
        }

        @Override
        public Geo.ICLatLngFloor getLatLngFloor() {
            // Like getId, an absent value reads as Geo's default instance, never null.
            return latLngFloor_ == null ? Geo.ICLatLngFloor.getDefaultInstance() : latLngFloor_;
        }

        @Override
        public Geo.ICLatLngFloorOrBuilder getLatLngFloorOrBuilder() {
            return getLatLngFloor();
        }

        public static final int POINT_2D_FIELD_NUMBER = 3;
        private Geo.ICPoint2D point2D_;

        @Override
        public boolean hasPoint2D() {
            return point2D_ != null;
        }

        @Override
        public Geo.ICPoint2D getPoint2D() {
            // Like getId, an absent value reads as Geo's default instance, never null.
            return point2D_ == null ? Geo.ICPoint2D.getDefaultInstance() : point2D_;
        }

        @Override
        public Geo.ICPoint2DOrBuilder getPoint2DOrBuilder() {
            return getPoint2D();
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // The nested messages' own isInitialized results are not consulted; the first call
            // stores 1 and every call returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each present nested message with a length prefix; unlike a default scalar, a
         * present message equal to its default is still written, as a tag byte and a zero length.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (id_ != null) {
                output.writeMessage(1, getId());
            }
            if (latLngFloor_ != null) {
                output.writeMessage(2, getLatLngFloor());
            }
            if (point2D_ != null) {
                output.writeMessage(3, getPoint2D());
            }
            unknownFields.writeTo(output);
        }

        /**
         * computeMessageSize counts the tag, the length varint and the nested message's own size:
         * a present but empty id adds 1 + 1 + 0 = 2 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (id_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getId());
            }
            if (latLngFloor_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getLatLngFloor());
            }
            if (point2D_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getPoint2D());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Presence is compared before content, so an ICBeacon whose id is an empty ICBeaconId is
         * not equal to one with no id, even though getId returns equal values for both.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ICBeacon)) {
                return super.equals(obj);
            }
            ICBeacon other = (ICBeacon) obj;

            if (hasId()
                    != other.hasId()) {
                return false;
            }
            if (hasId()) {
                if (!getId()
                        .equals(other.getId())) {
                    return false;
                }
            }
            if (hasLatLngFloor()
                    != other.hasLatLngFloor()) {
                return false;
            }
            if (hasLatLngFloor()) {
                if (!getLatLngFloor()
                        .equals(other.getLatLngFloor())) {
                    return false;
                }
            }
            if (hasPoint2D()
                    != other.hasPoint2D()) {
                return false;
            }
            if (hasPoint2D()) {
                if (!getPoint2D()
                        .equals(other.getPoint2D())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Only present fields add to the hash, each as its field number and then its hash, which
         * follows the presence rule in equals so equal messages hash alike.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash)
                    + getDescriptor().hashCode();
            if (hasId()) {
                hash = (37 * hash) + ID_FIELD_NUMBER;
                hash = (53 * hash) + getId()
                        .hashCode();
            }
            if (hasLatLngFloor()) {
                hash = (37 * hash) + LAT_LNG_FLOOR_FIELD_NUMBER;
                hash = (53 * hash) + getLatLngFloor()
                        .hashCode();
            }
            if (hasPoint2D()) {
                hash = (37 * hash) + POINT_2D_FIELD_NUMBER;
                hash = (53 * hash) + getPoint2D()
                        .hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * As for ICBeaconId, every overload below passes its input to this class's PARSER.
         */
        public static ICBeacon parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeacon parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeacon parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeacon parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeacon parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeacon parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeacon parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeacon parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed ICBeacon from the stream and returns null at end of stream.
         */
        public static ICBeacon parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ICBeacon parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ICBeacon parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeacon parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE.toBuilder, which gives an empty Builder without a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into an empty Builder, so only its present nested fields are
         * carried over.
         */
        public static Builder newBuilder(ICBeacon prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Other messages are copied through mergeFrom(ICBeacon), which merges each present
            // field.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder()
                    .mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Each nested field lives in one of two places: a plain reference such as id_, or a
         * SingleFieldBuilderV3 such as idBuilder_ once getIdBuilder or a similar call has created
         * it. At most one of them holds the value, and every accessor checks the field builder
         * first.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ICBeaconOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Beacon.internal_static_ICBeacon_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeacon_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ICBeacon.class, Builder.class);
                return table;
            }

            // Construct using Beacon.ICBeacon.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ICBeacon.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Both branches null the reference; the second also drops the field builder, so
                // later calls take the plain-reference path again.
                if (idBuilder_ == null) {
                    id_ = null;
                } else {
                    id_ = null;
                    idBuilder_ = null;
                }
                if (latLngFloorBuilder_ == null) {
                    latLngFloor_ = null;
                } else {
                    latLngFloor_ = null;
                    latLngFloorBuilder_ = null;
                }
                if (point2DBuilder_ == null) {
                    point2D_ = null;
                } else {
                    point2D_ = null;
                    point2DBuilder_ = null;
                }
                return this;
            }

            public Message.Builder clear_2() {
                return clear();
            }

            public MessageLite.Builder clear_3() {
                return clear();
            }

            public GeneratedMessageV3.Builder clear_4() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Beacon.internal_static_ICBeacon_descriptor;
            }

            @Override
            public ICBeacon
            getDefaultInstanceForType() {
                return ICBeacon.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public ICBeacon build() {
                // isInitialized always returns true here, so build never throws the uninitialized
                // exception.
                ICBeacon result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ICBeacon
            buildPartial() {
                ICBeacon result = new ICBeacon(this);
                // A nested field builder, where one exists, produces the value; otherwise the
                // stored reference is shared with the new message.
                if (idBuilder_ == null) {
                    result.id_ = id_;
                } else {
                    result.id_ = idBuilder_.build();
                }
                if (latLngFloorBuilder_ == null) {
                    result.latLngFloor_ = latLngFloor_;
                } else {
                    result.latLngFloor_ = latLngFloorBuilder_.build();
                }
                if (point2DBuilder_ == null) {
                    result.point2D_ = point2D_;
                } else {
                    result.point2D_ = point2DBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Message.Builder clone_3() {
                return clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public GeneratedMessageV3.Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public GeneratedMessageV3.Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Message.Builder clearOneof_2(
                    Descriptors.OneofDescriptor oneof) {
                return clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(
                        field, index, value);
            }

            public GeneratedMessageV3.Builder setRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public GeneratedMessageV3.Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of the same type takes the typed merge below; any other type goes
                // through the base class's descriptor-based merge.
                if (other instanceof ICBeacon) {
                    return mergeFrom((ICBeacon) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present nested fields are merged recursively through mergeId and its two siblings
             * rather than replaced, and absent ones leave this Builder's value as it is.
             */
            public Builder mergeFrom(ICBeacon other) {
                if (other == ICBeacon.getDefaultInstance()) {
                    return this;
                }
                if (other.hasId()) {
                    mergeId(other.getId());
                }
                if (other.hasLatLngFloor()) {
                    mergeLatLngFloor(other.getLatLngFloor());
                }
                if (other.hasPoint2D()) {
                    mergePoint2D(other.getPoint2D());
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
                    ExtensionRegistryLite extensionRegistry) {
                try {
                    ICBeacon parsedMessage = null;
                    try {
                        // Parses a full ICBeacon and merges it in; on failure the partial message
                        // attached by the parsing constructor is still merged in the finally
                        // block.
                        parsedMessage = (ICBeacon) PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ICBeacon) e
                                .getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            public Message.Builder mergeFrom_13(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            private Beacon.ICBeaconId id_;
            private SingleFieldBuilderV3<
                            Beacon.ICBeaconId, Beacon.ICBeaconId.Builder, Beacon.ICBeaconIdOrBuilder>
                    idBuilder_;

            public boolean hasId() {
                // Becomes true as soon as a field builder exists, even if nothing was set on it,
                // so calling getIdBuilder marks id as present.
                return idBuilder_ != null || id_ != null;
            }

            public Beacon.ICBeaconId getId() {
                if (idBuilder_ == null) {
                    return id_ == null ? Beacon.ICBeaconId.getDefaultInstance() : id_;
                } else {
                    // With a field builder, the current value comes from it, which includes edits
                    // made through getIdBuilder.
                    return idBuilder_.getMessage();
                }
            }

            /**
             * Null is rejected only on the plain path; with a field builder the value goes to
             * setMessage instead.
             */
            public Builder setId(Beacon.ICBeaconId value) {
                if (idBuilder_ == null) {
                    Objects.requireNonNull(value);
                    id_ = value;
                    onChanged();
                } else {
                    idBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * builderForValue is built at once, so later changes to it do not reach this field.
             */
            public Builder setId(
                    Beacon.ICBeaconId.Builder builderForValue) {
                if (idBuilder_ == null) {
                    id_ = builderForValue.build();
                    onChanged();
                } else {
                    idBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * With an existing id the two are merged by ICBeaconId's rules, where non-default
             * fields of value win; with none, value itself is stored. Example: id with uuid "a"
             * and major 1 merged with value major 2 gives uuid "a" and major 2.
             */
            public Builder mergeId(Beacon.ICBeaconId value) {
                if (idBuilder_ == null) {
                    if (id_ != null) {
                        id_ =
                                Beacon.ICBeaconId.newBuilder(id_).mergeFrom(value).buildPartial();
                    } else {
                        id_ = value;
                    }
                    onChanged();
                } else {
                    idBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Both branches leave the field absent; the second also drops the field builder, so
             * hasId turns false again.
             */
            public Builder clearId() {
                if (idBuilder_ == null) {
                    id_ = null;
                    onChanged();
                } else {
                    id_ = null;
                    idBuilder_ = null;
                }

                return this;
            }

            /**
             * Creates the field builder on first use and returns a nested Builder whose edits show
             * in later getId and build calls; onChanged is raised at once because the returned
             * Builder may be edited after this returns.
             */
            public Beacon.ICBeaconId.Builder getIdBuilder() {

                onChanged();
                return getIdFieldBuilder().getBuilder();
            }

            @Override
            public Beacon.ICBeaconIdOrBuilder getIdOrBuilder() {
                // Returns the field builder's live view when one exists, so the result can reflect
                // later edits.
                if (idBuilder_ != null) {
                    return idBuilder_.getMessageOrBuilder();
                } else {
                    return id_ == null ?
                            Beacon.ICBeaconId.getDefaultInstance() : id_;
                }
            }

            /**
             * Moves the current value, or the default when absent, into a new SingleFieldBuilderV3
             * and nulls id_, keeping the one-holder rule; getParentForChildren links nested edits
             * back to this Builder and isClean passes on its current clean state.
             */
            private SingleFieldBuilderV3<
                            Beacon.ICBeaconId, Beacon.ICBeaconId.Builder, Beacon.ICBeaconIdOrBuilder>
            getIdFieldBuilder() {
                if (idBuilder_ == null) {
                    idBuilder_ = new SingleFieldBuilderV3<>(
                            getId(),
                            getParentForChildren(),
                            isClean());
                    id_ = null;
                }
                return idBuilder_;
            }

            private Geo.ICLatLngFloor latLngFloor_;
            private SingleFieldBuilderV3<
                            Geo.ICLatLngFloor, Geo.ICLatLngFloor.Builder, Geo.ICLatLngFloorOrBuilder>
                    latLngFloorBuilder_;

            public boolean hasLatLngFloor() {
                // As with hasId, an existing field builder counts as present even if untouched.
                return latLngFloorBuilder_ != null || latLngFloor_ != null;
            }

            public Geo.ICLatLngFloor getLatLngFloor() {
                if (latLngFloorBuilder_ == null) {
                    return latLngFloor_ == null ? Geo.ICLatLngFloor.getDefaultInstance() : latLngFloor_;
                } else {
                    return latLngFloorBuilder_.getMessage();
                }
            }

            /**
             * Null is rejected only when no field builder exists, the same rule as setId.
             */
            public Builder setLatLngFloor(Geo.ICLatLngFloor value) {
                if (latLngFloorBuilder_ == null) {
                    Objects.requireNonNull(value);
                    latLngFloor_ = value;
                    onChanged();
                } else {
                    latLngFloorBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setLatLngFloor(
                    Geo.ICLatLngFloor.Builder builderForValue) {
                if (latLngFloorBuilder_ == null) {
                    latLngFloor_ = builderForValue.build();
                    onChanged();
                } else {
                    latLngFloorBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Same merge rules as mergeId, applied with Geo.ICLatLngFloor's own merge: the stored
             * value is merged with the argument, or the argument is stored as is when the field is
             * empty.
             */
            public Builder mergeLatLngFloor(Geo.ICLatLngFloor value) {
                if (latLngFloorBuilder_ == null) {
                    if (latLngFloor_ != null) {
                        latLngFloor_ =
                                Geo.ICLatLngFloor.newBuilder(latLngFloor_).mergeFrom(value).buildPartial();
                    } else {
                        latLngFloor_ = value;
                    }
                    onChanged();
                } else {
                    latLngFloorBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Leaves the field absent and, in the second branch, drops the field builder as well.
             */
            public Builder clearLatLngFloor() {
                if (latLngFloorBuilder_ == null) {
                    latLngFloor_ = null;
                    onChanged();
                } else {
                    latLngFloor_ = null;
                    latLngFloorBuilder_ = null;
                }

                return this;
            }

            /**
             * Creates the field builder if needed and returns its nested Builder; the cast
             * restates the type the field builder was declared with.
             */
            public Geo.ICLatLngFloor.Builder getLatLngFloorBuilder() {

                onChanged();
                return (Geo.ICLatLngFloor.Builder) getLatLngFloorFieldBuilder()
                        .getBuilder();
            }

            public Geo.ICLatLngFloorOrBuilder getLatLngFloorOrBuilder() {
                if (latLngFloorBuilder_ != null) {
                    return (Geo.ICLatLngFloorOrBuilder) latLngFloorBuilder_
                            .getMessageOrBuilder();
                } else {
                    return latLngFloor_ == null ?
                            Geo.ICLatLngFloor.getDefaultInstance() : latLngFloor_;
                }
            }

            /**
             * Moves the current or default value into a new field builder and nulls latLngFloor_,
             * as getIdFieldBuilder does for id.
             */
            private SingleFieldBuilderV3<
                            Geo.ICLatLngFloor, Geo.ICLatLngFloor.Builder, Geo.ICLatLngFloorOrBuilder>
            getLatLngFloorFieldBuilder() {
                if (latLngFloorBuilder_ == null) {
                    latLngFloorBuilder_ = new SingleFieldBuilderV3<
                            Geo.ICLatLngFloor, Geo.ICLatLngFloor.Builder, Geo.ICLatLngFloorOrBuilder>(
                            getLatLngFloor(),
                            getParentForChildren(),
                            isClean());
                    latLngFloor_ = null;
                }
                return latLngFloorBuilder_;
            }

            private Geo.ICPoint2D point2D_;
            private SingleFieldBuilderV3<
                            Geo.ICPoint2D, Geo.ICPoint2D.Builder, Geo.ICPoint2DOrBuilder>
                    point2DBuilder_;

            public boolean hasPoint2D() {
                // As with hasId, an existing field builder counts as present even if untouched.
                return point2DBuilder_ != null || point2D_ != null;
            }

            public Geo.ICPoint2D getPoint2D() {
                if (point2DBuilder_ == null) {
                    return point2D_ == null ? Geo.ICPoint2D.getDefaultInstance() : point2D_;
                } else {
                    return point2DBuilder_.getMessage();
                }
            }

            /**
             * Null is rejected only when no field builder exists, the same rule as setId.
             */
            public Builder setPoint2D(Geo.ICPoint2D value) {
                if (point2DBuilder_ == null) {
                    Objects.requireNonNull(value);
                    point2D_ = value;
                    onChanged();
                } else {
                    point2DBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setPoint2D(
                    Geo.ICPoint2D.Builder builderForValue) {
                if (point2DBuilder_ == null) {
                    point2D_ = builderForValue.build();
                    onChanged();
                } else {
                    point2DBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Same merge rules as mergeId, using Geo.ICPoint2D's own merge for the two values.
             */
            public Builder mergePoint2D(Geo.ICPoint2D value) {
                if (point2DBuilder_ == null) {
                    if (point2D_ != null) {
                        point2D_ =
                                Geo.ICPoint2D.newBuilder(point2D_).mergeFrom(value).buildPartial();
                    } else {
                        point2D_ = value;
                    }
                    onChanged();
                } else {
                    point2DBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Leaves the field absent and, in the second branch, drops the field builder as well.
             */
            public Builder clearPoint2D() {
                if (point2DBuilder_ == null) {
                    point2D_ = null;
                    onChanged();
                } else {
                    point2D_ = null;
                    point2DBuilder_ = null;
                }

                return this;
            }

            /**
             * Creates the field builder if needed and returns its nested Builder, raising
             * onChanged first.
             */
            public Geo.ICPoint2D.Builder getPoint2DBuilder() {

                onChanged();
                return getPoint2DFieldBuilder().getBuilder();
            }

            public Geo.ICPoint2DOrBuilder getPoint2DOrBuilder() {
                if (point2DBuilder_ != null) {
                    return point2DBuilder_.getMessageOrBuilder();
                } else {
                    return point2D_ == null ?
                            Geo.ICPoint2D.getDefaultInstance() : point2D_;
                }
            }

            /**
             * Moves the current or default value into a new field builder and nulls point2D_, as
             * getIdFieldBuilder does for id.
             */
            private SingleFieldBuilderV3<
                            Geo.ICPoint2D, Geo.ICPoint2D.Builder, Geo.ICPoint2DOrBuilder>
            getPoint2DFieldBuilder() {
                if (point2DBuilder_ == null) {
                    point2DBuilder_ = new SingleFieldBuilderV3<
                            Geo.ICPoint2D, Geo.ICPoint2D.Builder, Geo.ICPoint2DOrBuilder>(
                            getPoint2D(),
                            getParentForChildren(),
                            isClean());
                    point2D_ = null;
                }
                return point2DBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Narrows the return type to Builder so calls can be chained.
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Message.Builder mergeUnknownFields_2(
                    UnknownFieldSet unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Shared instance with all nested fields absent; toBuilder and mergeFrom test against it
         * by identity.
         */
        private static final ICBeacon DEFAULT_INSTANCE = new ICBeacon();

        public static ICBeacon getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * AbstractParser builds all the public parseFrom variants on this single method, which
         * runs the stream constructor.
         */
        private static final Parser<ICBeacon> PARSER = new AbstractParser<ICBeacon>() {
            @Override
            public ICBeacon parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new ICBeacon(input, extensionRegistry);
            }
        };

        public static Parser<ICBeacon> parser() {
            return PARSER;
        }

        @Override
        public Parser<ICBeacon> getParserForType() {
            return PARSER;
        }

        @Override
        public ICBeacon getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adds getProximityValue for the raw enum number beside getProximity, so numbers outside the
     * known constants can still be read.
     */
    public interface ICBeaconMeasOrBuilder extends
            MessageOrBuilder {

        boolean hasBeaconId();

        ICBeaconId getBeaconId();

        ICBeaconIdOrBuilder getBeaconIdOrBuilder();

        int getRssi();

        double getDistance();

        int getProximityValue();

        ICBeaconProximity getProximity();

        List<String> findInitializationErrors();

        @Override
        Map<Descriptors.FieldDescriptor, Object> getAllFields();

        @Override
        Message getDefaultInstanceForType();

        MessageLite getDefaultInstanceForType_2();

        @Override
        Descriptors.Descriptor getDescriptorForType();

        @Override
        Object getField(Descriptors.FieldDescriptor field);

        String getInitializationErrorString();

        Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

        Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

        int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

        @Override
        UnknownFieldSet getUnknownFields();

        @Override
        boolean hasField(Descriptors.FieldDescriptor field);

        boolean hasOneof(Descriptors.OneofDescriptor oneof);

        @Override
        boolean isInitialized();
    }

    /**
     * Immutable measurement message: an optional nested ICBeaconId, an int, a double, and an enum
     * kept as its raw number.
     */
    public static final class ICBeaconMeas extends
            GeneratedMessageV3 implements
            ICBeaconMeasOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ICBeaconMeas.newBuilder() to construct.
        private ICBeaconMeas(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ICBeaconMeas() {
            // 0 is the number of IC_BEACON_PROXIMITY_UNSPECIFIED, the enum's default.
            proximity_ = 0;
        }

        @Override
        public Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ICBeaconMeas();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same loop as the other parsing constructors. Tag 10 is the nested id, 16 is a varint for
         * rssi, 25 is (3 << 3) | 1, a fixed eight-byte double, and 32 is (4 << 3) | 0, a varint
         * enum.
         */
        private ICBeaconMeas(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            this();
            try {
                Objects.requireNonNull(extensionRegistry);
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
                            case 10: {
                                Beacon.ICBeaconId.Builder subBuilder = null;
                                // As in ICBeacon, a repeated nested id is merged into the earlier
                                // one instead of replacing it.
                                if (beaconId_ != null) {
                                    subBuilder = beaconId_.toBuilder();
                                }
                                beaconId_ = input.readMessage(
                                        Beacon.ICBeaconId.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(beaconId_);
                                    beaconId_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 16: {

                                rssi_ = input.readInt32();
                                break;
                            }
                            case 25: {

                                // A distance sent with another wire type, such as varint tag 24,
                                // matches no case and goes to unknownFields instead.
                                distance_ = input.readDouble();
                                break;
                            }
                            case 32: {
                                // The raw number is stored without checking it against the known
                                // constants, so a value such as 7 is kept and written back
                                // unchanged; getProximity maps it to UNRECOGNIZED.
                                int rawValue = input.readEnum();

                                proximity_ = rawValue;
                                break;
                            }
                            default: {
                                if (!parseUnknownField(
                                        input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException e) {
                    InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Beacon.internal_static_ICBeaconMeas_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeaconMeas_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(ICBeaconMeas.class, Builder.class);
            return table;
        }

        public static final int BEACON_ID_FIELD_NUMBER = 1;
        private Beacon.ICBeaconId beaconId_;

        @Override
        public boolean hasBeaconId() {
            // True only when the id was parsed or set; getBeaconId alone never makes it true.
            return beaconId_ != null;
        }

        @Override
        public Beacon.ICBeaconId getBeaconId() {
            // An absent id reads as ICBeaconId's default instance, never null.
            return beaconId_ == null ? Beacon.ICBeaconId.getDefaultInstance() : beaconId_;
        }

        @Override
        public Beacon.ICBeaconIdOrBuilder getBeaconIdOrBuilder() {
            return getBeaconId();
        }

        public static final int RSSI_FIELD_NUMBER = 2;
        private int rssi_;

        @Override
        public int getRssi() {
            return rssi_;
        }

        public static final int DISTANCE_FIELD_NUMBER = 3;
        private double distance_;

        @Override
        public double getDistance() {
            return distance_;
        }

        public static final int PROXIMITY_FIELD_NUMBER = 4;
        private int proximity_;

        @Override
        public int getProximityValue() {
            // Returns the stored number as is, including numbers no constant has.
            return proximity_;
        }

        /**
         * forNumber gives null for unknown numbers, and null becomes UNRECOGNIZED: 2 gives
         * IC_BEACON_PROXIMITY_NEAR, 7 gives UNRECOGNIZED.
         */
        @Override
        public ICBeaconProximity getProximity() {
            @SuppressWarnings("deprecation")
            ICBeaconProximity result = ICBeaconProximity
                    .valueOf(proximity_);
            return result == null
                    ? ICBeaconProximity.UNRECOGNIZED : result;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // No field is checked, so the first call stores 1 and every call returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // A present nested id is written even when all its fields are defaults, while the
            // three scalars below are skipped at their defaults.
            if (beaconId_ != null) {
                output.writeMessage(1, getBeaconId());
            }
            if (rssi_ != 0) {
                output.writeInt32(2, rssi_);
            }
            // -0.0 compares equal to 0D, so a negative zero is not written either and reads back
            // as 0.0.
            if (distance_ != 0D) {
                output.writeDouble(3, distance_);
            }
            // Compares against the number 0, the same default that clearProximity sets.
            if (proximity_ != ICBeaconProximity.IC_BEACON_PROXIMITY_UNSPECIFIED
                    .getNumber()) {
                output.writeEnum(4, proximity_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Same rule as writeTo: the nested id counts only when present, and the scalars only
            // when non-default.
            if (beaconId_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBeaconId());
            }
            if (rssi_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, rssi_);
            }
            // computeDoubleSize for field 3 is 1 tag byte plus 8 data bytes, 9 in all, whatever
            // the value.
            if (distance_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(3, distance_);
            }
            // Sized from the raw number, so an unrecognized number costs its own varint length.
            if (proximity_ != ICBeaconProximity.IC_BEACON_PROXIMITY_UNSPECIFIED
                    .getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(4, proximity_);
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
            if (!(obj instanceof ICBeaconMeas)) {
                return super.equals(obj);
            }
            ICBeaconMeas other = (ICBeaconMeas) obj;

            // Presence of the nested id is compared before its content, as in ICBeacon.equals.
            if (hasBeaconId()
                    != other.hasBeaconId()) {
                return false;
            }
            if (hasBeaconId()) {
                if (!getBeaconId()
                        .equals(other.getBeaconId())) {
                    return false;
                }
            }
            if (getRssi()
                    != other.getRssi()) {
                return false;
            }
            // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike
            // ==.
            if (java.lang.Double.doubleToLongBits(getDistance())
                    != java.lang.Double.doubleToLongBits(
                    other.getDistance())) {
                return false;
            }
            // Raw numbers are compared, so two unrecognized values match only when their numbers
            // match.
            if (proximity_ != other.proximity_) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The nested id adds to the hash only when present; rssi, distance and proximity
            // always do.
            int hash = 41;
            hash = (19 * hash)
                    + getDescriptor().hashCode();
            if (hasBeaconId()) {
                hash = (37 * hash) + BEACON_ID_FIELD_NUMBER;
                hash = (53 * hash) + getBeaconId()
                        .hashCode();
            }
            hash = (37 * hash) + RSSI_FIELD_NUMBER;
            hash = (53 * hash) + getRssi();
            hash = (37 * hash) + DISTANCE_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit pattern into an int, in line with the bit
            // comparison in equals.
            hash = (53 * hash) + Internal.hashLong(
                    java.lang.Double.doubleToLongBits(getDistance()));
            hash = (37 * hash) + PROXIMITY_FIELD_NUMBER;
            // The raw number is hashed, matching the raw comparison in equals.
            hash = (53 * hash) + proximity_;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * As for the other messages, every overload below passes its input to this class's PARSER.
         */
        public static ICBeaconMeas parseFrom(
                ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconMeas parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeaconMeas parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconMeas parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeaconMeas parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ICBeaconMeas parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ICBeaconMeas parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeaconMeas parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed ICBeaconMeas from the stream and returns null at end of
         * stream.
         */
        public static ICBeaconMeas parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ICBeaconMeas parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ICBeaconMeas parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ICBeaconMeas parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE.toBuilder, which gives an empty Builder without a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ICBeaconMeas prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Other messages are copied through mergeFrom(ICBeaconMeas), which keeps the
            // non-default-only rule for scalars.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder()
                    .mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of ICBeaconMeas; the nested id follows the same two-holder scheme as
         * in ICBeacon.Builder, and the scalars are plain fields.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                ICBeaconMeasOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Beacon.internal_static_ICBeaconMeas_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                GeneratedMessageV3.FieldAccessorTable table = Beacon.internal_static_ICBeaconMeas_fieldAccessorTable;
                table.ensureFieldAccessorsInitialized(ICBeaconMeas.class, Builder.class);
                return table;
            }

            // Construct using Beacon.ICBeaconMeas.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ICBeaconMeas.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                // Both branches null the id; the second also drops its field builder.
                if (beaconIdBuilder_ == null) {
                    beaconId_ = null;
                } else {
                    beaconId_ = null;
                    beaconIdBuilder_ = null;
                }
                rssi_ = 0;

                distance_ = 0D;

                // Zero is the unspecified proximity number.
                proximity_ = 0;

                return this;
            }

            public Message.Builder clear_2() {
                return clear();
            }

            public MessageLite.Builder clear_3() {
                return clear();
            }

            public GeneratedMessageV3.Builder clear_4() {
                return clear();
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Beacon.internal_static_ICBeaconMeas_descriptor;
            }

            @Override
            public ICBeaconMeas
            getDefaultInstanceForType() {
                return ICBeaconMeas.getDefaultInstance();
            }

            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public ICBeaconMeas build() {
                // isInitialized always returns true here, so build never throws the uninitialized
                // exception.
                ICBeaconMeas result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ICBeaconMeas
            buildPartial() {
                ICBeaconMeas result = new ICBeaconMeas(this);
                // A nested field builder, where one exists, produces the id; otherwise the stored
                // reference is shared with the new message.
                if (beaconIdBuilder_ == null) {
                    result.beaconId_ = beaconId_;
                } else {
                    result.beaconId_ = beaconIdBuilder_.build();
                }
                // The proximity number is copied raw, so unrecognized numbers reach the message
                // unchanged.
                result.rssi_ = rssi_;
                result.distance_ = distance_;
                result.proximity_ = proximity_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            public Message.Builder clone_3() {
                return clone();
            }

            public MessageLite.Builder clone_2() {
                return clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public GeneratedMessageV3.Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public GeneratedMessageV3.Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Message.Builder clearOneof_2(
                    Descriptors.OneofDescriptor oneof) {
                return clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(
                        field, index, value);
            }

            public GeneratedMessageV3.Builder setRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public GeneratedMessageV3.Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A message of the same type takes the typed merge below; any other type goes
                // through the base class's merge.
                if (other instanceof ICBeaconMeas) {
                    return mergeFrom((ICBeaconMeas) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The nested id is merged recursively; rssi, distance and proximity are copied only
             * when non-zero, so merging cannot reset them. Example: rssi -60 here and 0 in other
             * stays -60.
             */
            public Builder mergeFrom(ICBeaconMeas other) {
                if (other == ICBeaconMeas.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBeaconId()) {
                    mergeBeaconId(other.getBeaconId());
                }
                if (other.getRssi() != 0) {
                    setRssi(other.getRssi());
                }
                // -0.0 compares equal to 0D, so a negative zero in other does not overwrite
                // distance.
                if (other.getDistance() != 0D) {
                    setDistance(other.getDistance());
                }
                // Tests the raw field, so an unrecognized non-zero number is merged as well.
                if (other.proximity_ != 0) {
                    setProximityValue(other.getProximityValue());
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
                    ExtensionRegistryLite extensionRegistry) {
                // Parses a full ICBeaconMeas and merges it in; on failure the partial message is
                // still merged before the exception goes on.
                try {
                    ICBeaconMeas parsedMessage = null;
                    try {
                        parsedMessage = (ICBeaconMeas) PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (ICBeaconMeas) e
                                .getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            public Message.Builder mergeFrom_13(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return mergeFrom(input, extensionRegistry);
            }

            private Beacon.ICBeaconId beaconId_;
            private SingleFieldBuilderV3<
                            Beacon.ICBeaconId, Beacon.ICBeaconId.Builder, Beacon.ICBeaconIdOrBuilder>
                    beaconIdBuilder_;

            public boolean hasBeaconId() {
                // Becomes true as soon as a field builder exists, even if nothing was set on it.
                return beaconIdBuilder_ != null || beaconId_ != null;
            }

            public Beacon.ICBeaconId getBeaconId() {
                if (beaconIdBuilder_ == null) {
                    return beaconId_ == null ? Beacon.ICBeaconId.getDefaultInstance() : beaconId_;
                } else {
                    return beaconIdBuilder_.getMessage();
                }
            }

            /**
             * Null is rejected only when no field builder exists, the same rule as
             * ICBeacon.Builder.setId.
             */
            public Builder setBeaconId(Beacon.ICBeaconId value) {
                if (beaconIdBuilder_ == null) {
                    Objects.requireNonNull(value);
                    beaconId_ = value;
                    onChanged();
                } else {
                    beaconIdBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * builderForValue is built at once, so later changes to it do not reach this field.
             */
            public Builder setBeaconId(
                    Beacon.ICBeaconId.Builder builderForValue) {
                if (beaconIdBuilder_ == null) {
                    beaconId_ = builderForValue.build();
                    onChanged();
                } else {
                    beaconIdBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * With an existing id the two are merged by ICBeaconId's rules; with none, value
             * itself is stored.
             */
            public Builder mergeBeaconId(Beacon.ICBeaconId value) {
                if (beaconIdBuilder_ == null) {
                    if (beaconId_ != null) {
                        beaconId_ =
                                Beacon.ICBeaconId.newBuilder(beaconId_).mergeFrom(value).buildPartial();
                    } else {
                        beaconId_ = value;
                    }
                    onChanged();
                } else {
                    beaconIdBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Both branches leave the id absent; the second also drops the field builder so
             * hasBeaconId turns false.
             */
            public Builder clearBeaconId() {
                if (beaconIdBuilder_ == null) {
                    beaconId_ = null;
                    onChanged();
                } else {
                    beaconId_ = null;
                    beaconIdBuilder_ = null;
                }

                return this;
            }

            /**
             * Creates the field builder on first use and returns its nested Builder; from then on
             * hasBeaconId is true.
             */
            public Beacon.ICBeaconId.Builder getBeaconIdBuilder() {

                onChanged();
                return getBeaconIdFieldBuilder().getBuilder();
            }

            @Override
            public Beacon.ICBeaconIdOrBuilder getBeaconIdOrBuilder() {
                if (beaconIdBuilder_ != null) {
                    return beaconIdBuilder_.getMessageOrBuilder();
                } else {
                    return beaconId_ == null ?
                            Beacon.ICBeaconId.getDefaultInstance() : beaconId_;
                }
            }

            /**
             * Moves the current or default id into a new field builder and nulls beaconId_, so
             * only one of the two holds the value.
             */
            private SingleFieldBuilderV3<
                            Beacon.ICBeaconId, Beacon.ICBeaconId.Builder, Beacon.ICBeaconIdOrBuilder>
            getBeaconIdFieldBuilder() {
                if (beaconIdBuilder_ == null) {
                    beaconIdBuilder_ = new SingleFieldBuilderV3<>(
                            getBeaconId(),
                            getParentForChildren(),
                            isClean());
                    beaconId_ = null;
                }
                return beaconIdBuilder_;
            }

            private int rssi_;

            @Override
            public int getRssi() {
                return rssi_;
            }

            /**
             * Any int is accepted; zero is treated as unset and is not written.
             */
            public Builder setRssi(int value) {

                rssi_ = value;
                onChanged();
                return this;
            }

            public Builder clearRssi() {

                rssi_ = 0;
                onChanged();
                return this;
            }

            private double distance_;

            @Override
            public double getDistance() {
                return distance_;
            }

            /**
             * Any double is accepted, NaN included; 0.0 and -0.0 are not written by writeTo.
             */
            public Builder setDistance(double value) {

                distance_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistance() {

                distance_ = 0D;
                onChanged();
                return this;
            }

            /**
             * Starts at 0, the unspecified proximity number.
             */
            private int proximity_ = 0;

            @Override
            public int getProximityValue() {
                return proximity_;
            }

            /**
             * Accepts any int, including numbers no constant has; getProximity then reports
             * UNRECOGNIZED.
             */
            public Builder setProximityValue(int value) {
                proximity_ = value;
                onChanged();
                return this;
            }

            @Override
            public ICBeaconProximity getProximity() {
                // Same number-to-constant mapping as the message's getProximity.
                @SuppressWarnings("deprecation")
                ICBeaconProximity result = ICBeaconProximity
                        .valueOf(proximity_);
                return result == null
                        ? ICBeaconProximity.UNRECOGNIZED : result;
            }

            /**
             * Passing UNRECOGNIZED throws IllegalArgumentException from getNumber, so this setter
             * takes the four named constants only.
             */
            public Builder setProximity(ICBeaconProximity value) {
                Objects.requireNonNull(value);

                proximity_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * Sets 0, which matches IC_BEACON_PROXIMITY_UNSPECIFIED and makes writeTo skip the
             * field.
             */
            public Builder clearProximity() {

                proximity_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            public Message.Builder mergeUnknownFields_2(
                    UnknownFieldSet unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        /**
         * Shared instance with no id and all scalars at zero; toBuilder and mergeFrom test against
         * it by identity.
         */
        private static final ICBeaconMeas DEFAULT_INSTANCE = new ICBeaconMeas();

        public static ICBeaconMeas getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * AbstractParser builds all the public parseFrom variants on this single method, which
         * runs the stream constructor.
         */
        private static final Parser<ICBeaconMeas> PARSER = new AbstractParser<ICBeaconMeas>() {
            @Override
            public ICBeaconMeas parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) {
                return new ICBeaconMeas(input, extensionRegistry);
            }
        };

        public static Parser<ICBeaconMeas> parser() {
            return PARSER;
        }

        @Override
        public Parser<ICBeaconMeas> getParserForType() {
            return PARSER;
        }

        @Override
        public ICBeaconMeas getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Maps the proximity numbers 0 to 3 to named constants, and uses UNRECOGNIZED with -1 for any
     * number outside that range; the _VALUE constants hold the same numbers as compile-time ints.
     */
    public enum ICBeaconProximity
            implements Internal.EnumLite {
        IC_BEACON_PROXIMITY_UNSPECIFIED(0),
        IC_BEACON_PROXIMITY_IMMEDIATE(1),
        IC_BEACON_PROXIMITY_NEAR(2),
        IC_BEACON_PROXIMITY_FAR(3),
        UNRECOGNIZED(-1),
        ;

        public static final int IC_BEACON_PROXIMITY_UNSPECIFIED_VALUE = 0;

        public static final int IC_BEACON_PROXIMITY_IMMEDIATE_VALUE = 1;

        public static final int IC_BEACON_PROXIMITY_NEAR_VALUE = 2;

        public static final int IC_BEACON_PROXIMITY_FAR_VALUE = 3;

        /**
         * Deprecated alias that calls forNumber, so it also returns null for unknown numbers.
         */
        @java.lang.Deprecated
        public static ICBeaconProximity valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null, not UNRECOGNIZED, for any number outside 0 to 3; callers such as
         * getProximity turn that null into UNRECOGNIZED.
         */
        public static ICBeaconProximity forNumber(int value) {
            switch (value) {
                case 0:
                    return IC_BEACON_PROXIMITY_UNSPECIFIED;
                case 1:
                    return IC_BEACON_PROXIMITY_IMMEDIATE;
                case 2:
                    return IC_BEACON_PROXIMITY_NEAR;
                case 3:
                    return IC_BEACON_PROXIMITY_FAR;
                default:
                    return null;
            }
        }

        /**
         * UNRECOGNIZED has no real number, so asking for it throws instead of returning -1.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * The enum is the first enum type of the file descriptor, so this needs the outer class's
         * static initializer to have run.
         */
        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            return Beacon.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<ICBeaconProximity>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Number-to-constant lookup handed out by internalGetValueMap; like forNumber it yields
         * null for unknown numbers.
         */
        private static final Internal.EnumLiteMap<
                ICBeaconProximity> internalValueMap =
                new Internal.EnumLiteMap<ICBeaconProximity>() {
                    @Override
                    public ICBeaconProximity findValueByNumber(int number) {
                        return ICBeaconProximity.forNumber(number);
                    }
                };

        /**
         * Rejects descriptors of other enum types; index -1 gives UNRECOGNIZED, and any other
         * index picks the constant at that position in VALUES, which requires declaration order to
         * match the descriptor's value order.
         */
        public static ICBeaconProximity
        valueOf(Descriptors.EnumValueDescriptor desc) {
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
         * Copy of values() made once, since values() builds a new array on each call.
         */
        private static final ICBeaconProximity[] VALUES = values();

        /**
         * Looks the descriptor up by ordinal, which again requires declaration order to match the
         * descriptor's value order.
         */
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            return getDescriptor().getValues()
                    .get(ordinal());
        }

        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        private final int value;

        private ICBeaconProximity(int value) {
            this.value = value;
        }
    }

    /**
     * These six fields are assigned once in the static initializer below; the message classes read
     * them through getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_ICBeaconId_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_ICBeaconId_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_ICBeacon_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_ICBeacon_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_ICBeaconMeas_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_ICBeaconMeas_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final, but written only by the static initializer.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor data for this file, split into string pieces and parsed when the
        // class loads; message and enum descriptors are then taken from the result by position.
        String[] descriptorData = {
                "\n\014beacon.proto\032\tgeo.proto\"8\n\nICBeaconId\022" +
                "\014\n\004uuid\030\001 \001(\t\022\r\n\005major\030\002 \001(\005\022\r\n\005minor\030\003 " +
                "\001(\005\"~\n\010ICBeacon\022\027\n\002id\030\001 \001(\0132\013.ICBeaconId" +
                "\0220\n\rlat_lng_floor\030\002 \001(\0132\031.indoorcore.ICL" +
                "atLngFloor\022\'\n\010point_2d\030\003 \001(\0132\025.indoorcor" +
                "e.ICPoint2D\"u\n\014ICBeaconMeas\022\036\n\tbeacon_id" +
                "\030\001 \001(\0132\013.ICBeaconId\022\014\n\004rssi\030\002 \001(\005\022\020\n\010dis" +
                "tance\030\003 \001(\001\022%\n\tproximity\030\004 \001(\0162\022.ICBeaco" +
                "nProximity*\226\001\n\021ICBeaconProximity\022#\n\037IC_B" +
                "EACON_PROXIMITY_UNSPECIFIED\020\000\022!\n\035IC_BEAC" +
                "ON_PROXIMITY_IMMEDIATE\020\001\022\034\n\030IC_BEACON_PR" +
                "OXIMITY_NEAR\020\002\022\033\n\027IC_BEACON_PROXIMITY_FA" +
                "R\020\003B&\n\034com.syrimex.indoorcore.modelB\006Bea" +
                "conb\006proto3"
        };
        // Builds the file descriptor and resolves its references to Geo's types against Geo's own
        // descriptor, so Geo must load first.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                Geo.getDescriptor(),
                        });
        // Message types are chosen by position: indexes 0, 1 and 2 map to ICBeaconId, ICBeacon and
        // ICBeaconMeas, matching what those classes read in getDescriptor.
        internal_static_ICBeaconId_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are camel-case field names from which the accessor table finds methods such as
        // getUuid and setUuid by reflection; their order must follow the descriptor's field order.
        internal_static_ICBeaconId_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_ICBeaconId_descriptor,
                new String[]{"Uuid", "Major", "Minor",});
        internal_static_ICBeacon_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Names for ICBeacon's three nested fields, in field-number order.
        internal_static_ICBeacon_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_ICBeacon_descriptor,
                new String[]{"Id", "LatLngFloor", "Point2D",});
        internal_static_ICBeaconMeas_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Names for ICBeaconMeas's four fields, in field-number order; Proximity binds to the enum
        // getters and setters.
        internal_static_ICBeaconMeas_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_ICBeaconMeas_descriptor,
                new String[]{"BeaconId", "Rssi", "Distance", "Proximity",});
        Geo.getDescriptor();
    }
}
