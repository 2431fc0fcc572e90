/*
 * Stand-in for the JSR 48 WBEM API (javax.cim.CIMObjectPath): only the members this project calls.
 */
package javax.cim;

import java.util.Objects;

/**
 * Names a class, or an instance by its keys, in a namespace. Two paths are equal when their
 * namespace, class name and keys are, names compared case aside; scheme, host and port don't count.
 */
public class CIMObjectPath {

	private final String mScheme;
	private final String mHost;
	private final String mPort;
	private final String mNamespace;
	private final String mObjectName;
	private final CIMProperty<?>[] mKeys;

	public CIMObjectPath(String scheme, String host, String port, String namespace, String objectName,
			CIMProperty<?>[] keys) {
		mScheme = scheme;
		mHost = host;
		mPort = port;
		mNamespace = namespace;
		mObjectName = objectName;
		mKeys = keys == null ? new CIMProperty<?>[0] : keys.clone();
	}

	public String getScheme() {
		return mScheme;
	}

	public String getHost() {
		return mHost;
	}

	public String getPort() {
		return mPort;
	}

	public String getNamespace() {
		return mNamespace;
	}

	public String getObjectName() {
		return mObjectName;
	}

	public CIMProperty<?>[] getKeys() {
		return mKeys.clone();
	}

	public CIMProperty<?> getKey(String name) {
		for (CIMProperty<?> key : mKeys) {
			if (key.getName().equalsIgnoreCase(name)) {
				return key;
			}
		}
		return null;
	}

	public Object getKeyValue(String name) {
		CIMProperty<?> key = getKey(name);
		return key == null ? null : key.getValue();
	}

	public boolean equals(Object o) {
		if (!(o instanceof CIMObjectPath)) {
			return false;
		}
		CIMObjectPath other = (CIMObjectPath) o;
		if (!lower(mNamespace).equals(lower(other.mNamespace)) || !lower(mObjectName).equals(lower(other.mObjectName))
				|| mKeys.length != other.mKeys.length) {
			return false;
		}
		for (CIMProperty<?> key : mKeys) {
			CIMProperty<?> otherKey = other.getKey(key.getName());
			if (otherKey == null || !Objects.deepEquals(key.getValue(), otherKey.getValue())) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		int hash = lower(mNamespace).hashCode() * 31 + lower(mObjectName).hashCode();
		for (CIMProperty<?> key : mKeys) {
			hash += lower(key.getName()).hashCode() ^ Objects.hashCode(key.getValue());
		}
		return hash;
	}

	private static String lower(String s) {
		return String.valueOf(s).toLowerCase();
	}

	public String toString() {
		StringBuilder s = new StringBuilder(mNamespace + ":" + mObjectName);
		for (int i = 0; i < mKeys.length; i++) {
			s.append(i == 0 ? "." : ",").append(mKeys[i].getName()).append("=\"").append(mKeys[i].getValue()).append('"');
		}
		return s.toString();
	}
}
