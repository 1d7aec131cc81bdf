/*
 * Resets stored video cache rows: every row whose state is not 2 is set back to state 0 and
 * updated one at a time, and rows in state 2 are left unchanged. An exception from the database is
 * printed and swallowed, and Unit is returned either way.
 */
package app.startup;

import com.evlero.app.base.App;
import com.evlero.app.model.local.VideoCache;
import com.evlero.app.model.local.VideoCacheDao;
import com.evlero.app.model.local.YJDataBase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetVideoCacheStateAction implements Function0<Object> {
    @Override
    public Object invoke() {
        App app = App.Companion.getInstance();
        try {
            YJDataBase db = YJDataBase.Companion.getInstance();
            VideoCacheDao cacheDao = db.videoCacheDao();

            List<VideoCache> list = cacheDao.queryList();
            if(list != null && !list.isEmpty()){
                for(VideoCache cache: list){
                    if(cache.getState() != 2){
                        cache.setState(0);
                        cacheDao.update(cache);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
