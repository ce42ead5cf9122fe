package com.gc.driver.alipay;

import com.gc.gclibrary.MyUrlDriver;

public final class AlipayConfig {
	public static final String primaryUrl = MyUrlDriver.defaultPartner;

	public static final String secondaryUrl = MyUrlDriver.defaultSeller;

	public static final String tertiaryUrl = MyUrlDriver.privateKey;

	public static final String fallbackUrl = MyUrlDriver.publicKey;
}
