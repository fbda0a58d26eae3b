package unnamed

/** The model FirstModelSupplier builds, a new one on each get(); no file reads a member of it. */
class FirstModel
