/*
 * Completes the container-managed Reservation entity by building and applying transfer objects.
 * The two getters assemble a fresh value from the persistent fields, and the full one also pulls
 * light values from the related flight and person. The two setters copy fields back but never
 * touch the reservation id. Relations given in a full value are resolved by primary key through
 * the flight and person local homes, and any failure inside these methods is rethrown as
 * EJBException.
 */
package ejb.reservations.entity;

import ejb.flights.entity.FlightLocal;
import ejb.flights.entity.FlightLocalHome;
import ejb.flights.entity.FlightUtil;
import ejb.persons.entity.PersonLocal;
import ejb.persons.entity.PersonLocalHome;
import ejb.persons.entity.PersonUtil;

import java.sql.Timestamp;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * <p>This is a CMP implementation of the EJB entity bean for the Reservation entity.</p>
 **/
public abstract class ReservationEJB extends ReservationBean implements EntityBean
{
	public void ejbLoad()
	{
		super.ejbLoad();
	}

	public void ejbStore()
	{
		super.ejbStore();
	}

	public void ejbActivate()
	{
		super.ejbActivate();
	}

	public void ejbPassivate()
	{
		super.ejbPassivate();
		// Drops the last values built by the getters so a passivated instance holds no stale
		// copies; they are rebuilt on the next getter call.
		reservationValue = null;
		reservationLightValue = null;
	}

	public void setEntityContext(EntityContext ctx)
	{
		super.setEntityContext(ctx);
	}

	public void unsetEntityContext()
	{
		super.unsetEntityContext();
	}

	public void ejbRemove() throws RemoveException
	{
		super.ejbRemove();
	}

	private ReservationValue reservationValue=null;
	public ReservationValue getReservationValue()
	{
		// A new object is built on each call, so values returned earlier do not reflect later
		// changes to the entity.
		reservationValue = new ReservationValue();
		try
		{
			reservationValue.setReservationId(getReservationId());
			reservationValue.setRegistrationUtc(getRegistrationUtc());
			reservationValue.setComment(getComment());
			// A missing relation leaves flight or person unset in the value rather than failing.
			if(getFlight()!=null)
			{
				reservationValue.setflight(getFlight().getFlightLightValue());
			};
			if(getPerson()!=null)
			{
				reservationValue.setperson(getPerson().getPersonLightValue());
			};
		}
		catch(Exception e)
		{
			// something went wrong
			throw new EJBException(e);
		}
		return reservationValue;
	}

	private ReservationLightValue reservationLightValue=null;
	public ReservationLightValue getReservationLightValue()
	{
		reservationLightValue = new ReservationLightValue();
		try
		{
			reservationLightValue.setReservationId(getReservationId());
			reservationLightValue.setRegistrationUtc(getRegistrationUtc());
			reservationLightValue.setComment(getComment());
		}
		catch(Exception e)
		{
			// something went wrong
			throw new EJBException(e);
		}
		return reservationLightValue;
	}

	public void setReservationValue(ReservationValue valueHolder)
	{
		try
		{
			// We don't update the primary key(s).
			setRegistrationUtc(valueHolder.getRegistrationUtc());
			// Fields written before a failing lookup below have already been applied to this bean
			// when the exception is thrown.
			setComment(valueHolder.getComment());
			//update the external relations
			if(valueHolder.getflight() !=null)
			{
				// Only the flight id from the given value is used; the flight is reloaded through
				// its local home, and a finder failure becomes an EJBException.
				Integer pk = valueHolder.getflight().getFlightId();
				FlightLocalHome home = FlightUtil.getLocalHome();
				FlightLocal relation = home.findByPrimaryKey(pk);
				setFlight(relation);
			}
			else
			{
				// A null flight in the value clears the relation instead of keeping the old one.
				setFlight(null);
			}

			//update the external relations
			if(valueHolder.getperson() !=null)
			{
				Integer pk = valueHolder.getperson().getPersonId();
				PersonLocalHome home = PersonUtil.getLocalHome();
				PersonLocal relation = home.findByPrimaryKey(pk);
				setPerson(relation);
			}
			else
			{
				setPerson(null);
			}
		}
		catch(Exception e)
		{
			// something went wrong
			throw new EJBException(e);
		}
	}

	public void setReservationLightValue(ReservationLightValue valueHolder)
	{
		try
		{
			// We don't update the primary key(s).
			setRegistrationUtc(valueHolder.getRegistrationUtc());
			setComment(valueHolder.getComment());
		}
		catch(Exception e)
		{
			// something went wrong
			throw new EJBException(e);
		}
	}

	public abstract Integer getReservationId();

	public abstract void setReservationId(Integer reservationId);

	public abstract Timestamp getRegistrationUtc();

	public abstract void setRegistrationUtc(Timestamp registrationUtc);

	public abstract String getComment();

	public abstract void setComment(String comment);

}
