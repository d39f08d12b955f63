/*
 * Declares a single no-argument, no-result callback, onClick, for implementers.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

public interface ClickListener {
	void onClick();
}
