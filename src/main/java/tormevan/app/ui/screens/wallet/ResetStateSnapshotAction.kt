/*
 * Resets the view model's controlFlowMutableState to None inside a mutable snapshot, which applies
 * the write when the block ends.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlin.jvm.internal.Lambda

internal class ResetStateSnapshotAction(
    private val viewModel: WalletViewModel,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Snapshot.withMutableSnapshot {
        viewModel.controlFlowMutableState = WalletViewModel.WalletState.None
    }
}
