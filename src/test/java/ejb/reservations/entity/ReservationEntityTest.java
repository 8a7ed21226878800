/*
 * Exercises the reservation entity bean's local home: its three create forms, its finders, and the
 * value objects it returns along with the flight and person each one points to. The second test
 * rewrites a reservation through setReservationValue and checks that the relationships move from
 * the old flight and person to the new ones.
 */
package ejb.reservations.entity;

import static ejb.EmbeddedAirline.*;
import static org.junit.Assert.*;

import ejb.flights.entity.FlightLocal;
import ejb.persons.entity.PersonLocal;

import java.sql.Timestamp;
import java.util.Collection;

import org.junit.Test;

public class ReservationEntityTest
{
   @Test
   public void createsFindsAndGivesValuesWithFlightAndPerson() throws Exception
   {
      ReservationLocalHome home = (ReservationLocalHome) lookup(ReservationLocalHome.JNDI_NAME);
      FlightLocal flight = flight(501);
      PersonLocal person = person(501);
      Timestamp registered = Timestamp.valueOf("2029-06-01 09:00:00");
      ReservationLocal plain = home.create(Integer.valueOf(501), registered, flight, person);
      ReservationLocal commented = home.create(Integer.valueOf(502), registered, "R502", flight, person);
      // This reservation is created from a light value alone, so it has no flight or person, and
      // the later null-flight check depends on that.
      ReservationLocal loose = home.create(new ReservationLightValue(Integer.valueOf(503), registered, "R503"));

      assertTrue(home.findByPrimaryKey(new ReservationPK(Integer.valueOf(502))).isIdentical(commented));
      assertTrue(home.findAll().contains(plain) && home.findAll().contains(loose));
      // All three reservations share the one registration timestamp, so this finder returns
      // exactly 3.
      assertEquals(3, home.findByRegistrationUtc(registered).size());
      assertTrue(only(home.findByComment("R503")).isIdentical(loose));

      // Only the two reservations created with a flight and a person appear in those collections;
      // 503 is absent because it was created loose.
      assertEquals("[501, 502]", ids(flight.getFlightValue().getreservationss()));
      assertEquals("[501, 502]", ids(person.getPersonValue().getreservationss()));
      ReservationValue value = commented.getReservationValue();
      assertEquals("R502", value.getComment());
      assertEquals(Integer.valueOf(501), value.getflight().getFlightId());
      assertEquals(Integer.valueOf(501), value.getperson().getPersonId());
      assertNull(loose.getReservationValue().getflight());
      assertEquals("R503", loose.getValueObject().getComment());
   }

   @Test
   public void setReservationValueMovesItToAnotherFlightAndPerson() throws Exception
   {
      FlightLocal oldFlight = flight(504);
      ReservationLocal reservation = reserve(504, oldFlight, person(504));
      FlightLocal flight = flight(505);
      PersonLocal person = person(505);

      ReservationValue value = reservation.getReservationValue();
      value.setComment("moved");
      value.setflight(flight.getFlightLightValue());
      value.setperson(person.getPersonLightValue());
      // The edited value carries the light values of flight 505 and person 505, so writing it back
      // reassigns both relationships in one call.
      reservation.setReservationValue(value);

      value = reservation.getReservationValue();
      assertEquals("moved", value.getComment());
      assertEquals(Integer.valueOf(505), value.getflight().getFlightId());
      assertEquals(Integer.valueOf(505), value.getperson().getPersonId());
      // Person 505 now lists reservation 504 and the old flight lists nothing, which shows the
      // reservation was unlinked from its old side rather than copied.
      assertEquals("[504]", ids(person.getPersonValue().getreservationss()));
      assertEquals("[]", ids(oldFlight.getFlightValue().getreservationss()));
   }

   private static ReservationLocal only(Collection reservations)
   {
      assertEquals(1, reservations.size());
      return (ReservationLocal) reservations.iterator().next();
   }
}
