// Stand-in for the Baidu Map SDK's ImageData: the bytes of a fetched image.
package com.baidu.mapapi.search.poi;

public class ImageData {
	public final byte[] data;

	public ImageData(byte[] data) {
		this.data = data;
	}
}
