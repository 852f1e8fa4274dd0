/*
 * Backs a special project course screen. It loads pages of course data, adds the course to a
 * shopping cart kept as JSON under the "shop_car" key in SPUtils, and builds a one-item order
 * locally. It also records the last section opened and claims a free course. Every network method
 * sends its request through http.getData, routes errors to showException and stops the view's
 * refresh from onFinish. submitOrder makes no call and returns straight to the view.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.entry.SpecialCourseModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.ISpecialProjectCourseContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.ToastUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SpecialProjectCoursePresenter extends BasePresenter<ISpecialProjectCourseContract.View> implements ISpecialProjectCourseContract.Presenter {
    @Override
    public void getCourseData(Params params) {
        // offset is taken from currentCount, inherited from BasePresenter, and limit is fixed at
        // 20. With currentCount 40 the request asks for offset "40", limit "20". Both are appended
        // onto the caller's own Params object.
        params.append("offset",currentCount+"").append("limit","20");
        addSubscribe(http.getData(view.getContext(), 304, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply is serialized back to JSON and parsed as SpecialCourseModel so
                        // the view gets a typed page.
                        SpecialCourseModel baseModel=gson.fromJson(gson.toJson(data),SpecialCourseModel.class);
                        view.getCourseDataSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void addShopCar(SpecialCourseModel data, String babyId) {
        // The saved cart is read as one JSON string, with "" as the default when nothing has been
        // stored yet.
        String list= (String) SPUtils.get(view.getContext(),"shop_car","");
        List<ShopCarModel.GoodsListBean> storedList=gson.fromJson(list,new TypeToken<List<ShopCarModel.GoodsListBean>>(){}.getType());
        // an empty saved cart parses to null
        final List<ShopCarModel.GoodsListBean> mList=storedList!=null?storedList:new ArrayList<ShopCarModel.GoodsListBean>();
        // The new entry carries only the course id, charge type "0" and the given baby id. It is
        // appended to the end of the stored list; no existing entry is looked up or replaced.
        final ShopCarModel.GoodsListBean goodsListBean=new ShopCarModel.GoodsListBean();
        goodsListBean.setCourse_id(data.getCourse_info().getId());
        goodsListBean.setCharge_type("0");
        goodsListBean.setBaby_id(babyId);
        mList.add(goodsListBean);
        Params params=new Params();
        // The whole cart is sent as one JSON string under course_data: the stored items plus the
        // new one.
        params.append("course_data",gson.toJson(mList));
        addSubscribe(http.getData(view.getContext(), 203, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The cart is saved back only after the server accepts it, so a failed
                        // call leaves the stored cart unchanged. mList is final so this callback
                        // can reach it.
                        SPUtils.put(view.getContext(),"shop_car",gson.toJson(mList));
                        // The toast is shown only on success, after the cart has been saved.
                        ToastUtil.showToast("加入购物车成功");
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void submitOrder(SpecialCourseModel data, String babyId) {
        // This method makes no network call and does not read the saved cart. The list holds just
        // this one course.
        List<ShopCarModel.GoodsListBean> mList=new ArrayList<>();
        final ShopCarModel.GoodsListBean goodsListBean=new ShopCarModel.GoodsListBean();
        goodsListBean.setCourse_id(data.getCourse_info().getId());
        goodsListBean.setCharge_type("0");
        goodsListBean.setBaby_id(babyId);
        // Unlike addShopCar, this copies amount, icon and name from course_info into the entry as
        // well.
        goodsListBean.setAmount(data.getCourse_info().getAmount());
        goodsListBean.setIcon(data.getCourse_info().getIcon());
        goodsListBean.setName(data.getCourse_info().getName());
        mList.add(goodsListBean);
        // The order JSON and is_have_tool are delivered synchronously to the view. No refresh or
        // error path is involved.
        view.submitOrderSucc(gson.toJson(mList),data.getIs_have_tool());
    }

    @Override
    public void updateLastCourse(final SpecialCourseModel.CatalogueBean.ListBean data) {
        Params params=new Params();
        // The section's id is sent as last_section, and nothing else is added to the request.
        params.append("last_section",data.getId());
        addSubscribe(http.getData(view.getContext(), 119, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.updateLastCourseSucc(data);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void getFreeCourse(String course_id, String baby_id) {
        Params params=new Params();
        // baby_id comes from the caller here, whereas ExperienceCoursePresenter reads it from App.
        // The request otherwise matches that presenter's 316 call.
        params.append("course_id",course_id).append("baby_id", baby_id);
        addSubscribe(http.getData(view.getContext(), 316, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Only success is signalled. The reply body is not read.
                        view.getFreeCourseSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
