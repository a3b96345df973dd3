/*
 * Suspension frame for SettingsRepository.emitSettings. It keeps the repository, the working
 * values and a label field, so the function can pick up where it stopped after suspending.
 */
package app.localization;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.core.data.app.SettingsRepository", f = "SettingsRepository.kt", l = {41, 42}, m = "emitSettings")
public final class EmitSettingsContinuation extends ContinuationImpl {
    public Object current;
    public Object settings;
    public int stateBits;
    public final SettingsRepository<LocalizationMarker> this_nonvolatile;

    public EmitSettingsContinuation(SettingsRepository<LocalizationMarker> settingsRepository, Continuation<? super EmitSettingsContinuation> continuation) {
        super((Continuation) continuation);
        this.this_nonvolatile = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in settings, and the sign bit of stateBits is set before
        // re-entering emitSettings with this frame. The null argument is passed because the frame
        // is supplied and carries the state.
        this.settings = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return SettingsRepository.emitSettings(this.this_nonvolatile, null, this);
    }
}
