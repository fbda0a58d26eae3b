package unnamed

/** MainActivity's component: fills the activity's lateinit fields. */
interface AppComponent2 {
    fun inject(activity: MainActivity)
}
