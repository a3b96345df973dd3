@file:OptIn(ExperimentalFoundationApi::class)

package lazylayout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

/** The item provider of a lazy layout: Compose's own. */
typealias ItemProvider = LazyLayoutItemProvider
