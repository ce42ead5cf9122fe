/*
 * Re-exports the partner, seller and RSA key strings held by MyUrlDriver as static constants fixed
 * at class load.
 */
package com.gc.driver.alipay;

import com.gc.gclibrary.MyUrlDriver;

public final class AlipayConfig {
	public static final String PARTNER = MyUrlDriver.defaultPartner;

	public static final String SELLER = MyUrlDriver.defaultSeller;

	public static final String RSA_PRIVATE = MyUrlDriver.privateKey;

	public static final String RSA_PUBLIC = MyUrlDriver.publicKey;
}
