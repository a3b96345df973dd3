/*
 * Address and title of the page a web support item opens.
 */
package tormevan.app.data.support

data class WebTypeData(
    val url: String,
    val title: String
)
