/*
 * Loads one of three locally stored lists in the background and reports the outcome to a view
 * model picked by an integer kind: 0 for the video cache, 1 for collections and 2 for history. A
 * non-empty result goes to the view model's listData. An empty result, a null result or any
 * exception posts a bare Object to messageData instead. Every load finishes by posting to
 * refreshData and calling hideLoading, whether the query succeeded or not.
 */
package com.evlero.app.vm;

import com.evlero.app.model.local.Collect;
import com.evlero.app.model.local.History;
import com.evlero.app.model.local.YJDataBase;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ViewModelLoadTask implements Function0<Object> {
    /**
     * Selects the branch in invoke; it must match the runtime type of target, or the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    /**
     * View model that receives the results; it is cast to CacheViewModel, CollectViewModel or
     * HistoryViewModel depending on kind.
     */
    public final Object target;

    public ViewModelLoadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each handled kind returns Unit.INSTANCE, as a Kotlin Unit lambda would; any other kind
        // does no work.
        switch (this.kind) {
            case 0:
                final CacheViewModel cacheViewModel = (CacheViewModel) this.target;
                try {
                    List videoCacheList = YJDataBase.Companion.getInstance().videoCacheDao().queryList();
                    // Null and empty are treated alike, so observers of listData only ever receive
                    // a list with at least one item.
                    if (videoCacheList == null || videoCacheList.isEmpty()) {
                        cacheViewModel.messageData.postValue(new Object());
                    } else {
                        cacheViewModel.listData.postValue(videoCacheList);
                    }
                } catch (Exception e) {
                    // A failed query is reported the same way as an empty one, so observers cannot
                    // tell the two apart.
                    cacheViewModel.messageData.postValue(new Object());
                } finally {
                    // Runs after the success, empty and failure paths alike, so the loading state
                    // is always cleared. This kind posts refresh before hiding loading, while
                    // kinds 1 and 2 hide loading first.
                    cacheViewModel.refreshData.postValue(new Object());
                    cacheViewModel.hideLoading();
                }
                return Unit.INSTANCE;
            case 1:
                final CollectViewModel collectViewModel = (CollectViewModel) this.target;
                try {
                    List<Collect> collectList = YJDataBase.Companion.getInstance().collectDao().findAll();
                    if (collectList == null || collectList.isEmpty()) {
                        collectViewModel.messageData.postValue(new Object());
                    } else {
                        collectViewModel.listData.postValue(collectList);
                    }
                } catch (Exception e) {
                    collectViewModel.messageData.postValue(new Object());
                } finally {
                    collectViewModel.hideLoading();
                    collectViewModel.refreshData.postValue(new Object());
                }
                return Unit.INSTANCE;
            case 2:
                final HistoryViewModel historyViewModel = (HistoryViewModel) this.target;
                try {
                    List<History> historyList = YJDataBase.Companion.getInstance().historyDao().findAll();
                    if (historyList == null || historyList.isEmpty()) {
                        historyViewModel.messageData.postValue(new Object());
                    } else {
                        historyViewModel.listData.postValue(historyList);
                    }
                } catch (Exception e) {
                    historyViewModel.messageData.postValue(new Object());
                } finally {
                    historyViewModel.hideLoading();
                    historyViewModel.refreshData.postValue(new Object());
                }
                return Unit.INSTANCE;
            default:
                // Unknown kinds hand back the target unchanged and touch no database.
                return this.target;
        }
    }
}
