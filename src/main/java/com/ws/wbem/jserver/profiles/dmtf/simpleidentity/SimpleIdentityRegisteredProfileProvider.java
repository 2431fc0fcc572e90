/*
 * Publishes the registered-profile instance for Simple Identity Management version 1.1.0 by
 * handing fixed values to the base registered-profile provider in its constructor. The same
 * caption string is passed for three separate arguments.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.profiles.common.BaseRegisteredProfileProvider;

import javax.cim.UnsignedInteger16;

/**
 * This provider implements the <b>WS_SimpleIdentityRegisteredProfile</b> class.
 */
public class SimpleIdentityRegisteredProfileProvider extends BaseRegisteredProfileProvider {

	private static final UnsignedInteger16[] CPV_ADVERTISETYPES = { new UnsignedInteger16(3) };
	private static final String CPV_CAPTION = "DMTF:Simple Identity Management";
	/**
	 * Built once at class loading from the configured schema name followed by
	 * ":DMTF:SimpleIdentity:1.1.0", so it keeps whatever schema name JServerProperties reports at
	 * that moment.
	 */
	private static final String CPV_INSTANCEID = JServerProperties.getSchemaName()
			+ ":DMTF:SimpleIdentity:1.1.0";
	private static final String CPV_REGISTEREDNAME = "Simple Identity Management";
	private static final UnsignedInteger16 CPV_REGISTEREDORG = new UnsignedInteger16(2);
	private static final String CPV_REGISTEREDVERSION = "1.1.0";



	public SimpleIdentityRegisteredProfileProvider() {
		super("WS_SimpleIdentityRegisteredProfile", CPV_INSTANCEID,
				CPV_REGISTEREDNAME,
				CPV_REGISTEREDORG,
				CPV_REGISTEREDVERSION,
				CPV_ADVERTISETYPES,
				CPV_CAPTION,
				CPV_CAPTION,
				CPV_CAPTION, null, true);
	}
}
