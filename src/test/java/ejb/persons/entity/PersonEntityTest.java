/*
 * Tests the person entity through its local home in the embedded container. It covers creating a
 * person from arguments and from a value object, the finders on one or both names, the value
 * getters and setters, and how setPersonValue moves reservations between persons. Each test uses
 * ids in the 400s.
 */
package ejb.persons.entity;

import static ejb.EmbeddedAirline.*;
import static org.junit.Assert.*;

import ejb.reservations.entity.ReservationLightValue;

import java.util.Collection;

import org.junit.Test;

public class PersonEntityTest
{
   @Test
   public void createsFindsAndGivesValues() throws Exception
   {
      PersonLocalHome home = (PersonLocalHome) lookup(PersonLocalHome.JNDI_NAME);
      PersonLocal first = person(401);
      // The second person shares the first name First401, so findByFirstName must return two
      // persons, while Last402 stays unique to this person.
      PersonLocal second = home.create(new PersonLightValue(Integer.valueOf(402), "First401", "Last402"));

      assertEquals("Last402", home.findByPrimaryKey(Integer.valueOf(402)).getLastName());
      assertTrue(home.findAll().contains(first) && home.findAll().contains(second));
      assertEquals(2, home.findByFirstName("First401").size());
      assertTrue(only(home.findByLastName("Last402")).isIdentical(second));
      // The combined finder needs both names to match, and only the first person does.
      assertTrue(only(home.findByFirstNameAndLastName("First401", "Last401")).isIdentical(first));

      assertEquals("Last401", first.getPersonLightValue().getLastName());
      assertEquals("First401", first.getPersonValue().getFirstName());
      assertEquals(Integer.valueOf(401), first.getValueObject().getPersonId());
      // Setting the light value replaces both names at once, keeping id 401.
      first.setPersonLightValue(new PersonLightValue(Integer.valueOf(401), "Ann", "Lee"));
      assertEquals("Ann", first.getFirstName());
      assertEquals("Lee", first.getLastName());
   }

   @Test
   public void setPersonValueAppliesAddedAndRemovedReservations() throws Exception
   {
      PersonLocal from = person(403);
      PersonLocal to = person(404);
      ReservationLightValue reservation = reserve(403, flight(403), from).getReservationLightValue();

      PersonValue value = to.getPersonValue();
      value.setLastName("Lee");
      // Adding reservation 403 to 404's value and passing the value back moves it away from person
      // 403.
      value.addreservations(reservation);
      to.setPersonValue(value);
      assertEquals("Lee", to.getLastName());
      assertEquals("[403]", ids(to.getPersonValue().getreservationss()));
      assertEquals("[]", ids(from.getPersonValue().getreservationss()));

      value = to.getPersonValue();
      // Removing it from a freshly fetched value leaves person 404 with no reservations.
      value.removereservations(reservation);
      to.setPersonValue(value);
      assertEquals("[]", ids(to.getPersonValue().getreservationss()));
   }

   private static PersonLocal only(Collection persons)
   {
      assertEquals(1, persons.size());
      return (PersonLocal) persons.iterator().next();
   }
}
