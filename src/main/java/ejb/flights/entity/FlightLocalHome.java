/*
 * Local home for flight entities: creates one from its four fields or from a light holder, and
 * finds flights by key or by a single field value.
 */
package ejb.flights.entity;

import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface FlightLocalHome
	extends EJBLocalHome
{
   /**
    * Names for looking the home up: COMP_NAME in the caller's java:comp/env environment, JNDI_NAME
    * as the global name.
    */
   public String COMP_NAME="java:comp/env/ejb/FlightLocal";
   public String JNDI_NAME="airline/FlightLocalHome";

   public FlightLocal create(Integer flightId, String name, Timestamp departureUtc, Timestamp arrivalUtc)
		throws CreateException;
   public FlightLocal create(FlightLightValue value)
		throws CreateException;

   public Collection findAll()
		throws FinderException;

   public Collection findByName(String name)
		throws FinderException;

   public Collection findByDepartureUtc(Timestamp departureUtc)
		throws FinderException;

   public Collection findByArrivalUtc(Timestamp arrivalUtc)
		throws FinderException;

    public FlightLocal findByPrimaryKey(Integer primaryKey)
		throws FinderException;
}
