/*
 * Walks a buffer of SEI messages, decoding each payload's type and size as values summed until one
 * below 255, and sends caption data from payloads that pass the type, size and code checks to
 * every output in the array. parseSeiMessages drives the loop, readNon255TerminatedValue decodes
 * each header number, and parseSeiPayload writes the same bytes to each output in turn.
 */
package unnamed;

/**
 * Parses SEI data from sample buffers.
 */
public final class SeiParser {

    /**
     * Consumes the remainder of {@code seiBuffer} and writes the supported caption payloads to {@code output}.
     */
    public static void parseSeiMessages(long timeUs, ee6 seiBuffer, ak9[] output) {
        // The loop stops once c - b is 1 or less, so a single value left at the end is not read as
        // a header.
        while (seiBuffer.c - seiBuffer.b > 1) {
            int payloadType = readNon255TerminatedValue(seiBuffer);
            int payloadSize = readNon255TerminatedValue(seiBuffer);
            // Computed before the branch reads any field, so the G call at the end of this pass
            // gets the same value however much the branch read.
            int nextPayloadPosition = seiBuffer.b + payloadSize;
            // -1 means the data ran out while the size was being read; a size larger than c - b is
            // rejected the same way.
            if (payloadSize == -1 || payloadSize > seiBuffer.c - seiBuffer.b) {
                f35.f();
                // Moving to the limit ends the loop, so the rest of the data isn't parsed.
                nextPayloadPosition = seiBuffer.c;
            } else if (payloadType == 4
                    && payloadSize >= 8) {
                int countryCode = seiBuffer.v();
                int providerCode = seiBuffer.A();
                int userIdentifier = 0;
                // The identifier is read only for provider 0x0031, so the fields that follow sit
                // at different offsets for the two providers.
                if (providerCode == 0x0031) {
                    userIdentifier = seiBuffer.f();
                }
                int userDataTypeCode = seiBuffer.v();
                if (providerCode == 0x002F) {
                    seiBuffer.H(1);
                }

                // Example: country 0xB5, provider 0x002F and type 0x03 pass with no identifier
                // check, while provider 0x0031 must also match the identifier below.
                boolean messageIsSupportedType =
                        countryCode == 0xB5
                                && (providerCode == 0x0031
                                || providerCode == 0x002F)
                                && userDataTypeCode == 0x03;
                if (providerCode == 0x0031) {
                    messageIsSupportedType &= userIdentifier == 0x47413934 /* "GA94" */;
                }
                if (messageIsSupportedType) {
                    parseSeiPayload(timeUs, seiBuffer, output);
                }
            }
            seiBuffer.G(nextPayloadPosition);
        }
    }

    /** Sums bytes until one is not 255; returns -1 if the data runs out first. */
    private static int readNon255TerminatedValue(ee6 buffer) {
        // Example: values 255, 255 and 10 give 520; a single 0 gives 0.
        int value = 0;
        int currentByte;
        do {
            if (buffer.c - buffer.b == 0) {
                return -1;
            }
            currentByte = buffer.v();
            value += currentByte;
        } while (currentByte == 255);
        return value;
    }

    /**
     * Example: header 0x45 has bit 0x40 set and a count of 5, so 15 bytes go to each output;
     * header 0x05 lacks that bit and returns at once.
     */
    public static void parseSeiPayload(long timeUs, ee6 seiPayload, ak9[] output) {
        int ccDataHeader = seiPayload.v();
        boolean processCcData = (ccDataHeader & 0x40) != 0;
        if (!processCcData) {
            return;
        }

        seiPayload.H(1);

        int ccCount = ccDataHeader & 0x1F;
        int bytesToOutput = ccCount * 3;
        int startPosition = seiPayload.b;

        // startPosition is passed to G at the top of every pass, so each output starts from the
        // same b and receives the same bytesToOutput bytes.
        for (ak9 trackOutput : output) {
            seiPayload.G(startPosition);
            trackOutput.b(
                    bytesToOutput,
                    seiPayload);
            // -9223372036854775807L marks an unset time.
            if (timeUs != -9223372036854775807L) {
                trackOutput.a(timeUs, 1, bytesToOutput, 0, null);
            }
        }
    }

}
