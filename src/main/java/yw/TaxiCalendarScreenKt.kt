/*
 * Draws a taxi scheduling sheet and connects it to its view model. TaxiCalendarScreen resolves the
 * model and reads its strings and two selected indices as observed values. It then passes them,
 * with the model's handlers, into TaxiCalendarContent, which keeps no selection of its own.
 * TaxiCalendarContent lays out nested containers: a first element in the faint primary colour,
 * then a surface holding the title from "taxi.scheduled.ride.choose.time", an area with two band
 * lines and a row of a date wheel and a time wheel, a choose button and a cancel button. Wheel
 * picks and button taps go straight to the callbacks, and the wheels move only when the caller
 * passes new indices.
 */
package yw

import app.ui.a9_2
import app.ui.b9_2
import app.ui.f3_2
import app.ui.p1_2

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.Modifier

import com.google.android.gms.internal.mlkit_vision_face_bundled.fb_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2

import app.anchored.AppTextKt
import app.anchored.ButtonsKt
import app.anchored.WheelPickerKt

import app.util.Composer
import app.util.Updater
import app.util.m2_2

import j3.t_2

import l3.g_2

import p1.l1_2
import p1.o1_2
import p1.p_2

import app.localization.LocalizedStrings
import app.theme.AppColors
import app.ui.base.CommonKt

import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel

import unnamed.CallbackHandler
import unnamed.CharacteristicsReader
import unnamed.CompositeKeySetter
import unnamed.ConfigLoader
import unnamed.ImageConverter
import unnamed.NodeContentStarter
import unnamed.OperationUtils
import unnamed.ResultKt
import unnamed.RowGroupCloser
import unnamed.StringUtils
import unnamed.WebViewUtils

import w2.z_2

/**
 * changed holds three bits per parameter starting at bit 1, so selectedDateIndex sits at 0x1C00,
 * selectedTimeIndex at 0xE000, onCancel at bits 22 to 24 and onChoose at bits 25 to 27; the shifts
 * below read exactly these groups. selectedDateIndex counts the extra "now" entry, so 0 means now
 * and k means dates[k - 1], while selectedTimeIndex indexes times directly.
 */
public fun TaxiCalendarContent(strings: LocalizedStrings, dates: List<ScheduledDate>, times: List<ScheduledTime>, selectedDateIndex: Int, selectedTimeIndex: Int, onDateSelected: (Int) -> Unit, onTimeSelected: (Int) -> Unit, onCancel: () -> Unit, onChoose: () -> Unit, composer: Composer, changed: Int) {
    val composer = composer.p(-467127149)
    val fillAlignStart = i_2.g(Modifier)
    composer.e(-483455358)
    val verticalArrangement = p1.d_2.c
    val alignment = r2.a_2.a_3.m
    val columnPolicy = p_2.a(verticalArrangement, alignment, composer)
    composer.e(-1323940314)
    val keyHash = composer.O
    val localMap = composer.S()
    val composeUiNode = g_2.a_2.b_5
    val composableLambda = t_2.b(fillAlignStart)
    val applier = composer.a
    // Every node below repeats this sequence: read the key and local map, stop with an exception
    // when the applier is not an f2.d_2, branch on composer.N, then run the two Updater writes.
    if (applier !is f2.d_2<*>) {
        fb_2.D()
        throw NullPointerException()
    }
    composer.r()
    if (composer.N) {
        composer.C(composeUiNode)
    } else {
        composer.A()
    }
    val composeUiNode2 = g_2.a_2.f_4
    Updater.b(composer, columnPolicy, composeUiNode2)
    val composeUiNode3 = g_2.a_2.e_4
    Updater.b(composer, localMap, composeUiNode3)
    val composeUiNode4 = g_2.a_2.i
    // The key step runs only on the composer.N branch or when composer.h0() differs from keyHash,
    // so an unchanged key is not written again.
    if (composer.N || composer.h0() != keyHash) {
        ConfigLoader.configureAndListen(keyHash, composer, keyHash, composeUiNode4)
    }
    CharacteristicsReader.invokeAndWriteOne(0, composableLambda, m2_2(composer), composer, 2058660585)
    val modifier = i_2.r(Modifier, 34f, 4)
    val alignment_left = r2.a_2.a_3.n
    val align = modifier.b(HorizontalAlignElement(alignment_left))
    // colorPrimary28 combined with 0.2 through z_2.c is used here and for both band lines, so
    // changing it recolours all three together.
    val colorPrimary28 = z_2.b
    p1.i_2.a(androidx.compose.foundation.c_2.b(align, z_2.c(colorPrimary28, 0.2f), w1.g_2.a()), composer, 0)
    z5_2.a(i_2.h(Modifier, 6f), composer)
    // The value 24 fills the first two of the four numbers given for the surface shape, the
    // title's two sides and both buttons' sides; editing it moves all of them at once.
    val all = 24f
    val fillSurfaceBackground = b1.b_2.D(androidx.compose.foundation.c_2.c(ResultKt.clipToShape(Modifier, w1.g_2.e(all, all, 0.0f, 0.0f, 12)), z_2.e))
    composer.e(-483455358)
    val columnPolicy2 = p_2.a(verticalArrangement, alignment, composer)
    composer.e(-1323940314)
    val keyHash2 = composer.O
    val localMap2 = composer.S()
    val composableLambda2 = t_2.b(fillSurfaceBackground)
    if (applier !is f2.d_2<*>) {
        fb_2.D()
        throw NullPointerException()
    }
    composer.r()
    if (composer.N) {
        composer.C(composeUiNode)
    } else {
        composer.A()
    }
    Updater.b(composer, columnPolicy2, composeUiNode2)
    Updater.b(composer, localMap2, composeUiNode3)
    if (composer.N || composer.h0() != keyHash2) {
        ConfigLoader.configureAndListen(keyHash2, composer, keyHash2, composeUiNode4)
    }
    CharacteristicsReader.invokeAndWriteOne(0, composableLambda2, m2_2(composer), composer, 2058660585)
    val key = CommonKt.rememberString(strings, "taxi.scheduled.ride.choose.time", composer)
    val taxiCalendarTitleTextStyle = (composer.B(b9_2.b) as a9_2).e
    val title = AppColors.textPrimary
    val bold = w3.z_2.e
    val sp = ba.b_2.q(24)
    val sp2 = ba.b_2.q(32)
    AppTextKt.AppText(key, androidx.compose.foundation.layout.g_2.j(Modifier, all, 16f, all, 0.0f, 8), title, sp, null, bold, null, 0L, null, null, sp2, 0, false, 0, null, taxiCalendarTitleTextStyle, composer, 199680, 6, 31696)
    // topSpacing (29) is shared by the wheel area above and the choose button below, so the gaps
    // on either side of the wheels stay equal.
    val topSpacing = 29f
    val fixedHeightSlot = i_2.h(androidx.compose.foundation.layout.g_2.j(Modifier, 0.0f, topSpacing, 0.0f, 0.0f, 13), 176f)
    val boxPolicy = f3_2.c(composer, 733328855, r2.a_2.a_3.e, false, composer, -1323940314)
    val boxKeyHash = composer.O
    val boxLocalMap = composer.S()
    val composableLambda3 = t_2.b(fixedHeightSlot)
    if (applier !is f2.d_2<*>) {
        fb_2.D()
        throw NullPointerException()
    }
    composer.r()
    if (composer.N) {
        composer.C(composeUiNode)
    } else {
        composer.A()
    }
    Updater.b(composer, boxPolicy, composeUiNode2)
    Updater.b(composer, boxLocalMap, composeUiNode3)
    if (composer.N || composer.h0() != boxKeyHash) {
        ConfigLoader.configureAndListen(boxKeyHash, composer, boxKeyHash, composeUiNode4)
    }
    // The wheel area holds a column with the two band lines and the wheel row, in that order.
    OperationUtils.recordGroup(0, composableLambda3, m2_2(composer), composer, 2058660585, -483455358)
    val columnPolicy3 = p_2.a(verticalArrangement, alignment, composer)
    composer.e(-1323940314)
    val keyHash3 = composer.O
    val localMap3 = composer.S()
    val composableLambda4 = t_2.b(Modifier)
    if (applier !is f2.d_2<*>) {
        fb_2.D()
        throw NullPointerException()
    }
    composer.r()
    if (composer.N) {
        composer.C(composeUiNode)
    } else {
        composer.A()
    }
    Updater.b(composer, columnPolicy3, composeUiNode2)
    Updater.b(composer, localMap3, composeUiNode3)
    if (composer.N || composer.h0() != keyHash3) {
        ConfigLoader.configureAndListen(keyHash3, composer, keyHash3, composeUiNode4)
    }
    composableLambda4.invoke(m2_2(composer), composer, 0)
    composer.e(2058660585)
    // Two lines marking the selection band behind the wheels
    p1_2.a(i_2.g(Modifier), z_2.c(colorPrimary28, 0.2f), 0.0f, 0.0f, composer, 54, 12)
    z5_2.a(i_2.h(Modifier, 35f), composer)
    p1_2.a(i_2.g(Modifier), z_2.c(colorPrimary28, 0.2f), 0.0f, 0.0f, composer, 54, 12)
    WebViewUtils.setFourFlags(composer, false, true, false, false)
    val centerVertically = r2.a_2.a_3.k
    composer.e(693286680)
    val rowPolicy = l1_2.a(p1.d_2.a, centerVertically, composer)
    composer.e(-1323940314)
    val rowKeyHash = composer.O
    val rowLocalMap = composer.S()
    val rowContent = t_2.b(Modifier)
    if (applier !is f2.d_2<*>) {
        fb_2.D()
        throw NullPointerException()
    }
    composer.r()
    if (composer.N) {
        composer.C(composeUiNode)
    } else {
        composer.A()
    }
    Updater.b(composer, rowPolicy, composeUiNode2)
    Updater.b(composer, rowLocalMap, composeUiNode3)
    if (composer.N || composer.h0() != rowKeyHash) {
        ConfigLoader.configureAndListen(rowKeyHash, composer, rowKeyHash, composeUiNode4)
    }
    CharacteristicsReader.invokeAndWriteOne(0, rowContent, m2_2(composer), composer, 2058660585)
    val rowScope = o1_2.a
    // The same rowScope.a(Modifier, 1.0f, true) call is also used for the time wheel and for the
    // element that replaces it on "now", so the date wheel's share of the row stays the same in
    // both branches.
    val dateWheelModifier = rowScope.a(Modifier, 1.0f, true)
    // The first entry stands for "now", the dates follow it
    val dateCount = dates.size + 1
    composer.e(1157296644)
    val dateCallbackChanged = composer.J(onDateSelected)
    var dateCallback = composer.h0()
    val empty = Composer.a_2.a
    // The wrapping lambda is rebuilt only when the check on onDateSelected reports a change or the
    // stored slot still holds the empty marker; otherwise the wheel gets the same stored instance
    // on every pass.
    if (dateCallbackChanged || dateCallback === empty) {
        dateCallback = { index: Int -> onDateSelected(index) }
        composer.E0(dateCallback)
    }
    composer.X(false)
    // changed shr 6 and 0x70 moves the selectedDateIndex bits from 0x1C00 down to 0x70, the group
    // of the wheel's second argument, which is the selected index; 0x1b0c00 sets the remaining
    // fixed bits.
    WheelPickerKt.WheelPicker(dateWheelModifier, selectedDateIndex, dateCount, 5, dateCallback as (Int) -> Unit, true, n2.b_2.b(composer, 472559321, { _: q1.d_2, index: Int, itemComposer: Composer, itemChanged: Int ->
        if ((((if ((itemChanged and 0x70) == 0) itemChanged or (if (itemComposer.i(index)) 32 else 16) else itemChanged) and 0x2d1) == 144) && itemComposer.s()) {
            itemComposer.x()
        } else {
            itemComposer.e(693286680)
            val itemRowPolicy = l1_2.a(p1.d_2.a, r2.a_2.a_3.j, itemComposer)
            itemComposer.e(-1323940314)
            val itemKeyHash = itemComposer.E()
            val itemLocalMap = itemComposer.z()
            val itemNodeConstructor = g_2.a_2.b_5
            val itemContent = t_2.b(Modifier)
            if (itemComposer.v() !is f2.d_2<*>) {
                fb_2.D()
                throw NullPointerException()
            }
            itemComposer.r()
            if (itemComposer.m()) {
                itemComposer.C(itemNodeConstructor)
            } else {
                itemComposer.A()
            }
            Updater.b(itemComposer, itemRowPolicy, g_2.a_2.f_4)
            Updater.b(itemComposer, itemLocalMap, g_2.a_2.e_4)
            val itemKeyHashSetter = g_2.a_2.i
            if (itemComposer.m() || itemComposer.f() != itemKeyHash) {
                CompositeKeySetter.apply(itemKeyHash, itemComposer, itemKeyHash, itemKeyHashSetter)
            }
            NodeContentStarter.start(0, itemContent, m2_2(itemComposer), itemComposer, 2058660585)
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                val message = StringUtils.concat("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // In date items the weighted element comes before the label, and in time items it
            // comes after it, so the two columns' texts sit on opposite sides of their cells.
            z5_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), itemComposer)
            itemComposer.e(511388516)
            val indexChanged = itemComposer.J(index)
            val labelInputsChanged = indexChanged or itemComposer.J(strings)
            var label = itemComposer.f()
            // The label is recomputed when the index or strings change, so switching language
            // updates the "now" entry without a new date list.
            if (labelInputsChanged || label === Composer.a_2.a) {
                // Index 0 is the translated "now" and every other index is shifted back by one, so
                // with four dates the count is 5 and index 4 reads dates[3]; any index above
                // dates.size would throw.
                label = if (index == 0) {
                    strings.translate("taxi.scheduled.ride.now")
                } else {
                    dates[index - 1].title
                }
                itemComposer.D(label)
            }
            itemComposer.H()
            val itemTextStyle = (itemComposer.B(b9_2.b) as a9_2).e
            val itemTextModifier = androidx.compose.foundation.layout.g_2.j(Modifier, 0.0f, 0.0f, 18f, 0.0f, 11)
            AppTextKt.AppText(label as String, itemTextModifier, AppColors.textPrimary, ba.b_2.q(19), null, w3.z_2.c, null, 0L, null, null, ba.b_2.q(23), 0, false, 0, null, itemTextStyle, itemComposer, 199728, 6, 31696)
            RowGroupCloser.close(itemComposer)
        }
    }), composer, changed shr 6 and 0x70 or 0x1b0c00, 0)
    // No time can be picked while "now" is selected
    if (selectedDateIndex == 0) {
        composer.e(1939768033)
        // With "now" selected, this element takes the time wheel's place using the same row
        // arguments, so the date wheel keeps its position and size.
        p1.i_2.a(rowScope.a(Modifier, 1.0f, true), composer, 0)
        composer.X(false)
    } else {
        composer.e(1939768122)
        val timeWheelModifier = rowScope.a(Modifier, 1.0f, true)
        // Times get no extra entry, so the count is exactly times.size, and an empty times list
        // gives the wheel a count of 0.
        val timeCount = times.size
        composer.e(1157296644)
        val timeCallbackChanged = composer.J(onTimeSelected)
        var timeCallback = composer.h0()
        // The time callback uses the same caching rule and empty marker as the date callback.
        if (timeCallbackChanged || timeCallback === empty) {
            timeCallback = { index: Int -> onTimeSelected(index) }
            composer.E0(timeCallback)
        }
        composer.X(false)
        // changed shr 9 and 0x70 moves the selectedTimeIndex bits from 0xE000 down to 0x70, the
        // wheel's selected-index group, in the same way as the date wheel.
        WheelPickerKt.WheelPicker(timeWheelModifier, selectedTimeIndex, timeCount, 5, timeCallback as (Int) -> Unit, false, n2.b_2.b(composer, -890940291, { _: q1.d_2, index: Int, itemComposer: Composer, itemChanged: Int ->
            if ((((if ((itemChanged and 0x70) == 0) itemChanged or (if (itemComposer.i(index)) 32 else 16) else itemChanged) and 0x2d1) == 144) && itemComposer.s()) {
                itemComposer.x()
            } else {
                itemComposer.e(693286680)
                val itemRowPolicy = l1_2.a(p1.d_2.a, r2.a_2.a_3.j, itemComposer)
                itemComposer.e(-1323940314)
                val itemKeyHash = itemComposer.E()
                val itemLocalMap = itemComposer.z()
                val itemNodeConstructor = g_2.a_2.b_5
                val itemContent = t_2.b(Modifier)
                if (itemComposer.v() !is f2.d_2<*>) {
                    fb_2.D()
                    throw NullPointerException()
                }
                itemComposer.r()
                if (itemComposer.m()) {
                    itemComposer.C(itemNodeConstructor)
                } else {
                    itemComposer.A()
                }
                Updater.b(itemComposer, itemRowPolicy, g_2.a_2.f_4)
                Updater.b(itemComposer, itemLocalMap, g_2.a_2.e_4)
                val itemKeyHashSetter = g_2.a_2.i
                if (itemComposer.m() || itemComposer.f() != itemKeyHash) {
                    CompositeKeySetter.apply(itemKeyHash, itemComposer, itemKeyHash, itemKeyHashSetter)
                }
                NodeContentStarter.start(0, itemContent, m2_2(itemComposer), itemComposer, 2058660585)
                // Time labels are read straight from times[index].text with no offset and no
                // memoised slot.
                val label = times[index].text
                val itemTextStyle = (itemComposer.B(b9_2.b) as a9_2).e
                val itemTextModifier = androidx.compose.foundation.layout.g_2.j(Modifier, 18f, 0.0f, 0.0f, 0.0f, 14)
                AppTextKt.AppText(label, itemTextModifier, AppColors.textPrimary, ba.b_2.q(19), null, w3.z_2.c, null, 0L, null, null, ba.b_2.q(23), 0, false, 0, null, itemTextStyle, itemComposer, 199728, 6, 31696)
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    val message = StringUtils.concat("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                z5_2.a(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), itemComposer)
                itemComposer.H()
                itemComposer.I()
                itemComposer.H()
                itemComposer.H()
            }
        }), composer, changed shr 9 and 0x70 or 0x1b0c00, 0)
        composer.X(false)
    }
    WebViewUtils.setFourFlags(composer, false, true, false, false)
    WebViewUtils.setFourFlags(composer, false, true, false, false)
    // Both button labels are read through rememberString with strings, like the title.
    val key2 = CommonKt.rememberString(strings, "taxi.scheduled.ride.choose.button", composer)
    val chooseButtonModifier = androidx.compose.foundation.layout.g_2.j(i_2.g(Modifier), all, topSpacing, all, 0.0f, 8)
    val buttonHeight = 54f
    // changed shr 24 and 14 moves onChoose's bits 25 to 27 into bits 1 to 3, the group of
    // AppButton's first argument, which is the click handler.
    ButtonsKt.AppButton(onChoose, i_2.j(chooseButtonModifier, buttonHeight, 0.0f, 2), false, null, null, null, null, null, false, key2, 0.0f, false, false, null, null, 0L, null, null, false, 0L, 0, composer, changed shr 24 and 14, 0, 0, 2096636)
    val key3 = CommonKt.rememberString(strings, "prompt_cancel", composer)
    // changed shr 21 and 14 does the same for onCancel's bits 22 to 24; the cancel button also
    // reuses the 54 value as the choose button and keeps the 24 value on its sides.
    ButtonsKt.AppButton(onCancel, i_2.j(androidx.compose.foundation.layout.g_2.i(i_2.g(Modifier), all, 8f, all, 20f), buttonHeight, 0.0f, 2), false, null, null, null, null, null, false, key3, 0.0f, false, false, null, null, 0L, null, null, true, 0L, 0, composer, changed shr 21 and 14, 100663296, 0, 1834492)
    WebViewUtils.setFourFlags(composer, false, true, false, false)
    // When a restart handle comes back, it re-runs this function with the same arguments and bit 0
    // of changed set, so a later pass rebuilds the whole sheet from the values captured here.
    val endRestartGroup = CallbackHandler.setFourFlagsAndBuild(composer, false, true, false, false)
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: Composer, _: Int ->
            TaxiCalendarContent(strings, dates, times, selectedDateIndex, selectedTimeIndex, onDateSelected, onTimeSelected, onCancel, onChoose, restartComposer, com.google.gson.internal.j_2.c(changed or 1))
        }
    }
}

/**
 * Bit 0 of defaultsIn makes the model come from the local store owner instead of the model
 * argument, unless bit 0 of changed is set and composer2.f0() returns false.
 */
public fun TaxiCalendarScreen(model: TaxiCalendarViewModel, composer: Composer, changed: Int, defaultsIn: Int) {
    val composer2 = composer.p(-1786723709)
    val defaultsMask = defaultsIn and 1
    val screenModel: TaxiCalendarViewModel
    // With defaultsIn bit 0 set, changed or 2 masked with 0xb equals 2 only when bits 0 and 3 of
    // changed are clear: changed 0 gives 2, while changed 1 gives 3 and does not qualify.
    if (defaultsMask == 1 && ((if (defaultsMask != 0) changed or 2 else changed) and 0xb) == 2 && composer2.s()) {
        composer2.x()
        screenModel = model
    } else {
        composer2.s0()
        if ((changed and 1) != 0 && !composer2.f0()) {
            composer2.x()
            screenModel = model
        } else if (defaultsMask != 0) {
            composer2.e(-550968255)
            val owner = g6.a_2.a(composer2)
            // Without a store owner there is nowhere to get the model from, so the screen fails
            // with IllegalStateException instead of drawing.
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            }
            // The model is looked up by the TaxiCalendarViewModel class and cast to it.
            screenModel = ImageConverter.openSession(owner, composer2, 564614654, TaxiCalendarViewModel::class.java, owner, composer2, false, false) as TaxiCalendarViewModel
        } else {
            screenModel = model
        }
        composer2.Y()
        // The strings and both indices are read as observed values on each pass. A new value from
        // the model reaches TaxiCalendarContent as a new argument, which is the only way the
        // wheels change position.
        val stringsState = e6.b_2.c(screenModel.stringsProvider.observeStrings(), composer2)
        val dateIndexState = e6.b_2.c(screenModel.selectedDateIndex, composer2)
        val timeIndexState = e6.b_2.c(screenModel.selectedTimeIndex, composer2)
        val strings = stringsState.value as LocalizedStrings
        val args = screenModel.args
        // 584 is 8 + 64 + 512, which sets the top bit of each of the first three 3-bit groups
        // (strings, dates, times) and leaves the groups for the indices and callbacks at zero. The
        // four handlers are method references on screenModel, so every wheel pick and button tap
        // is handled by the model.
        TaxiCalendarContent(strings, args.dates, args.times, (dateIndexState.value as Number).toInt(), (timeIndexState.value as Number).toInt(), screenModel::onDateSelected, screenModel::onTimeSelected, screenModel::onCloseButtonClick, screenModel::onChooseButtonClick, composer2, 584)
        // System back closes the calendar like the close button
        e.e_2.a(false, { screenModel.onCloseButtonClick() }, composer2, 0, 1)
    }
    // The restart lambda passes back screenModel, the model resolved above, rather than the
    // original argument, along with the unchanged defaultsIn.
    val endRestartGroup = composer2.b0()
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: Composer, _: Int ->
            TaxiCalendarScreen(screenModel, restartComposer, com.google.gson.internal.j_2.c(changed or 1), defaultsIn)
        }
    }
}
