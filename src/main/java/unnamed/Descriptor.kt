package unnamed

/**
 * A piece of content told by its texts; [ContentDescriptor] says which (title, subtitle,
 * description, its place among the others).
 */
interface Descriptor
