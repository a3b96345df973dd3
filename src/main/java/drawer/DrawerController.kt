package drawer

/** The drawer source the home view model is given; the drawer opens through HomeViewModel.openNavigationDrawer. */
class DrawerController
