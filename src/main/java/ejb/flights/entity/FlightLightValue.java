/*
 * Serializable holder for a flight's four persistent fields, without its reservations. Each field
 * has a flag that its setter and the field-filling constructors raise, and pk mirrors flightId
 * because setFlightId and setPrimaryKey each write both. Equality needs the flight id set on both
 * sides, then compares the id and, through isIdentical, the other three fields.
 */
package ejb.flights.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ValueHolder Value Object Code <BR>
 */
public class FlightLightValue implements Serializable
{
	private Integer flightId;
	/**
	 * A flag starts false and, once raised, is never cleared; flightIdHasBeenSet alone decides
	 * hasIdentity.
	 */
	private boolean flightIdHasBeenSet = false;
	private String name;
	private boolean nameHasBeenSet = false;
	private Timestamp departureUtc;
	private boolean departureUtcHasBeenSet = false;
	private Timestamp arrivalUtc;
	private boolean arrivalUtcHasBeenSet = false;

   /**
    * Kept equal to flightId by every constructor and setter that writes either one.
    */
   private Integer pk;

   public FlightLightValue()
   {
   }
   
   public FlightLightValue(Integer flightId, String name, Timestamp departureUtc, Timestamp arrivalUtc)
   {
	   this.flightId = flightId; 
	   flightIdHasBeenSet =  true;
	   this.name = name; 
	   nameHasBeenSet =  true;
	   this.departureUtc = departureUtc; 
	   departureUtcHasBeenSet =  true;
	   this.arrivalUtc = arrivalUtc; 
	   arrivalUtcHasBeenSet =  true;
      this.pk = getFlightId();
   }

   /**
    * All four flags are raised even where the source never set them, so a copy of an empty holder
    * has identity with a null flight id.
    */
   public FlightLightValue(FlightLightValue otherValue)
   {
	   this.flightId = otherValue.flightId; 
	   this.flightIdHasBeenSet = true;
	   this.name = otherValue.name; 
	   this.nameHasBeenSet = true;
	   this.departureUtc = otherValue.departureUtc; 
	   this.departureUtcHasBeenSet = true;
	   this.arrivalUtc = otherValue.arrivalUtc; 
	   this.arrivalUtcHasBeenSet = true;
      this.pk = getFlightId();
   }

   public Integer getPrimaryKey()
   {
      return pk;
   }

   /**
    * Goes through setFlightId, which writes pk again and raises the id flag, so a holder keyed
    * here takes part in equals.
    */
   public void setPrimaryKey(Integer pk)
   {
      this.pk = pk;
      
      setFlightId(pk);
   }

   /**
    * Get the flightId column value.
    * @return Value of flightId column.
    */
   public Integer getFlightId()
   {
	
      return flightId;
   }
   
   /**
    * Set the flightId column value.
    */
   public void setFlightId(Integer flightId)
   {
	this.flightId = flightId;
	this.flightIdHasBeenSet =  true;
      this.pk = flightId;
   }

   public boolean flightIdHasBeenSet() {
	return flightIdHasBeenSet;
   }

   /**
    * Get the name column value.
    * @return Value of name column.
    */
   public String getName()
   {
	
      return name;
   }
   
   /**
    * Set the name column value.
    */
   public void setName(String name)
   {
	this.name = name;
	this.nameHasBeenSet =  true;
   }

   public boolean nameHasBeenSet() {
	return nameHasBeenSet;
   }

   /**
    * Get the departureUtc column value.
    * @return Value of departureUtc column.
    */
   public Timestamp getDepartureUtc()
   {
	
      return departureUtc;
   }
   
   /**
    * Set the departureUtc column value.
    */
   public void setDepartureUtc(Timestamp departureUtc)
   {
	this.departureUtc = departureUtc;
	this.departureUtcHasBeenSet =  true;
   }

   public boolean departureUtcHasBeenSet() {
	return departureUtcHasBeenSet;
   }

   /**
    * Get the arrivalUtc column value.
    * @return Value of arrivalUtc column.
    */
   public Timestamp getArrivalUtc()
   {
	
      return arrivalUtc;
   }
   
   /**
    * Set the arrivalUtc column value.
    */
   public void setArrivalUtc(Timestamp arrivalUtc)
   {
	this.arrivalUtc = arrivalUtc;
	this.arrivalUtcHasBeenSet =  true;
   }

   public boolean arrivalUtcHasBeenSet() {
	return arrivalUtcHasBeenSet;
   }

   public String toString()
   {
      StringBuffer str = new StringBuffer("{");
      str.append("flightId=" + getFlightId() + " name=" + getName() + " departureUtc=" + getDepartureUtc() + " arrivalUtc=" + getArrivalUtc());
      str.append('}');
      return str.toString();
   }

   protected boolean hasIdentity()
   {
	return flightIdHasBeenSet;
   }

   public boolean equals(Object other)
   {
	if( this == other )
	{
		return true;
	}
      // A holder whose flight id was never set equals nothing but itself, since only the reference
      // check above can return true before this point.
      if(!hasIdentity())
      {
         return false;
      }
	if( other instanceof FlightLightValue)
	{
	      FlightLightValue that = (FlightLightValue)(other);
	      if(!that.hasIdentity())
	      {
	         return false;
	      }
	      boolean lEquals = true;
	      if( this.flightId == null )
	      {
			lEquals = lEquals && ( that.flightId == null );
	      }
	      else
	      {
			lEquals = lEquals && this.flightId.equals( that.flightId );
	      }

	      // The same id with a different name or time is not equal; a null id matches only another
	      // null id.
	      lEquals = lEquals && isIdentical( that );

	      return lEquals;
	}
	return false;

   }


   /**
    * This method will approve althought this Value Object has flight different.
    */
   public boolean isIdentical( Object other )
   {
	
	// Null-safe comparison of name, departure and arrival that ignores the flight id, so flights
	// with the same data but different ids are identical; anything that is not a FlightLightValue
	// gives false.
	if( other instanceof FlightLightValue )
	{
		FlightLightValue that = (FlightLightValue)(other);
		boolean lEquals = true;
		      if( this.name == null )
		      {
			lEquals = lEquals && ( that.name == null );
		      }
		      else
		      {
			lEquals = lEquals && this.name.equals( that.name );
		      }
		      if( this.departureUtc == null )
		      {
			lEquals = lEquals && ( that.departureUtc == null );
		      }
		      else
		      {
			lEquals = lEquals && this.departureUtc.equals( that.departureUtc );
		      }
		      if( this.arrivalUtc == null )
		      {
			lEquals = lEquals && ( that.arrivalUtc == null );
		      }
		      else
		      {
			lEquals = lEquals && this.arrivalUtc.equals( that.arrivalUtc );
		      }

		return lEquals;
	}
	return false;

   }

	public int hashCode()
   {
	// Mixes all four fields with the 17 and 37 scheme, a null field counting as 0. With every
	// field null the result is 17 times 37 to the fourth power, 31860737. Equal holders share all
	// four values, so their hashes agree.
	int result = 17;
	result = 37 * result + (flightId != null ? flightId.hashCode() : 0);
	result = 37 * result + (name != null ? name.hashCode() : 0);
	result = 37 * result + (departureUtc != null ? departureUtc.hashCode() : 0);
	result = 37 * result + (arrivalUtc != null ? arrivalUtc.hashCode() : 0);

	return result;
   }


}
