/*
 * Shaped as a retryWhen handler. A KeyException triggers a key refresh that stores the new key and
 * login state, and the refresh's emission resubscribes the source. Any other error ends the
 * stream.
 */
package cn.privirio.tech.net.exception;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.KeyBean;
import cn.privirio.tech.net.core.BaseResponse;
import cn.privirio.tech.util.encryption.RSAKey;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.security.KeyException;

import org.reactivestreams.Publisher;

public class KeyExpiredFunc implements Function<Flowable<Throwable>, Publisher<?>> {

    @Override
    public Publisher<?> apply(Flowable<Throwable> flowable) throws Exception {
        return flowable.flatMap((Function<Throwable, Publisher<?>>) throwable -> {
            if (throwable instanceof KeyException) {
                // The refresh response is emitted even when saving is skipped for SYSTEM_CLOSED or
                // null data, so a retry still follows.
                return HttpImpl.getInstance().refreshKey().doOnNext(new Consumer<BaseResponse<KeyBean>>() {
                    @Override
                    public void accept(BaseResponse<KeyBean> response) throws Exception {
                        if (ResponseCode.SYSTEM_CLOSED != response.getE() && response.getData() != null) {
                            KeyBean data = response.getData();
                            saveKey(data);
                        }
                    }
                });
            }
            return Flowable.error(throwable);
        });
    }

    final void saveKey(KeyBean data) {
        RSAKey.getInstance().setKey(data.getK());
        RSAKey.getInstance().setStrEncrypt(data.getEncrypt());

        App app = App.getInstance();

        // Only a uid of exactly "1" counts as logged in; null or any other value logs the user
        // out.
        if ("1".equals(data.getUid())) {
            app.setLogin(true);
        } else {
            app.setLogin(false);
        }
    }

}
