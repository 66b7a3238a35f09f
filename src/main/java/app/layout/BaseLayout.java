/*
 * Its only constructor passes a null context and null attributes to ConstraintLayout; the static
 * enabled flag is shared by every instance.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

/**
 * BaseLayout — Abstract {@code ConstraintLayout} implementing {@code NestedScrollingParent3}.
 */
public abstract class BaseLayout extends ConstraintLayout implements NestedScrollingParent3 {

    public static boolean enabled;

    protected BaseLayout() { super(null, null); }

}
