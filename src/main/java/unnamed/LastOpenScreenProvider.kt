package unnamed

/** Knows the screen the user had open last; the settings view model holds it for its screen. */
interface LastOpenScreenProvider
