// Stands in for com.google.firebase.ktx.Firebase (firebase-common-ktx, not on Maven Central): the
// receiver of the Firebase product accessors.
package com.google.firebase.ktx

object Firebase
