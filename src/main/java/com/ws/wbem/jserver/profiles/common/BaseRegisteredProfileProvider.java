/*
 * Serves one registered-profile instance, built from fixed constructor values, through the
 * singleton base class, which returns it for an enumeration and for a get whose path matches. The
 * constructor fixes the class name, with the configured schema prefix, and the property array
 * once. generateInstance then only picks the namespace and copies the request's scheme, host and
 * port into a new path keyed by InstanceID. The interop namespace is read on each call, so a
 * changed setting shows on the next request.
 */
package com.ws.wbem.jserver.profiles.common;

import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSettings;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

/**
 * Serves the registered profile of a profile that this server implements; InstanceID is its key.
 */
public class BaseRegisteredProfileProvider extends BaseSingletonInstanceProvider {

	/**
	 * Shared by every generated instance; index 0 must stay InstanceID, because generateInstance
	 * takes it as the path's only key.
	 */
	private final CIMProperty<?>[] mProperties;

	private final boolean mInteropNamespace;

	/**
	 * @param interopNamespace whether the profile lives in the interop namespace, rather than in
	 *            the namespace of the request
	 */
	public BaseRegisteredProfileProvider(String className, String instanceID, String registeredName,
			UnsignedInteger16 registeredOrganization, String registeredVersion, UnsignedInteger16[] advertiseTypes,
			String caption, String description, String elementName, String otherRegisteredOrganization,
			boolean interopNamespace) {
		// With schema name WS, "CIM_RegisteredProfile" becomes "WS_RegisteredProfile"; the input
		// must contain an underscore.
		mClassName = JServerSettings.replaceSchemaClassName(className);
		mInteropNamespace = interopNamespace;
		mProperties = new CIMProperty<?>[] {
				new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, instanceID, true), //$NON-NLS-1$
				new CIMProperty<String>("RegisteredName", CIMDataType.STRING_T, registeredName), //$NON-NLS-1$
				new CIMProperty<UnsignedInteger16>("RegisteredOrganization", CIMDataType.UINT16_T, //$NON-NLS-1$
						registeredOrganization),
				new CIMProperty<String>("OtherRegisteredOrganization", CIMDataType.STRING_T, //$NON-NLS-1$
						otherRegisteredOrganization),
				new CIMProperty<String>("RegisteredVersion", CIMDataType.STRING_T, registeredVersion), //$NON-NLS-1$
				new CIMProperty<UnsignedInteger16[]>("AdvertiseTypes", CIMDataType.UINT16_ARRAY_T, advertiseTypes), //$NON-NLS-1$
				new CIMProperty<String>("Caption", CIMDataType.STRING_T, caption), //$NON-NLS-1$
				new CIMProperty<String>("Description", CIMDataType.STRING_T, description), //$NON-NLS-1$
				new CIMProperty<String>("ElementName", CIMDataType.STRING_T, elementName) }; //$NON-NLS-1$
	}

	protected CIMInstance generateInstance(CIMObjectPath target) {
		// The interop setting is read here on each request, not stored, unlike the choice of
		// whether to use it.
		String namespace = mInteropNamespace ? JServerProperties.getInteropNamespace() : target.getNamespace();
		// The base getInstance compares this path with the requested one, so a request for another
		// InstanceID or namespace is not found.
		CIMObjectPath op = new CIMObjectPath(target.getScheme(), target.getHost(), target.getPort(), namespace,
				mClassName, new CIMProperty<?>[] { mProperties[0] });
		return new CIMInstance(op, mProperties);
	}
}
