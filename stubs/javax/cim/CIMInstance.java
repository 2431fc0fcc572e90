/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.CIMInstance): only the members this project calls.
 */
package javax.cim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An instance of a class: its object path and its properties.
 */
public class CIMInstance {

	private final CIMObjectPath mPath;
	private final CIMProperty<?>[] mProperties;

	public CIMInstance(CIMObjectPath path, CIMProperty<?>[] properties) {
		mPath = path;
		mProperties = properties.clone();
	}

	public CIMObjectPath getObjectPath() {
		return mPath;
	}

	public String getClassName() {
		return mPath.getObjectName();
	}

	public CIMProperty<?>[] getProperties() {
		return mProperties.clone();
	}

	public CIMProperty<?> getProperty(String name) {
		for (CIMProperty<?> property : mProperties) {
			if (property.getName().equalsIgnoreCase(name)) {
				return property;
			}
		}
		return null;
	}

	public Object getPropertyValue(String name) {
		CIMProperty<?> property = getProperty(name);
		return property == null ? null : property.getValue();
	}

	/**
	 * The same properties under another path.
	 */
	public CIMInstance deriveInstance(CIMObjectPath path) {
		return new CIMInstance(path, mProperties);
	}

	/**
	 * The given properties replace those of the same names; the others are added.
	 */
	public CIMInstance deriveInstance(CIMProperty<?>[] properties) {
		List<CIMProperty<?>> derived = new ArrayList<CIMProperty<?>>(Arrays.asList(mProperties));
		for (CIMProperty<?> property : properties) {
			int index = derived.indexOf(getProperty(property.getName()));
			if (index < 0) {
				derived.add(property);
			} else {
				derived.set(index, property);
			}
		}
		return new CIMInstance(mPath, derived.toArray(new CIMProperty<?>[derived.size()]));
	}

	public String toString() {
		StringBuilder s = new StringBuilder("instance of ").append(mPath).append(" {\n");
		for (CIMProperty<?> property : mProperties) {
			s.append("    ").append(property).append(";\n");
		}
		return s.append("}").toString();
	}
}
