package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of res/layout/main_activity.xml, in the shape SecondActivity builds it: the root
 * and the ComposeView that hosts the app's content.
 */
public final class MainActivityBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ComposeView composeView;

    public MainActivityBinding(RelativeLayout rootView, ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
