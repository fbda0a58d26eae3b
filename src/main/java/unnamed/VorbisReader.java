/*
 * Reads setup packets and per-packet sample counts for a packet-based reader. readSetupPacket
 * works as a small state machine driven by setupHeader: the first packet builds metadata and the
 * format, a packet whose first byte has low seven bits equal to 3 adds a seek table and a
 * VorbisSeeker, and a packet whose first byte is -1 ends setup. reset(true) clears both fields so
 * that setup starts over.
 */
package unnamed;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class VorbisReader extends BaseReader {
    /**
     * Null until the first setup packet is read, and null again after reset(true).
     */
    public StreamMetadata setupHeader;

    public VorbisSeeker seekState;

    public static final class VorbisSeeker implements SeekMap {
        public final StreamMetadata setup;
        public final StreamMetadata.SeekTable modes;
        public long granulePosition;
        public long seekPosition;

        public VorbisSeeker(StreamMetadata streamMetadata, StreamMetadata.SeekTable seekTable) {
            this.setup = streamMetadata;
            this.modes = seekTable;
            this.granulePosition = -1L;
            this.seekPosition = -1L;
        }

        @Override // unnamed.SeekMap
        public final long getPosition(ExtractorInput extractorInput) {
            long position = this.seekPosition;
            if (position >= 0) {
                // A pending seek is reported once, encoded as a negative value
                long result = -(position + 2);
                this.seekPosition = -1L;
                return result;
            }
            return -1L;
        }

        @Override // unnamed.SeekMap
        public final SeekPoints createSeekMap() {
            // Requires readSetupPacket to have reached the packet that ends setup, because only
            // that step sets granulePosition.
            Checks.checkState(this.granulePosition != -1);
            return new SeekTablePoints(this.setup, this.granulePosition);
        }

        @Override // unnamed.SeekMap
        public final void startSeek(long granule) {
            long[] sampleNumbers = this.modes.sampleNumbers;
            this.seekPosition = sampleNumbers[ArrayUtils.binarySearchFloor(sampleNumbers, granule, true)];
        }
    }

    @Override // unnamed.BaseReader
    public final long readTimestamp(ParsableBytes packet) {
        // Packets whose first byte is not -1 (0xFF) get -1 and are not read further.
        if (!(packet.data[0] == -1)) {
            return -1L;
        }
        // The key is the upper four bits of the third byte; for keys 6 and 7 the reader skips four
        // bytes and a UTF-8 encoded long first, so FrameHeaderReader starts at the right offset.
        int blockSizeKey = (packet.data[2] & 255) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            packet.skipBytes(4);
            packet.readUtf8Long();
        }
        int blockSize = FrameHeaderReader.readBlockSizeSamples(blockSizeKey, packet);
        // Rewinds the packet so that later readers see it from the start.
        packet.setPosition(0);
        return blockSize;
    }

    @Override // unnamed.BaseReader
    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public final boolean readSetupPacket(ParsableBytes packet, long position, BaseReader.SetupData setupData) {
        byte[] data = packet.data;
        StreamMetadata current = this.setupHeader;
        // Any first packet after construction or a header reset is taken as the stream metadata,
        // and true asks for further setup packets.
        if (current == null) {
            StreamMetadata created = new StreamMetadata(17, data);
            this.setupHeader = created;
            setupData.format = created.toFormat(Arrays.copyOfRange(data, 9, packet.limit), null);
            return true;
        }
        // Masking with 0x7F ignores the top bit, so both 0x03 and 0x83 count as seek-table
        // packets. The rebuilt metadata copies every field from the current one except the seek
        // table.
        if ((data[0] & Byte.MAX_VALUE) == 3) {
            StreamMetadata.SeekTable seekTable = MetadataReader.readSeekTable(packet);
            StreamMetadata updated = new StreamMetadata(current.minBlockSize, current.maxBlockSize, current.minFrameSize, current.maxFrameSize, current.sampleRate, current.channels, current.bitsPerSample, current.totalSamples, seekTable, current.extraMetadata);
            this.setupHeader = updated;
            this.seekState = new VorbisSeeker(updated, seekTable);
            return true;
        }
        // The packet that ends setup: it records position for createSeekMap and returns false.
        // getClass throws if format is still null, so setup cannot end without a format.
        if (data[0] == -1) {
            VorbisSeeker seeker = this.seekState;
            if (seeker != null) {
                seeker.granulePosition = position;
                setupData.seeker = seeker;
            }
            setupData.format.getClass();
            return false;
        }
        return true;
    }

    @Override // unnamed.BaseReader
    public final void reset(boolean headerData) {
        super.reset(headerData);
        if (headerData) {
            this.setupHeader = null;
            this.seekState = null;
        }
    }
}
