/*
 * Handles order evaluation: getCourseList fetches the courses belonging to an order, and
 * submitEvaluation posts the written evaluation. Unlike the other presenters here, both methods
 * build their own Params from plain strings instead of taking them from the caller. Responses
 * follow the shared shape of showException on error, a view success method, and view.finishRefresh
 * in onFinish.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.CourseListModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IEvaluationContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class EvaluationPresenter extends BasePresenter<IEvaluationContract.View> implements IEvaluationContract.Presenter {
    @Override
    public void getCourseList(String order_id) {
        Params params = new Params();
        // The order id is the only request field.
        params.append("order_id",order_id);
        addSubscribe(http.getData(view.getContext(), 320, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Round-tripping through gson binds the untyped response to
                        // CourseListModel.
                        CourseListModel list = gson.fromJson(gson.toJson(o), CourseListModel.class);
                        view.getCourseListSucc(list);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void submitEvaluation(String content, String order_id, String tech_id) {
        Params params = new Params();
        // The tech_id argument is sent under the key "type", alongside the content and order id.
        params.append("evaluate_content",content)
                .append("order_id",order_id)
                .append("type",tech_id);
        addSubscribe(http.getData(view.getContext(), 319, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response content is ignored; the view only learns that submission
                        // succeeded.
                        view.submitEvaluationSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
