package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import app.util.l3_2;

import kotlin.jvm.functions.Function2;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class EntryFactory {

    /**
     * addElement is applied to the new entry before it is returned.
     */
    public static PluginGeneratedSerialDescriptor newNamedEntry(String name, int rotationDegrees, String lensLabel, boolean isMock) {
        PluginGeneratedSerialDescriptor watermark = new PluginGeneratedSerialDescriptor(name, null, rotationDegrees);
        watermark.addElement(lensLabel, isMock);
        return watermark;
    }

    /**
     * Both l3_2.b calls run first. The result comes from composer only, even when outer is a
     * different composer.
     */
    public static boolean applyAndCheck(Composer composer, MeasurePolicy policy, Function2 layoutAction, Composer outer, CompositionLocalMap context, Function2 contextAction) {
        l3_2.b(composer, policy, layoutAction);
        l3_2.b(outer, context, contextAction);
        return composer.getInserting();
    }
}
