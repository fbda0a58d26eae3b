/*
 * Stores accountId in the preference repository first, then navigates with that id, the current
 * selected item position and the lock flag.
 */
package unnamed

suspend fun AccountSettingsViewModelBase.onActiveButtonClick(accountId: Int, isLocked: Boolean) {
    preferenceRepository.update { accountId }

    navigation.navigate(
        accountId = accountId,
        selectedItemPosition = selectedItem,
        isLocked = isLocked
    )

}
