/*
 * Remote home whose create() hands out FlightFacade references; COMP_NAME is the
 * environment-relative name, JNDI_NAME the global one.
 */
package ejb.flights.session;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FlightFacadeHome extends EJBHome {
    
    public static final String COMP_NAME="java:comp/env/ejb/FlightFacade";

    
    public static final String JNDI_NAME="ejb/FlightFacade";

    FlightFacade create()
        throws CreateException,
               RemoteException;
}
