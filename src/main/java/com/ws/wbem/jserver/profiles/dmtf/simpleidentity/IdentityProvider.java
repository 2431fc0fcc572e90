/*
 * Serves CIM_Identity instances through the generic read-only provider; initialize sets the served
 * class name after passing it through JServerSettings.replaceSchemaClassName.
 */
package com.ws.wbem.jserver.profiles.dmtf.simpleidentity;

import com.ws.wbem.jserver.JServerSettings;
import com.ws.wbem.jserver.profiles.common.GenericReadOnlyProvider;

import javax.wbem.WBEMException;
import javax.wbem.provider.ProviderHandle;

/**
 * This provider implements the <b>CIM_Identity</b> class.
 */

public class IdentityProvider extends GenericReadOnlyProvider {

    @Override
    public void initialize(ProviderHandle cimom) throws WBEMException {
        super.initialize(cimom);
        mClassName = JServerSettings.replaceSchemaClassName("CIM_Identity");
    }
}
