/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.WBEMException): only the members this project calls.
 */
package javax.wbem;

/**
 * A failed WBEM operation, with its CIM status code.
 */
public class WBEMException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int CIM_ERR_FAILED = 1;
	public static final int CIM_ERR_NOT_FOUND = 6;
	public static final int CIM_ERR_NOT_SUPPORTED = 7;
	public static final int CIM_ERR_ALREADY_EXISTS = 11;
	public static final int CIM_ERR_METHOD_NOT_AVAILABLE = 16;
	public static final int CIM_ERR_INVALID_ENUMERATION_CONTEXT = 21;

	private final int mID;

	public WBEMException(int id, String message) {
		super(message);
		mID = id;
	}

	/**
	 * @return the CIM status code
	 */
	public int getID() {
		return mID;
	}
}
