package lambdas;

import compose.ComposerSession;
import compose.UpdaterScope;

/** A composable lambda stored for later: run with its scope, the composer and the changed flags. */
public interface StoredLambda {
    Object invoke(UpdaterScope scope, ComposerSession composer, Integer changed);
}
