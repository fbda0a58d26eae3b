/*
 * Supplies an instance id under the Firebase key, using the flow from the given use case.
 */
package unnamed

class FirebaseInstanceIdProvider(
    firebaseAppInstanceIdUseCase: FirebaseAppInstanceIdUseCase
) : InstanceIdProvider {
    // OVERRIDES
    override val key: InstanceIdKey = InstanceIdKey.FIREBASE_ID_KEY
    override val flow: DataFlow<String> = firebaseAppInstanceIdUseCase.flow
}
