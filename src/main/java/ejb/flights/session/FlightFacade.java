/*
 * Declares the remote view of the flight facade: the four finders implemented by FlightBean, each
 * returning a collection of flight value objects, with RemoteException added to every method as
 * remote interfaces require.
 */
package ejb.flights.session;

import java.rmi.RemoteException;
import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public interface FlightFacade extends EJBObject {
    
    Collection findAll()
        throws FinderException,
               NamingException,
               RemoteException;

    
    Collection findByName(String name)
        throws FinderException,
               NamingException,
               RemoteException;

    
    Collection findByDepartureUtc(Timestamp departureUtc)
        throws FinderException,
               NamingException,
               RemoteException;

    
    Collection findByArrivalUtc(Timestamp arrivalUtc)
        throws FinderException,
               NamingException,
               RemoteException;
}
