/*
 * Packs three small Kotlin callbacks into one Function1. The kind passed to the constructor picks
 * the callback, and invoke switches on it on every call.
 */
package app.tvplay.detail;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DetailLambda implements Function1<Object, Object> {
    public final int kind;

    public DetailLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Ignores the integer and always returns Unit.
            case 0:
                // The cast still runs, so a non-Integer argument throws ClassCastException even
                // though the value is unused.
                Integer num = (Integer) obj;
                return Unit.INSTANCE;
            // Returns the element if it is a CoroutineDispatcher, else null.
            case 1:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            default:
                // Any kind other than 0 or 1 returns true for a null argument and false for
                // anything else.
                return Boolean.valueOf(obj == null);
        }
    }
}
