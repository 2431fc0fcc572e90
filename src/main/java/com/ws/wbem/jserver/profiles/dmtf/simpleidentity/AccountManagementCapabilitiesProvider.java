/*
 * Produces the single account management capabilities instance. Its OperationsSupported list
 * depends on the type of the authentication service returned by JServerSecurityAdapterFactory.
 * initialize sets mClassName after the superclass setup. generateInstance uses mClassName for both
 * the InstanceID key and the object path, so instances are only well formed once initialize has
 * run.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.AuthService;
import com.ws.wbem.jserver.AuthServiceType;
import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSecurityAdapterFactory;
import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.BaseSingletonInstanceProvider;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.provider.ProviderHandle;

/**
 * The AccountManagementCapabilities class.
 * 
 */
public class AccountManagementCapabilitiesProvider extends BaseSingletonInstanceProvider {
	
	/**
	 * Computed once when the class loads, by appending a fixed suffix to the schema name.
	 */
	private static final String CPV_ELEMENTNAME = JServerProperties.getSchemaName() +
		" Account Management Capabilities";

	/**
	 * @see com.ws.wbem.jserver.profiles.common.BaseSingletonInstanceProvider#generateInstance(javax.cim.CIMObjectPath)
	 */
	protected CIMInstance generateInstance(CIMObjectPath target) {
		
		// The key is the class name plus ":0001". This same property is reused as the path key and
		// as the first instance property, so the two always agree.
		CIMProperty<?>[] keyProps = {
				new CIMProperty("InstanceID",
						CIMDataType.STRING_T, mClassName + ":0001", true)
		};
		
		// Fetched on every call instead of being kept in a field.
		AuthService authService = JServerSecurityAdapterFactory.getAdapter();
		UnsignedInteger16[] ops;
		
		// The supported operations depend on the type of authentication service;
		// any other type supports none
		if (authService.getType() == AuthServiceType.THIRDPARTY) {
			ops = new UnsignedInteger16[] {
			new UnsignedInteger16(5),
			new UnsignedInteger16(6),
			new UnsignedInteger16(7),
			new UnsignedInteger16(8),
			new UnsignedInteger16(10)
			};
			
		} else if (authService.getType() == AuthServiceType.ACCOUNTS) {
			// The ACCOUNTS code set shares no value with the THIRDPARTY set above.
			ops = new UnsignedInteger16[] {
			new UnsignedInteger16(2),
			new UnsignedInteger16(3),
			new UnsignedInteger16(4),
			new UnsignedInteger16(9)
			};
		} else {
			// An empty array rather than null, so OperationsSupported is still reported, just with
			// no entries.
			ops = new UnsignedInteger16[0];
		}

		CIMProperty<?>[] props = {
				keyProps[0],
				new CIMProperty("ElementName",
						CIMDataType.STRING_T, CPV_ELEMENTNAME, false),
				new CIMProperty("ElementNameEditSupported",
						CIMDataType.BOOLEAN_T, Boolean.FALSE, false),
				new CIMProperty("OperationsSupported",
						CIMDataType.UINT16_ARRAY_T, ops, false),
				new CIMProperty("SupportedUserPasswordEncryptionAlgorithms",
						CIMDataType.UINT16_ARRAY_T, 
						new UnsignedInteger16[] { new UnsignedInteger16(0) }, false)
		};
		
		// Scheme, host and port come from the caller's target, but the namespace is always the
		// interop namespace.
		CIMObjectPath objectPath = new CIMObjectPath(
				target.getScheme(), target.getHost(), target.getPort(),
				JServerProperties.getInteropNamespace(), mClassName,
				keyProps);
		return new CIMInstance(objectPath, props);		
	}
	
	@Override
	public void initialize(ProviderHandle handle) throws WBEMException {
		super.initialize(handle);
		mClassName = JServerSettings.replaceSchemaClassName("WS_AccountManagementCapabilities");
	}
}
