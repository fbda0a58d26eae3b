package unnamed

/**
 * A segment of a buffer. Segments are linked to the following and preceding segments
 * in a circularly-linked list.
 *
 * The underlying byte array of a segment may be shared with other segments. A segment
 * that does not own its byte array must not be written.
 */
class BufferSegment {
    val data : ByteArray

    /**
     * The next byte of application data byte to read in this segment.
     */
    var pos : Int = 0
    
    /**
     * The first byte of available data ready to be written to.
     */
    var limit : Int = 0

    /**
     * True if other segments use the same byte array.
     */
    var shared : Boolean = false

    /**
     * True if this segment owns the byte array and can append to it,
     * extending `limit`.
     */
    val owner : Boolean

    /**
     * Next segment in a linked or circularly-linked list.
     */
    var next : BufferSegment? = null

    /**
     * Previous segment in a circularly-linked list.
     */
    var prev : BufferSegment? = null

    /**
     * Creates a new segment backed by a new empty `byte[]`.
     */
    constructor() {
        // 8192 is the fixed segment capacity that writeTo checks against.
        data = ByteArray(8192)
        owner = true
        shared = false
    }

    /**
     * Creates a new segment that shares the underlying byte array with other segments.
     */
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) 
    {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    fun pop() : BufferSegment?
    {
        // A lone segment links to itself, so removing it leaves an empty list and gives null.
        val result : BufferSegment? = if (next === this) null else next
        // The segment must be linked, or the !! throws.
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the circularly-linked list.
     */
    fun push(segment : BufferSegment)
    {
        segment.prev = this
        segment.next = next
        // This must already be in a list, because next is dereferenced.
        next!!.prev = segment
        next = segment
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    fun writeTo(sink : BufferSegment, byteCount: Int)
    {
        if (sink.owner == false) throw IllegalStateException("only owner can write".toString())
        // Example: pos 1000, limit 8000, byteCount 500. That gives 8500, which is over 8192. After
        // the shift, limit is 7000 and the bytes land at 7000..7500.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        // byteCount must not exceed limit - pos, and this is not checked here.
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }
    
    /**
     * Returns a new segment that shares the underlying byte array with this. Adjusting pos and
     * limit are safe but writes are forbidden. This also marks the current segment as shared.
     */
    fun sharedCopy() : BufferSegment
    {
        // Marking this as shared stops later shifts from moving bytes the copy still reads. The
        // copy is not an owner, so it can never be written.
        shared = true
        return BufferSegment(data, pos, limit, true, false)
    }
}
