/*
 * Local view of a flight entity: its persistent fields, the reservations collection and the value
 * holders. It offers no setFlightId, so a flight's key cannot change through this view.
 */
package ejb.flights.entity;

import java.sql.Timestamp;
import java.util.Collection;

import javax.ejb.EJBLocalObject;

public interface FlightLocal
	extends EJBLocalObject	
{
   public Integer getFlightId();
	
   public String getName();
   public void setName(String name);
	
   public Timestamp getDepartureUtc();
   public void setDepartureUtc(Timestamp departureUtc);
	
   public Timestamp getArrivalUtc();
   public void setArrivalUtc(Timestamp arrivalUtc);
	
   public Collection getReservations();
   public void setReservations(Collection reservations);

   public FlightLightValue getFlightLightValue();
   public void setFlightLightValue(FlightLightValue flightLightValue);

   public FlightValue getFlightValue();
   public void setFlightValue(FlightValue flightValue);

   public FlightValue getValueObject();
}
