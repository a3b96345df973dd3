package compose;

/** The scope a stored composable lambda runs in. */
public interface UpdaterScope {
}
