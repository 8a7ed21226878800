/*
 * Creates two persons and one flight through the embedded helpers and books two reservations for
 * person 201, then queries persons through the PersonFacade session bean using each of its
 * finders. Every finder whose criteria match person 201 must return a value object that carries
 * both reservations. A first name and a last name taken from different persons must match nothing.
 */
package ejb.persons.session;

import static ejb.EmbeddedAirline.*;
import static org.junit.Assert.*;

import ejb.flights.entity.FlightLocal;
import ejb.persons.entity.PersonLocal;
import ejb.persons.entity.PersonValue;

import java.util.Collection;
import java.util.Iterator;

import org.junit.Test;

public class PersonFacadeTest
{
   @Test
   public void findersReturnPersonsWithTheirReservations() throws Exception
   {
      PersonLocal person = person(201);
      // Person 202 has no reservations, so findAll returns more than one person and the helper has
      // to pick 201 out by id.
      person(202);
      FlightLocal flight = flight(201);
      reserve(201, flight, person);
      reserve(202, flight, person);

      PersonFacade facade = ((PersonFacadeHome) lookup(PersonFacadeHome.JNDI_NAME)).create();
      assertReservationsOf201(facade.findAll());
      assertReservationsOf201(facade.findByFirstNameAndLastName("First201", "Last201"));
      assertReservationsOf201(facade.findByFirstName("First201"));
      assertReservationsOf201(facade.findByLastName("Last201"));
      assertEquals(0, facade.findByFirstNameAndLastName("First201", "Last202").size());
   }

   private void assertReservationsOf201(Collection persons)
   {
      for (Iterator i = persons.iterator(); i.hasNext(); )
      {
         PersonValue person = (PersonValue) i.next();
         // Other persons in the collection are skipped, and the first one with id 201 settles the
         // check and returns, so one match is enough.
         if (person.getPersonId().intValue() == 201)
         {
            assertEquals("[201, 202]", ids(person.getreservationss()));
            return;
         }
      }
      fail("person 201 not found in " + persons);
   }
}
