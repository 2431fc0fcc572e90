package com.ws.wbem.jserver.profiles.common;

import com.ws.wbem.CloseableAddableIterator;
import com.ws.wbem.jserver.JServerProperties;
import com.ws.wbem.jserver.JServerSettings;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.provider.AssociatorProvider;
import javax.wbem.provider.ProviderHandle;

/**
 * An association that links each instance of class1, in role1, with each instance of class2, in
 * role2, unless filterInstance drops the pair. Both ends are fetched through the CIMOM, so that
 * each end's own provider shapes them.
 */
public class GenericAssociationProvider implements AssociatorProvider {

	/**
	 * Must be set by initialize before any association request.
	 */
	protected ProviderHandle mHandle;

	private final String mAssociationClassName;

	private final String[] mClassNames;

	private final String[] mRoles;

	private final CIMProperty<?>[] mExtraProperties;

	private final boolean mInteropNamespace;

	/**
	 * @param extraProperties properties that every association instance carries, or null
	 * @param interopNamespace whether the ends live in the interop namespace, rather than in the
	 *            namespace of the request
	 */
	public GenericAssociationProvider(String associationClassName, String className1, String className2,
			String role1, String role2, CIMProperty<?>[] extraProperties, boolean interopNamespace) {
		mAssociationClassName = JServerSettings.replaceSchemaClassName(associationClassName);
		mClassNames = new String[] { JServerSettings.replaceSchemaClassName(className1),
				JServerSettings.replaceSchemaClassName(className2) };
		mRoles = new String[] { role1, role2 };
		// Null becomes an empty array, so generateAssociation can always derive with it.
		mExtraProperties = null == extraProperties ? new CIMProperty<?>[0] : extraProperties;
		mInteropNamespace = interopNamespace;
	}

	public void initialize(ProviderHandle handle) throws WBEMException {
		mHandle = handle;
	}

	/**
	 * @param target the instance at the end that a request names
	 * @param instance an instance at the other end
	 * @return true to drop the pair; by default all are kept
	 */
	public boolean filterInstance(CIMInstance target, CIMInstance instance) {
		return false;
	}

	public CloseableIterator<CIMInstance> associators(CIMObjectPath objectName) throws WBEMException {
		return link(objectName, false);
	}

	public CloseableIterator<CIMInstance> references(CIMObjectPath objectName) throws WBEMException {
		return link(objectName, true);
	}

	/**
	 * @return for each instance that the object is linked with, that instance, or the association
	 *         instance when references is true
	 */
	private CloseableIterator<CIMInstance> link(CIMObjectPath objectName, boolean references) throws WBEMException {
		List<CIMInstance> result = new ArrayList<CIMInstance>();
		// Both ends are tried, so when the two classes have the same name a single request yields
		// each pair once per role.
		for (int end = 0; end < 2; end++) {
			// Only the class name is compared, case ignored; a request on any other class gives an
			// empty result.
			if (!mClassNames[end].equalsIgnoreCase(objectName.getObjectName())) {
				continue;
			}
			// The named end is fetched through the CIMOM, so filterInstance sees it as its own
			// provider serves it.
			CIMInstance target = mHandle.getInstance(objectName, null);
			String namespace = mInteropNamespace ? JServerProperties.getInteropNamespace() : objectName.getNamespace();
			CIMObjectPath otherClass = new CIMObjectPath(objectName.getScheme(), objectName.getHost(),
					objectName.getPort(), namespace, mClassNames[1 - end], null);
			CloseableIterator<CIMInstance> others = mHandle.enumerateInstances(otherClass, null, null, null, null,
					false, null).getResponses();
			while (others.hasNext()) {
				CIMInstance other = others.next();
				// filterInstance always gets the named end first, whichever role it takes.
				if (filterInstance(target, other)) {
					continue;
				}
				if (!references) {
					result.add(other);
				} else if (0 == end) {
					result.add(generateAssociation(otherClass, target, other));
				} else {
					result.add(generateAssociation(otherClass, other, target));
				}
			}
		}
		return new CloseableAddableIterator<CIMInstance>(result);
	}

	private CIMInstance generateAssociation(CIMObjectPath where, CIMInstance instance1, CIMInstance instance2) {
		CIMProperty<?>[] keys = {
				new CIMProperty<CIMObjectPath>(mRoles[0], new CIMDataType(mClassNames[0]),
						instance1.getObjectPath(), true),
				new CIMProperty<CIMObjectPath>(mRoles[1], new CIMDataType(mClassNames[1]),
						instance2.getObjectPath(), true) };
		CIMObjectPath op = new CIMObjectPath(where.getScheme(), where.getHost(), where.getPort(),
				where.getNamespace(), mAssociationClassName, keys);
		// The two references are both the keys and the first properties; the extra properties are
		// added after them.
		return new CIMInstance(op, keys).deriveInstance(mExtraProperties);
	}
}
