package fundsdialog

import android.net.Uri
import app.ui3.NavRoute
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs

/** The insufficient-funds dialog's route: insufficientFundsRoute/{InsufficientFundsArgs as JSON}. */
object InsufficientFundsDialog {
    const val ROUTE = "insufficientFundsRoute/{argumentPlaceholder}"

    fun destination(args: InsufficientFundsArgs): NavRoute {
        val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(InsufficientFundsArgs::class.java).toJson(args)
        return NavRoute.NavigateTo("insufficientFundsRoute/" + Uri.encode(json))
    }
}
