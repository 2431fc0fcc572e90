/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.provider.ProviderHandle): only the members this project calls.
 */
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.EnumerateResponse;

/**
 * The CIMOM as its providers reach it: operations on the instances of other providers, and the
 * CIMOM's own repository.
 */
public interface ProviderHandle {

	CIMInstance getInstance(CIMObjectPath path, String[] propertyList) throws WBEMException;

	/**
	 * Opens an enumeration and gives its first page of at most maxObjects instances (all when null).
	 */
	EnumerateResponse<CIMInstance> enumerateInstances(CIMObjectPath path, String[] propertyList,
			String filterLanguage, String filter, UnsignedInteger32 timeout, boolean continueOnError,
			UnsignedInteger32 maxObjects) throws WBEMException;

	/**
	 * The next page of the enumeration that the context names.
	 */
	EnumerateResponse<CIMInstance> getInstancesWithPath(CIMObjectPath path, String context,
			UnsignedInteger32 maxObjects) throws WBEMException;

	void closeEnumeration(CIMObjectPath path, String context) throws WBEMException;

	/**
	 * @return the repository, which stores the instances of classes that no provider serves
	 */
	InstanceProvider getInternalProvider();
}
