/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.provider.InstanceProvider): only the members this project calls.
 */
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Serves the instances of a class.
 */
public interface InstanceProvider extends CIMProvider {

	CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException;

	CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterQueryLanguage, String filterQuery, boolean continueOnError) throws WBEMException;

	CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql) throws WBEMException;

	CIMObjectPath createInstance(CIMInstance instance) throws WBEMException;

	void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException;

	void deleteInstance(CIMObjectPath op) throws WBEMException;
}
