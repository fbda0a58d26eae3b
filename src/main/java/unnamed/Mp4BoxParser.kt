/*
 * Holds a brand table and two static helpers. One helper starts a block that combines flows. The
 * other peeks at the first boxes of an input to decide whether it is a supported MP4. The sniffer
 * reads 8-byte box headers, or 16 bytes when the size is 64-bit. It walks into moov, stops at moof
 * or mvex, and checks the brands in ftyp against the table.
 */
package unnamed

import java.io.IOException

object Mp4BoxParser {
    @JvmField
    val BOX_TYPES: IntArray = intArrayOf(
        1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
        1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
        862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
        1297305174, 1684175153, 1769172332, 1885955686,
    )

    @JvmField
    val POOL = ValidationUtils(7)

    @JvmStatic
    fun combineInternal(
        continuation: Continuation<Any?>,
        arrayFactory: Function0<Any?>,
        transform: Function3<Any?, Any?, Any?, Any?>,
        collector: FlowCollector<Any?>,
        flows: Array<Flow<Any?>>,
    ): Any? {
        val block = CombineFlowsBlock(null, arrayFactory, transform, collector, flows)
        val coroutine = FlowCoroutine<Any?>(continuation, continuation.context)
        // Runs the block in the caller's thread first. If it suspends, the marker is passed up so
        // the caller suspends too; otherwise the call finishes with Unit.
        val result = coroutine.startUndispatchedOrReturn(coroutine, block)
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    @JvmStatic
    @Throws(IOException::class)
    fun isSupportedMp4(dataSource: PeekableInput, fragmentedMp4AlwaysSupported: Boolean, considerInherentlySupported: Boolean): Boolean {
        val length = dataSource.length
        // Sniffs at most 4096 bytes. A known length of 2000 caps the search at 2000, while an
        // unknown length (-1) or a length of 10000 gives 4096.
        var searchLimit =
            (if (length != -1L && length <= 4096L) length else 4096L).toInt()
        val facBuffer = ParsableBuffer(64)
        var bytesSearched = 0
        var foundInherentlySupportedBox = false
        var isInherentlySupported = false
        while (bytesSearched < searchLimit) {
            facBuffer.reset(8)
            if (!dataSource.peekFully(facBuffer.data, 0, 8, true)) {
                break
            }
            var atomSize = facBuffer.readUnsignedInt()
            val atomType = facBuffer.readInt()
            val headerSize: Int
            // A size field of 1 means a 64-bit size follows the type, which makes a 16-byte
            // header.
            if (atomSize == 1L) {
                dataSource.peekFully(facBuffer.data, 8, 8)
                headerSize = 16
                facBuffer.setLimit(16)
                atomSize = facBuffer.readLong()
            } else {
                // A size of 0 means the box runs to the end of the input. It is resolved only when
                // that length is known.
                if (atomSize == 0L) {
                    val endPosition = dataSource.length
                    if (endPosition != -1L) {
                        atomSize = endPosition - dataSource.getPeekPosition() + 8
                    }
                }
                headerSize = 8
            }
            // A box smaller than its own header is malformed, for example size 4 with an 8-byte
            // header.
            if (atomSize < headerSize) {
                return false
            }
            bytesSearched += headerSize
            // "moov": extend the search by the size of the box
            if (atomType == 1836019574) {
                searchLimit += atomSize.toInt()
                if (length != -1L && searchLimit > length) {
                    searchLimit = length.toInt()
                }
                // Only the header has been counted, so the loop goes on to read moov's child boxes
                // instead of skipping them.
                continue
            }
            // "moof" or "mvex"
            if (atomType == 1836019558 || atomType == 1836475768) {
                isInherentlySupported = true
                break
            }
            // Stops when this box would reach the limit. With 8 bytes searched, an 8-byte header,
            // size 5000 and limit 4096: 8 + 4992 >= 4096.
            if (bytesSearched + atomSize - headerSize >= searchLimit) {
                break
            }
            val childAtomsSize = (atomSize - headerSize).toInt()
            bytesSearched += childAtomsSize
            // "ftyp"
            if (atomType == 1718909296) {
                if (childAtomsSize < 8) {
                    // The ftyp box must contain a 4 byte major_brand, followed by a 4 byte
                    // minor_version.
                    return false
                }
                facBuffer.reset(childAtomsSize)
                dataSource.peekFully(facBuffer.data, 0, childAtomsSize)
                // Each 4 bytes is one field. A 16-byte body holds the major brand, the minor
                // version and two compatible brands.
                val brandsCount = childAtomsSize / 4
                for (i in 0 until brandsCount) {
                    if (i == 1) {
                        // The second field is not a brand; skip it.
                        facBuffer.skipBytes(4)
                    } else {
                        val brand = facBuffer.readInt()
                        if ((brand ushr 8) == 3368816 || (brand == 1751476579 && considerInherentlySupported)
                            || BOX_TYPES.contains(brand)
                        ) {
                            foundInherentlySupportedBox = true
                            // Leaves only the brand loop; the box walk goes on with the next box.
                            break
                        }
                    }
                }
                if (!foundInherentlySupportedBox) {
                    // No compatible brand in the ftyp box.
                    return false
                }
            } else if (childAtomsSize != 0) {
                dataSource.advancePeekPosition(childAtomsSize)
            }
        }
        // True only when a brand matched and a moof or mvex box was seen exactly when
        // fragmentedMp4AlwaysSupported is true.
        return foundInherentlySupportedBox && fragmentedMp4AlwaysSupported == isInherentlySupported
    }
}
