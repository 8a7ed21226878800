/*
 * Lists what local clients may call on a Reservation entity: its fields, its flight and person
 * relations, and conversion to and from light and full value objects.
 */
package ejb.reservations.entity;

import ejb.flights.entity.FlightLocal;
import ejb.persons.entity.PersonLocal;

import java.sql.Timestamp;

import javax.ejb.EJBLocalObject;

/**
 * <p>This is a local interface for the Reservation entity bean.</p>
 **/
public interface ReservationLocal extends EJBLocalObject
{
	/**
	 * No setter is declared, so local clients cannot change the id after creation.
	 */
	Integer getReservationId(); // primary
	Timestamp getRegistrationUtc();




	void setRegistrationUtc(Timestamp registrationUtc);

	String getComment();
	void setComment(String comment);


	FlightLocal getFlight();
	void setFlight(FlightLocal f);

	PersonLocal getPerson();
	void setPerson(PersonLocal f);

	public ReservationLightValue getReservationLightValue();
	public void setReservationLightValue(ReservationLightValue vo);

	public ReservationValue getReservationValue();
	public void setReservationValue(ReservationValue vo);

	public ReservationValue getValueObject();

}
