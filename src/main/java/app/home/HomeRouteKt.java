package app.home;

import app.ui3.NavRoute;

import routes.RouteSpec;

import routing.RouteBuilders;

public final class HomeRouteKt {
    public static NavRoute.NavigateTo homeRoute() {
        RouteSpec spec = RouteBuilders.create(HomeRouteConfig.spec);
        // The route is registered under the name "homeRoute", with null as the third argument.
        return new NavRoute.NavigateTo("homeRoute", spec, null);
    }
}
