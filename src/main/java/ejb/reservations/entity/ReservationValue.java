/*
 * Extends the light reservation transfer object with light values for the related flight and
 * person. It keeps its own copy of every field, flag and key and overrides each accessor, equals
 * and hashCode inherited from the parent class, so the parent's private fields stay at their
 * defaults and all reads go through this class. Equality still needs a set id on both sides, but
 * the detail comparison also covers the flight and person values.
 */
package ejb.reservations.entity;

import ejb.flights.entity.FlightLightValue;
import ejb.persons.entity.PersonLightValue;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>This is the value object implementation for a Reservation entity.</p>
 **/
public class ReservationValue extends ReservationLightValue implements Serializable
{
	private Integer reservationId;
	private boolean reservationIdHasBeenSet=false;
	private Timestamp registrationUtc;
	private boolean registrationUtcHasBeenSet=false;
	private String comment;
	private boolean commentHasBeenSet=false;
	private FlightLightValue flight;
	private boolean flightHasBeenSet=false;
	private PersonLightValue person;
	private boolean personHasBeenSet=false;
	private ReservationPK pk;

	/**
	 * The implicit parent constructor also runs and builds the parent's separate key; the key
	 * returned by getPrimaryKey is this one.
	 */
	public ReservationValue()
	{
		pk = new ReservationPK();
	}

	public ReservationValue(Integer reservationId, Timestamp registrationUtc, String comment)
	{
		this.reservationId = reservationId;
		reservationIdHasBeenSet = true;
		this.registrationUtc = registrationUtc;
		registrationUtcHasBeenSet = true;
		this.comment = comment;
		commentHasBeenSet = true;
		pk = new ReservationPK(getReservationId());
	}

	/**
	 * <p>This is a copy constructor of the {@link ReservationValue} class.</p>
	 **/
	public ReservationValue(ReservationValue otherValue)
	{
		this.reservationId = otherValue.reservationId;
		reservationIdHasBeenSet = true;
		this.registrationUtc = otherValue.registrationUtc;
		registrationUtcHasBeenSet = true;
		this.comment = otherValue.comment;
		commentHasBeenSet = true;
		// The flight and person values are shared with the source object, not copied.
		this.flight = otherValue.flight;
		flightHasBeenSet = true;
		this.person = otherValue.person;
		personHasBeenSet = true;
		// Built from the copied id, so the new key is independent of the source's key.
		pk = new ReservationPK(getReservationId());
	}

	public ReservationPK getPrimaryKey()
	{
		return pk;
	}

	public void setPrimaryKey(ReservationPK pk)
	{
		this.pk = pk;
		// Rewrites the id into the key just assigned, so a null key throws NullPointerException.
		setReservationId(pk.reservationId);
	}

	public Integer getReservationId()
	{
		return reservationId;
	}

	public void setReservationId(Integer reservationId)
	{
		this.reservationId = reservationId;
		reservationIdHasBeenSet = true;
		pk.setReservationId(reservationId);
	}

	public boolean reservationIdHasBeenSet()
	{
		return reservationIdHasBeenSet;
	}

	public Timestamp getRegistrationUtc()
	{
		return registrationUtc;
	}

	public void setRegistrationUtc(Timestamp registrationUtc)
	{
		this.registrationUtc = registrationUtc;
		registrationUtcHasBeenSet = true;
	}

	public boolean registrationUtcHasBeenSet()
	{
		return registrationUtcHasBeenSet;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
		commentHasBeenSet = true;
	}

	public boolean commentHasBeenSet()
	{
		return commentHasBeenSet;
	}

	public FlightLightValue getflight()
	{
		return flight;
	}

	/**
	 * The lower-case relation accessors are the ones ReservationEJB calls when it builds and
	 * applies full values.
	 */
	public void setflight(FlightLightValue flight)
	{
		this.flight = flight;
		flightHasBeenSet = true;
	}

	public PersonLightValue getperson()
	{
		return person;
	}

	public void setperson(PersonLightValue person)
	{
		this.person = person;
		personHasBeenSet = true;
	}

	public String toString() 
	{
		StringBuffer str = new StringBuffer("{");  
        // Flight and person are left out of the text, so two values differing only in relations
        // print the same.
        str.append("reservationId=" + getReservationId() + " registrationUtc=" + getRegistrationUtc() + " comment=" + getComment());
		str.append('}');
		return str.toString();
	}

	/**
	 * <p>This is a helper method for comparisons.</p>
	 * <p>It checks to be sure that primary key(s) are set</p>
	 **/
	protected boolean hasIdentity()
	{ 
		return reservationIdHasBeenSet;
	}

	/**
	 * <p>This is the equals method for this value object.</p>
	 * <p>Two existing value objects are equal if they have the same identity
	 * and identical attributes.</p>
	 **/
	public boolean equals(Object other)
	{
		if (this == other)
		{ 
			return true;
		}
		// An object whose id was never set equals only itself.
		if(!hasIdentity())
		{ 
			return false; 
		}
		// A plain light value never equals a full value under this method, since the instanceof
		// test needs ReservationValue.
		if (other instanceof ReservationValue)
		{
			ReservationValue that = (ReservationValue) other;
			if (!that.hasIdentity())
			{
				return false;
			}
			boolean lEquals = true;
			if(this.reservationId==null)
			{
				lEquals = lEquals && (that.reservationId==null);
			}
			else
			{
				lEquals = lEquals && this.reservationId.equals(that.reservationId);
			}
			lEquals = lEquals && isIdentical(that);
			return lEquals;
		}
		return false;
	}

	/**
	 * <p>This compares all non-identity attributes and relations of this value object.</p>
	 **/
	public boolean isIdentical(Object other)
	{
		if (other instanceof ReservationValue)
		{
			ReservationValue that = (ReservationValue) other;
			boolean lEquals = true;
			if(this.registrationUtc==null)
			{
				lEquals = lEquals && (that.registrationUtc==null);
			}
			else
			{
				lEquals = lEquals && this.registrationUtc.equals(that.registrationUtc);
			}
			if(this.comment==null)
			{
				lEquals = lEquals && (that.comment==null);
			}
			else
			{
				lEquals = lEquals && this.comment.equals(that.comment);
			}
			if(this.flight==null)
			{
				lEquals = lEquals && (that.flight==null);
			}
			else
			{
				// Relations are compared through the light values' own equals, with null matching
				// only null.
				lEquals = lEquals && this.flight.equals(that.flight);
			}
			if(this.person==null)
			{
				lEquals = lEquals && (that.person==null);
			}
			else
			{
				lEquals = lEquals && this.person.equals(that.person);
			}
			return lEquals;
		}
		return false;
	}

	/**
	 * <p>This is the hashCode method for this value object.</p>
	 **/
	public int hashCode()
	{
		int result = 17;
		result = 37*result + ((reservationId != null) ? reservationId.hashCode() : 0);
		result = 37*result + ((registrationUtc != null) ? registrationUtc.hashCode() : 0);
		result = 37*result + ((comment != null) ? comment.hashCode() : 0);
		// Extends the parent's scheme by two more steps: with every field null the steps go 629,
		// 23273, 861101, 31860737 and 1178847269.
		result = 37*result + ((flight != null) ? flight.hashCode() : 0);
		result = 37*result + ((person != null) ? person.hashCode() : 0);
		return result;
	}

}
