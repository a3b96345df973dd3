/*
 * Sends the account deletion request through a Fetcher on the repository's dispatcher, suspending
 * until the Fetcher's flow emits its first value.
 */
package wu

import app.account.CollectDeleteAccountErrorLambda
import app.account.CollectDeleteAccountFlowLambda
import app.fetch.Fetcher
import kotlinx.coroutines.flow.first

suspend fun deleteAccountDeleteCoroutine(vm: DeleteAccountViewModel) {
    Fetcher(
        CollectDeleteAccountFlowLambda(vm.accountRepository, null),
        vm.accountRepository.dispatcher,
        onError = CollectDeleteAccountErrorLambda(vm.accountRepository, null)
    ).flow.first()
}
