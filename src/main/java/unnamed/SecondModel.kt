package unnamed

/** The model SecondModelSupplier builds, a new one on each get(); no file reads a member of it. */
class SecondModel
