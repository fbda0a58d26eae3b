package unnamed

/** Injected into MainActivity by its component; no caller uses a member of it. */
class ActivityHelper
