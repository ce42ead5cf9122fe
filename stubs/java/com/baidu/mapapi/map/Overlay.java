// Stand-in for the Baidu Map SDK's Overlay: something added to the map, with z-index and extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
	int zIndex;
	Bundle extraInfo;

	public int getZIndex() {
		return zIndex;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
