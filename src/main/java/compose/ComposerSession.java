package compose;

/** The composer a compiled composable writes its groups to. */
public interface ComposerSession {
    void startGroup(int key);
}
