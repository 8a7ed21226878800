/*
 * Declares how local clients create and find Reservation entities: by explicit fields plus related
 * flight and person, by a light value object, or by finders over all rows, registration time,
 * comment or primary key.
 */
package ejb.reservations.entity;

import ejb.flights.entity.FlightLocal;
import ejb.persons.entity.PersonLocal;

import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * <p>This is a local home interface for the Reservation Entity Bean.</p>
 **/
public interface ReservationLocalHome extends EJBLocalHome
{
	public static final String COMP_NAME="java:comp/env/ejb/ReservationLocal";
	/**
	 * Names under which the home is found, the first in the component environment and the second
	 * as a global name.
	 */
	public static final String JNDI_NAME="airline/ReservationLocalHome";

	ReservationLocal create(Integer reservationId, Timestamp registrationUtc, FlightLocal flight, PersonLocal person) throws CreateException;

	ReservationLocal create(Integer reservationId, Timestamp registrationUtc, String comment, FlightLocal flight, PersonLocal person) throws CreateException;

	ReservationLocal create(ReservationLightValue valueHolder) throws CreateException;

	Collection findAll() throws FinderException;

	Collection findByRegistrationUtc(Timestamp registrationUtc) throws FinderException;

	Collection findByComment(String comment) throws FinderException;


	ReservationLocal findByPrimaryKey(ReservationPK pk) throws FinderException;

}
