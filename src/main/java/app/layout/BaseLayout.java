package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.d0_2;

/**
 * BaseLayout — Abstract {@code ConstraintLayout} implementing {@code d0_2}.
 */
public abstract class BaseLayout extends ConstraintLayout implements d0_2 {

    /**
     * Static, so one flag is shared by every instance and subclass.
     */
    public static boolean enabled;

    protected BaseLayout() { super(null, null); }

}
