package app.injection;

/**
 * Declares no members; every method comes from its two interfaces.
 */
public abstract class ViewComponentBase implements rp.e_2.c_2, up.a_2 {
}
