/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.provider.AssociatorProvider): only the members this project calls.
 */
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Serves an association class for an object at either of its ends.
 */
public interface AssociatorProvider extends CIMProvider {

	/**
	 * @return the objects at the other end
	 */
	CloseableIterator<CIMInstance> associators(CIMObjectPath objectName) throws WBEMException;

	/**
	 * @return the association instances that hold the object
	 */
	CloseableIterator<CIMInstance> references(CIMObjectPath objectName) throws WBEMException;
}
