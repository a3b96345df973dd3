package app.util;

public final class LazyStateHolder implements LifecycleObserver {
    public Disposable current;
    public final fr.l_2<DisposableScope, Disposable> factory;

    public LazyStateHolder(fr.l_2<? super DisposableScope, ? extends Disposable> factory) {
        this.factory = (fr.l_2<DisposableScope, Disposable>) factory;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
        Disposable disposable = this.current;
        if (disposable != null) {
            disposable.c();
        }
        // Clearing the field makes a second c() call do nothing.
        this.current = null;
    }

    @Override
    public final void d() {
        DisposableScope scope = DisposableScopes.a;
        // A new Disposable is built from the factory every time d() runs.
        this.current = this.factory.invoke(scope);
    }
}
