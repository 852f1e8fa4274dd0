/*
 * Handles course choice in two ways. getData requests course intro data with code 302 for a baby
 * id and parses it into CoreCourseIntroModel for the view. submitOrder makes no request: it turns
 * the chosen charge configuration and its checked tool into a one-item goods list, serializes it
 * to JSON and passes that string with a tool flag to the view.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.entry.ToolModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.ICoreCourseChoiceContract;
import cn.privirio.tech.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CoreCourseChoicePresenter extends BasePresenter<ICoreCourseChoiceContract.View> implements ICoreCourseChoiceContract.Presenter {

    @Override
    public void getData(String id) {
        // The id argument is sent under the key baby_id.
        Params params = new Params().append("baby_id", id);
        addSubscribe(http.getData(view.getContext(), 302, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        CoreCourseIntroModel model = gson.fromJson(gson.toJson(data), CoreCourseIntroModel.class);
                        view.getDataSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void submitOrder(CoreCourseIntroModel.InfoBean.ChargeConfigBean chargeConfig, String courseId, String babyId, String expressType) {

        List<ShopCarModel.GoodsListBean> list = new ArrayList<>();
        ShopCarModel.GoodsListBean goodsListBean = new ShopCarModel.GoodsListBean();
        goodsListBean.setCourse_id(courseId);
        goodsListBean.setCharge_type(chargeConfig.getId());
        goodsListBean.setBaby_id(babyId);
        goodsListBean.setExpress_type(expressType);
        goodsListBean.setIcon(chargeConfig.getIcon());
        goodsListBean.setName(chargeConfig.getTitle());
        // Stays 0 when no tool is checked; in that case amount and remark are also left unset on
        // the bean.
        int is_have_tool = 0;
        // Each checked tool overwrites the one before it, so the last checked tool wins: with
        // tools A and B both checked, B's amount, express name and flag are used.
        for (ToolModel model : chargeConfig.getTool()) {
            if (model.isChecked()) {
                goodsListBean.setAmount(model.getAmount());
                goodsListBean.setRemark(model.getExpress_name());
                is_have_tool = model.getIs_have_tool();
            }
        }
        list.add(goodsListBean);

        String toPay = gson.toJson(list);
        view.submitOrderSucc(toPay, is_have_tool);
    }
}
