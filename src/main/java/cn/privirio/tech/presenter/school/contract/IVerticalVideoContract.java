/*
 * Declares the view callbacks and presenter requests that VerticalVideoPresenter implements for
 * kitchen detail, manual video, likes and collection.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.Kitchen;
import cn.privirio.tech.entry.ManualVideoModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IVerticalVideoContract {


    interface View extends BaseLoadView {
        void getKitchenDeatilSucc(Kitchen kitchen);

        /**
         * VerticalVideoPresenter passes true after collection and false after cancelCollection, so
         * the value is the new collected state.
         */
        void collectionSucc(boolean success);

        /**
         * Same convention as collectionSucc: true after like, false after cancelLike.
         */
        void likeSucc(boolean success);

        void getManualSucc(ManualVideoModel manual);
    }

    interface Presenter extends IPresenter<IVerticalVideoContract.View> {
        /**
         * The two detail loaders take a bare id string, while the like and collection actions take
         * caller-built Params.
         */
        void getKitchenDeatilById(String id);

        void like(Params params);

        void collection(Params params);

        void cancelLike(Params params);

        void cancelCollection(Params params);

        void getManualById(String id);
    }

}
