package unnamed

/**
 * Module of MainActivity's navigation: the activity's router and the navigator that shows its
 * screens in R.id.container.
 */
class MainNavigationModule(val activity: MainActivity)
