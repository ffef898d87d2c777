/*
 * Callback for a click on the platform's floating button.
 */
package com.s.plugin.platform.hover;

public interface HoverListener {
	void onHoverClick();
}
