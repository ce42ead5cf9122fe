// Stand-in for the WeChat SDK's WXMediaMessage: the message of a share request.
package com.tencent.mm.sdk.modelmsg;

/**
 * Lacks thumbData, which the WeChat SDK's WXMediaMessage has.
 */
public class WXMediaMessage {
	public String title, description;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(final IMediaObject object) {
		mediaObject = object;
	}

	public interface IMediaObject {
	}
}
