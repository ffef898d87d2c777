/*
 * Keeps one floating button for the whole process behind a lazily created singleton. attach puts
 * it on an activity's content and sets the click listener, setHidden toggles it, and reset takes
 * it off.
 */
package com.s.plugin.platform.hover;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 悬浮按钮: attach 在界面上显示一个按钮, 点击时通知监听者; reset 移除它直到下次 attach
 */
public class PlatformManager {
	private static PlatformManager instance;
	private Button hoverButton;
	private boolean hidden;

	public static synchronized PlatformManager getInstance() {
		if (instance == null) {
			instance = new PlatformManager();
		}
		return instance;
	}

	public void attach(Activity activity, final HoverListener listener) {
		// A new button is made only when none exists or the activity changed, and the old one is
		// removed first, so an activity never holds a stale copy.
		if (hoverButton == null || hoverButton.getContext() != activity) {
			reset();
			hoverButton = new Button(activity);
			hoverButton.setText("账号");
			activity.addContentView(hoverButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
		}
		hoverButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onHoverClick();
			}
		});
		// Reapplies the stored hidden state, so hiding before attach still takes effect on the new
		// button.
		setHidden(hidden);
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
		if (hoverButton != null) {
			hoverButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
		}
	}

	public void reset() {
		if (hoverButton != null && hoverButton.getParent() != null) {
			((ViewGroup) hoverButton.getParent()).removeView(hoverButton);
		}
		// hidden is kept across reset, so the next attach shows or hides the button as last set.
		hoverButton = null;
	}
}
