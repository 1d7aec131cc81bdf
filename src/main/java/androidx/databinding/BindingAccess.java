package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * What the binding compiler's output reaches from inside this package: the app's mapper
 * (com.evlero.app.DataBinderMapperImpl) builds its bindings through these two protected members.
 */
public final class BindingAccess {
    private BindingAccess() {
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }
}
