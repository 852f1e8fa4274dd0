/*
 * Retrofit declarations for the app's endpoints. All five methods POST to the same relative path
 * "app" and carry a signature in the User-Agent header, with either form fields or multipart file
 * parts.
 */
package cn.privirio.tech.api;

import cn.privirio.tech.entry.KeyBean;
import cn.privirio.tech.net.core.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * getKey returns a Call, which the caller runs synchronously with execute; the rest return
 * Flowables for asynchronous use. The two getUploadFile overloads differ only in sending one part
 * or a list of parts.
 */
public interface AiyoumiApi {
    //post 同步请求
    @FormUrlEncoded
    @POST("app")
    Call<BaseResponse<KeyBean>> getKey(@Header("User-Agent") String sign,
                                       @FieldMap Map<String, String> map);

    //post rx异步请求请求
    @FormUrlEncoded
    @POST("app")
    Flowable<BaseResponse<KeyBean>> getKey2(@Header("User-Agent") String sign,
                                            @FieldMap Map<String, String> map);

    //post
    @FormUrlEncoded
    @POST("app")
    Flowable<BaseResponse<Object>> getData(@Header("User-Agent") String sign,
                                           @Header("Referer") String host,
                                           @FieldMap Map<String, String> map);

    //发送单文件上传
    @Multipart
    @POST("app")
    Flowable<BaseResponse<Object>> getUploadFile(@Header("User-Agent") String sign,
                                                 @Part MultipartBody.Part file);

    //发送多文件上传
    @Multipart
    @POST("app")
    Flowable<BaseResponse<Object>> getUploadFile(@Header("User-Agent") String sign,
                                                 @Part List<MultipartBody.Part> file);

}
