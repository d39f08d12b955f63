package com.bellabex.autopartsmaster.base;

/**
 * Common part of every screen's presenter: start() runs once the presenter is attached to its view.
 */
public interface BasePresenter {

    void start();
}
