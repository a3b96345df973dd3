/*
 * A shared border provider that uses grayD3D7E0 and a width of 0.35 for every side.
 */
package app.theme;

public final class EmphasizedColorBorder extends ColorBorderProvider {
    public static final EmphasizedColorBorder instance = new EmphasizedColorBorder();
    public EmphasizedColorBorder() {
        super(AppColors.grayD3D7E0, 0.35f);
    }
}
