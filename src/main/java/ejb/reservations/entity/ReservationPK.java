/*
 * Wraps the reservation id as the entity's key, with equality and hash on that id alone and a
 * cached hash and string reset whenever the setter changes the id.
 */
package ejb.reservations.entity;

import java.io.Serializable;

/**
 * <p>This is the primary key class for the Reservation entity bean.</p>
 **/
public class ReservationPK implements Serializable
{
	private int _hashCode = 0;
	private StringBuffer _toStringValue = null;
	/**
	 * Public and read directly by value objects; assigning it without the setter leaves the cached
	 * hash and string as they were.
	 */
	public Integer reservationId;

	public ReservationPK()
	{
	}

	public ReservationPK(Integer reservationId)
	{
		this.reservationId = reservationId;
	}

	public Integer getReservationId()
	{
		return reservationId;
	}

	public void setReservationId(Integer reservationId)
	{
		this.reservationId = reservationId;
		_hashCode = 0;
		_toStringValue = null;
	}

	public int hashCode()
	{
		// Zero marks an empty cache, so a null id or one hashing to zero is recomputed on each
		// call and yields 0; id 42 gives 42.
		if (_hashCode == 0)
		{
			if(reservationId!=null)
			{
				_hashCode += reservationId.hashCode();
			}
		}
		return _hashCode;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ReservationPK))
			return false;

		ReservationPK pk = (ReservationPK) obj;
		boolean eq = true;
		eq = !(obj == null);
		// Two null ids count as equal; one null and one set id do not.
		if (reservationId == null && pk.getReservationId() == null) {
			eq = true;
		} else {
			if (reservationId != null && pk.getReservationId() != null) {
				eq = eq && reservationId.equals(pk.reservationId);
			} else {
				eq = false;
			}
		}
        return eq;
	}

	public String toString()
	{
		if (_toStringValue == null)
		{
			// Id 5 prints as [.5.] and a null id as [.null.].
			_toStringValue = new StringBuffer("[.");
			_toStringValue.append(reservationId).append('.');
			_toStringValue.append(']');
		}
		return _toStringValue.toString();
	}

}
