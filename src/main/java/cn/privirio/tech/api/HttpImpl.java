/*
 * Builds signed requests for the AiyoumiApi endpoints and keeps the RSA key they depend on. When
 * the singleton is created and RSAKey holds no key, it fetches one synchronously and stores that
 * key and the login flag from the reply. clearHttp replaces the instance so that this check runs
 * again. getData and the upload methods only build the header through SecurityUtil and return the
 * Flowable unsubscribed, so nothing is sent until the caller subscribes.
 */
package cn.privirio.tech.api;

import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.KeyBean;
import cn.privirio.tech.net.RetrofitManager;
import cn.privirio.tech.net.core.BaseResponse;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.exception.ResponseCode;
import cn.privirio.tech.util.StringUtils;
import cn.privirio.tech.util.encryption.RSAKey;
import cn.privirio.tech.util.encryption.SecurityUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class HttpImpl implements IHttp {
    private static HttpImpl http;

    /**
     * Runs on whichever thread first calls getInstance, and can block that thread on the network
     * request in requestKey.
     */
    private HttpImpl() {
        getKey();
    }

    public static HttpImpl getInstance() {
        if (http == null) {
            synchronized (HttpImpl.class) {
                if (http == null) {
                    http = new HttpImpl();
                }
            }
        }
        return http;
    }

    @Override
    public Flowable<BaseResponse<Object>> getData(
            Context context, final int mark,Params params) {
        // One timestamp feeds both the header and the signed parameters, so the two describe the
        // same request.
        String timeStamp = StringUtils.getTimeStamp();

        return RetrofitManager.createApi(AiyoumiApi.class)
                .getData(SecurityUtil.buildHeader(mark, timeStamp),
                        "app.privirio.cn",params.getParams(timeStamp, mark));
    }


    //上传单个文件
    @Override
    public Flowable<BaseResponse<Object>> getUploadFile(
            Context context, final int form, MultipartBody.Part parts, String fileType)  {
        // fileType takes the place of the timestamp when the header is built.
        return RetrofitManager.createApi(AiyoumiApi.class)
                .getUploadFile(SecurityUtil.buildHeader(form, fileType), parts);
    }

    //上传多个文件
    @Override
    public Flowable<BaseResponse<Object>> getUploadFile(
            Context context, final int form, List<MultipartBody.Part> parts, String fileType) {
        return RetrofitManager.createApi(AiyoumiApi.class)
                .getUploadFile(SecurityUtil.buildHeader(form, fileType), parts);
    }

    @Override
    public void clearHttp() {
        // Creating the replacement at once reruns getKey, which fetches a key again only if RSAKey
        // is empty at that moment.
        http = null;
        getInstance();
    }

    private void getKey() {
        String keyStr = RSAKey.getInstance().key();
        if (TextUtils.isEmpty(keyStr)) {
            //有些手机这个网络请求可能在主线程
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            //rsa key 这里 没有我们自己的放了key 需要从服务端哪去一个
            requestKey();
        } else {
            RSAKey.getInstance().key();
        }
    }

    private void requestKey() {

        Map<String, String> map = new HashMap<>();
        map.put("network", StringUtils.getAPNType(App.getInstance().getApplicationContext()));
        String timeStamp = StringUtils.getTimeStamp();
        map.put("timestamp", timeStamp);
        // The key request is signed with mark 400 and the same timestamp that is sent in the form.
        Call<BaseResponse<KeyBean>> keyBeanCall =
                RetrofitManager.createApi(AiyoumiApi.class)
                        .getKey(SecurityUtil
                                        .buildHeader(400, timeStamp),
                                map);
        try {
            // execute blocks until the reply arrives. A network error or an unreadable reply is
            // printed and leaves the key unset.
            Response<BaseResponse<KeyBean>> response = keyBeanCall.execute();
            BaseResponse<KeyBean> body = response.body();
            // The key is stored only when the reply has a body, is not marked SYSTEM_CLOSED and
            // carries data.
            if (body != null && ResponseCode.SYSTEM_CLOSED != body.getE() && body.getData() != null) {
                KeyBean keyBean = body.getData();
                saveKey(keyBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveKey(KeyBean keyBean) {
        RSAKey.getInstance().setKey(keyBean.getK());
        RSAKey.getInstance().setStrEncrypt(keyBean.getEncrypt());
        App app = App.getInstance();
        // Only a uid of exactly "1" counts as logged in; any other value, null included, clears
        // the flag.
        if ("1".equals(keyBean.getUid())) {
            app.setLogin(true);
        } else {
            app.setLogin(false);
        }
    }

    /**
     * Sends the same request as requestKey but returns it unsubscribed, and nothing here stores
     * the resulting key, so the subscriber must handle it.
     */
    public Flowable<BaseResponse<KeyBean>> refreshKey() {
        Map<String, String> map = new HashMap<>();
        map.put("network", StringUtils.getAPNType(App.getInstance().getApplicationContext()));
        String timeStamp = StringUtils.getTimeStamp();
        map.put("timestamp", timeStamp);
        return RetrofitManager.createApi(AiyoumiApi.class)
                .getKey2(SecurityUtil.buildHeader(400, timeStamp), map);
    }
}
