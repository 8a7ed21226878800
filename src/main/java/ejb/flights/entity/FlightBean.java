package ejb.flights.entity;

import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 *  Bean code containing callbacks and abstract get/set methods.
 */
public abstract class FlightBean
	implements EntityBean
{
   // *******************************************************************
   // 			Container callbacks
   // *******************************************************************
	public void ejbLoad()
	{
	}
	
	public void ejbStore()
	{		
	}
	
	public void ejbActivate()
	{		
	}
	
	public void ejbPassivate()
	{
	}
	
	public void setEntityContext(EntityContext ctx)
	{
	}
	
	public void unsetEntityContext()
	{
	}
	
	public void ejbRemove()
		throws RemoveException
	{
	}
	
   // container callbacks for the ejbCreate methods
   public Integer ejbCreate(FlightLightValue value)
		throws CreateException
   {
		setFlightId(value.getFlightId());
		setName(value.getName());
		setDepartureUtc(value.getDepartureUtc());
		setArrivalUtc(value.getArrivalUtc());
		
      return null;
   }

   public void ejbPostCreate(FlightLightValue value)
      throws CreateException
   {
   }
   // container callbacks for the ejbCreate methods
   public Integer ejbCreate(Integer flightId, String name, Timestamp departureUtc, Timestamp arrivalUtc)
		throws CreateException
   {
		setFlightId(flightId);
		setName(name);
		setDepartureUtc(departureUtc);
		setArrivalUtc(arrivalUtc);
		
      return null;
   }

   public void ejbPostCreate(Integer flightId, String name, Timestamp departureUtc, Timestamp arrivalUtc)
      throws CreateException
   {
   }
   
   // *******************************************************************
   //       CMP Bean getters and setters
   // *******************************************************************

   /**
    * Base Data CMP Field Getters and Setters
    * cmp: flightId java.lang.Integer
    */
	public abstract Integer getFlightId();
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


   /**
    * Relationship Getters and Setters
    */
	
	public abstract Collection getReservations();
	public abstract void setReservations(Collection reservations);

   /**
    * Value Holder Getters and Setters
    */
   public abstract FlightLightValue getFlightLightValue();
   public abstract void setFlightLightValue(FlightLightValue value);

   public abstract FlightValue getFlightValue();
   public abstract void setFlightValue(FlightValue value);


   public FlightValue getValueObject()
   {
   	FlightValue valueObject = new FlightValue();
       valueObject.setFlightId(getFlightId());
       valueObject.setName(getName());
       valueObject.setDepartureUtc(getDepartureUtc());
       valueObject.setArrivalUtc(getArrivalUtc());
       
   	return valueObject;
   }


}
