/*
 * Defines three protobuf lite message types that nest inside one another. HomePageInfo holds
 * several int fields, a title, an id, a Common.ImageInfo background and an ordered list of
 * SinglePageInfo. Each SinglePageInfo holds an id, a title and a list of RowInfo, and each RowInfo
 * holds an id, two float offsets, a Direction and a list of Common.BoxInfo. Data comes in through
 * each type's PARSER, whose stream constructor fills a message that is not changed afterwards, or
 * through a Builder whose setters fill fields and whose buildPartial hands them to a new message.
 * Messages and builders record which optional fields are set in a private bit mask, and
 * serialization writes only those fields plus every list element. Builders share their lists with
 * the messages they build and copy a list before changing it again.
 */
package cn.tellarel.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the message types and their read-only interfaces; it is never instantiated, because its
 * only constructor is private and empty.
 */
public final class HomepageinfoResponse {
    private HomepageinfoResponse() {
    }

    /**
     * Empty because none of the types here declare extensions, so there is nothing to register;
     * parse methods still accept a registry and pass it down to nested reads.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view shared by HomePageInfo and its Builder, so code can read either one through a
     * single type. Each hasX reports whether the field was set; getX returns the stored value, or
     * the default (0, an empty string or the ImageInfo default instance) when it was not set, so
     * only hasX can tell an explicit 0 from an absent field.
     */
    public interface HomePageInfoOrBuilder extends MessageLiteOrBuilder {
        Common.ImageInfo getBackground();

        int getCode();

        int getDefaultPage();

        int getHasMenu();

        String getId();

        ByteString getIdBytes();

        HomepageinfoResponse.SinglePageInfo getResult(int index);

        int getResultCount();

        List<HomepageinfoResponse.SinglePageInfo> getResultList();

        String getTitle();

        ByteString getTitleBytes();

        int getTotal();

        int getVersion();

        boolean hasBackground();

        boolean hasCode();

        boolean hasDefaultPage();

        boolean hasHasMenu();

        boolean hasId();

        boolean hasTitle();

        boolean hasTotal();

        boolean hasVersion();
    }

    /**
     * Read-only view shared by RowInfo and its Builder. getDirection returns VERTICAL both when
     * the direction was set to VERTICAL and when it is absent, and the offsets return 0.0f when
     * unset, so hasDirection, hasOffsetX and hasOffsetY are the only way to tell the cases apart.
     */
    public interface RowInfoOrBuilder extends MessageLiteOrBuilder {
        Common.BoxInfo getBoxes(int index);

        int getBoxesCount();

        List<Common.BoxInfo> getBoxesList();

        RowInfo.Direction getDirection();

        String getId();

        ByteString getIdBytes();

        float getOffsetX();

        float getOffsetY();

        boolean hasDirection();

        boolean hasId();

        boolean hasOffsetX();

        boolean hasOffsetY();
    }

    /**
     * Read-only view shared by SinglePageInfo and its Builder; the rows list has no has method,
     * and an absent list reads as empty.
     */
    public interface SinglePageInfoOrBuilder extends MessageLiteOrBuilder {
        String getId();

        ByteString getIdBytes();

        RowInfo getRows(int index);

        int getRowsCount();

        List<RowInfo> getRowsList();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasId();

        boolean hasTitle();
    }

    /**
     * Top-level message; it is not changed after construction except for the lazy
     * String/ByteString swaps in its string getters. The FIELD_NUMBER constants are the wire
     * numbers, and the tag the parser sees is the field number shifted left by three, ORed with
     * the wire type. So code (1, varint) arrives as tag 8 and result (4, length-delimited) as 4 <<
     * 3 | 2 = 34.
     */
    public static final class HomePageInfo extends GeneratedMessageLite implements HomePageInfoOrBuilder {
        public static final int BACKGROUND_FIELD_NUMBER = 8;
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DEFAULTPAGE_FIELD_NUMBER = 7;
        public static final int HASMENU_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 9;
        public static final int RESULT_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 6;
        public static final int TOTAL_FIELD_NUMBER = 3;
        public static final int VERSION_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Used by every parseFrom overload and by nested reads from other messages.
         * parsePartialFrom builds a message straight from the stream through the private stream
         * constructor; the library's parseFrom wrappers around it also check isInitialized, which
         * always passes here.
         */
        public static Parser<HomePageInfo> PARSER = new AbstractParser<HomePageInfo>() {
            @Override // com.google.protobuf.Parser
            public HomePageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HomePageInfo(input, extensionRegistry);
            }
        };
        /**
         * Shared empty message, created with the no-init constructor and filled by the static
         * block below, which has to come after this line because static initializers run in
         * textual order. Builders and mergeFrom compare against it by identity to skip work.
         */
        private static final HomePageInfo defaultInstance = new HomePageInfo(true);
        private Common.ImageInfo background_;
        /**
         * Presence bits in the message: 1 code, 2 version, 4 total, 8 hasMenu, 16 title, 32
         * defaultPage, 64 background, 128 id. The result list has no bit, so an empty list and an
         * absent one are the same.
         */
        private int bitField0_;
        private int code_;
        private int defaultPage_;
        private int hasMenu_;
        /**
         * Holds either a String or a UTF-8 ByteString; getId and getIdBytes switch it between the
         * two forms on demand, so its runtime type can change after construction while the content
         * it stands for stays the same.
         */
        private Object id_;
        /**
         * -1 means not yet computed and 1 means initialized; isInitialized fills it on its first
         * call.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize first runs, then the cached byte count; the cache stays valid
         * because no setter can change a built message.
         */
        private int memoizedSerializedSize;
        private List<SinglePageInfo> result_;
        private Object title_;
        private int total_;
        private int version_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used only by Builder.buildPartial, which assigns every field directly afterwards; the
         * memo fields start at -1 so nothing is cached before those values are copied in.
         */
        private HomePageInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        /**
         * Used only for defaultInstance; it leaves fields at Java defaults (null strings and
         * lists) until the static block calls initFields, so the default instance must not be read
         * before class initialization ends.
         */
        private HomePageInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static HomePageInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public HomePageInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tags until tag 0, which means the end of input or of the enclosing length-limited
         * message, or until parseUnknownField returns false. Each known tag sets its bit and
         * overwrites its field, so a scalar that appears twice keeps its last value, result
         * entries accumulate, and a repeated background is merged. Any failure attaches this
         * partly filled message to the exception before it propagates.
         */
        private HomePageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bit 8 of this local marks that result_ has been replaced by a fresh ArrayList owned
            // by this parse; it is needed because initFields left result_ as the immutable empty
            // list, which cannot be added to.
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint; tags 16, 24, 40 and 56 below follow
                            // the same pattern for fields 2, 3, 5 and 7.
                            case 8:
                                this.bitField0_ |= 1;
                                this.code_ = input.readInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.version_ = input.readInt32();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.total_ = input.readInt32();
                                break;
                            // Each occurrence of field 4 carries one length-prefixed
                            // SinglePageInfo, appended in wire order; the list is created on the
                            // first one only.
                            case 34:
                                if ((mutable_bitField0_ & 8) != 8) {
                                    this.result_ = new ArrayList();
                                    mutable_bitField0_ |= 8;
                                }
                                this.result_.add(input.readMessage(SinglePageInfo.PARSER, extensionRegistry));
                                break;
                            case 40:
                                this.bitField0_ |= 8;
                                this.hasMenu_ = input.readInt32();
                                break;
                            // Tag 50 is field 6 length-delimited; the raw bytes are kept and
                            // decoded only when getTitle is first called.
                            case 50:
                                this.bitField0_ |= 16;
                                this.title_ = input.readBytes();
                                break;
                            case 56:
                                this.bitField0_ |= 32;
                                this.defaultPage_ = input.readInt32();
                                break;
                            // Tag 66 is field 8 length-delimited. If a background was already
                            // read, the new one is merged into it field by field through a builder
                            // instead of replacing it, the usual protobuf rule for a singular
                            // message field seen twice.
                            case 66:
                                Common.ImageInfo.Builder subBuilder = null;
                                if ((this.bitField0_ & 64) == 64) {
                                    subBuilder = this.background_.toBuilder();
                                }
                                this.background_ = input.readMessage(Common.ImageInfo.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.background_);
                                    this.background_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 64;
                                break;
                            // Tag 74 is field 9, the id, kept as raw bytes like the title.
                            case 74:
                                this.bitField0_ |= 128;
                                this.id_ = input.readBytes();
                                break;
                            // Unknown tags are skipped by the library; a false return means an
                            // end-group tag was reached, which ends this message.
                            default:
                                if (!parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial message rides on the exception so Builder.mergeFrom can
                        // still merge the fields read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped so every failure reaches the caller as
                        // InvalidProtocolBufferException carrying the partial message.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // The list is frozen even on failure, because the partial message escapes
                    // through the exception and must not expose a list that can still be changed.
                    if ((mutable_bitField0_ & 8) == 8) {
                        this.result_ = Collections.unmodifiableList(this.result_);
                    }
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Freezes the list only if this parse created it; otherwise result_ is still the
            // immutable empty list from initFields.
            if ((mutable_bitField0_ & 8) == 8) {
                this.result_ = Collections.unmodifiableList(this.result_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<HomePageInfo> getParserForType() {
            return PARSER;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasCode() {
            // getCode returns 0 both when unset and when 0 was sent, so this bit is the only way
            // to tell them apart.
            return (this.bitField0_ & 1) == 1;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getCode() {
            return this.code_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getVersion() {
            return this.version_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasTotal() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getTotal() {
            return this.total_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public List<SinglePageInfo> getResultList() {
            return this.result_;
        }

        /**
         * Same list as getResultList, typed as the read-only interface so callers can treat
         * elements like builders.
         */
        public List<? extends SinglePageInfoOrBuilder> getResultOrBuilderList() {
            return this.result_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getResultCount() {
            return this.result_.size();
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public SinglePageInfo getResult(int index) {
            return this.result_.get(index);
        }

        public SinglePageInfoOrBuilder getResultOrBuilder(int index) {
            return this.result_.get(index);
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasHasMenu() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getHasMenu() {
            return this.hasMenu_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasTitle() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title_ = s;
            }
            return s;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasDefaultPage() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public int getDefaultPage() {
            return this.defaultPage_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasBackground() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public Common.ImageInfo getBackground() {
            return this.background_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 128) == 128;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        /**
         * Sets every field to its proto default and leaves bitField0_ alone, so no field counts as
         * present. Both the stream constructor, before reading, and the static block for the
         * default instance call it.
         */
        private void initFields() {
            this.code_ = 0;
            this.version_ = 0;
            this.total_ = 0;
            this.result_ = Collections.emptyList();
            this.hasMenu_ = 0;
            this.title_ = "";
            this.defaultPage_ = 0;
            this.background_ = Common.ImageInfo.getDefaultInstance();
            this.id_ = "";
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public final boolean isInitialized() {
            boolean initialized = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    initialized = false;
                }
                return initialized;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.total_);
            }
            // Each element becomes its own field-4 entry; an empty list writes nothing.
            for (int i = 0; i < this.result_.size(); i++) {
                output.writeMessage(4, this.result_.get(i));
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(5, this.hasMenu_);
            }
            if ((this.bitField0_ & 16) == 16) {
                // Writes from the byte form, which also caches the encoding in title_ for later
                // calls.
                output.writeBytes(6, getTitleBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt32(7, this.defaultPage_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeMessage(8, this.background_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeBytes(9, getIdBytes());
            }
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int computed = 0;
            if ((this.bitField0_ & 1) == 1) {
                computed = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
            }
            if ((this.bitField0_ & 2) == 2) {
                computed += CodedOutputStream.computeInt32Size(2, this.version_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computed += CodedOutputStream.computeInt32Size(3, this.total_);
            }
            for (int i = 0; i < this.result_.size(); i++) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own size, which that message caches as well.
                computed += CodedOutputStream.computeMessageSize(4, this.result_.get(i));
            }
            if ((this.bitField0_ & 8) == 8) {
                computed += CodedOutputStream.computeInt32Size(5, this.hasMenu_);
            }
            if ((this.bitField0_ & 16) == 16) {
                computed += CodedOutputStream.computeBytesSize(6, getTitleBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                computed += CodedOutputStream.computeInt32Size(7, this.defaultPage_);
            }
            if ((this.bitField0_ & 64) == 64) {
                computed += CodedOutputStream.computeMessageSize(8, this.background_);
            }
            if ((this.bitField0_ & 128) == 128) {
                computed += CodedOutputStream.computeBytesSize(9, getIdBytes());
            }
            this.memoizedSerializedSize = computed;
            return computed;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses the whole buffer as one HomePageInfo; malformed input throws
         * InvalidProtocolBufferException and no partial message is returned from these static
         * methods.
         */
        public static HomePageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HomePageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HomePageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static HomePageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static HomePageInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HomePageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages
         * written one after another can be read from one stream.
         */
        public static HomePageInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static HomePageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static HomePageInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static HomePageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a builder with no field set and an empty result list.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies every present field and the result list of the prototype into a new builder; the
         * list is shared until the builder first changes it.
         */
        public static Builder newBuilder(HomePageInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart used to assemble a HomePageInfo. Its bit mask has one more bit than
         * the message's: 1 code, 2 version, 4 total, 8 means result_ is an ArrayList this builder
         * owns and may change, 16 hasMenu, 32 title, 64 defaultPage, 128 background, 256 id.
         * Fields are changed in place without synchronization.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HomePageInfo, Builder> implements HomePageInfoOrBuilder {
            private Common.ImageInfo background_ = Common.ImageInfo.getDefaultInstance();
            private int bitField0_;
            private int code_;
            private int defaultPage_;
            private int hasMenu_;
            private Object id_ = "";
            private List<SinglePageInfo> result_ = Collections.emptyList();
            private Object title_ = "";
            private int total_;
            private int version_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Empty because nested fields are stored as built messages, not nested builders, so
             * nothing needs to be set up eagerly.
             */
            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= -2;
                this.version_ = 0;
                this.bitField0_ &= -3;
                this.total_ = 0;
                this.bitField0_ &= -5;
                this.result_ = Collections.emptyList();
                this.bitField0_ &= -9;
                this.hasMenu_ = 0;
                this.bitField0_ &= -17;
                this.title_ = "";
                this.bitField0_ &= -33;
                this.defaultPage_ = 0;
                this.bitField0_ &= -65;
                this.background_ = Common.ImageInfo.getDefaultInstance();
                this.bitField0_ &= -129;
                this.id_ = "";
                this.bitField0_ &= -257;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public HomePageInfo getDefaultInstanceForType() {
                return HomePageInfo.getDefaultInstance();
            }

            @Override
            public HomePageInfo build() {
                HomePageInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public HomePageInfo buildPartial() {
                HomePageInfo result = new HomePageInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.code_ = this.code_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.version_ = this.version_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.total_ = this.total_;
                // Freezes the list and hands it over rather than copying it; clearing bit 8 makes
                // ensureResultIsMutable copy before the builder's next list change, so the built
                // message's list stays fixed.
                if ((this.bitField0_ & 8) == 8) {
                    this.result_ = Collections.unmodifiableList(this.result_);
                    this.bitField0_ &= -9;
                }
                result.result_ = this.result_;
                // The builder keeps a bit for the repeated field, so the later bits move down by one in the message
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 8;
                }
                result.hasMenu_ = this.hasMenu_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 16;
                }
                result.title_ = this.title_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 32;
                }
                result.defaultPage_ = this.defaultPage_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 64;
                }
                result.background_ = this.background_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 128;
                }
                result.id_ = this.id_;
                // Example: a builder with hasMenu and title set holds 16 | 32 = 48; the checks
                // above turn that into 8 | 16 = 24 in the message, so hasHasMenu and hasTitle both
                // return true there.
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(HomePageInfo other) {
                if (other != HomePageInfo.getDefaultInstance()) {
                    if (other.hasCode()) {
                        setCode(other.getCode());
                    }
                    if (other.hasVersion()) {
                        setVersion(other.getVersion());
                    }
                    if (other.hasTotal()) {
                        setTotal(other.getTotal());
                    }
                    // With no results of its own the builder adopts the other message's frozen
                    // list as is and keeps bit 8 clear, so a later add copies it; otherwise it
                    // makes its own list mutable and appends to it.
                    if (!other.result_.isEmpty()) {
                        if (this.result_.isEmpty()) {
                            this.result_ = other.result_;
                            this.bitField0_ &= -9;
                        } else {
                            ensureResultIsMutable();
                            this.result_.addAll(other.result_);
                        }
                    }
                    if (other.hasHasMenu()) {
                        setHasMenu(other.getHasMenu());
                    }
                    // Copies the raw stored form, String or ByteString, so no UTF-8 conversion
                    // happens during the merge; the builder's title bit is 32, not the message's
                    // 16.
                    if (other.hasTitle()) {
                        this.bitField0_ |= 32;
                        this.title_ = other.title_;
                    }
                    if (other.hasDefaultPage()) {
                        setDefaultPage(other.getDefaultPage());
                    }
                    if (other.hasBackground()) {
                        mergeBackground(other.getBackground());
                    }
                    // Like the title, the id is copied in its raw form and recorded under the
                    // builder's bit 256.
                    if (other.hasId()) {
                        this.bitField0_ |= 256;
                        this.id_ = other.id_;
                    }
                }
                return this;
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HomePageInfo parsedMessage = null;
                try {
                    parsedMessage = HomePageInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HomePageInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getCode() {
                return this.code_;
            }

            /**
             * Sets the value and bit 1; setting 0 still marks the field present, so it is written
             * on the wire.
             */
            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                return this;
            }

            /**
             * Clears bit 1 and restores 0, so the field is no longer written.
             */
            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getVersion() {
                return this.version_;
            }

            /**
             * Same pattern as setCode with bit 2; any int, including negative, is stored.
             */
            public Builder setVersion(int value) {
                this.bitField0_ |= 2;
                this.version_ = value;
                return this;
            }

            public Builder clearVersion() {
                this.bitField0_ &= -3;
                this.version_ = 0;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasTotal() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getTotal() {
                return this.total_;
            }

            /**
             * Same pattern with bit 4; clearTotal below undoes it with the mask -5, which is ~4.
             */
            public Builder setTotal(int value) {
                this.bitField0_ |= 4;
                this.total_ = value;
                return this;
            }

            public Builder clearTotal() {
                this.bitField0_ &= -5;
                this.total_ = 0;
                return this;
            }

            /**
             * Copy-on-write guard. With bit 8 clear, result_ may be the immutable empty list, a
             * list also held by a built message, or one adopted from a merge, so it is copied into
             * a new ArrayList this builder owns. Every list mutator below calls it first.
             */
            private void ensureResultIsMutable() {
                if ((this.bitField0_ & 8) != 8) {
                    this.result_ = new ArrayList(this.result_);
                    this.bitField0_ |= 8;
                }
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public List<SinglePageInfo> getResultList() {
                return Collections.unmodifiableList(this.result_);
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getResultCount() {
                return this.result_.size();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public SinglePageInfo getResult(int index) {
                return this.result_.get(index);
            }

            /**
             * Rejects null before touching the list; an index outside 0 to size - 1 throws
             * IndexOutOfBoundsException after the list may already have been copied.
             */
            public Builder setResult(int index, SinglePageInfo value) {
                if (value != null) {
                    ensureResultIsMutable();
                    this.result_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build on the given builder now, so later changes to that builder do not reach
             * this list; a null builder throws NullPointerException at that call.
             */
            public Builder setResult(int index, SinglePageInfo.Builder builderForValue) {
                ensureResultIsMutable();
                this.result_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one page at the end; null throws NullPointerException and leaves the list
             * unchanged.
             */
            public Builder addResult(SinglePageInfo value) {
                if (value != null) {
                    ensureResultIsMutable();
                    this.result_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at an index from 0 to size and shifts later pages one place to the right.
             */
            public Builder addResult(int index, SinglePageInfo value) {
                if (value != null) {
                    ensureResultIsMutable();
                    this.result_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the builder at the moment of the call and appends the result.
             */
            public Builder addResult(SinglePageInfo.Builder builderForValue) {
                ensureResultIsMutable();
                this.result_.add(builderForValue.build());
                return this;
            }

            public Builder addResult(int index, SinglePageInfo.Builder builderForValue) {
                ensureResultIsMutable();
                this.result_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends the elements of values in iteration order through the library's addAll
             * helper, after making the list owned by this builder.
             */
            public Builder addAllResult(Iterable<? extends SinglePageInfo> values) {
                ensureResultIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.result_);
                return this;
            }

            /**
             * Swaps in the immutable empty list and clears bit 8 instead of clearing in place,
             * because the old list may be shared with a built message.
             */
            public Builder clearResult() {
                this.result_ = Collections.emptyList();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Removes the page at index and shifts later pages left, copying the list first if it
             * is shared.
             */
            public Builder removeResult(int index) {
                ensureResultIsMutable();
                this.result_.remove(index);
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasHasMenu() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getHasMenu() {
                return this.hasMenu_;
            }

            /**
             * Sets hasMenu and bit 16; buildPartial turns that into bit 8 in the message.
             */
            public Builder setHasMenu(int value) {
                this.bitField0_ |= 16;
                this.hasMenu_ = value;
                return this;
            }

            public Builder clearHasMenu() {
                this.bitField0_ &= -17;
                this.hasMenu_ = 0;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasTitle() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; the String is stored as is and encoded to UTF-8
             * only when bytes are needed.
             */
            public Builder setTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearTitle() {
                // Resets to the default instance's title, the empty string from initFields, and
                // clears bit 32.
                this.bitField0_ &= -33;
                this.title_ = HomePageInfo.getDefaultInstance().getTitle();
                return this;
            }

            /**
             * Stores the bytes unchecked and sets bit 32; they are decoded only when getTitle is
             * called.
             */
            public Builder setTitleBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 32;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasDefaultPage() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public int getDefaultPage() {
                return this.defaultPage_;
            }

            /**
             * Sets defaultPage with builder bit 64, which becomes bit 32 in the message.
             */
            public Builder setDefaultPage(int value) {
                this.bitField0_ |= 64;
                this.defaultPage_ = value;
                return this;
            }

            public Builder clearDefaultPage() {
                this.bitField0_ &= -65;
                this.defaultPage_ = 0;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasBackground() {
                return (this.bitField0_ & 128) == 128;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public Common.ImageInfo getBackground() {
                return this.background_;
            }

            /**
             * Replaces any earlier background entirely, unlike mergeBackground; null throws
             * NullPointerException.
             */
            public Builder setBackground(Common.ImageInfo value) {
                if (value != null) {
                    this.background_ = value;
                    this.bitField0_ |= 128;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Builds the given builder at the moment of the call, so its later changes are not
             * seen here.
             */
            public Builder setBackground(Common.ImageInfo.Builder builderForValue) {
                this.background_ = builderForValue.build();
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Takes the value as is when no background is set or the stored one is the ImageInfo
             * default instance; otherwise a builder seeded with the current background merges the
             * new value over it and buildPartial produces the result. Bit 128 is set in both
             * cases.
             */
            public Builder mergeBackground(Common.ImageInfo value) {
                if ((this.bitField0_ & 128) != 128 || this.background_ == Common.ImageInfo.getDefaultInstance()) {
                    this.background_ = value;
                } else {
                    this.background_ = Common.ImageInfo.newBuilder(this.background_).mergeFrom(value).buildPartial();
                }
                this.bitField0_ |= 128;
                return this;
            }

            /**
             * Restores the ImageInfo default instance and clears bit 128, so getBackground stays
             * non-null.
             */
            public Builder clearBackground() {
                this.background_ = Common.ImageInfo.getDefaultInstance();
                this.bitField0_ &= -129;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public boolean hasId() {
                // The builder keeps the id at bit 256, which buildPartial turns into bit 128 in
                // the message.
                return (this.bitField0_ & 256) == 256;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.HomePageInfoOrBuilder
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; otherwise the String is stored and bit 256 set.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default instance's empty id and clears bit 256.
             */
            public Builder clearId() {
                this.bitField0_ &= -257;
                this.id_ = HomePageInfo.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the bytes unchecked and sets bit 256; they are decoded when getId is first
             * called.
             */
            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 256;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }
        }
    }

    /**
     * Row message. Bits are the same in the message and the builder for the first four fields (1
     * id, 2 offsetX, 4 offsetY, 8 direction); the builder adds 16 to mark boxes_ as its own list.
     * On the wire, id is tag 10, the offsets are tags 21 and 29 (wire type 5, four fixed bytes),
     * direction is tag 32, and each box is tag 42.
     */
    public static final class RowInfo extends GeneratedMessageLite implements RowInfoOrBuilder {
        public static final int BOXES_FIELD_NUMBER = 5;
        public static final int DIRECTION_FIELD_NUMBER = 4;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int OFFSETX_FIELD_NUMBER = 2;
        public static final int OFFSETY_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Reads a RowInfo through the private stream constructor; SinglePageInfo uses it for each
         * nested row.
         */
        public static Parser<RowInfo> PARSER = new AbstractParser<RowInfo>() {
            @Override // com.google.protobuf.Parser
            public RowInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new RowInfo(input, extensionRegistry);
            }
        };
        /**
         * Shared empty row created without initialization and filled by the static block below.
         */
        private static final RowInfo defaultInstance = new RowInfo(true);
        private List<Common.BoxInfo> boxes_;
        private int bitField0_;
        /**
         * Never null after initFields; VERTICAL is both the default for an absent field and the
         * value left behind when an unknown number is received.
         */
        private Direction direction_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        /**
         * Sent as four fixed bytes, so every present offset adds exactly 5 bytes with its tag.
         */
        private float offsetX_;
        private float offsetY_;

        /**
         * Wire values for the row direction: 0 VERTICAL and 1 HORIZONTAL. getNumber returns the
         * second constructor argument, and valueOf turns such a number back into a constant.
         */
        public enum Direction implements Internal.EnumLite {
            VERTICAL(0, 0),
            HORIZONTAL(1, 1);
            
            public static final int HORIZONTAL_VALUE = 1;
            public static final int VERTICAL_VALUE = 0;
            /**
             * Lets library code map a wire number to a constant through valueOf; unknown numbers
             * map to null.
             */
            private static Internal.EnumLiteMap<Direction> internalValueMap = new Internal.EnumLiteMap<Direction>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public Direction findValueByNumber(int number) {
                    return Direction.valueOf(number);
                }
            };
            private final int value;

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps 0 and 1 to constants and every other number, negatives included, to null; the
             * parser relies on the null to drop a value it does not know.
             */
            public static Direction valueOf(int value) {
                if (value == 0) {
                    return VERTICAL;
                }
                if (value != 1) {
                    return null;
                }
                return HORIZONTAL;
            }

            public static Internal.EnumLiteMap<Direction> internalGetValueMap() {
                return internalValueMap;
            }

            private Direction(int index, int value) {
                this.value = value;
            }
        }

        static {
            defaultInstance.initFields();
        }

        private RowInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private RowInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static RowInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public RowInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same reading loop as HomePageInfo's, written as a chain of ifs: tag 0 or an end-group
         * result from parseUnknownField ends it, and a failure freezes the box list and attaches
         * the partial row to the exception.
         */
        private RowInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                // Tag 10 is field 1 length-delimited; the raw bytes are kept until
                                // getId decodes them.
                                this.id_ = input.readBytes();
                            } else if (tag == 21) {
                                // Tag 21 is field 2 with wire type 5, read as a 4-byte
                                // little-endian float.
                                this.bitField0_ |= 2;
                                this.offsetX_ = input.readFloat();
                            } else if (tag == 29) {
                                this.bitField0_ |= 4;
                                this.offsetY_ = input.readFloat();
                            } else if (tag == 32) {
                                // An enum number other than 0 or 1 is read and not kept: the bit
                                // stays clear and direction_ keeps VERTICAL, so hasDirection
                                // reports false.
                                int rawValue = input.readEnum();
                                Direction value = Direction.valueOf(rawValue);
                                if (value != null) {
                                    this.bitField0_ |= 8;
                                    this.direction_ = value;
                                }
                            } else if (tag == 42) {
                                // Bit 16 of the local mask marks that boxes_ is a fresh list owned
                                // by this parse, replacing the immutable empty list from
                                // initFields.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.boxes_ = new ArrayList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.boxes_.add(input.readMessage(Common.BoxInfo.PARSER, extensionRegistry));
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // The box list is frozen even on failure because the partial row escapes
                    // through the exception.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.boxes_ = Collections.unmodifiableList(this.boxes_);
                    }
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Freezes the list only if this parse created it; otherwise boxes_ is still the
            // immutable empty list.
            if ((mutable_bitField0_ & 16) == 16) {
                this.boxes_ = Collections.unmodifiableList(this.boxes_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<RowInfo> getParserForType() {
            return PARSER;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public boolean hasOffsetX() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public float getOffsetX() {
            return this.offsetX_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public boolean hasOffsetY() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public float getOffsetY() {
            return this.offsetY_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public boolean hasDirection() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public Direction getDirection() {
            return this.direction_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public List<Common.BoxInfo> getBoxesList() {
            return this.boxes_;
        }

        public List<? extends Common.BoxInfoOrBuilder> getBoxesOrBuilderList() {
            return this.boxes_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public int getBoxesCount() {
            return this.boxes_.size();
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
        public Common.BoxInfo getBoxes(int index) {
            return this.boxes_.get(index);
        }

        public Common.BoxInfoOrBuilder getBoxesOrBuilder(int index) {
            return this.boxes_.get(index);
        }

        /**
         * Sets proto defaults (empty id, 0.0f offsets, VERTICAL, empty list) without touching the
         * presence bits.
         */
        private void initFields() {
            this.id_ = "";
            this.offsetX_ = 0.0f;
            this.offsetY_ = 0.0f;
            this.direction_ = Direction.VERTICAL;
            this.boxes_ = Collections.emptyList();
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public final boolean isInitialized() {
            boolean initialized = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    initialized = false;
                }
                return initialized;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeFloat(2, this.offsetX_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeFloat(3, this.offsetY_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeEnum(4, this.direction_.getNumber());
            }
            for (int i = 0; i < this.boxes_.size(); i++) {
                output.writeMessage(5, this.boxes_.get(i));
            }
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int computed = 0;
            if ((this.bitField0_ & 1) == 1) {
                computed = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                computed += CodedOutputStream.computeFloatSize(2, this.offsetX_);
            }
            if ((this.bitField0_ & 4) == 4) {
                computed += CodedOutputStream.computeFloatSize(3, this.offsetY_);
            }
            if ((this.bitField0_ & 8) == 8) {
                computed += CodedOutputStream.computeEnumSize(4, this.direction_.getNumber());
            }
            for (int i = 0; i < this.boxes_.size(); i++) {
                computed += CodedOutputStream.computeMessageSize(5, this.boxes_.get(i));
            }
            this.memoizedSerializedSize = computed;
            return computed;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole buffer as one row; malformed input throws InvalidProtocolBufferException.
         */
        public static RowInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RowInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RowInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RowInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RowInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RowInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one row.
         */
        public static RowInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RowInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RowInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RowInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields and its box list into a new builder; the list is
         * shared until the builder changes it.
         */
        public static Builder newBuilder(RowInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of RowInfo; its bits match the message for id, offsets and
         * direction, and bit 16 marks boxes_ as a list this builder owns.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<RowInfo, Builder> implements RowInfoOrBuilder {
            private int bitField0_;
            private List<Common.BoxInfo> boxes_ = Collections.emptyList();
            private Direction direction_ = Direction.VERTICAL;
            private Object id_ = "";
            private float offsetX_;
            private float offsetY_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.offsetX_ = 0.0f;
                this.bitField0_ &= -3;
                this.offsetY_ = 0.0f;
                this.bitField0_ &= -5;
                this.direction_ = Direction.VERTICAL;
                this.bitField0_ &= -9;
                this.boxes_ = Collections.emptyList();
                this.bitField0_ &= -17;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public RowInfo getDefaultInstanceForType() {
                return RowInfo.getDefaultInstance();
            }

            @Override
            public RowInfo build() {
                RowInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public RowInfo buildPartial() {
                RowInfo result = new RowInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.offsetX_ = this.offsetX_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.offsetY_ = this.offsetY_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.direction_ = this.direction_;
                if ((this.bitField0_ & 16) == 16) {
                    this.boxes_ = Collections.unmodifiableList(this.boxes_);
                    this.bitField0_ &= -17;
                }
                result.boxes_ = this.boxes_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(RowInfo other) {
                if (other != RowInfo.getDefaultInstance()) {
                    if (other.hasId()) {
                        // Copies the raw id form, String or ByteString, without converting it.
                        this.bitField0_ |= 1;
                        this.id_ = other.id_;
                    }
                    if (other.hasOffsetX()) {
                        setOffsetX(other.getOffsetX());
                    }
                    if (other.hasOffsetY()) {
                        setOffsetY(other.getOffsetY());
                    }
                    if (other.hasDirection()) {
                        setDirection(other.getDirection());
                    }
                    // With no boxes of its own the builder adopts the other row's frozen list and
                    // keeps bit 16 clear; otherwise it makes its own list mutable and appends.
                    if (!other.boxes_.isEmpty()) {
                        if (this.boxes_.isEmpty()) {
                            this.boxes_ = other.boxes_;
                            this.bitField0_ &= -17;
                        } else {
                            ensureBoxesIsMutable();
                            this.boxes_.addAll(other.boxes_);
                        }
                    }
                }
                return this;
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RowInfo parsedMessage = null;
                try {
                    parsedMessage = RowInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RowInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; otherwise the id is stored and bit 1 set.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default row's empty id and clears bit 1.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = RowInfo.getDefaultInstance().getId();
                return this;
            }

            /**
             * Stores the bytes unchecked; getId decodes them later.
             */
            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public boolean hasOffsetX() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public float getOffsetX() {
                return this.offsetX_;
            }

            /**
             * Any float, NaN and negative values included, is stored and marked present with bit
             * 2.
             */
            public Builder setOffsetX(float value) {
                this.bitField0_ |= 2;
                this.offsetX_ = value;
                return this;
            }

            public Builder clearOffsetX() {
                this.bitField0_ &= -3;
                this.offsetX_ = 0.0f;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public boolean hasOffsetY() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public float getOffsetY() {
                return this.offsetY_;
            }

            /**
             * Same as setOffsetX for the second offset with bit 4.
             */
            public Builder setOffsetY(float value) {
                this.bitField0_ |= 4;
                this.offsetY_ = value;
                return this;
            }

            public Builder clearOffsetY() {
                this.bitField0_ &= -5;
                this.offsetY_ = 0.0f;
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public boolean hasDirection() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public Direction getDirection() {
                return this.direction_;
            }

            /**
             * Null throws NullPointerException, so a set direction is always a real constant.
             */
            public Builder setDirection(Direction value) {
                if (value != null) {
                    this.bitField0_ |= 8;
                    this.direction_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Clears bit 8 and restores VERTICAL, so the direction is no longer written.
             */
            public Builder clearDirection() {
                this.bitField0_ &= -9;
                this.direction_ = Direction.VERTICAL;
                return this;
            }

            /**
             * Copy-on-write guard: when bit 16 is clear, boxes_ may be shared with a built row or
             * be the immutable empty list, so it is copied into a new ArrayList before any change.
             */
            private void ensureBoxesIsMutable() {
                if ((this.bitField0_ & 16) != 16) {
                    this.boxes_ = new ArrayList(this.boxes_);
                    this.bitField0_ |= 16;
                }
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public List<Common.BoxInfo> getBoxesList() {
                return Collections.unmodifiableList(this.boxes_);
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public int getBoxesCount() {
                return this.boxes_.size();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.RowInfoOrBuilder
            public Common.BoxInfo getBoxes(int index) {
                return this.boxes_.get(index);
            }

            /**
             * Rejects null first; an out-of-range index throws IndexOutOfBoundsException after the
             * list may already have been copied.
             */
            public Builder setBoxes(int index, Common.BoxInfo value) {
                if (value != null) {
                    ensureBoxesIsMutable();
                    this.boxes_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build on the given builder now, so its later changes do not reach this list.
             */
            public Builder setBoxes(int index, Common.BoxInfo.Builder builderForValue) {
                ensureBoxesIsMutable();
                this.boxes_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one box; null throws NullPointerException and leaves the list unchanged.
             */
            public Builder addBoxes(Common.BoxInfo value) {
                if (value != null) {
                    ensureBoxesIsMutable();
                    this.boxes_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at an index from 0 to size and shifts later boxes right.
             */
            public Builder addBoxes(int index, Common.BoxInfo value) {
                if (value != null) {
                    ensureBoxesIsMutable();
                    this.boxes_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addBoxes(Common.BoxInfo.Builder builderForValue) {
                ensureBoxesIsMutable();
                this.boxes_.add(builderForValue.build());
                return this;
            }

            public Builder addBoxes(int index, Common.BoxInfo.Builder builderForValue) {
                ensureBoxesIsMutable();
                this.boxes_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends the elements of values in iteration order after making the list owned by
             * this builder.
             */
            public Builder addAllBoxes(Iterable<? extends Common.BoxInfo> values) {
                ensureBoxesIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.boxes_);
                return this;
            }

            /**
             * Swaps in the immutable empty list instead of clearing in place, because the old list
             * may be shared with a built row.
             */
            public Builder clearBoxes() {
                this.boxes_ = Collections.emptyList();
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Removes the box at index after copying a shared list.
             */
            public Builder removeBoxes(int index) {
                ensureBoxesIsMutable();
                this.boxes_.remove(index);
                return this;
            }
        }
    }

    /**
     * Page message: id (tag 10), title (tag 18) and an ordered list of RowInfo (tag 26, one row
     * for each occurrence). Presence bits are 1 id and 2 title in both the message and the
     * builder; the builder adds 4 to mark rows_ as its own list.
     */
    public static final class SinglePageInfo extends GeneratedMessageLite implements SinglePageInfoOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int ROWS_FIELD_NUMBER = 3;
        public static final int TITLE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Reads a SinglePageInfo through the private stream constructor; HomePageInfo uses it for
         * each result entry.
         */
        public static Parser<SinglePageInfo> PARSER = new AbstractParser<SinglePageInfo>() {
            @Override // com.google.protobuf.Parser
            public SinglePageInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SinglePageInfo(input, extensionRegistry);
            }
        };
        /**
         * Shared empty page created without initialization and filled by the static block below.
         */
        private static final SinglePageInfo defaultInstance = new SinglePageInfo(true);
        private int bitField0_;
        private Object id_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private List<RowInfo> rows_;
        private Object title_;

        static {
            defaultInstance.initFields();
        }

        private SinglePageInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        private SinglePageInfo(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
        }

        public static SinglePageInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public SinglePageInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Same loop as the other messages: tag 0 or an end-group result ends it, string fields
         * keep raw bytes, rows accumulate in wire order, and a failure freezes the row list and
         * attaches the partial page to the exception.
         */
        private SinglePageInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            int mutable_bitField0_ = 0;
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.bitField0_ |= 1;
                                this.id_ = input.readBytes();
                            } else if (tag == 18) {
                                this.bitField0_ |= 2;
                                this.title_ = input.readBytes();
                            } else if (tag == 26) {
                                // Bit 4 of the local mask marks that rows_ is a fresh list owned
                                // by this parse.
                                if ((mutable_bitField0_ & 4) != 4) {
                                    this.rows_ = new ArrayList();
                                    mutable_bitField0_ |= 4;
                                }
                                this.rows_.add(input.readMessage(RowInfo.PARSER, extensionRegistry));
                            } else if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // The row list is frozen even on failure because the partial page escapes
                    // through the exception.
                    if ((mutable_bitField0_ & 4) == 4) {
                        this.rows_ = Collections.unmodifiableList(this.rows_);
                    }
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Freezes the list only if this parse created it; otherwise rows_ is still the
            // immutable empty list.
            if ((mutable_bitField0_ & 4) == 4) {
                this.rows_ = Collections.unmodifiableList(this.rows_);
            }
            makeExtensionsImmutable();
        }

        @Override
        public Parser<SinglePageInfo> getParserForType() {
            return PARSER;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public boolean hasId() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.id_ = s;
            }
            return s;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public boolean hasTitle() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public String getTitle() {
            Object ref = this.title_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.title_ = s;
            }
            return s;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public List<RowInfo> getRowsList() {
            return this.rows_;
        }

        public List<? extends RowInfoOrBuilder> getRowsOrBuilderList() {
            return this.rows_;
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public int getRowsCount() {
            return this.rows_.size();
        }

        @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
        public RowInfo getRows(int index) {
            return this.rows_.get(index);
        }

        public RowInfoOrBuilder getRowsOrBuilder(int index) {
            return this.rows_.get(index);
        }

        /**
         * Sets empty strings and the immutable empty list without touching the presence bits.
         */
        private void initFields() {
            this.id_ = "";
            this.title_ = "";
            this.rows_ = Collections.emptyList();
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.MessageLite
        public final boolean isInitialized() {
            boolean initialized = true;
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                if (isInitialized != 1) {
                    initialized = false;
                }
                return initialized;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeBytes(2, getTitleBytes());
            }
            for (int i = 0; i < this.rows_.size(); i++) {
                output.writeMessage(3, this.rows_.get(i));
            }
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int computed = 0;
            if ((this.bitField0_ & 1) == 1) {
                computed = 0 + CodedOutputStream.computeBytesSize(1, getIdBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                computed += CodedOutputStream.computeBytesSize(2, getTitleBytes());
            }
            for (int i = 0; i < this.rows_.size(); i++) {
                computed += CodedOutputStream.computeMessageSize(3, this.rows_.get(i));
            }
            this.memoizedSerializedSize = computed;
            return computed;
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a whole buffer as one page; malformed input throws
         * InvalidProtocolBufferException.
         */
        public static SinglePageInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SinglePageInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SinglePageInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SinglePageInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SinglePageInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SinglePageInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one page.
         */
        public static SinglePageInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SinglePageInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SinglePageInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SinglePageInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields and its row list into a new builder; the list is
         * shared until changed.
         */
        public static Builder newBuilder(SinglePageInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable counterpart of SinglePageInfo; bits 1 and 2 mark id and title, and bit 4 marks
         * rows_ as a list this builder owns and may change.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SinglePageInfo, Builder> implements SinglePageInfoOrBuilder {
            private int bitField0_;
            private Object id_ = "";
            private List<RowInfo> rows_ = Collections.emptyList();
            private Object title_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            private static Builder create() {
                return new Builder();
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clear() {
                super.clear();
                this.id_ = "";
                this.bitField0_ &= -2;
                this.title_ = "";
                this.bitField0_ &= -3;
                this.rows_ = Collections.emptyList();
                this.bitField0_ &= -5;
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageLite.Builder
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public SinglePageInfo getDefaultInstanceForType() {
                return SinglePageInfo.getDefaultInstance();
            }

            @Override
            public SinglePageInfo build() {
                SinglePageInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public SinglePageInfo buildPartial() {
                SinglePageInfo result = new SinglePageInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.id_ = this.id_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.title_ = this.title_;
                if ((this.bitField0_ & 4) == 4) {
                    this.rows_ = Collections.unmodifiableList(this.rows_);
                    this.bitField0_ &= -5;
                }
                result.rows_ = this.rows_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            @Override
            public Builder mergeFrom(SinglePageInfo other) {
                if (other != SinglePageInfo.getDefaultInstance()) {
                    if (other.hasId()) {
                        this.bitField0_ |= 1;
                        this.id_ = other.id_;
                    }
                    if (other.hasTitle()) {
                        this.bitField0_ |= 2;
                        this.title_ = other.title_;
                    }
                    // With no rows of its own the builder adopts the other page's frozen list and
                    // keeps bit 4 clear; otherwise it appends to its own copy.
                    if (!other.rows_.isEmpty()) {
                        if (this.rows_.isEmpty()) {
                            this.rows_ = other.rows_;
                            this.bitField0_ &= -5;
                        } else {
                            ensureRowsIsMutable();
                            this.rows_.addAll(other.rows_);
                        }
                    }
                }
                return this;
            }

            @Override // com.google.protobuf.MessageLiteOrBuilder, com.google.protobuf.GeneratedMessageLite.Builder
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SinglePageInfo parsedMessage = null;
                try {
                    parsedMessage = SinglePageInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SinglePageInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public boolean hasId() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public String getId() {
                Object ref = this.id_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.id_ = s;
                return s;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public ByteString getIdBytes() {
                Object ref = this.id_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.id_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; otherwise the id is stored and bit 1 set.
             */
            public Builder setId(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default page's empty id and clears bit 1.
             */
            public Builder clearId() {
                this.bitField0_ &= -2;
                this.id_ = SinglePageInfo.getDefaultInstance().getId();
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.id_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public boolean hasTitle() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public String getTitle() {
                Object ref = this.title_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.title_ = s;
                return s;
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public ByteString getTitleBytes() {
                Object ref = this.title_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.title_ = b;
                return b;
            }

            /**
             * Null throws NullPointerException; the String is encoded only when bytes are needed.
             */
            public Builder setTitle(String value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Resets to the default page's empty title and clears bit 2.
             */
            public Builder clearTitle() {
                this.bitField0_ &= -3;
                this.title_ = SinglePageInfo.getDefaultInstance().getTitle();
                return this;
            }

            /**
             * Stores the bytes unchecked; getTitle decodes them later.
             */
            public Builder setTitleBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.title_ = value;
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Copy-on-write guard: when bit 4 is clear, rows_ may be shared with a built page or
             * be the immutable empty list, so it is copied into a new ArrayList before any change.
             */
            private void ensureRowsIsMutable() {
                if ((this.bitField0_ & 4) != 4) {
                    this.rows_ = new ArrayList(this.rows_);
                    this.bitField0_ |= 4;
                }
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public List<RowInfo> getRowsList() {
                return Collections.unmodifiableList(this.rows_);
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public int getRowsCount() {
                return this.rows_.size();
            }

            @Override // cn.tellarel.protobuf.HomepageinfoResponse.SinglePageInfoOrBuilder
            public RowInfo getRows(int index) {
                return this.rows_.get(index);
            }

            /**
             * Rejects null first; an out-of-range index throws IndexOutOfBoundsException after the
             * list may already have been copied.
             */
            public Builder setRows(int index, RowInfo value) {
                if (value != null) {
                    ensureRowsIsMutable();
                    this.rows_.set(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Calls build on the given builder now, so its later changes do not reach this list.
             */
            public Builder setRows(int index, RowInfo.Builder builderForValue) {
                ensureRowsIsMutable();
                this.rows_.set(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one row; null throws NullPointerException and leaves the list unchanged.
             */
            public Builder addRows(RowInfo value) {
                if (value != null) {
                    ensureRowsIsMutable();
                    this.rows_.add(value);
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Inserts at an index from 0 to size and shifts later rows right.
             */
            public Builder addRows(int index, RowInfo value) {
                if (value != null) {
                    ensureRowsIsMutable();
                    this.rows_.add(index, value);
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder addRows(RowInfo.Builder builderForValue) {
                ensureRowsIsMutable();
                this.rows_.add(builderForValue.build());
                return this;
            }

            public Builder addRows(int index, RowInfo.Builder builderForValue) {
                ensureRowsIsMutable();
                this.rows_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends the elements of values in iteration order after making the list owned by
             * this builder.
             */
            public Builder addAllRows(Iterable<? extends RowInfo> values) {
                ensureRowsIsMutable();
                GeneratedMessageLite.Builder.addAll(values, this.rows_);
                return this;
            }

            /**
             * Swaps in the immutable empty list instead of clearing in place, because the old list
             * may be shared with a built page.
             */
            public Builder clearRows() {
                this.rows_ = Collections.emptyList();
                this.bitField0_ &= -5;
                return this;
            }

            /**
             * Removes the row at index after copying a shared list; later rows shift left.
             */
            public Builder removeRows(int index) {
                ensureRowsIsMutable();
                this.rows_.remove(index);
                return this;
            }
        }
    }
}
