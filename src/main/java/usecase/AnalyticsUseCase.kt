package usecase

/** Screen events of the sharing home. */
class AnalyticsUseCase

/** Permission checks of the sharing home. */
class PermissionProvider
