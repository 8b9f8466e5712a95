/*
 * Click proxy handler that builds no event and only forwards each call to the wrapped listener.
 */
package com.mivaro.mmds.handle;

import com.mivaro.mmds.EventEntity;

public class OnClickHandler extends BaseHandler {
	public OnClickHandler(Object base) {
		super(base);
	}

	@Override
	protected EventEntity buildEvent(Object[] args) {
		return null;
	}
}
