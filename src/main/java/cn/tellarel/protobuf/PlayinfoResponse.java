/*
 * Defines two protobuf-lite message types and their builders. PlayInfo holds an optional nested
 * ImageInfo, an optional int total and a repeated list of EpisodeInfo entries. Each EpisodeInfo
 * holds an episode number, a name, a repeated list of PlaySiteInfo sites and a stage string. Bytes
 * enter through each class's PARSER, which runs a tag-reading constructor, and PlayInfo's
 * constructor calls EpisodeInfo's PARSER once per entry. Builders record set fields in a bit field
 * and hand their lists to the built message as read-only views, copying them again before any
 * later edit. writeTo and getSerializedSize walk the same presence bits in field order, and the
 * size is cached because a message's content does not change after construction.
 */
package cn.tellarel.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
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
 * Holds both message types and their read-only interfaces as nested members; its only constructor
 * is private, so the class itself is not instantiated.
 */
public final class PlayinfoResponse
{

    private PlayinfoResponse()
    {
    }

    /**
     * Adds nothing to the registry, because neither message here declares extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionregistrylite)
    {
    }

    /**
     * Immutable episode entry with field 1 int32 episode, field 2 string name, field 3 repeated
     * PlaySiteInfo sites and field 4 string stage. Only the Builder (through buildPartial) and the
     * parsing constructor fill its fields. Presence of the three scalar fields is kept in
     * bitField0_, while sites counts as present only when the list is non-empty.
     */
    public static final class EpisodeInfo extends GeneratedMessageLite
            implements EpisodeInfoOrBuilder
    {

        /**
         * A wire tag is number << 3 | wire type. Episode is a varint, so its tag is 1<<3|0 = 8.
         * Name is length-delimited, so 2<<3|2 = 18; sites gives 3<<3|2 = 26 and stage gives 4<<3|2
         * = 34. These are the case labels in the parsing constructor.
         */
        public static final int EPISODE_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int SITES_FIELD_NUMBER = 3;
        public static final int STAGE_FIELD_NUMBER = 4;
        /**
         * Shared empty message created in the static block at the end of the class. mergeFrom
         * compares by identity against it to skip work, and clearName and clearStage read their
         * empty defaults from it.
         */
        private static final EpisodeInfo defaultInstance;
        /**
         * Every static parseFrom and parseDelimitedFrom routes through this parser.
         * parsePartialFrom only runs the tag-reading constructor; the AbstractParser wrappers add
         * the end-of-message and initialization checks around it.
         */
        public static Parser<EpisodeInfo> PARSER = new AbstractParser<EpisodeInfo>() {

            public EpisodeInfo parsePartialFrom(CodedInputStream codedInputStream,
                                                ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new EpisodeInfo(codedInputStream, extensionRegistryLite);
            }

        };


        /**
         * Mutable counterpart that collects values and presence bits, then yields a message
         * through buildPartial or build. The builder stays usable after building: the list it
         * hands over is frozen, and it is copied before the builder next changes it.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EpisodeInfo, EpisodeInfo.Builder>
                implements EpisodeInfoOrBuilder
        {

            /**
             * Builder presence bits: 1 means episode is set, 2 name is set, 8 stage is set. Bit 4
             * does not mean presence; it means sites_ is a private ArrayList that this builder may
             * change in place.
             */
            private int bitField0_;
            private int episode_;
            /**
             * Holds either a String from setName or a ByteString from setNameBytes or a merged
             * message. The getters convert between the two forms and keep whichever they produced.
             */
            private Object name_;
            /**
             * Starts as the shared immutable empty list, or as a list shared with a message. It
             * becomes a private ArrayList only after ensureSitesIsMutable copies it and sets bit
             * 4.
             */
            private List<Common.PlaySiteInfo> sites_;
            private Object stage_;

            private static EpisodeInfo.Builder create()
            {
                return new EpisodeInfo.Builder();
            }

            /**
             * Resets every field and drops each bit. The masks -2, -3, -5 and -9 are ~1, ~2, ~4
             * and ~8 in two's complement; for example 15 & -5 = 11 clears only bit 4. Clearing bit
             * 4 marks the new empty list as not owned, so the next add copies it first.
             */
            public EpisodeInfo.Builder clear()
            {
                super.clear();
                episode_ = 0;
                bitField0_ = bitField0_ & -2;
                name_ = "";
                bitField0_ = bitField0_ & -3;
                sites_ = Collections.emptyList();
                bitField0_ = bitField0_ & -5;
                stage_ = "";
                bitField0_ = bitField0_ & -9;
                return this;
            }

            /**
             * Freezes the current state into a message and merges that into a fresh builder. As a
             * side effect, buildPartial gives up this builder's ownership of sites_, so both
             * builders share the list until either one copies it on its next edit.
             */
            public EpisodeInfo.Builder clone()
            {
                return create().mergeFrom(buildPartial());
            }

            public EpisodeInfo getDefaultInstanceForType()
            {
                return EpisodeInfo.getDefaultInstance();
            }

            /**
             * The message's isInitialized always returns true because no field is required, so the
             * exception branch is not reached and build returns the same message as buildPartial.
             */
            public EpisodeInfo build()
            {
                EpisodeInfo episodeinfo = buildPartial();
                if(!episodeinfo.isInitialized())
                {
                    throw newUninitializedMessageException(episodeinfo);
                } else
                {
                    return episodeinfo;
                }
            }

            /**
             * Copies presence bits one at a time into the message's layout and moves every value
             * across. A value whose bit is clear is still copied, but it then holds what clear, a
             * clear method or the constructor left there.
             */
            public EpisodeInfo buildPartial()
            {
                EpisodeInfo episodeinfo = new EpisodeInfo(this);
                int fromBitField0 = bitField0_;
                int toBitField0 = 0;
                if((fromBitField0 & 1) == 1)
                    toBitField0 |= 1;
                episodeinfo.episode_ = episode_;
                if((fromBitField0 & 2) == 2)
                    toBitField0 |= 2;
                episodeinfo.name_ = name_;
                // When the builder owns a mutable sites list, it is wrapped read-only and
                // ownership is dropped. The message and the builder then share one list that
                // neither can change, and a later builder edit copies it. A list that was never
                // owned is already immutable and passes through as is.
                if((bitField0_ & 4) == 4)
                {
                    sites_ = Collections.unmodifiableList(sites_);
                    bitField0_ = bitField0_ & -5;
                }
                episodeinfo.sites_ = sites_;
                // the builder tracks stage in bit 8, the message in bit 4
                if((fromBitField0 & 8) == 8)
                    toBitField0 |= 4;
                episodeinfo.stage_ = stage_;
                episodeinfo.bitField0_ = toBitField0;
                return episodeinfo;
            }

            /**
             * Set scalar fields of the other message overwrite this builder's values, sites are
             * appended after the existing ones, and unset fields leave the builder unchanged. The
             * default instance carries nothing, so it is skipped at once.
             */
            public EpisodeInfo.Builder mergeFrom(EpisodeInfo episodeinfo)
            {
                if(episodeinfo == EpisodeInfo.getDefaultInstance())
                    return this;
                if(episodeinfo.hasEpisode())
                    setEpisode(episodeinfo.getEpisode());
                if(episodeinfo.hasName())
                {
                    // The raw name_ is copied, String or ByteString, instead of going through
                    // getName, so no UTF-8 decoding happens during a merge.
                    bitField0_ = bitField0_ | 2;
                    name_ = episodeinfo.name_;
                }
                // If this builder has no sites yet, it adopts the other message's immutable list
                // without copying and marks it not owned. Otherwise it copies its own list if
                // needed and appends. For example, a builder holding 2 sites merged with a message
                // of 3 ends with 5, its own first.
                if(!episodeinfo.sites_.isEmpty())
                    if(sites_.isEmpty())
                    {
                        sites_ = episodeinfo.sites_;
                        bitField0_ = bitField0_ & -5;
                    } else
                    {
                        ensureSitesIsMutable();
                        sites_.addAll(episodeinfo.sites_);
                    }
                if(episodeinfo.hasStage())
                {
                    bitField0_ = bitField0_ | 8;
                    stage_ = episodeinfo.stage_;
                }
                return this;
            }

            /**
             * No field is required, so a builder is always ready to build.
             */
            public final boolean isInitialized()
            {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it in. If parsing fails, the
             * finally block still merges the fields read before the error, and then the exception
             * propagates, so the builder can end up partly updated.
             */
            public EpisodeInfo.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                    throws IOException
            {
                EpisodeInfo episodeinfo = null;
                try {
                    episodeinfo = PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException e) {
                    episodeinfo = (EpisodeInfo)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if(episodeinfo != null)
                        mergeFrom(episodeinfo);
                }
                return this;
            }

            public boolean hasEpisode()
            {
                return (bitField0_ & 1) == 1;
            }

            public int getEpisode()
            {
                return episode_;
            }

            /**
             * Any int is accepted, including 0. Setting 0 still marks the field present, so
             * writeTo emits it, unlike a field removed with clearEpisode.
             */
            public EpisodeInfo.Builder setEpisode(int i)
            {
                bitField0_ = bitField0_ | 1;
                episode_ = i;
                return this;
            }

            public EpisodeInfo.Builder clearEpisode()
            {
                bitField0_ = bitField0_ & -2;
                episode_ = 0;
                return this;
            }

            public boolean hasName()
            {
                return (bitField0_ & 2) == 2;
            }

            /**
             * Decodes a ByteString as UTF-8 and stores the resulting String in place of the bytes,
             * without checking that they were valid. Invalid sequences become replacement
             * characters, so a later getNameBytes encodes that decoded text rather than returning
             * the original bytes.
             */
            public String getName()
            {
                Object obj = name_;
                if(!(obj instanceof String))
                {
                    String s = ((ByteString)obj).toStringUtf8();
                    name_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            /**
             * Encodes a String name once and keeps the ByteString, so repeated calls return the
             * same object until a setter stores a new value.
             */
            public ByteString getNameBytes()
            {
                Object obj = name_;
                if(obj instanceof String)
                {
                    obj = ByteString.copyFromUtf8((String)obj);
                    name_ = obj;
                    return (ByteString)obj;
                } else
                {
                    return (ByteString)obj;
                }
            }

            /**
             * A null is rejected with NullPointerException before anything changes. An empty
             * string is accepted and still marks the name present.
             */
            public EpisodeInfo.Builder setName(String s)
            {
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 2;
                    name_ = s;
                    return this;
                }
            }

            public EpisodeInfo.Builder clearName()
            {
                bitField0_ = bitField0_ & -3;
                // The default instance's name is the empty string assigned by its initFields.
                name_ = EpisodeInfo.getDefaultInstance().getName();
                return this;
            }

            /**
             * Stores the bytes without decoding them; validity is only looked at later, when a
             * getter decodes them.
             */
            public EpisodeInfo.Builder setNameBytes(ByteString bytestring)
            {
                if(bytestring == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 2;
                    name_ = bytestring;
                    return this;
                }
            }

            /**
             * Copy-on-write guard. While bit 4 is clear, the list may be the shared empty list or
             * one shared with a message, so it is copied into a new ArrayList before the first
             * change. Bit 4 then prevents further copies until buildPartial, mergeFrom or
             * clearSites drops ownership again.
             */
            private void ensureSitesIsMutable()
            {
                if((bitField0_ & 4) != 4)
                {
                    sites_ = new ArrayList<>(sites_);
                    bitField0_ = bitField0_ | 4;
                }
            }

            /**
             * Returns a read-only view, so callers cannot change the list without passing through
             * the copy guard. Once the builder later copies its list, a view taken earlier still
             * shows the old one.
             */
            public List<Common.PlaySiteInfo> getSitesList()
            {
                return Collections.unmodifiableList(sites_);
            }

            public int getSitesCount()
            {
                return sites_.size();
            }

            public Common.PlaySiteInfo getSites(int i)
            {
                // Reads the list directly; an index outside 0 to count-1 throws
                // IndexOutOfBoundsException.
                return sites_.get(i);
            }

            public EpisodeInfo.Builder setSites(int i, Common.PlaySiteInfo playsiteinfo)
            {
                if(playsiteinfo == null)
                {
                    throw new NullPointerException();
                } else
                {
                    ensureSitesIsMutable();
                    sites_.set(i, playsiteinfo);
                    return this;
                }
            }

            /**
             * Builds the sub-builder at the moment of the call, so later changes to that builder
             * do not reach this list.
             */
            public EpisodeInfo.Builder setSites(int i, Common.PlaySiteInfo.Builder builder)
            {
                ensureSitesIsMutable();
                sites_.set(i, builder.build());
                return this;
            }

            /**
             * The null check runs before the copy guard, so a rejected call leaves both the list
             * and its ownership untouched.
             */
            public EpisodeInfo.Builder addSites(Common.PlaySiteInfo playsiteinfo)
            {
                if(playsiteinfo == null)
                {
                    throw new NullPointerException();
                } else
                {
                    ensureSitesIsMutable();
                    sites_.add(playsiteinfo);
                    return this;
                }
            }

            /**
             * Inserts at the index and shifts later entries right. An index equal to the count
             * appends, and any larger index makes ArrayList.add throw.
             */
            public EpisodeInfo.Builder addSites(int i, Common.PlaySiteInfo playsiteinfo)
            {
                if(playsiteinfo == null)
                {
                    throw new NullPointerException();
                } else
                {
                    ensureSitesIsMutable();
                    sites_.add(i, playsiteinfo);
                    return this;
                }
            }

            public EpisodeInfo.Builder addSites(Common.PlaySiteInfo.Builder builder)
            {
                ensureSitesIsMutable();
                sites_.add(builder.build());
                return this;
            }

            public EpisodeInfo.Builder addSites(int i, Common.PlaySiteInfo.Builder builder)
            {
                ensureSitesIsMutable();
                sites_.add(i, builder.build());
                return this;
            }

            /**
             * Copies the list first, then lets the library helper append each element of the
             * iterable in order.
             */
            public EpisodeInfo.Builder addAllSites(Iterable<? extends Common.PlaySiteInfo> iterable)
            {
                ensureSitesIsMutable();
                GeneratedMessageLite.Builder.addAll(iterable, sites_);
                return this;
            }

            /**
             * Replaces the list instead of emptying it, because the current one may be shared with
             * a built message. Clearing bit 4 marks the new empty list as not owned.
             */
            public EpisodeInfo.Builder clearSites()
            {
                sites_ = Collections.emptyList();
                bitField0_ = bitField0_ & -5;
                return this;
            }

            /**
             * The list is copied before removing, even for an out-of-range index; in that case
             * ArrayList.remove throws after the copy.
             */
            public EpisodeInfo.Builder removeSites(int i)
            {
                ensureSitesIsMutable();
                sites_.remove(i);
                return this;
            }

            public boolean hasStage()
            {
                return (bitField0_ & 8) == 8;
            }

            /**
             * Same lazy String/ByteString swap as getName, applied to stage_ and with the same
             * unchecked decoding.
             */
            public String getStage()
            {
                Object obj = stage_;
                if(!(obj instanceof String))
                {
                    String s = ((ByteString)obj).toStringUtf8();
                    stage_ = s;
                    return s;
                } else
                {
                    return (String)obj;
                }
            }

            public ByteString getStageBytes()
            {
                Object obj = stage_;
                if(obj instanceof String)
                {
                    obj = ByteString.copyFromUtf8((String)obj);
                    stage_ = obj;
                    return (ByteString)obj;
                } else
                {
                    return (ByteString)obj;
                }
            }

            /**
             * Sets builder bit 8 for stage, the bit that hasStage reads.
             */
            public EpisodeInfo.Builder setStage(String s)
            {
                if(s == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 8;
                    stage_ = s;
                    return this;
                }
            }

            public EpisodeInfo.Builder clearStage()
            {
                bitField0_ = bitField0_ & -9;
                stage_ = EpisodeInfo.getDefaultInstance().getStage();
                return this;
            }

            public EpisodeInfo.Builder setStageBytes(ByteString bytestring)
            {
                if(bytestring == null)
                {
                    throw new NullPointerException();
                } else
                {
                    bitField0_ = bitField0_ | 8;
                    stage_ = bytestring;
                    return this;
                }
            }

            /**
             * Assigns the non-zero defaults. episode_ and bitField0_ keep Java's zero
             * initialization, so a new builder has no field present and does not own its list.
             */
            private Builder()
            {
                super();
                name_ = "";
                sites_ = Collections.emptyList();
                stage_ = "";
                maybeForceBuilderInitialization();
            }

            /**
             * Empty hook, so the constructor's call to it changes nothing.
             */
            private void maybeForceBuilderInitialization()
            {
            }

        }

        /**
         * Message presence bits: 1 means episode, 2 means name, 4 means stage. Sites has no bit;
         * an empty list means absent.
         */
        private int bitField0_;

        /**
         * Only resets the caches to -1, meaning not yet computed. buildPartial assigns every field
         * right after this returns.
         */
        private EpisodeInfo(GeneratedMessageLite.Builder builder)
        {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * Used only for the default instance; the static block fills its fields with initFields.
         */
        private EpisodeInfo(boolean noInit)
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
        }

        /**
         * Reads tags until the end of input (tag 0) or until parseUnknownField returns false. A
         * scalar seen twice keeps its last value, and each field-3 entry is appended. Name and
         * stage stay as raw ByteStrings, and their getters decode them when first asked.
         */
        private EpisodeInfo(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException
        {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            // Local flag recording whether sites_ was replaced with a fresh ArrayList during this
            // parse. It is separate from bitField0_, which has no sites bit.
            int mutableBitField0 = 0;
            try
            {
                boolean done = false;
                while(!done)
                {
                    int tag = codedinputstream.readTag();
                    switch(tag)
                    {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ = bitField0_ | 1;
                            episode_ = codedinputstream.readInt32();
                            break;
                        case 18:
                            bitField0_ = bitField0_ | 2;
                            name_ = codedinputstream.readBytes();
                            break;
                        case 26:
                            // The first site entry swaps the shared empty list for a new
                            // ArrayList, and later entries append to it. For example, the tag
                            // sequence 26, 8, 26 gives two sites, with episode set in between.
                            if((mutableBitField0 & 4) != 4)
                            {
                                sites_ = new ArrayList<>();
                                mutableBitField0 |= 4;
                            }
                            // Each entry is a length-delimited nested message that PlaySiteInfo's
                            // parser decodes.
                            sites_.add(codedinputstream.readMessage(Common.PlaySiteInfo.PARSER, extensionregistrylite));
                            break;
                        case 34:
                            bitField0_ = bitField0_ | 4;
                            stage_ = codedinputstream.readBytes();
                            break;
                        // The superclass helper consumes an unrecognized field. A false return
                        // ends the loop and keeps the fields read so far.
                        default:
                            if(!parseUnknownField(codedinputstream, extensionregistrylite, tag))
                                done = true;
                            break;
                    }
                }
            }
            catch(InvalidProtocolBufferException invalidprotocolbufferexception)
            {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge what was read.
                throw invalidprotocolbufferexception.setUnfinishedMessage(this);
            }
            catch(IOException ioexception)
            {
                // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same
                // message, also carrying the partial message.
                throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs on success and on error, so even a partial message attached to an exception
                // has a read-only sites list. If no entry was read, sites_ stays the empty list
                // from initFields.
                if((mutableBitField0 & 4) == 4)
                    sites_ = Collections.unmodifiableList(sites_);
                makeExtensionsImmutable();
            }
        }

        public static EpisodeInfo getDefaultInstance()
        {
            return defaultInstance;
        }

        public EpisodeInfo getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        public Parser<EpisodeInfo> getParserForType()
        {
            return PARSER;
        }

        /**
         * Holds a ByteString after parsing and a String or ByteString after building. The getters
         * may swap one form for the other, but the text stays the same.
         */
        private Object name_;
        private int episode_;
        /**
         * -1 means not yet computed and 1 means initialized; nothing here stores any other value.
         */
        private byte memoizedIsInitialized;
        /**
         * -1 until getSerializedSize first runs. The cache stays correct because the content never
         * changes after construction.
         */
        private int memoizedSerializedSize;
        private Object stage_;
        private List<Common.PlaySiteInfo> sites_;
        private static final long serialVersionUID = 0L;


        public boolean hasEpisode()
        {
            return (bitField0_ & 1) == 1;
        }

        public int getEpisode()
        {
            return episode_;
        }

        public boolean hasName()
        {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Decodes stored bytes on every call until they prove to be valid UTF-8, and only then
         * keeps the String in their place. Invalid bytes stay stored as bytes, so getNameBytes
         * still returns them exactly.
         */
        public String getName() {
            Object obj = name_;
            if (obj instanceof String) {
                return (String) obj;
            } else {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8()) {
                    name_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a String name once and keeps the result, so getSerializedSize and writeTo reuse
         * the same bytes.
         */
        public ByteString getNameBytes() {
            ByteString bytestring;
            Object obj = name_;
            if (obj instanceof String) {
                bytestring = ByteString.copyFromUtf8((String)obj);
                name_ = bytestring;
                return bytestring;
            } else {
                bytestring = (ByteString) obj;
            }
            return bytestring;
        }

        /**
         * Returns the stored list itself, without a wrapper. It is always either the shared empty
         * list or an unmodifiable list from parsing or buildPartial, so callers cannot change it.
         */
        public List<Common.PlaySiteInfo> getSitesList()
        {
            return sites_;
        }

        public List<? extends Common.PlaySiteInfoOrBuilder> getSitesOrBuilderList()
        {
            return sites_;
        }

        public int getSitesCount()
        {
            return sites_.size();
        }

        public Common.PlaySiteInfo getSites(int i)
        {
            return sites_.get(i);
        }

        public Common.PlaySiteInfoOrBuilder getSitesOrBuilder(int i)
        {
            return sites_.get(i);
        }

        public boolean hasStage()
        {
            return (bitField0_ & 4) == 4;
        }

        /**
         * Same check-then-cache decoding as getName, applied to stage_.
         */
        public String getStage() {
            Object obj = stage_;
            if (obj instanceof String) {
                return (String) obj;
            } else {
                ByteString bytestring = (ByteString) obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8()) {
                    stage_ = s;
                }
                return s;
            }
        }

        public ByteString getStageBytes() {
            ByteString bytestring;
            Object obj = stage_;
            if (obj instanceof String) {
                bytestring = ByteString.copyFromUtf8((String)obj);
                stage_ = bytestring;
                return bytestring;
            } else {
                bytestring = (ByteString) obj;
            }
            return bytestring;
        }

        /**
         * Sets the defaults the getters return for absent fields. It runs before parsing starts
         * and once for the default instance.
         */
        private void initFields()
        {
            episode_ = 0;
            name_ = "";
            sites_ = Collections.emptyList();
            stage_ = "";
        }

        /**
         * Caches the answer in memoizedIsInitialized. No field is required, so the first call
         * stores 1 and every call returns true.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            boolean initialized;
            if(isInitialized != -1)
            {
                initialized = isInitialized == 1;
            } else
            {
                memoizedIsInitialized = 1;
                return true;
            }
            return initialized;
        }

        /**
         * Writes present fields in field-number order 1, 2, 3, 4. Absent fields and an empty sites
         * list produce no bytes, so the default instance serializes to zero bytes.
         */
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException
        {
            // Computing the size first also runs computeMessageSize over every site before any
            // byte is written; writeMessage needs each site's size for its length prefix.
            getSerializedSize();
            if((bitField0_ & 1) == 1)
                codedoutputstream.writeInt32(1, episode_);
            if((bitField0_ & 2) == 2)
                codedoutputstream.writeBytes(2, getNameBytes());
            for(int i = 0; i < sites_.size(); i++)
                codedoutputstream.writeMessage(3, sites_.get(i));

            if((bitField0_ & 4) == 4)
                codedoutputstream.writeBytes(4, getStageBytes());
        }

        /**
         * Sums each present field's tag, length and payload, and caches the total. For example,
         * episode 5 alone takes 1 tag byte plus 1 varint byte, so 2. A name of "ab" adds 1 tag, 1
         * length and 2 bytes, for a total of 6. A negative episode costs 10 varint bytes, since
         * int32 values are sign-extended on the wire.
         */
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if(size != -1)
                return size;
            size = 0;
            if((bitField0_ & 1) == 1)
                size += CodedOutputStream.computeInt32Size(1, episode_);
            if((bitField0_ & 2) == 2)
                size += CodedOutputStream.computeBytesSize(2, getNameBytes());
            for(int i = 0; i < sites_.size(); i++)
                size += CodedOutputStream.computeMessageSize(3, sites_.get(i));
            if((bitField0_ & 4) == 4)
                size += CodedOutputStream.computeBytesSize(4, getStageBytes());
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Java serialization of the message is routed through the superclass's replacement object.
         */
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * The static parse helpers all delegate to PARSER, which rejects malformed input with
         * InvalidProtocolBufferException.
         */
        public static EpisodeInfo parseFrom(ByteString bytestring) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring);
        }

        public static EpisodeInfo parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static EpisodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EpisodeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionregistrylite);
        }

        public static EpisodeInfo parseFrom(InputStream inputstream) throws IOException {
            return PARSER.parseFrom(inputstream);
        }

        public static EpisodeInfo parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream. At a clean end of stream it returns null
         * instead of a message.
         */
        public static EpisodeInfo parseDelimitedFrom(InputStream inputstream) throws IOException {
            return PARSER.parseDelimitedFrom(inputstream);
        }

        public static EpisodeInfo parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        public static EpisodeInfo parseFrom(CodedInputStream codedinputstream) throws IOException {
            return PARSER.parseFrom(codedinputstream);
        }

        public static EpisodeInfo parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        public static EpisodeInfo.Builder newBuilder()
        {
            return EpisodeInfo.Builder.create();
        }

        public EpisodeInfo.Builder newBuilderForType()
        {
            return newBuilder();
        }

        /**
         * Starts a builder holding the prototype's fields. Lists are shared until the builder
         * edits them, and the default instance yields an empty builder.
         */
        public static EpisodeInfo.Builder newBuilder(EpisodeInfo episodeinfo)
        {
            return newBuilder().mergeFrom(episodeinfo);
        }

        public EpisodeInfo.Builder toBuilder()
        {
            return newBuilder(this);
        }

        static {
            // Creates the shared empty instance, with every field at its default and no presence
            // bit set.
            defaultInstance = new EpisodeInfo(true);
            defaultInstance.initFields();
        }
    }


    /**
     * Read-only view implemented by both EpisodeInfo and its Builder, so reading code can accept
     * either.
     */
    public static interface EpisodeInfoOrBuilder extends MessageLiteOrBuilder{
        boolean hasEpisode();

        int getEpisode();

        boolean hasName();

        String getName();

        ByteString getNameBytes();

        List<Common.PlaySiteInfo> getSitesList();

        Common.PlaySiteInfo getSites(int i);

        int getSitesCount();

        boolean hasStage();

        String getStage();

        ByteString getStageBytes();
    }

    /**
     * Immutable response with field 1 nested ImageInfo img (tag 1<<3|2 = 10), field 2 int32 total
     * (tag 2<<3|0 = 16) and field 3 repeated EpisodeInfo result (tag 26). It follows the same
     * builder, parsing and size-caching pattern as EpisodeInfo, except that a repeated img is
     * merged instead of replaced.
     */
    public static final class PlayInfo extends GeneratedMessageLite implements PlayInfoOrBuilder{
        public static final int IMG_FIELD_NUMBER = 1;
        public static final int TOTAL_FIELD_NUMBER = 2;
        public static final int RESULT_FIELD_NUMBER = 3;

        public static final class Builder extends GeneratedMessageLite.Builder<PlayInfo, PlayInfo.Builder> implements
                PlayInfoOrBuilder {

            /**
             * Restores img to ImageInfo's shared default and clears bits 1, 2 and 4. The new empty
             * result list is not owned, so the next edit copies it.
             */
            public Builder clear() {
                super.clear();
                img_ = Common.ImageInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & -2);
                total_ = 0;
                bitField0_ = (bitField0_ & -3);
                result_ = Collections.emptyList();
                bitField0_ = (bitField0_ & -5);
                return this;
            }

            /**
             * Like EpisodeInfo's clone, buildPartial drops this builder's ownership of result_, so
             * both builders share the list until one of them edits it.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public PlayInfo getDefaultInstanceForType() {
                return PlayInfo.getDefaultInstance();
            }

            public PlayInfo build() {
                PlayInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                } else {
                    throw newUninitializedMessageException(result);
                }
            }

            /**
             * Moves the img and total bits straight across. Bit 4 marks only ownership of result_,
             * so it is not copied; an owned list is handed to the message as an unmodifiable view.
             */
            public PlayInfo buildPartial() {
                PlayInfo result = new PlayInfo(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 1) == 1)) {
                    to_bitField0_ |= 1;
                }
                result.img_ = img_;
                if (((from_bitField0_ & 2) == 2)) {
                    to_bitField0_ |= 2;
                }
                result.total_ = total_;
                if ((bitField0_ & 4) == 4) {
                    result_ = Collections.unmodifiableList(result_);
                    bitField0_ = (bitField0_ & ~4);
                }
                result.result_ = result_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * img is merged field by field into any image already set, total is overwritten and
             * result entries are appended. For example, merging total 7 into a builder with total
             * 3 leaves 7, while 2 entries plus 3 entries give 5.
             */
            public Builder mergeFrom(PlayInfo other) {
                if (other == PlayInfo.getDefaultInstance())
                    return this;
                if (other.hasImg()) {
                    mergeImg(other.getImg());
                }
                if (other.hasTotal()) {
                    setTotal(other.getTotal());
                }
                if (!other.result_.isEmpty()) {
                    if (result_.isEmpty()) {
                        result_ = other.result_;
                        bitField0_ = (bitField0_ & ~4);
                    } else {
                        ensureResultIsMutable();
                        result_.addAll(other.result_);
                    }

                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * As with EpisodeInfo, a parse error still merges the partly read message in the
             * finally block before the exception leaves.
             */
            public Builder mergeFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PlayInfo parsedMessage = null;
                try {
                    parsedMessage = PlayInfo.PARSER.parsePartialFrom(input,
                            extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PlayInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder bits: 1 means img is set, 2 means total is set, and 4 means result_ is a
             * private ArrayList this builder may change.
             */
            private int bitField0_;
            /**
             * Starts at ImageInfo's shared default instance instead of null.
             */
            private Common.ImageInfo img_ = Common.ImageInfo.getDefaultInstance();

            private int total_;

            private List<EpisodeInfo> result_ = Collections.emptyList();

            private static Builder create() {
                return new Builder();
            }

            public boolean hasImg() {
                return ((bitField0_ & 1) == 1);
            }

            public Common.ImageInfo getImg() {
                return img_;
            }

            public Builder setImg(Common.ImageInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                img_ = value;
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            /**
             * Builds the sub-builder immediately, so later changes to it are not seen.
             */
            public Builder setImg(Common.ImageInfo.Builder builderForValue) {
                img_ = builderForValue.build();
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            /**
             * When an image is already present and is not the shared default, it merges value's
             * set fields into a copy of it. Otherwise value is taken as is. Either way bit 1 ends
             * set.
             */
            public Builder mergeImg(Common.ImageInfo value) {
                if (((bitField0_ & 1) == 1)
                        && img_ != Common.ImageInfo.getDefaultInstance()) {
                    img_ = Common.ImageInfo.newBuilder(img_).mergeFrom(value)
                            .buildPartial();
                } else {
                    img_ = value;
                }
                bitField0_ = (bitField0_ | 1);
                return this;
            }

            public Builder clearImg() {
                img_ = Common.ImageInfo.getDefaultInstance();
                bitField0_ = (bitField0_ & ~1);
                return this;
            }

            public boolean hasTotal() {
                return ((bitField0_ & 2) == 2);
            }

            public int getTotal() {
                return total_;
            }

            public Builder setTotal(int value) {
                bitField0_ = (bitField0_ | 2);
                total_ = value;
                return this;
            }

            public Builder clearTotal() {
                bitField0_ = (bitField0_ & ~2);
                total_ = 0;
                return this;
            }

            /**
             * Copy-on-write guard for result_, working like ensureSitesIsMutable: copy once into a
             * new ArrayList, then set bit 4 so later edits work in place.
             */
            private void ensureResultIsMutable() {
                if (!((bitField0_ & 4) == 4)) {
                    result_ = new ArrayList<PlayinfoResponse.EpisodeInfo>(
                            result_);
                    bitField0_ = (bitField0_ | 4);
                }
            }

            /**
             * Read-only view; a view taken before the builder copies its list keeps showing the
             * old list.
             */
            public List<EpisodeInfo> getResultList() {
                return Collections.unmodifiableList(result_);
            }

            public int getResultCount() {
                return result_.size();
            }

            public EpisodeInfo getResult(int index) {
                return result_.get(index);
            }

            public Builder setResult(int index, EpisodeInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureResultIsMutable();
                result_.set(index, value);
                return this;
            }

            public Builder setResult(int index, EpisodeInfo.Builder builderForValue) {
                ensureResultIsMutable();
                result_.set(index, builderForValue.build());
                return this;
            }

            public Builder addResult(EpisodeInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureResultIsMutable();
                result_.add(value);
                return this;
            }

            public Builder addResult(int index, EpisodeInfo value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureResultIsMutable();
                result_.add(index, value);
                return this;
            }

            public Builder addResult(EpisodeInfo.Builder builderForValue) {
                ensureResultIsMutable();
                result_.add(builderForValue.build());
                return this;
            }

            public Builder addResult(int index, EpisodeInfo.Builder builderForValue) {
                ensureResultIsMutable();
                result_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Copies the list first, then appends each element of the iterable in order through
             * the library helper.
             */
            public Builder addAllResult(Iterable<? extends EpisodeInfo> values) {
                ensureResultIsMutable();
                GeneratedMessageLite.Builder.addAll(values, result_);
                return this;
            }

            /**
             * Swaps in a fresh empty list rather than emptying a list that a built message may
             * share.
             */
            public Builder clearResult() {
                result_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            /**
             * Copies before removing; an out-of-range index then throws from ArrayList.remove.
             */
            public Builder removeResult(int index) {
                ensureResultIsMutable();
                result_.remove(index);
                return this;
            }

            /**
             * Field initializers already supply the defaults, and the hook call does nothing.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a PlayInfo; the constructor calls EpisodeInfo.PARSER for each field-3 entry.
         */
        public static Parser<PlayInfo> PARSER = new AbstractParser<PlayInfo>() {
            public PlayInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PlayInfo(input, extensionRegistry);
            }
        };
        public Parser<PlayInfo> getParserForType() {
            return PARSER;
        }
        private byte memoizedIsInitialized = -1;
        private List<EpisodeInfo> result_;
        private Common.ImageInfo img_;
        /**
         * Presence bits of the message: 1 means img and 2 means total. result has no bit; an empty
         * list means absent.
         */
        private int bitField0_;
        private int total_;

        public boolean hasImg() {
            return ((bitField0_ & 1) == 1);
        }

        public Common.ImageInfo getImg() {
            return img_;
        }
        public boolean hasTotal() {
            return ((bitField0_ & 2) == 2);
        }

        public int getTotal() {
            return total_;
        }
        /**
         * Returns the stored list itself; it is the shared empty list or an unmodifiable one from
         * parsing or buildPartial.
         */
        public List<EpisodeInfo> getResultList() {
            return result_;
        }

        public List<? extends EpisodeInfoOrBuilder> getResultOrBuilderList() {
            return result_;
        }

        public int getResultCount() {
            return result_.size();
        }

        public EpisodeInfo getResult(int index) {
            return result_.get(index);
        }

        public EpisodeInfoOrBuilder getResultOrBuilder(int index) {
            return result_.get(index);
        }
        private static final PlayInfo defaultInstance;

        static {
            // Shared empty instance: img is ImageInfo's default, total is 0 and result is empty,
            // with no bits set.
            defaultInstance = new PlayInfo(true);
            defaultInstance.initFields();
        }

        public static PlayInfo getDefaultInstance() {
            return defaultInstance;
        }

        public PlayInfo getDefaultInstanceForType() {
            return defaultInstance;
        }
        private void initFields() {
            img_ = Common.ImageInfo.getDefaultInstance();
            total_ = 0;
            result_ = Collections.emptyList();
        }
        /**
         * No field is required and nested messages are not consulted, so the first call caches 1
         * and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            memoizedIsInitialized = 1;
            return true;
        }
        private int memoizedSerializedSize = -1;

        /**
         * Writes img as a length-delimited nested message, total as a varint and each result entry
         * in list order. Absent fields write nothing.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 1) == 1)) {
                output.writeMessage(1, img_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeInt32(2, total_);
            }
            for (int i = 0; i < result_.size(); i++) {
                output.writeMessage(3, result_.get(i));
            }
        }

        /**
         * Computed once and cached. For example, with only total 300 set, the size is 1 tag byte
         * plus 2 varint bytes, so 3. Each result entry adds its tag, length prefix and own size.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeMessageSize(1, img_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream.computeInt32Size(2, total_);
            }
            for (int i = 0; i < result_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, result_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static PlayInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlayInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlayInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PlayInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PlayInfo parseFrom(InputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PlayInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PlayInfo parseDelimitedFrom(InputStream input) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PlayInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PlayInfo parseFrom(CodedInputStream input) throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static PlayInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PlayInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        private static final long serialVersionUID = 0;

        /**
         * The field initializers reset both caches to -1 for every constructor; buildPartial
         * assigns the fields right after this.
         */
        private PlayInfo(GeneratedMessageLite.Builder builder) {
            super(builder);
        }

        /**
         * Used only for the default instance, which the static block fills through initFields.
         */
        private PlayInfo(boolean noInit) {

        }

        /**
         * Same loop as EpisodeInfo's. The default label appears first, but switch matching depends
         * only on case values, so tags 10, 16 and 26 still reach their own cases.
         */
        private PlayInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

            initFields();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }

                        // A second img occurrence is merged into the first instead of replacing
                        // it. The earlier value becomes a builder, the new one is merged in and
                        // the merge is kept. The first occurrence has no bit set yet and is simply
                        // stored.
                        case 10: {
                            Common.ImageInfo.Builder subBuilder = null;
                            if (((bitField0_ & 1) == 1)) {
                                subBuilder = img_.toBuilder();
                            }
                            img_ = input.readMessage(Common.ImageInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(img_);
                                img_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 1;
                            break;
                        }
                        case 16: {

                            bitField0_ |= 2;
                            total_ = input.readInt32();
                            break;
                        }
                        case 26: {

                            // The first result entry replaces the shared empty list with a new
                            // ArrayList, and later ones append in wire order.
                            if (!((mutable_bitField0_ & 4) == 4)) {
                                result_ = new ArrayList<EpisodeInfo>();
                                mutable_bitField0_ |= 4;
                            }
                            result_.add(input.readMessage(EpisodeInfo.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception so a builder can still
                // merge it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Wraps result_ read-only whether parsing finished or failed. If no entry was
                // read, it stays the empty list from initFields.
                if (((mutable_bitField0_ & 4) == 4)) {
                    result_ = Collections.unmodifiableList(result_);
                }
                makeExtensionsImmutable();
            }
        }
    }

    /**
     * Read-only view implemented by both PlayInfo and its Builder.
     */
    public static interface PlayInfoOrBuilder extends MessageLiteOrBuilder{
        boolean hasImg();

        Common.ImageInfo getImg();

        boolean hasTotal();

        int getTotal();

        List<EpisodeInfo> getResultList();

        EpisodeInfo getResult(int i);

        int getResultCount();
    }
}
