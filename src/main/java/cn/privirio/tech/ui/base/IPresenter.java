/*
 * Contract for binding a presenter to a BaseLoadView and releasing it.
 */
package cn.privirio.tech.ui.base;

public interface IPresenter<R extends BaseLoadView> {
    void attachView(R view);
    void detachView();
}
