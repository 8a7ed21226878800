/*
 * Tests the flight entity through its local home in the embedded container. It covers creating a
 * flight from arguments and from a value object, the finders, the value getters and setters, and
 * how setFlightValue moves reservations between flights. Each test creates its own flights with
 * ids in the 300s.
 */
package ejb.flights.entity;

import static ejb.EmbeddedAirline.*;
import static org.junit.Assert.*;

import ejb.reservations.entity.ReservationLightValue;

import java.sql.Timestamp;
import java.util.Collection;

import org.junit.Test;

public class FlightEntityTest
{
   @Test
   public void createsFindsAndGivesValues() throws Exception
   {
      FlightLocalHome home = (FlightLocalHome) lookup(FlightLocalHome.JNDI_NAME);
      FlightLocal first = flight(301);
      Timestamp departure = Timestamp.valueOf("2031-01-01 10:00:00");
      Timestamp arrival = Timestamp.valueOf("2031-01-01 12:00:00");
      // Its times differ from those of flight(301), so the time finders below can single this
      // flight out.
      FlightLocal second = home.create(new FlightLightValue(Integer.valueOf(302), "F302", departure, arrival));

      assertEquals("F302", home.findByPrimaryKey(Integer.valueOf(302)).getName());
      assertTrue(home.findAll().contains(first) && home.findAll().contains(second));
      // only asserts exactly one match, so a leftover flight with the same name or time makes this
      // line fail.
      assertTrue(only(home.findByName("F301")).isIdentical(first));
      assertTrue(only(home.findByDepartureUtc(departure)).isIdentical(second));
      assertTrue(only(home.findByArrivalUtc(arrival)).isIdentical(second));

      assertEquals(first.getDepartureUtc(), first.getFlightLightValue().getDepartureUtc());
      assertEquals("F301", first.getFlightValue().getName());
      assertEquals(Integer.valueOf(301), first.getValueObject().getFlightId());
      // Setting the light value replaces the name and both times at once, keeping the same id.
      first.setFlightLightValue(new FlightLightValue(Integer.valueOf(301), "F301b", departure, arrival));
      assertEquals("F301b", first.getName());
      assertEquals(arrival, first.getArrivalUtc());
   }

   @Test
   public void setFlightValueAppliesAddedAndRemovedReservations() throws Exception
   {
      FlightLocal from = flight(303);
      FlightLocal to = flight(304);
      // Reservation 303 starts out on flight 303.
      ReservationLightValue reservation = reserve(303, from, person(303)).getReservationLightValue();

      FlightValue value = to.getFlightValue();
      value.setName("F304b");
      // Adding the reservation to 304's value and passing the value back moves it: afterwards it
      // is listed under 304 and no longer under 303.
      value.addreservations(reservation);
      to.setFlightValue(value);
      assertEquals("F304b", to.getName());
      assertEquals("[303]", ids(to.getFlightValue().getreservationss()));
      assertEquals("[]", ids(from.getFlightValue().getreservationss()));

      // The value is fetched fresh, so its tracking starts from the stored reservations before the
      // removal.
      value = to.getFlightValue();
      value.removereservations(reservation);
      to.setFlightValue(value);
      assertEquals("[]", ids(to.getFlightValue().getreservationss()));
   }

   private static FlightLocal only(Collection flights)
   {
      assertEquals(1, flights.size());
      return (FlightLocal) flights.iterator().next();
   }
}
