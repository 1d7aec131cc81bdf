package app.tvplay.detail;

import com.evlero.app.module.detail.TvPlayDetailActivity;

import coroutines.context.g_2;

import k0.l_2;

import kotlinx.coroutines.r_2;

/**
 * kind picks which callback body invoke runs.
 */
public final /* synthetic */ class DetailLambda implements l_2 {
    public final /* synthetic */ int kind;

    public /* synthetic */ DetailLambda(int i) {
        this.kind = i;
    }

    @Override // k0.l_2
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            // Ignores the integer and always returns X.e.a.
            case 0:
                Integer num = (Integer) obj;
                int i3 = TvPlayDetailActivity.DEFAULT_INT;
                return X.e.a;
            // Returns the element if it is an r_2, else null.
            case 1:
                g_2 element = (g_2) obj;
                return element instanceof r_2 ? (r_2) element : null;
            // Any other kind reports whether obj is null.
            default:
                return Boolean.valueOf(obj == null);
        }
    }
}
