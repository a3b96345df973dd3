package function;

/** Frees what it holds for a resource. */
public interface Releasable {
    void release(Object resource);
}
