/*
 * Contract for issuing signed data requests and single or multiple file uploads as Flowables, plus
 * clearHttp to discard the current client; HttpImpl implements it as a singleton.
 */
package cn.privirio.tech.api;

import android.content.Context;

import cn.privirio.tech.net.core.BaseResponse;
import cn.privirio.tech.net.core.Params;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public interface IHttp {

    Flowable<BaseResponse<Object>> getData(
            Context context, final int mark, Params params);

    /**
     * 上传文件
     */
    Flowable<BaseResponse<Object>> getUploadFile(
            Context context, final int form, MultipartBody.Part parts, String mobile);

    /**
     * 上传文件
     */
    Flowable<BaseResponse<Object>> getUploadFile(
            Context context, final int form, List<MultipartBody.Part> parts, String mobile);

    void clearHttp();
}
