/*
 * Callbacks through which a presenter drives its view's page state, errors, closing, refresh end
 * and Context.
 */
package cn.privirio.tech.ui.base;

import android.content.Context;

public interface BaseLoadView {

    void stateNoNetwork();

    void stateError(String str);

    void showError();

    void stateEmpty();

    void stateLoading();

    void stateContent();

    void closeActiviry();

    void finishRefresh();

    Context getContext();

}
