/*
 * Holds the resume state for a suspended call on TaxiHomeViewModel. invokeSuspend records the
 * resumed value in input and sets the sign bit of label. It then calls
 * TaxiHomeViewModel.ensureLocationEnabled again, passing itself and viewModel2.
 */
package app.ride.ui;

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel;

@yq.e_2(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel", f = "TaxiHomeViewModel.kt", l = 452, m = "onHasLocationPermission")
public final class OnHasLocationPermissionContinuation extends yq.c_2 {
    public Object input;
    public int label;
    public TaxiHomeViewModel viewModel;
    public final TaxiHomeViewModel viewModel2;

    public OnHasLocationPermissionContinuation(wq.d_2 continuation, TaxiHomeViewModel taxiHomeViewModel) {
        super(continuation);
        this.viewModel2 = taxiHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return TaxiHomeViewModel.ensureLocationEnabled(this, this.viewModel2);
    }
}
