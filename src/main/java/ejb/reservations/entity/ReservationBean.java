package ejb.reservations.entity;

import ejb.flights.entity.FlightLocal;
import ejb.persons.entity.PersonLocal;

import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * <p>This is an implementation of the EJB entity bean for the Reservation entity.</p>
 **/
public abstract class ReservationBean implements EntityBean
{

	public abstract Integer getReservationId();
	public abstract void setReservationId(Integer reservationId);

	public abstract Timestamp getRegistrationUtc();
	public abstract void setRegistrationUtc(Timestamp registrationUtc);

	public abstract String getComment();
	public abstract void setComment(String comment);

	public abstract FlightLocal getFlight();
	public abstract void setFlight(FlightLocal f);

	public abstract PersonLocal getPerson();
	public abstract void setPerson(PersonLocal f);

	/**
	 * <p>This creates a Reservation entity from a reservationId and registrationUtc for the reservation to register a given flight.</p>
	 **/
	public ReservationPK ejbCreate(Integer reservationId, Timestamp registrationUtc, FlightLocal flight, PersonLocal person) throws CreateException
	{
		setReservationId(reservationId);
		setRegistrationUtc(registrationUtc);
		return null;
	}

	public void ejbPostCreate(Integer reservationId, Timestamp registrationUtc, FlightLocal flight, PersonLocal person) throws CreateException
	{
		//set relation role to other side
		setFlight(flight);
		setPerson(person);
	}

	/**
	 * <p>This creates a Reservation entity from a reservationId, registrationUtc and comment for the reservation to register a given flight.</p>
	 **/
	public ReservationPK ejbCreate(Integer reservationId, Timestamp registrationUtc, String comment, FlightLocal flight, PersonLocal person) throws CreateException
	{
		setReservationId(reservationId);
		setRegistrationUtc(registrationUtc);
		setComment(comment);
		return null;
	}

	public void ejbPostCreate(Integer reservationId, Timestamp registrationUtc, String comment, FlightLocal flight, PersonLocal person) throws CreateException
	{
		//set relation role to other side
		setFlight(flight);
		setPerson(person);
	}

	/**
	 * <p>This is the light value object holder.</p>
	 **/
	public abstract ReservationLightValue getReservationLightValue();
	public abstract void setReservationLightValue(ReservationLightValue valueHolder);

	/**
	 * <p>This is the value object holder.</p>
	 **/
	public abstract ReservationValue getReservationValue();
	public abstract void setReservationValue(ReservationValue valueHolder);

	/**
	 * <p>This generates a transfer object of class {@link ReservationValue}.</p>
	 **/
	public ReservationValue getValueObject()
	{
		ReservationValue valueObject = new ReservationValue();
		valueObject.setReservationId(getReservationId());
		valueObject.setRegistrationUtc(getRegistrationUtc());
		valueObject.setComment(getComment());
		return valueObject;
	}

	/**
	 * <p>This creates a Reservation entity from one Value object.</p>
	 **/
	public ReservationPK ejbCreate(ReservationLightValue value) throws CreateException
	{
		setReservationId(value.getReservationId());
		setRegistrationUtc(value.getRegistrationUtc());
		setComment(value.getComment());
		return null;
	}

	public void ejbPostCreate(ReservationLightValue value) throws CreateException
	{
	}

	public void ejbLoad()
	{
	}

	public void	ejbStore()
	{
	}

	public void	ejbActivate()
	{
	}

	public void	ejbPassivate()
	{
	}

	public void setEntityContext(EntityContext context)
	{
	}

	public void unsetEntityContext()
	{
	}

	public void	ejbRemove() throws RemoveException
	{
	}

}
