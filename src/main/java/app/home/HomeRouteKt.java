/*
 * Builds a NavigateTo request for the "homeRoute" destination, with navigation options built from
 * HomeRouteConfig.spec.
 */
package app.home;

import app.ui3.NavRoute;

import androidx.navigation.NavOptions;

import androidx.navigation.NavOptionsBuilderKt;

public final class HomeRouteKt {
    public static NavRoute.NavigateTo homeRoute() {
        NavOptions spec = NavOptionsBuilderKt.navOptions(HomeRouteConfig.spec);
        return new NavRoute.NavigateTo("homeRoute", spec, null);
    }
}
