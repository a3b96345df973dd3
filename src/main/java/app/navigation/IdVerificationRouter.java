/*
 * Gates an action on the current user's ID-verification flags. It either opens one of two
 * verification screens or runs the given callback, never both.
 */
package app.navigation;

import androidx.navigation.NavOptionsBuilderKt;

import app.ui.idverification.SetFlagTrueLambda;
import app.ui3.NavRoute;
import app.ui3.NavigationController;

import idverification.IdVerificationRequiredNavigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.orders.RepositoryHolder;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs;

/**
 * ID verification screen routing.
 */
public final class IdVerificationRouter {

    public final NavigationController navigator;
    public final RepositoryHolder userRepository;

    public IdVerificationRouter(NavigationController navigator, RepositoryHolder userRepository) {
        this.navigator = navigator;
        this.userRepository = userRepository;
    }

    public void checkIdVerification(Function0<Unit> onSuccess) {
        // Reads the latest user value; with no user, both checks fail and onSuccess runs.
        User user = (User) userRepository.getUser().getValue();
        boolean idVerificationRequired = user != null && user.idVerificationRequired;
        if (idVerificationRequired) {
            // The required check comes first, so a user who is both required and unverified gets
            // this screen.
            IdVerificationRequiredArgs args = new IdVerificationRequiredArgs(null, 1, null);
            NavRoute route = IdVerificationRequiredNavigation.buildRoute(args);
            navigator.navigate(route);
        } else {
            boolean idVerificationInProgress = user != null && !user.idVerified;
            if (idVerificationInProgress) {
                // Reached only when verification is not required but the user is not yet verified;
                // the navigation options come from a shared lambda.
                navigator.navigate(new NavRoute.NavigateTo(
                        "idVerificationInProgressRoute", NavOptionsBuilderKt.navOptions(SetFlagTrueLambda.INSTANCE), null));
            } else {
                onSuccess.invoke();
            }
        }
    }
}
