/*
 * Declares two no-argument callbacks, cancel and confirm, for implementers.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

public interface TypeListener {
	void cancel();

	void confirm();
}
