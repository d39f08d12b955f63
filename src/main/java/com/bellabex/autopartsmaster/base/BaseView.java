package com.bellabex.autopartsmaster.base;

/**
 * Common part of every screen's view: the presenter hands itself over through setPresenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
