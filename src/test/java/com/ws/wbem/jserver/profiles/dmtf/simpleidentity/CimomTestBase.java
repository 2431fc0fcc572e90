/*
 * Helpers that send requests to the CIMOM as a client would. Each test calls start first, which
 * picks the auth service type and builds the CIMOM. invoke and create go to the account management
 * service and leave its output arguments in mOut, which tests read right after each call.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import static cimom.CIMOM.path;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cimom.CIMOM;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

import org.junit.jupiter.api.function.Executable;

/**
 * Requests to the CIMOM stand-in with the project's registered providers, as a client sends them.
 */
abstract class CimomTestBase {

	/**
	 * Replaced on each start.
	 */
	protected CIMOM mCimom;

	/**
	 * Replaced on each invoke, so it holds only the last call's outputs.
	 */
	protected CIMArgument<?>[] mOut;

	protected void start(String authServiceType) throws Exception {
		// Set before the CIMOM is built. A system property overrides the properties file, and the
		// adapter factory reads it on every call, so a later change also takes effect.
		System.setProperty("jserver.authServiceType", authServiceType);
		mCimom = new CIMOM();
	}

	protected static List<CIMInstance> list(CloseableIterator<CIMInstance> instances) {
		List<CIMInstance> list = new ArrayList<CIMInstance>();
		// Drains the iterator into a list.
		instances.forEachRemaining(list::add);
		return list;
	}

	protected List<CIMInstance> enumerate(String className) throws WBEMException {
		return list(mCimom.enumerateInstances(path(className), null, null, null, null, false, null).getResponses());
	}

	protected CIMObjectPath one(String className) throws WBEMException {
		// The path of the first instance; throws if there is none.
		return enumerate(className).get(0).getObjectPath();
	}

	/**
	 * Invokes a method of the account management service; its output arguments land in mOut.
	 */
	protected Object invoke(String method, CIMArgument<?>... inArgs) throws WBEMException {
		// A fresh two-slot array, so outputs of an earlier call cannot show through.
		mOut = new CIMArgument<?>[2];
		return mCimom.invokeMethod(one("WS_AccountManagementService"), method, inArgs, mOut);
	}

	protected static CIMInstance template(String className, String userID) {
		// The password "secret" lets tests check that it is stored yet not shown.
		return new CIMInstance(path(className), new CIMProperty<?>[] {
				new CIMProperty<String>("UserID", CIMDataType.STRING_T, userID),
				new CIMProperty<String[]>("UserPassword", CIMDataType.STRING_ARRAY_T, new String[] { "secret" }) });
	}

	/**
	 * CreateAccount or CreateUserContact, with the server system and a template for the user.
	 */
	protected Object create(String method, String className, String userID) throws WBEMException {
		// The System argument is the server system's path, looked up on every call.
		return invoke(method, new CIMArgument<CIMObjectPath>("System", new CIMDataType("WS_WBEMServerSystem"),
				one("WS_WBEMServerSystem")), new CIMArgument<CIMInstance>("AccountTemplate",
				new CIMDataType(className), template(className, userID)));
	}

	protected static CIMArgument<String> userID(String userID) {
		return new CIMArgument<String>("UserID", CIMDataType.STRING_T, userID);
	}

	protected static void assertReturns(long expected, Object returned) {
		// Return codes are compared as UnsignedInteger32 values.
		assertEquals(new UnsignedInteger32(expected), returned);
	}

	protected static void assertFails(int id, Executable executable) {
		// Passes only if a WBEMException is thrown and its ID matches.
		assertEquals(id, assertThrows(WBEMException.class, executable).getID());
	}

	protected static CIMObjectPath identity(String userID) {
		// The key is "WS:" plus the user, e.g. "bob" gives "WS:bob".
		return path("WS_Identity", new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, "WS:" + userID, true));
	}
}
