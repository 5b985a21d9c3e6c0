// Stand-in for the Vungle publisher SDK's ad settings: it keeps the values set on it.
package com.vungle.publisher;

public class AdConfig {
	private String incentivizedUserId = null;
	private boolean incentivized = false;

	public void setIncentivizedUserId(String userId) {
		incentivizedUserId = userId;
	}

	public void setIncentivized(boolean incent) {
		incentivized = incent;
	}
}
