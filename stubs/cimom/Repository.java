/*
 * Stand-in for a CIMOM's repository, not a real one: instances in memory, for the CIMOM stand-in.
 */
package cimom;

import com.ws.wbem.CloseableAddableIterator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.WBEMOperation;
import javax.wbem.WBEMOperationErrors;
import javax.wbem.provider.InstanceProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * Stores instances in memory, found again by their class, namespace and key properties.
 */
class Repository implements InstanceProvider {

	private static final Pattern WQL = Pattern.compile(
			"(?i)\\s*SELECT\\s+\\*\\s+FROM\\s+(\\w+)(?:\\s+WHERE\\s+(\\w+)\\s*=\\s*'([^']*)')?\\s*");

	private final Map<CIMObjectPath, CIMInstance> mInstances = new LinkedHashMap<CIMObjectPath, CIMInstance>();

	public void initialize(ProviderHandle handle) {
	}

	public synchronized CIMInstance getInstance(CIMObjectPath op, String[] propertyList) throws WBEMException {
		CIMInstance instance = mInstances.get(op);
		if (null == instance) {
			throw WBEMOperationErrors.getInstanceNotFoundException(op, WBEMOperation.GETINSTANCE, null);
		}
		return instance;
	}

	public CloseableIterator<CIMInstance> enumerateInstances(CIMObjectPath op, String[] propertyList,
			String filterQueryLanguage, String filterQuery, boolean continueOnError) {
		// Only instances whose class name equals the path's are listed, and the property list and
		// filter are ignored. A real CIMOM also returns the instances of subclasses and sends back
		// only the listed properties.
		return select(op.getNamespace(), op.getObjectName(), null, null);
	}

	/**
	 * Evaluates SELECT * FROM class [WHERE property = 'value'].
	 */
	public CloseableIterator<CIMInstance> execQuery(CIMObjectPath op, String query, String ql) throws WBEMException {
		// Only SELECT * FROM a class, with at most one WHERE property = 'value', is understood
		// here, and ql is ignored. A real CIMOM parses full WQL or CQL, but any other query fails
		// here with CIM_ERR_NOT_SUPPORTED.
		Matcher m = WQL.matcher(query);
		if (!m.matches()) {
			throw new WBEMException(WBEMException.CIM_ERR_NOT_SUPPORTED, "Unsupported query: " + query);
		}
		return select(op.getNamespace(), m.group(1), m.group(2), m.group(3));
	}

	private synchronized CloseableIterator<CIMInstance> select(String namespace, String className, String property,
			String value) {
		List<CIMInstance> selected = new ArrayList<CIMInstance>();
		for (CIMInstance instance : mInstances.values()) {
			CIMObjectPath op = instance.getObjectPath();
			if (String.valueOf(namespace).equalsIgnoreCase(String.valueOf(op.getNamespace()))
					&& className.equalsIgnoreCase(op.getObjectName())
					&& (null == property || value.equals(String.valueOf(instance.getPropertyValue(property))))) {
				selected.add(instance);
			}
		}
		return new CloseableAddableIterator<CIMInstance>(selected);
	}

	/**
	 * Stores the instance under a path made of its class, its path's namespace and its key
	 * properties.
	 */
	public synchronized CIMObjectPath createInstance(CIMInstance instance) throws WBEMException {
		List<CIMProperty<?>> keys = new ArrayList<CIMProperty<?>>();
		for (CIMProperty<?> property : instance.getProperties()) {
			if (property.isKey()) {
				keys.add(property);
			}
		}
		CIMObjectPath op = instance.getObjectPath();
		op = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keys.toArray(new CIMProperty<?>[keys.size()]));
		if (mInstances.containsKey(op)) {
			throw new WBEMException(WBEMException.CIM_ERR_ALREADY_EXISTS, "Instance already exists: " + op);
		}
		mInstances.put(op, instance.deriveInstance(op));
		return op;
	}

	/**
	 * Changes the properties in the property list, all when it is null.
	 */
	public synchronized void modifyInstance(CIMInstance instance, String[] propertyList) throws WBEMException {
		CIMInstance stored = getInstance(instance.getObjectPath(), null);
		List<CIMProperty<?>> changes = new ArrayList<CIMProperty<?>>();
		for (CIMProperty<?> property : instance.getProperties()) {
			if (null == propertyList || List.of(propertyList).stream().anyMatch(property.getName()::equalsIgnoreCase)) {
				changes.add(property);
			}
		}
		mInstances.put(stored.getObjectPath(), stored.deriveInstance(changes.toArray(new CIMProperty<?>[changes.size()])));
	}

	public synchronized void deleteInstance(CIMObjectPath op) throws WBEMException {
		if (null == mInstances.remove(op)) {
			throw WBEMOperationErrors.getInstanceNotFoundException(op, WBEMOperation.DELETEINSTANCE, null);
		}
	}
}
