/*
 * Checks that every finder of the flight session facade returns flight values that carry their
 * reservations. It uses flights 101 and 102 and two bookings, both on flight 101.
 */
package ejb.flights.session;

import static ejb.EmbeddedAirline.*;
import static org.junit.Assert.*;

import ejb.flights.entity.FlightLocal;
import ejb.flights.entity.FlightValue;
import ejb.persons.entity.PersonLocal;

import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class FlightFacadeTest
{
   @Test
   public void findersReturnFlightsWithTheirReservations() throws Exception
   {
      FlightLocal flight = flight(101);
      flight(102);
      PersonLocal person = person(101);
      reserve(101, flight, person);
      reserve(102, flight, person);

      // The facade is created after the data exists, so its finders see both reservations.
      FlightFacade facade = ((FlightFacadeHome) lookup(FlightFacadeHome.JNDI_NAME)).create();
      assertReservationsOf101(facade.findAll());
      assertReservationsOf101(facade.findByName("F101"));
      assertReservationsOf101(facade.findByDepartureUtc(flight.getDepartureUtc()));
      assertReservationsOf101(facade.findByArrivalUtc(flight.getArrivalUtc()));
      // The helper alone would accept extra flights, so this checks that the name finder returns
      // exactly one.
      assertEquals(1, facade.findByName("F101").size());
   }

   /**
    * Looks for flight 101 in the results and fails if it is absent. Any other flight in the
    * collection is skipped.
    */
   private void assertReservationsOf101(Collection flights)
   {
      for (Iterator i = flights.iterator(); i.hasNext(); )
      {
         FlightValue flight = (FlightValue) i.next();
         if (flight.getFlightId().intValue() == 101)
         {
            assertEquals("[101, 102]", ids(flight.getreservationss()));
            return;
         }
      }
      fail("flight 101 not found in " + flights);
   }
}
