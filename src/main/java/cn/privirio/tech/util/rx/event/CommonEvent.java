/*
 * Carries an int tag that tells RxBus subscribers which event this is, plus an optional Bundle;
 * the one-argument constructor leaves args null.
 */
package cn.privirio.tech.util.rx.event;

import android.os.Bundle;

/**
 * RxBus 通用事件：tag 区分事件类型（见 Constant），args 携带参数（可为 null）
 */
public class CommonEvent {

    private final int tag;
    private Bundle args;

    public CommonEvent(int tag) {
        this.tag = tag;
    }

    public CommonEvent(int tag, Bundle args) {
        this.tag = tag;
        this.args = args;
    }

    public int getTag() {
        return tag;
    }

    public Bundle getArgs() {
        return args;
    }
}
