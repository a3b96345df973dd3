/*
 * Logs out through the view model's logout handler, suspending until done.
 */
package wu

suspend fun deleteAccountDismissCoroutine(vm: DeleteAccountViewModel) {
    vm.logoutHandler.logout()
}
