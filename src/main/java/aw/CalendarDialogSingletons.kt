package aw

import androidx.compose.runtime.Composable

/** The calendar header's back icon (the car list's arrow). */
object CalendarDialogSingletons {
    val navigationIcon: @Composable () -> Unit = draviro.ArrowBackIconLambda
}
