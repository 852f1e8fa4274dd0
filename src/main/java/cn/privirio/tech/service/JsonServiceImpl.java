/*
 * Supplies the routing library's JSON serialization service, registered under the path
 * "/service/json". Each conversion builds a fresh Gson instance, so the methods share no state and
 * need no setup before use.
 */
package cn.privirio.tech.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input,clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    /**
     * Unlike json2Object, this takes a reflective Type, so generic targets such as a parameterized
     * list can be parsed.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return new Gson().fromJson(input,clazz);
    }

    /**
     * Nothing is prepared here, because each method creates its own Gson when called.
     */
    @Override
    public void init(Context context) {

    }
}
