/*
 * Tests the three singletons of the Simple Identity service: each is enumerated once, found again
 * by its path, and cannot be deleted. OperationsSupported on the capabilities depends on the auth
 * service type. Only the methods that type allows run, and the rest fail as not available. Each
 * test calls start first, so it picks its own type.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import static cimom.CIMOM.path;
import static javax.wbem.WBEMException.CIM_ERR_METHOD_NOT_AVAILABLE;
import static javax.wbem.WBEMException.CIM_ERR_NOT_FOUND;
import static javax.wbem.WBEMException.CIM_ERR_NOT_SUPPORTED;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;

import org.junit.jupiter.api.Test;

/**
 * The account management service, its capabilities and the registered profile.
 */
class AccountManagementServiceTest extends CimomTestBase {

	/**
	 * Takes the first capabilities instance, the only one there is; the cast fails if the property
	 * is not a uint16 array.
	 */
	private UnsignedInteger16[] operationsSupported() throws Exception {
		return (UnsignedInteger16[]) enumerate("WS_AccountManagementCapabilities").get(0).getPropertyValue(
				"OperationsSupported");
	}

	@Test
	void singletonsAreServed() throws Exception {
		// start sets the type before the CIMOM is built, so the providers see ACCOUNTS.
		start("ACCOUNTS");
		for (String className : new String[] { "WS_AccountManagementService", "WS_AccountManagementCapabilities",
				"WS_SimpleIdentityRegisteredProfile" }) {
			List<CIMInstance> instances = enumerate(className);
			assertEquals(1, instances.size());
			// Round trip: the enumerated path must find the same instance through getInstance.
			assertEquals(instances.get(0).getObjectPath(),
					mCimom.getInstance(instances.get(0).getObjectPath(), null).getObjectPath());
			assertFails(CIM_ERR_NOT_SUPPORTED, () -> mCimom.deleteInstance(instances.get(0).getObjectPath()));
		}
		assertEquals("WS:DMTF:SimpleIdentity:1.1.0", one("WS_SimpleIdentityRegisteredProfile").getKeyValue("InstanceID"));
		// A path with another InstanceID must miss, since a singleton matches only its own path.
		assertFails(CIM_ERR_NOT_FOUND, () -> mCimom.getInstance(path("WS_AccountManagementCapabilities",
				new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, "WS:other", true)), null));
		// Under ACCOUNTS the capabilities list 2, 3, 4 and 9; compare the THIRDPARTY list below.
		assertArrayEquals(new UnsignedInteger16[] { new UnsignedInteger16(2), new UnsignedInteger16(3),
				new UnsignedInteger16(4), new UnsignedInteger16(9) }, operationsSupported());
	}

	@Test
	void capabilitiesFollowTheAuthServiceType() throws Exception {
		start("THIRDPARTY");
		assertArrayEquals(new UnsignedInteger16[] { new UnsignedInteger16(5), new UnsignedInteger16(6),
				new UnsignedInteger16(7), new UnsignedInteger16(8), new UnsignedInteger16(10) }, operationsSupported());
		// Under THIRDPARTY the account method is refused, not just absent from the capabilities.
		assertFails(CIM_ERR_METHOD_NOT_AVAILABLE, () -> invoke("CreateAccount"));
	}

	@Test
	void otherMethodsAreNotSupported() throws Exception {
		start("ACCOUNTS");
		// Includes a name no provider knows; each fails the same way under ACCOUNTS.
		for (String method : new String[] { "CreateUserContact", "GetUserContacts", "StartService", "StopService",
				"RequestStateChange", "Unknown" }) {
			assertFails(CIM_ERR_METHOD_NOT_AVAILABLE, () -> invoke(method));
		}
		// Calling a service method on the capabilities instance, not on the service, also fails.
		assertFails(CIM_ERR_METHOD_NOT_AVAILABLE, () -> mCimom.invokeMethod(
				one("WS_AccountManagementCapabilities"), "GetAccounts", null, null));
	}
}
