/*
 * Runs the main screen's server calls for the cart, playback progress, lesson completion, daily
 * check-in and new gifts. Each method builds a Params and passes it with a numeric request code to
 * http.getData. It moves the work onto RxUtil's schedulers, subscribes through a BaseSubscriber
 * wrapping a SimpleCallback, and hands the subscription to addSubscribe. Failures go to
 * showException and every call ends with view.finishRefresh. The view, http and gson fields
 * inherited from BasePresenter are used directly, so they must be set before any method runs.
 */
package cn.privirio.tech.presenter.main;

import android.annotation.SuppressLint;

import cn.privirio.tech.application.App;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.DialogGiftModel;
import cn.privirio.tech.entry.LearnedStatusModel;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.main.contract.IMainContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.util.UtilActivity;

public class MainPresenter extends BasePresenter<IMainContract.View> implements IMainContract.Presenter {


    /**
     * 刷新购物车数量
     */
    @Override
    public void refreshShopCar() {

        Params params = new Params();
        // Request code 202 is sent with empty params; the result is only cached, not passed to the
        // view.
        addSubscribe(http.getData(view.getContext(), 202, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {

                        // Converts the untyped response into a ShopCarModel by writing it back to
                        // JSON and parsing that with the target class.
                        ShopCarModel model = gson.fromJson(gson.toJson(o), ShopCarModel.class);

                        // Only the list is cached, serialised to JSON, under the key shop_car; the
                        // view is not notified beyond finishRefresh.
                        SPUtils.put(view.getContext(),"shop_car",gson.toJson(model.getList()));
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    /**
     * 更新上次播放进度
     */
    @SuppressLint("CheckResult")
    @Override
    public void saveMediaPercentage(String percentage, String section_id) {
        Params params = new Params();
        // The baby id comes from the App singleton rather than from the caller, so it is whichever
        // baby is current at the moment of the call.
        params.append("percentage",percentage)
        .append("section_id",section_id)
        .append("baby_id",App.getInstance().getBabyId());

        addSubscribe(http.getData(view.getContext(), 322, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.saveMediaPercentageSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }


    /**
     * 完成视频
     */
    @Override
    public void completeLearning(String section_id) {
        Params params = new Params();
        // Only the section id is sent; unlike saveMediaPercentage, no baby id is attached.
        params.append("section_id",section_id);
        addSubscribe(http.getData(view.getContext(), 310, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The dialog manager is built on the top activity's context, not the
                        // view's. It is created before the counts are checked, even when no dialog
                        // ends up shown.
                        DialogManager dialogManager = new DialogManager(UtilActivity.getTopActivityContext());
                        LearnedStatusModel model = gson.fromJson(gson.toJson(o), LearnedStatusModel.class);
                        int learned_num = model.getLearned_num();
                        int need_num = model.getNeed_num();
                        // There are three outcomes. Equal counts open the check-in prompt. Fewer
                        // learned shows how many remain: learned 3 of need 5 gives a toast saying
                        // 2 more lessons. More learned than needed shows a finished toast.
                        if (learned_num==need_num){
                            dialogManager.showStartClockIn();
                        }else if (learned_num<need_num){
                            ToastUtil.showToast("再学习"+(need_num-learned_num)+"节课就可以打卡啦");
                        }else {
                            ToastUtil.showToast("学习完毕");
                        }
                        // Called after every branch, so the view learns of completion whatever the
                        // counts were.
                        view.completeLearningSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    /**
     * 每日打卡
     */
    @Override
    public void punch() {
        addSubscribe(http.getData(view.getContext(), 120, new Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Success only shows a toast; the view gets no callback other than
                        // finishRefresh.
                        ToastUtil.showToast("打卡成功");
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    /**
     * 获取最新礼物
     */
    @Override
    public void getNewGifts() {
        addSubscribe(http.getData(view.getContext(), 415, new Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {

                        // The parsed gift model is handed to the view unchanged.
                        DialogGiftModel model = gson.fromJson(gson.toJson(o),DialogGiftModel.class);

                        view.getNewGiftsSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
