/*
 * Sends three kinds of requests through the inherited http client and reports each result to the
 * attached view: a multipart upload of local image files, a fetch of personal info, and a request
 * carrying a head-image path string. Every request follows one pattern: RxUtil schedulers are
 * applied, a BaseSubscriber wraps a SimpleCallback that sends errors to showException, success to
 * a view callback and completion to view.finishRefresh, and addSubscribe registers the
 * subscription. Each method reads view.context at once, so a view must be attached before any of
 * them is called.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IPersonalInfoContract
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.StringUtils

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PersonalInfoPresenter : BasePresenter<IPersonalInfoContract.View>(), IPersonalInfoContract.Presenter {

    override fun getUpdateImgDate(filePaths: MutableList<String>) {
        var mParts = mutableListOf<MultipartBody.Part>()
        var imgBody:RequestBody
        filePaths?.forEach { path ->
            val imgFile = File(path)
            // The check is case-sensitive, so a name ending in .PNG, or in any other extension, is
            // sent as image/jpeg.
            if (imgFile.name.endsWith(".png")) {
                imgBody = RequestBody.create(MediaType.parse("image/png"), imgFile);
            } else {
                imgBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
            }
            // Every file becomes its own part under the same field name file[], carrying that
            // file's name.
            mParts.add(MultipartBody.Part.createFormData("file[]",imgFile.name,imgBody))
        }
        // One timestamp is read once and reused for the timestamp field, the signature and the
        // upload call, so all three carry the same value.
        val time = StringUtils.getTimeStamp()
        var params = Params()
        mParts.add(MultipartBody.Part.createFormData("timestamp", time))
        // signed request parameter for the upload
        val sign = params.getParams(time, 406)["param"]
        // The !! throws if the map has no param entry, and the cast throws if the value is not a
        // String, both before any request is made.
        mParts.add(MultipartBody.Part.createFormData("param", sign!! as String))
        addSubscribe(http.getUploadFile(view.context, 406,mParts,time).compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(t: Any) {
                        view.getUpdateImgSuccess(t)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }

                })))
    }

    /**
     * No parameters are appended, so this request carries only code 603.
     */
    override fun getPersonalInfoData() {
        val params = Params()
        addSubscribe(http.getData(view.context, 603, params).compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(t: Any) {
                        view.getPersonalInfoSuccess(t)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }

                })))
    }

    /**
     * The path string itself is sent as the image parameter; unlike getUpdateImgDate, no file is
     * read or attached here.
     */
    override fun getChangerHeadData(path: String) {
        val params = Params()
        params.append("image",path)
        addSubscribe(http.getData(view.context, 112, params).compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(t: Any) {
                        view.getChangerHeadSuccess(t)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }

                })))
    }


}
