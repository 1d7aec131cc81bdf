package lookup;

import android.util.SparseArray;

/**
 * Binding variable ids and their names, read by DataBinderMapperImpl.convertBrIdToString.
 * Every item layout keeps its own variable (collect, history, homeItem, item, playLine, playUrl,
 * tvPlay) under id 1, so id 1 is named after the most common of them.
 */
public class BrLookup {
    public static final SparseArray<String> keys = new SparseArray<>(4);

    static {
        keys.put(0, "_all");
        keys.put(1, "item");
        keys.put(2, "position");
        keys.put(3, "viewModel");
    }
}
