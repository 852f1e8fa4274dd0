/*
 * Sends uploads and caller-built records to the server for the view behind IBabyInfoContract.View.
 * uploadImg turns local file paths into multipart parts under code 406 and returns an UploadModel.
 * addBabyInfo and updateBabyInfo forward the caller's Params under codes 103 and 116 and report
 * bare success. Each request is registered with addSubscribe, sends errors to showException, and
 * calls the view's finishRefresh from onFinish.
 */
package cn.privirio.tech.presenter.login;

import cn.privirio.tech.entry.UploadModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.login.contract.IBabyInfoContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BabyInfoPresenter extends BasePresenter<IBabyInfoContract.View> implements IBabyInfoContract.Presenter {
    @Override
    public void uploadImg(ArrayList<String> list) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String image : list) {
            File file = new File(image);
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part multipart_file = null;
            // .png files are sent as image/png, everything else as image/jpeg
            if (file.getName().endsWith(".png")) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                multipart_file = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                multipart_file = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
            }

            parts.add(multipart_file);
        }

        // One timestamp string feeds the timestamp form field, the derivation of the param field
        // and the upload call, so all three share the same value.
        String timestamp = StringUtils.getTimeStamp();
        Params params = new Params();
        parts.add(MultipartBody.Part.createFormData("timestamp", timestamp));
        // param is taken from the map that an empty Params yields for this timestamp and code 406,
        // then cast to String for the form field.
        parts.add(MultipartBody.Part.createFormData("param", (String) params.getParams(timestamp, 406).get("param")));
        // Sends the assembled parts to getUploadFile with the same code and timestamp. On success,
        // the untyped response is parsed into an UploadModel.
        addSubscribe((Disposable) http.getUploadFile(view.getContext(), 406, parts, timestamp)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        UploadModel model = gson.fromJson(gson.toJson(o), UploadModel.class);
                        view.uploadImgSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void addBabyInfo(Params params) {
        addSubscribe(http.getData(view.getContext(), 103, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.addBabyInfoSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void updateBabyInfo(Params params) {
        addSubscribe(http.getData(view.getContext(), 116, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.updateBabyInfoSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
