/*
 * Stand-in for the JSR 48 WBEM API (javax.wbem.provider.CIMProvider): only the members this project calls.
 */
package javax.wbem.provider;

import javax.wbem.WBEMException;

/**
 * A provider that the CIMOM loads; it gets the CIMOM's handle once, before any operation.
 */
public interface CIMProvider {

	void initialize(ProviderHandle handle) throws WBEMException;
}
