// Start script for the CIMOM stand-in: creates it with the registered providers as `cimom`.
import javax.cim.*;
import javax.wbem.*;
import cimom.CIMOM;
import static cimom.CIMOM.path;
var cimom = new CIMOM();
System.out.println("CIMOM stand-in started as cimom; the auth service type is " + com.ws.wbem.jserver.JServerProperties.getAuthServiceType());
