/*
 * Adds to the container-managed flight entity the upkeep of its reservations relationship and the
 * reading and writing of flight value holders. Reading a FlightValue copies the persistent fields
 * and turns each related ReservationLocal into a light value. Writing one copies the editable
 * fields and replays the holder's pending added and removed reservations, each looked up by key in
 * the reservation local home. Failures other than the declared checked exceptions reach callers as
 * EJBException.
 */
package ejb.flights.entity;

import ejb.reservations.entity.ReservationLightValue;
import ejb.reservations.entity.ReservationLocal;
import ejb.reservations.entity.ReservationLocalHome;
import ejb.reservations.entity.ReservationPK;
import ejb.reservations.entity.ReservationUtil;

import java.sql.Timestamp;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/** 
 * Flight entity bean with value holder support and the reservations relationship.
 */
public abstract class FlightEJB extends FlightBean
	implements EntityBean
{
   // *******************************************************************
   // 			Container callbacks
   // *******************************************************************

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
		// The holders are rebuilt on every getter call, so dropping them here only frees memory
		// while the instance sits passivated.
		flightValue = null;
		flightLightValue = null;
	}

	public void setEntityContext(EntityContext ctx)
	{
		super.setEntityContext(ctx);
	}

	public void unsetEntityContext()
	{
		super.unsetEntityContext();
	}

	public void ejbRemove()
		throws RemoveException
	{
		super.ejbRemove();
	}

   // *******************************************************************
   //  		Add/Remove methods for relationships
   // *******************************************************************

   public void addreservations(ReservationLightValue added) 
		throws FinderException
   {
		// Resolves the light value to the managed ReservationLocal, as the relationship collection
		// holds local references. A missing key raises FinderException, which is passed on
		// unchanged; anything else is wrapped.
		try
	
		{
			//Obtem relation
			ReservationPK pk = new ReservationPK(added.getReservationId());
			ReservationLocalHome home = ReservationUtil.getLocalHome();    
			ReservationLocal relation = home.findByPrimaryKey(pk);    
			getReservations().add(relation);    
	
		}
		catch (Exception e)
		{
			if(e instanceof FinderException)
				throw (FinderException) e;
			throw new EJBException(e);	
		}
	
	
   }

   public void removereservations( ReservationLightValue removed)
		throws RemoveException
   {
		// Same lookup as addreservations. Only the link to this flight is dropped; the reservation
		// entity stays. Because only RemoveException passes through unchanged, a failed
		// findByPrimaryKey reaches the caller as an EJBException.
		try
	
		{
			//Obtem relation
			ReservationPK pk = new ReservationPK(removed.getReservationId());
			ReservationLocalHome home = ReservationUtil.getLocalHome();    
			ReservationLocal relation = home.findByPrimaryKey(pk);    
			getReservations().remove(relation);    
	
		}
		catch (Exception e)
		{
			if(e instanceof RemoveException)
				throw (RemoveException) e;
			throw new EJBException(e);	
		}
	
	
   }

   // *******************************************************************
   //  				Value Holder Getters 
   // *******************************************************************
   private FlightValue flightValue = null;

   public FlightValue getFlightValue()
   {
   	// A fresh holder is built on each call and stored in the field, replacing the one handed out
   	// before.
   	flightValue = new FlightValue();
		try
		{
	       flightValue.setFlightId(getFlightId());
	       flightValue.setName(getName());
	       flightValue.setDepartureUtc(getDepartureUtc());
	       flightValue.setArrivalUtc(getArrivalUtc());
		   // Each reservation goes through the holder's own addreservations, which also marks it
		   // as pending. cleanreservations then empties the tracking lists, so the holder starts
		   // with no pending changes and handing it straight back does not re-add anything.
		   flightValue.clearreservationss();
		   Iterator ireservations = getReservations().iterator();
		   while(ireservations.hasNext())
		   {
				flightValue.addreservations(((ReservationLocal)ireservations.next()).getReservationLightValue());
			}
			flightValue.cleanreservations();
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
   	return flightValue;
   }

   private FlightLightValue flightLightValue = null;

   public FlightLightValue getFlightLightValue()
   {
   	flightLightValue = new FlightLightValue();
		try
		{
	       flightLightValue.setFlightId(getFlightId());
	       flightLightValue.setName(getName());
	       flightLightValue.setDepartureUtc(getDepartureUtc());
	       flightLightValue.setArrivalUtc(getArrivalUtc());
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
   	return flightLightValue;
   }

   // *******************************************************************
   //  			Value Holder Setter and Setter body
   // *******************************************************************
   public void setFlightValue(FlightValue valueHolder)
   {
		try
		{
	       // The flight id is not copied. It is the primary key, which a container-managed bean
	       // may not change after creation, so a holder with another id only changes the other
	       // three fields.
	       setName(valueHolder.getName());
	       setDepartureUtc(valueHolder.getDepartureUtc());
	       setArrivalUtc(valueHolder.getArrivalUtc());
		   //Modifica Relationship 1 para 0:n
			Iterator ireservations = valueHolder.getAddedreservationss().iterator();
			while(ireservations.hasNext())
			{
				ReservationLightValue o = (ReservationLightValue)ireservations.next();
				addreservations(o);
			}
		   ireservations = valueHolder.getRemovedreservationss().iterator();
			while(ireservations.hasNext())
			{
				ReservationLightValue o = (ReservationLightValue)ireservations.next();
				removereservations(o);
			}
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	
   }

   public void setFlightLightValue(FlightLightValue valueHolder)
   {
		try
		{
	       setName(valueHolder.getName());
	       setDepartureUtc(valueHolder.getDepartureUtc());
	       setArrivalUtc(valueHolder.getArrivalUtc());
		}
		catch (Exception e)
		{
			throw new EJBException(e);
		}
	
   }

   // *******************************************************************
   //       CMP Bean getters and setters
   // *******************************************************************
   
   /**
    * Base Data CMP Field Getters and Setters
    * cmp: flightId java.lang.Integer
    */
	public abstract Integer getFlightId();
	/**
	 * Implemented by the container; setFlightId is called only from the ejbCreate methods in
	 * FlightBean.
	 */
	public abstract void setFlightId(Integer value);

	/**
    * Base Data CMP Field Getters and Setters
    * cmp: name java.lang.String
    */
	public abstract String getName();
	public abstract void setName(String value);

	/**
    * Base Data CMP Field Getters and Setters
    * cmp: departureUtc java.sql.Timestamp
    */
	public abstract Timestamp getDepartureUtc();
	public abstract void setDepartureUtc(Timestamp value);

	/**
    * Base Data CMP Field Getters and Setters
    * cmp: arrivalUtc java.sql.Timestamp
    */
	public abstract Timestamp getArrivalUtc();
	public abstract void setArrivalUtc(Timestamp value);


}
